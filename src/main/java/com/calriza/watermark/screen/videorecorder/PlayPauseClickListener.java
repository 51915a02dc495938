/*
 * Toggles playback on each click, using the activity's shared isPlaying and isPaused flags.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {

	final PlayPauseActivity activity;

	PlayPauseClickListener(PlayPauseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Removes the thumbnail background once playback is first touched.
		activity.videoView.setBackgroundDrawable(null);
		if (activity.isPlaying && activity.videoView.isPlaying()) {
			activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.ic_play));
			activity.isPlaying = false;
			activity.isPaused = true;
			// Get playback position
			activity.playbackPosition = activity.videoView.getCurrentPosition();
			activity.videoView.pause();
		} else {
			// Not paused means a fresh start, after opening, completion or stop, so the stop
			// button is shown again.
			if (!activity.isPaused) {
				activity.stopButton.setVisibility(View.VISIBLE);
				activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.ic_pause));
				activity.isPlaying = true;
				activity.videoView.start();
			} else {
				activity.isPlaying = true;
				activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.ic_pause));
				// On the resume path, playback seeks to the saved position before starting.
				activity.videoView.seekTo(activity.playbackPosition);
				activity.videoView.start();
			}
		}
	}
}
