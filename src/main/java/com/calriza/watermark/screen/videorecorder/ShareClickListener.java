/*
 * Hands the playing video's path and a fixed prompt to the activity's share routine when the share
 * button is clicked.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final PlayPauseActivity activity;

	ShareClickListener(PlayPauseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareFile("Share this video", activity.videoPath);
	}
}
