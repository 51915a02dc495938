/*
 * Sets the watermark preview's opacity from a seek bar and stores the value as the "transparency"
 * preference.
 */
package com.calriza.watermark.screen.videorecorder;

import android.util.Log;
import android.widget.SeekBar;

class TransparencySeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoCaptureActivity activity;

	TransparencySeekListener(VideoCaptureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		Log.e("transprog", "new progress "+progress);
		// Progress is scaled by a tenth, so 7 gives alpha 0.7 and 10 gives full opacity. Dividing
		// by a float keeps the fraction.
		activity.watermarkPreview.setAlpha(progress / 10f);
		activity.prefsEditor.putFloat("transparency", progress / 10f).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
