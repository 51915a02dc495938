/*
 * A background thread polls a progress value from a calculator built on the activity's log path.
 * It pushes that value into the processing dialog until the value reaches 100.
 */
package com.calriza.watermark.screen.videorecorder;

import android.util.Log;

class ProgressMonitorThread extends Thread {
    com.netcompss.ffmpeg4android.c progressCalculator;

    ProgressMonitorThread(VideoCaptureActivity activity) {
        this.activity = activity;
        progressCalculator = new com.netcompss.ffmpeg4android.c(activity.logPath);
    }

    public void run() {
        Log.d("ffmpeg4android", "Progress update started");
        try {
            while (true) {
                // Polls every 300 ms: 1–99 sets the dialog's progress, 100 calls progressCalculator.a
                // and exits, anything else polls again.
                sleep(300);
                int progress = progressCalculator.b();
                // A value of 0 skips straight to the 100 check and then keeps polling. Values
                // above 100 also keep polling without touching the dialog.
                if (progress != 0) {
                    if (progress < 100) {
                        activity.processingDialog.setProgress(progress);
                        continue;
                    }
                }
                if (progress == 100) {
                    Log.i("ffmpeg4android", "==== progress is 100, exiting Progress update thread");
                    progressCalculator.a();
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupt during sleep, ends polling without calling
            // progressCalculator.a.
            Log.e("threadmessage", "Progress update stopped", e);
        }
    }

    final VideoCaptureActivity activity;
}
