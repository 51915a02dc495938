/*
 * Handles interstitial ad events, where loading, load failure and leaving the app are only logged.
 * On close, two activity flags decide what the ad was covering, and the matching flag is cleared.
 * A new ad is requested on every close path.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    InterstitialAdListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("Adloaded", "add loadED ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.e("AdFailed", "addfailed to load " + errorCode);
    }

    public void onAdClosed() {
        // adNeedsReload is checked first, so if both flags are set the gallery opens and
        // adWasShown stays true until a later close.
        if (activity.adNeedsReload) {
            activity.adNeedsReload = false;
            activity.loadInterstitialAd();
            Intent intent = new Intent(Intent.ACTION_VIEW, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, 0);
        } else if (activity.adWasShown) {
            // This flag is cleared before the player starts, so a second close does not relaunch
            // it.
            activity.adWasShown = false;
            activity.loadInterstitialAd();
            Intent intent = new Intent(activity, PlayPauseActivity.class);
            intent.putExtra("videoPath", activity.outputPath);
            activity.startActivityForResult(intent, 0);
        } else {
            activity.loadInterstitialAd();
        }
    }

    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        Log.e("Adleft", "add left application ");
    }

    final VideoCaptureActivity activity;
}
