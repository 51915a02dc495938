/*
 * Applies a new color to the watermark preview and commits it to preferences whenever the blue bar
 * moves. The three bars, the preview and the editor are all read from the activity when the event
 * fires, so they must be set before any bar can change.
 */
package com.calriza.watermark.screen.videorecorder;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Same behavior as the other color listeners. All three bars are read each time, and the combined
 * color is stored under "color".
 */
class BlueBarSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoCaptureActivity activity;

	BlueBarSeekListener(VideoCaptureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Each bar supplies one 0–255 channel of an opaque color.
		activity.watermarkPreview.setTextColor(Color.rgb(activity.colorRedBar.getProgress(), activity.colorGreenBar.getProgress(), activity.colorBlueBar.getProgress()));
		// The saved int equals the one just given to the preview, because both calls read the same
		// three bars.
		activity.prefsEditor.putInt("color", Color.rgb(activity.colorRedBar.getProgress(), activity.colorGreenBar.getProgress(), activity.colorBlueBar.getProgress())).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
