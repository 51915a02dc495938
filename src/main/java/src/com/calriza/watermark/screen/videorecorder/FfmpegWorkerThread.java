package com.calriza.watermark.screen.videorecorder;

import android.util.Log;

/**
 * Sends 0 only if transcodeVideo returns; an exception is logged and no message goes out.
 */
class FfmpegWorkerThread extends Thread {
    FfmpegWorkerThread(VideoCaptureActivity uiController) {
        this.activity = uiController;
    }

    public void run() {
        Log.d("ffmpeg4android", "Worker started");
        try {
            activity.transcodeVideo();
            activity.uiHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            Log.e("threadmessage", e.getMessage());
        }
    }

    final VideoCaptureActivity activity;
}
