/*
 * Each message dismisses the processing dialog. A what of -1 also passes the application context
 * to transcoder.a.
 */
package com.calriza.watermark.screen.videorecorder;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WorkerMessageHandler extends Handler {
    WorkerMessageHandler(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        Log.i("ffmpeg4android", "Handler got message");
        // With a null processingDialog every message, including -1, is ignored.
        if (activity.processingDialog != null) {
            activity.processingDialog.dismiss();
            if (message.what == -1) {
                Log.i("ffmpeg4android", "Got cancel message, calling fexit");
                activity.transcoder.a(activity.getApplicationContext());
            }
        }
    }

    final VideoCaptureActivity activity;
}
