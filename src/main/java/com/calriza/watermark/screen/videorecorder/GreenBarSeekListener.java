/*
 * Keeps no state of its own: the three bars, the preview and the editor are read from the activity
 * when the event fires. The red and blue listeners hold the same body, so a change to how the
 * color is built or saved belongs in all three.
 */
package com.calriza.watermark.screen.videorecorder;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Recomputes the preview color from the red, green and blue bars together on every progress
 * change. It saves the packed int under "color".
 */
class GreenBarSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoCaptureActivity activity;

	GreenBarSeekListener (VideoCaptureActivity activity){
		this.activity = activity;
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// The progress argument goes unused, because reading all three bars gives the full color
		// no matter which bar fired.
		activity.watermarkPreview.setTextColor(Color.rgb(activity.colorRedBar.getProgress(), activity.colorGreenBar.getProgress(), activity.colorBlueBar.getProgress()));
		// commit() writes synchronously, once per progress step while dragging.
		activity.prefsEditor.putInt("color", Color.rgb(activity.colorRedBar.getProgress(), activity.colorGreenBar.getProgress(), activity.colorBlueBar.getProgress())).commit();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
