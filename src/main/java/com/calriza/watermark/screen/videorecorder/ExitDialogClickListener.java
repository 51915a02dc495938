/*
 * Dialog button listener that dismisses its dialog and then finishes the owning
 * VideoCaptureActivity, closing that screen.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    ExitDialogClickListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    final VideoCaptureActivity activity;
}
