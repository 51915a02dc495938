package com.calriza.watermark.screen.videorecorder;

import android.util.Log;

/**
 * Sends 0 when transcodeVideo returns or throws; a throw is logged and reported as a failed run.
 */
class FfmpegWorkerThread extends Thread {
    FfmpegWorkerThread(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Log.d("ffmpeg4android", "Worker started");
        try {
            activity.transcodeVideo();
            activity.uiHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.e("threadmessage", "Worker failed", e);
            activity.runOnUiThread(new TranscodeCompleteTask(activity, "Transcoding Status: Failed"));
            activity.uiHandler.sendEmptyMessage(0);
        }
    }

    final VideoCaptureActivity activity;
}
