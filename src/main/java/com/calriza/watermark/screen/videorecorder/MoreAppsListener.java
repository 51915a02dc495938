/*
 * Handles a dialog button by starting an ACTION_VIEW intent on a market: search URI. The dialog
 * and the button index it receives are ignored, so every button it is set on does the same thing.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the store's list of the publisher's apps.
 */
class MoreAppsListener implements DialogInterface.OnClickListener {

	final VideoCaptureActivity activity;

	MoreAppsListener(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:Calriza")));
	}
}
