/*
 * Stops playback by pausing and rewinding to the start, hiding the stop button and clearing both
 * flags. The next play click then starts from position zero instead of from a saved position.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

class StopClickListener implements View.OnClickListener {

	final PlayPauseActivity activity;

	StopClickListener(PlayPauseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stopButton.setVisibility(View.GONE);
		activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.ic_play));
		activity.isPlaying = false;
		activity.isPaused = false;
		activity.videoView.pause();
		activity.videoView.seekTo(0);
	}
}
