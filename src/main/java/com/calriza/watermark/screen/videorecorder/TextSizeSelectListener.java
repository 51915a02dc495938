/*
 * Applies the text size chosen in a spinner to the watermark preview and saves it as the integer
 * "size" preference.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;
import android.widget.AdapterView;

class TextSizeSelectListener implements AdapterView.OnItemSelectedListener {

	final VideoCaptureActivity activity;

	TextSizeSelectListener(VideoCaptureActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String item = parent.getItemAtPosition(position).toString();
		// The item text must be a whole number: parseFloat would accept 12.5, but parseInt on the
		// next line would throw.
		activity.watermarkPreview.setTextSize(Float.parseFloat(item));
		activity.prefsEditor.putInt("size", Integer.parseInt(item)).commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
