/*
 * Only afterTextChanged does work, so the preview and the stored text follow the field's full
 * contents after each edit.
 */
package com.calriza.watermark.screen.videorecorder;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * What is typed becomes the watermark preview's text and is saved under "watermark".
 */
class WatermarkTextWatcher implements TextWatcher {

	final VideoCaptureActivity activity;

	WatermarkTextWatcher(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.watermarkPreview.setText(s.toString());
		// commit() rewrites the whole string on every edit, and an empty field stores an empty
		// string.
		activity.prefsEditor.putString("watermark", s.toString()).commit();
	}
}
