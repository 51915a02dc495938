/*
 * When the video ends, hides the stop button, shows the play icon and clears both flags. The next
 * play click then takes the fresh-start branch, which shows the stop button again.
 */
package com.calriza.watermark.screen.videorecorder;

import android.media.MediaPlayer;
import android.view.View;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayPauseActivity activity;

	PlaybackCompletionListener(PlayPauseActivity activity){
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.stopButton.setVisibility(View.GONE);
		activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(
				R.drawable.ic_play));
		activity.isPlaying = false;
		activity.isPaused = false;
	}

}
