package com.calriza.watermark.screen.videorecorder;

import android.content.DialogInterface;

/**
 * Sends -1, which WorkerMessageHandler treats as cancel, then calls interstitialAd.show and requests
 * a new ad.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
    CancelDialogClickListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.uiHandler.sendEmptyMessage(-1);
        activity.interstitialAd.show();
        activity.loadInterstitialAd();
    }

    final VideoCaptureActivity activity;
}
