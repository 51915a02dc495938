package com.calriza.watermark.screen.videorecorder;

import android.content.DialogInterface;

/**
 * Sends -1, which WorkerMessageHandler treats as cancel, then calls interstitialAd.show and requests
 * a new ad.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
    CancelDialogClickListener(VideoCaptureActivity uiController) {
        this.activity = uiController;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        activity.uiHandler.sendEmptyMessage(-1);
        activity.interstitialAd.show();
        activity.loadInterstitialAd();
    }

    final VideoCaptureActivity activity;
}
