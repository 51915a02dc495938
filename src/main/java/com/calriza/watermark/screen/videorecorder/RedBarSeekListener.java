/*
 * Red bar listener whose body matches the green and blue listeners line for line, so a change to
 * how the color is built or stored belongs in all three.
 */
package com.calriza.watermark.screen.videorecorder;

import android.graphics.Color;
import android.widget.SeekBar;

/**
 * Any color bar move rebuilds the watermark color from all three bars, not only the one moved. The
 * result is saved under "color".
 */
class RedBarSeekListener implements SeekBar.OnSeekBarChangeListener {

	final VideoCaptureActivity activity;

	RedBarSeekListener(VideoCaptureActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Color.rgb takes each channel as 0–255 with alpha fixed at 255. For example, 255, 128, 0
		// gives 0xFFFF8000.
		activity.watermarkPreview.setTextColor(Color.rgb(activity.colorRedBar.getProgress(), activity.colorGreenBar.getProgress(), activity.colorBlueBar.getProgress()));

		// MainScreenTest reads this key back as an int and expects Color.rgb(10, 20, 30) when the
		// bars stand at 10, 20 and 30.
		activity.prefsEditor.putInt("color", Color.rgb(activity.colorRedBar.getProgress(), activity.colorGreenBar.getProgress(), activity.colorBlueBar.getProgress())).commit();
	}

	/**
	 * Touch start and stop need no work, because every step has already been applied and saved.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

}
