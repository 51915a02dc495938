package com.calriza.watermark.screen.videorecorder;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Once the media scanner has the file, offers the video to other apps under the given title.
 */
class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

	final PlayPauseActivity activity;

	private final String message;

	ShareScanListener(PlayPauseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("video/*");
		// A scan that failed reports a null uri, and the share then carries no stream.
		share.putExtra(Intent.EXTRA_STREAM, uri);
		activity.startActivity(Intent.createChooser(share, message));
	}
}
