/*
 * Counts down a recording's time limit and shows the remaining time in the capture activity's
 * timer text on each tick. When time runs out, it hides the timer and ends the recording.
 */
package com.calriza.watermark.screen.videorecorder;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.TimeUnit;

public class RecordingTimer extends CountDownTimer {

	final VideoCaptureActivity activity;

	public RecordingTimer(VideoCaptureActivity activity,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.timerText.setVisibility(View.GONE);
		// Finishing is skipped when the recording has already stopped.
		if (activity.isRecording) {
			activity.finishRecording();
		}
	}

	@SuppressLint("NewApi")
	@TargetApi(9)
	@Override
	public void onTick(long millisUntilFinished) {
		// Each field is the remainder after the larger unit is taken out. For example, 3,725,000
		// ms gives 1 hour, then 62 − 60 = 2 minutes, then 3725 − 3720 = 5 seconds, shown as
		// 01:02:05.
		String hms = String.format(
				"%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
								.toHours(millisUntilFinished)),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished)));
		System.out.println(hms);
		activity.timerText.setText(hms);

	}

}
