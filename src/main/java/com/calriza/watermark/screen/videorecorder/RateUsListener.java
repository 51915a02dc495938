/*
 * Handles a dialog button by starting an ACTION_VIEW intent on a market: details URI built from
 * the running package's name.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's own store page.
 */
class RateUsListener implements DialogInterface.OnClickListener {

	final VideoCaptureActivity activity;

	RateUsListener(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// MainScreenTest expects the id in this URI to be the app's own package.
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + activity.getPackageName())));
	}
}
