package com.calriza.watermark.screen.videorecorder;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, then finishes the activity; which button was pressed is not checked.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {
    ExitDialogClickListener(VideoCaptureActivity uiController) {
        this.activity = uiController;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        activity.finish();
    }

    final VideoCaptureActivity activity;
}
