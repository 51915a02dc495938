package com.calriza.watermark.screen.videorecorder;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    GalleryClickListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    /**
     * If interstitialAd.isLoaded() is true, only adNeedsReload is set here and the gallery opens
     * later from InterstitialAdListener.onAdClosed. Otherwise the gallery opens at once.
     */
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.adNeedsReload = true;
            activity.interstitialAd.show();
        } else {
            Log.e("gallery", "gallery clicked add not loaded");
            Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 0);
        }
    }

    final VideoCaptureActivity activity;
}
