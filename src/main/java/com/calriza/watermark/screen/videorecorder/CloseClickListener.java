/*
 * Closes the playback screen when its button is clicked by finishing the activity it was given.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final PlayPauseActivity activity;

	CloseClickListener(PlayPauseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
