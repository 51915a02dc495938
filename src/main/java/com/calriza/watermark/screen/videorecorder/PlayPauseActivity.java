/*
 * Plays back a recorded video full screen with play/pause, stop, share and close buttons, and
 * shows banner and interstitial ads. onCreate reads the path from the "videoPath" intent extra and
 * loads the video and a thumbnail. It then hands itself to the separate listener classes, which
 * read and write its package-visible fields (buttons, videoView, isPlaying, isPaused,
 * playbackPosition) as shared playback state. The banner follows the activity's pause, resume and
 * destroy calls.
 */
package com.calriza.watermark.screen.videorecorder;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PlayPauseActivity extends Activity implements SurfaceHolder.Callback {

	VideoView videoView;
	ImageButton playPauseButton, shareButton, closeButton, stopButton;
	int playbackPosition;
	/**
	 * Together these flags pick the branch in PlayPauseClickListener. A paused state keeps a saved
	 * position to seek back to; with neither flag set, playback starts from the current position.
	 */
	boolean isPlaying, isPaused;
	String videoPath;
	InterstitialAd interstitialAd;
	private boolean adWasShown = false;

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isPlaying starts true although nothing is playing yet. The first click still starts
		// playback, because the click listener also checks videoView.isPlaying(), which is false,
		// and isPaused is false.
		isPlaying = true;
		isPaused = false;
		// Full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_play_video);


		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		// The interstitial is loaded now so that it can be shown when the user presses back.
		interstitialAd.loadAd(interstitialRequest);

		if (getIntent().hasExtra("videoPath")) {
			videoPath = getIntent().getExtras().getString("videoPath");
		}
		playPauseButton = (ImageButton) findViewById(R.id.play_pause);
		shareButton = (ImageButton) findViewById(R.id.share);
		closeButton = (ImageButton) findViewById(R.id.recordvideo);
		stopButton = (ImageButton) findViewById(R.id.stop_video);
		getWindow().setFormat(PixelFormat.UNKNOWN);
		videoView = (VideoView) findViewById(R.id.videoview);
		Uri video = Uri.parse(videoPath);
		videoView.setVideoURI(video);
		videoView.requestFocus();
		// The thumbnail is set as the view's background so that a frame shows before playback. It
		// stays until the play/pause listener clears it on the first click.
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath,
				Thumbnails.MINI_KIND);
		Drawable drawable  = new BitmapDrawable(thumb);
		videoView.setBackgroundDrawable(drawable);
		// When playback completes, this listener resets the buttons and both flags.
		videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
		// Register listeners
		playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		stopButton.setOnClickListener(new StopClickListener(this));
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {

		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {

		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	/**
	 * The file is first passed to the media scanner. ShareScanListener then receives the scan
	 * result together with the message.
	 */
	public void shareFile(String message, String path) {
		MediaScannerConnection.scanFile(this, new String[] { path }, null,
				new ShareScanListener(this, message));
	}

	@Override
	public void onBackPressed() {
		// show() is called before the activity finishes, so the ad appears as the screen closes.
		interstitialAd.show();
		super.onBackPressed();
	}

	private AdView adView;

}
