/*
 * Records camera video and then burns a text watermark, styled by the user, into it with an ffmpeg
 * command run through a native loader. onResume opens the camera through CameraOpenTask and styles
 * a TextView preview of the watermark from shared preferences. startRecording unlocks the camera
 * into a MediaRecorder that writes a timestamped MP4. finishRecording stops the recorder, renders
 * the preview to a PNG with the stored transparency, turns the justification preference into an
 * overlay position, sets inputPath and outputPath, and opens a progress dialog that starts the
 * worker threads. transcodeVideo reads those three fields, so they must be set before it runs.
 */
package com.calriza.watermark.screen.videorecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.netcompss.loader.LoadJNI;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoCaptureActivity extends Activity implements
	MediaScannerConnection.MediaScannerConnectionClient {
	/**
	 * Tag for the activity's own camera and recorder logs; the ffmpeg steps log under FFMPEG_TAG.
	 */
	private static final String TAG = "VideoCaptureActivity";
	private static final String FFMPEG_TAG = "ffmpeg4android";

    /**
     * Opened camera, set by startPreview and cleared by releaseCamera; null while paused or before
     * CameraOpenTask finishes.
     */
    Camera camera = null;
	CameraPreview cameraPreview = null;
	/**
	 * Non-null only between startRecording and releaseRecorder; releaseRecorder checks it for null
	 * before freeing it.
	 */
	MediaRecorder recorder = null;
	boolean isRecording = false;
	/**
	 * Raw recording written by MediaRecorder; createOutputFile stores it here and finishRecording
	 * later reads it back as the transcode input.
	 */
	File outputFile = null;
	/**
	 * Destination of the watermarked video, set by finishRecording and placed last in the ffmpeg
	 * argument list.
	 */
	String outputPath = null;
	/**
	 * App files directory with a trailing slash, so logPath can be built by plain concatenation.
	 */
	String workFolder = null;
	String galleryDirectory = null;
	String cachePath = null;
	String logPath = null;
	FrameLayout previewContainer = null;
	public ProgressDialog processingDialog = null;
	ProgressDialog savingDialog = null;
	private String mediaPath;
	private MediaScannerConnection mediaScanner;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Source video for ffmpeg; finishRecording copies outputFile's path here just before
	 * showProcessingDialog.
	 */
	private String inputPath;

	Handler uiHandler = new WorkerMessageHandler(this);
	int openPopupCount;
	ScrollView scrollContainer;
	ImageView galleryImage;
	ImageButton recordButton;
	ImageButton stopButton;
	TextView timerText;
	private RecordingTimer recordingTimer;
	private SharedPreferences prefs;

	// Watermark Options
	TextView watermarkPreview;

	private ImageButton watermarkTextButton;
	Transparent textPopup;
	private EditText watermarkTextField;

	private ImageButton colorButton;
	Transparent colorPopup;
	SeekBar colorRedBar;
	SeekBar colorGreenBar;
	SeekBar colorBlueBar;

	private ImageButton transparencyButton;
	Transparent transparencyPopup;
	private SeekBar transparencyBar;

	private ImageButton styleButton;
	Transparent stylePopup;
	private Spinner styleSpinner;

	private ImageButton justificationButton;
	Transparent justificationPopup;
	private Spinner justificationSpinner;

	private ImageButton sizeButton;
	Transparent sizePopup;
	private Spinner sizeSpinner;

	// Overlay image
	private String watermarkImagePath;
	/**
	 * ffmpeg overlay x:y expression chosen in finishRecording; it keeps its previous value (null
	 * at first) when the stored justification matches none of the five names.
	 */
	private String overlayPosition;

	NotificationManager notificationManager;
	NotificationCompat.Builder notificationBuilder;
	TaskStackBuilder stackBuilder;
	Intent activityIntent;
	PendingIntent pendingIntent;

    Typeface chocolateFont, fenwickOutlineFont, eddaNarrowFont, edselFont, gizmobFont, ficticciaFont, dolphusFont, glaukinFont, hallandaleFont, fillColorFont,
        comicAndyFont, cherrySodaFont, childrenBookFont, cubikFont;

	/* Interstitial ad handler */
	InterstitialAd interstitialAd;
	/**
	 * Ad state flags; onActivityResult resets both to false right before showing a loaded
	 * interstitial.
	 */
	boolean adNeedsReload = false;
	boolean adWasShown = false;

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key alone never closes the activity;
		// leaving depends on what the dialog's button listeners do.
		new AlertDialog.Builder(this)
				.setTitle("Rate Us!")
				.setMessage("Rate us or check more of our apps.")
				.setPositiveButton("Rate Us!", new RateUsListener(this))
				.setNeutralButton("More Apps",
						new MoreAppsListener(this))
				.setNegativeButton("Remind Me Later",
						new ExitDialogClickListener(this))
				.create().show();
	}

	/**
	 * Uses one-second resolution in the name, so two files made within the same second get the
	 * same name. The result is also stored in outputFile, which finishRecording reads later. If
	 * the directory cannot be made, both the field and the return value are null.
	 */
	private File createOutputFile(boolean isWaterMark) {
		/**
		 * Create and name the captured video file
		 */
		File storageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				getResources().getString(R.string.app_name));
		
		// exists is checked first so an existing folder is never passed to mkdirs, whose false
		// result for an existing folder would otherwise look like a failure.
		if (!storageDir.exists() && !storageDir.mkdirs()) {
            Log.wtf(
                TAG,
                "Failed to create storage directory: "
                    + storageDir.getAbsolutePath());
            Toast.makeText(this, "Can't record video", Toast.LENGTH_SHORT).show();
            outputFile = null;
		} else {
        if(isWaterMark){

            outputFile = new File(
                storageDir.getAbsolutePath(),
                new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'_watermark.mp4'")
                    .format(new Date()));
        }
        else {
            outputFile = new File(storageDir.getAbsolutePath(),
					new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'.mp4'")
        				.format(new Date()));
        }
		}

		return outputFile;
	}

	/*
	 * Transcoding method
	 */

	final void transcodeVideo() {

		Log.i(FFMPEG_TAG,
				"runTranscodingUsingLoader started...");

		// Called with the log path before the run; after the run b.f reads the same path to
		// produce the status string.
		com.netcompss.ffmpeg4android.b.e(logPath);

		// A partial wake lock keeps the CPU running while the screen is off during a long
		// transcode; the finally block releases it whether or not the run throws.
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "VK_LOCK");
		Log.d(FFMPEG_TAG,
				"Acquire wake lock");
		wakeLock.acquire();

		// Reads the PNG at the same fixed path that finishRecording writes, so the two paths must
		// stay equal. -y overwrites outputPath if it exists; the movie source feeds the overlay
		// filter at overlayPosition. The output is scaled to 320x240 at 30 fps with mpeg4 video,
		// 48000 b/s audio, two channels, 22050 Hz.
		String[] ffmpegCommand = {
				"ffmpeg",
				"-y",
				"-i",
				inputPath,
				"-strict",
				"experimental",
				"-vf",
				"movie="
						+
                        "/storage/emulated/0/DCIM/Camera/watermark.png [watermark]; [in][watermark] overlay="
						+ overlayPosition + " [out]", "-s", "320x240",
				"-r", "30", "-b", "15496k", "-vcodec", "mpeg4", "-ab",
				"48000", "-ac", "2", "-ar", "22050", outputPath };

		transcoder = new LoadJNI();

		// Throwable is caught so that native or runtime errors still fall through to the wake lock
		// release and to the status report below.
		try {
			transcoder.a(ffmpegCommand,
					workFolder, getApplicationContext());
			Log.i(FFMPEG_TAG,
					"vk.run finished.");
			com.netcompss.ffmpeg4android.b.a(logPath, galleryDirectory);
		} catch (Throwable e) {
			Log.e(FFMPEG_TAG,
					"vk run exeption.", e);
		} finally {
			if (wakeLock.isHeld()) {
				wakeLock.release();
				Log.i(FFMPEG_TAG,
						"Wake lock released");
			} else {
				Log.i(FFMPEG_TAG,
						"Wake lock is already released, doing nothing");
			}
		}

		String status = com.netcompss.ffmpeg4android.b.f(logPath);

		// The status is handed back on the UI thread because the result task touches views, while
		// this method itself may run on a worker thread.
		this.runOnUiThread(new TranscodeCompleteTask(this, status));

	}

    /**
	 * Load the interstitial ad before we need it.
	 */
	final void loadInterstitialAd() {
		// A default request with no targeting; the result arrives through the
		// InterstitialAdListener set in onCreate.
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
	}


	/**
	 * Returns a copy of the bitmap drawn with the given alpha.
	 */
	public Bitmap applyAlpha(Bitmap originalImage, int alpha) {
		// The copy has the source's size; drawing with an alpha paint scales every pixel's alpha.
		// For example, alpha 127 makes an opaque white pixel about half transparent.
		Bitmap alphaDrawing = Bitmap.createBitmap(originalImage.getWidth(),
				originalImage.getHeight(), Bitmap.Config.ARGB_8888);

		// Create a canvas to draw on
		Canvas canvas = new Canvas(alphaDrawing);

		// Create a paint object with the given alpha
		Paint paint = new Paint();
		paint.setAlpha(alpha); // 0-255

		canvas.drawBitmap(originalImage, 0, 0, paint);
		return alphaDrawing;
	}

	public Bitmap captureViewBitmap(View v) {
		Bitmap screenshot;
		// Uses the view's laid-out size; before layout that size is 0, and Bitmap.createBitmap
		// throws IllegalArgumentException for a zero width or height.
		screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screenshot);
		// draw renders the view and its text onto the bitmap's canvas, at the view's own size and
		// not at its place on screen.
		v.draw(canvas);
		return screenshot;
	}

	void releaseCamera() {
		// Does nothing when no camera is open, so onPause may call it repeatedly.
		if (null != camera) {
			// lock reclaims the camera from MediaRecorder after startRecording unlocked it, before
			// the preview is stopped and the camera freed.
			camera.lock();
			camera.stopPreview();
			camera.release();
			camera = null;
			// Removing the preview view lets startPreview add a fresh CameraPreview for the next
			// camera without stacking old ones.
			previewContainer.removeView(cameraPreview);
		}
	}

	void startPreview(Camera newCamera) {
		camera = newCamera;

		Camera.Parameters cameraParams = newCamera.getParameters();
		// The mode is set only when listed as supported, because setParameters fails on an
		// unsupported focus mode.
		if (cameraParams.getSupportedFocusModes().contains(
				Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
			cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}
		camera.setParameters(cameraParams);

		cameraPreview = new CameraPreview(this, camera);
		// Index 0 puts the preview beneath the other children of the frame, so the watermark
		// preview and controls stay drawn on top.
		previewContainer.addView(cameraPreview, 0);
		// The record button stays disabled from onCreate until a camera preview exists, so
		// startRecording is never reached with a null camera.
		recordButton.setEnabled(true);
	}

	/**
	 * Keeps the two buttons mutually exclusive: exactly one is visible and enabled for either
	 * value of recording.
	 */
	void setRecordingUi(boolean recording) {
		recordButton.setEnabled(!recording);
		recordButton.setVisibility((recording) ? View.GONE : View.VISIBLE);
		stopButton.setEnabled(recording);
		stopButton.setVisibility((recording) ? View.VISIBLE : View.GONE);
	}

	void releaseRecorder() {
		if (null != recorder) {
			// reset is called before release, and the field is then nulled so later calls skip
			// this block.
			recorder.reset();
			recorder.release();
			recorder = null;
		}
	}

	/**
	 * Order matters: the recorder is freed before releaseCamera locks and releases the camera it
	 * was using.
	 */
	void releaseAll() {
		releaseRecorder();

		releaseCamera();
	}

	/**
	 * Restores the screen flag and slides the controls back to where startRecording moved them,
	 * then posts the processing notification before any stop result is known.
	 */
	public void finishRecording() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		scrollContainer.animate().translationX(0);
		galleryImage.animate().translationY(0);
		isRecording = false;
		this.showNotification();

		assert (null != recorder);
		try {
			// MediaRecorder.stop throws RuntimeException when no valid data was recorded, for
			// example when stop follows start almost at once; that case deletes the partial file
			// and returns without transcoding. The finally block frees the recorder on both paths.
			recorder.stop();

			setRecordingUi(false);

		} catch (RuntimeException e) {
			Log.w(TAG, "Failed to record", e);

			if (null != outputFile && outputFile.exists() && outputFile.delete()) {
				Log.d(TAG, "Deleted " + outputFile.getAbsolutePath());
			}

			return;

		} finally {
			releaseRecorder();
		}

		if ((null == outputFile) || (!outputFile.exists())) {
			Log.w(TAG,
				"File does not exist after stop: "
					+ outputFile.getAbsolutePath());
		} else {
			Log.d(TAG,
					"Going to display the video: "
							+ outputFile.getAbsolutePath());
			Log.e("toimage","alpha value =" + (int) (prefs.getFloat("transparency", 0.5f) * 255) + " float= " + prefs.getFloat("transparency", 0.5f) * 255);
			// The stored transparency is a 0 to 1 float scaled to a 0 to 255 alpha and truncated:
			// the default 0.5 gives (int) 127.5 = 127.
			Bitmap alphaBitmap = applyAlpha(captureViewBitmap(watermarkPreview),
					(int) (prefs.getFloat("transparency", 0.5f) * 255));
			try {  
				watermarkImagePath = "/storage/emulated/0/DCIM/Camera/watermark.png";
				// Overwrites the PNG on each recording; on an IOException the trace is printed and
				// the method goes on, so ffmpeg may use an older image.
				FileOutputStream out = new FileOutputStream(watermarkImagePath);
				alphaBitmap.compress(Bitmap.CompressFormat.PNG, 95, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			} 

			// Must match the justification spinner entries from onCreate exactly. Each expression
			// puts the overlay 10 px in from the chosen edges: with a 1920x1080 frame and a
			// 400x100 watermark, Top Right gives x = 1920-400-10 = 1510 and y = 10, and Center
			// gives 760:490.
			String[] justificationArray = { "Center", "Top Right", "Top Left",
					"Bottom Right", "Bottom Left" };
			String selectedJustification = prefs.getString("justification",
					"Center");
			if (selectedJustification.equals(justificationArray[0])) {
				overlayPosition = "main_w/2-overlay_w/2:main_h/2-overlay_h/2";
			} else if (selectedJustification.equals(justificationArray[1])) {
				overlayPosition = "main_w-overlay_w-10:10";
			} else if (selectedJustification.equals(justificationArray[2])) {
				overlayPosition = "10:10";
			} else if (selectedJustification.equals(justificationArray[3])) {
				overlayPosition = "main_w-overlay_w-10:main_h-overlay_h-10";
			} else if (selectedJustification.equals(justificationArray[4])) {
				overlayPosition = "10:main_h-overlay_h-10";
			}

			File output = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
			String timeStamp = sdf.format(new Date());
			// The transcoded output goes to a subfolder of DCIM/Camera, a different place from the
			// raw recording under Pictures.
			File storageDir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ File.separator + "DCIM/Camera/", "WaterMarkVideoRecorder");

			if (!storageDir.exists() && !storageDir.mkdirs()) {

				Log.wtf(
						TAG,
						"Failed to create storage directory: "
								+ storageDir.getAbsolutePath());
				Toast.makeText(this, "Can't record video", Toast.LENGTH_SHORT).show();
				output = null;
			} else {
					new File(
							storageDir.getAbsolutePath(),
							new SimpleDateFormat(
									"'IMG_'yyyyMMddHHmmss'_watermark.mp4'")
									.format(new Date()));
			}

			if (null != output)
				outputPath = output.getAbsolutePath();
			else
					outputPath = storageDir.getAbsolutePath() + File.separator
							+ "VID_" + timeStamp + "_watermark.mp4";

			// inputPath and outputPath must both be set before showProcessingDialog, since the
			// threads it starts are what lead to the transcode.
			inputPath = outputFile.getAbsolutePath();
			showProcessingDialog();
		}
	}

    protected void showNotification() {

        // Built fresh on each call; the builder, stack and intents are kept in fields.
        notificationBuilder = new NotificationCompat.Builder(this);

        /* Set Notification Title */
        notificationBuilder.setContentTitle("Processing...");

        /* Set Notification Body */
        notificationBuilder.setContentText("Please wait...Processing video...");

        /* Set Ticker */
        notificationBuilder.setTicker("Processsing!");

        /* Set Small Icon */
        notificationBuilder
                .setSmallIcon(R.mipmap.ic_launcher);

        /* Create Task Stack Builder */
        stackBuilder = TaskStackBuilder
                .create(this);
        // addParentStack adds the parent activities declared for this activity, so back navigation
        // from the notification passes through them.
        stackBuilder.addParentStack(this);

        /* Set Intent which will be fired, once notification get clicked.   */
        activityIntent = new Intent(this,
                VideoCaptureActivity.class);
        stackBuilder
                .addNextIntent(activityIntent);

        /* Set PendingIntent */
        pendingIntent = stackBuilder.getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        /* Fire Notification */
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is fixed, so each new recording's notification replaces the previous one instead
        // of adding another.
        notificationManager.notify(99123, notificationBuilder.build());

    }

	public void showProcessingDialog() {

		// Horizontal progress on a 0 to 100 scale, which the progress monitor thread is given the
		// activity to update. Not cancelable by back or outside touches, so the Cancel button is
		// the only way to dismiss it.
		processingDialog = new ProgressDialog(this);
		processingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		processingDialog.setTitle("Processing Video...");
		processingDialog
				.setMessage("Please wait...\nvideo Is Saving In Gallery...");
		processingDialog.setMax(100);
		processingDialog.setProgress(0);
		processingDialog.setCancelable(false);
		processingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
				new CancelDialogClickListener(this));
		processingDialog.show();
		// Both threads start only after the dialog is shown, so their updates have a showing
		// dialog to reach.
		new FfmpegWorkerThread(this).start();
		new ProgressMonitorThread(this).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0 || resultCode == Activity.RESULT_OK) {
			// Shows the interstitial only if loading has finished; otherwise nothing is shown and
			// the flags stay unchanged.
			if (interstitialAd.isLoaded()) {
				adNeedsReload = false;
				adWasShown = false;

				interstitialAd.show();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

 	/**
 	 * Set to false in onCreate once the ad is created; onResume only logs it.
 	 */
 	private boolean adDisplayed = true;
	LoadJNI transcoder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Full screen is set before setContentView so the layout is measured without the status
		// bar.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.setContentView(R.layout.video_capture);
		galleryDirectory = Environment
                .getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).toString()
                + File.separator + getResources().getString(R.string.app_name);
		// The native loader's license and log files live in the app's private files directory;
		// logPath is derived from it right after.
		workFolder = getApplicationContext().getFilesDir() + "/";
		Log.i(FFMPEG_TAG,
				"workFolder (license and logs location) path: " + workFolder);
		logPath = workFolder + "vk.log";
		Log.i(FFMPEG_TAG,
				"vk log (native log) path: " + logPath);

		com.netcompss.ffmpeg4android.b.a(this,
                workFolder);
		com.netcompss.ffmpeg4android.b.b(this, galleryDirectory);

		Log.i(
                FFMPEG_TAG,
                "License check RC: "
                        + com.netcompss.ffmpeg4android.b.a(
                        getApplicationContext(), workFolder));
		
		previewContainer = (FrameLayout) super
				.findViewById(R.id.camera_preview);

		recordButton = (ImageButton) super.findViewById(R.id.recordButton);
		stopButton = (ImageButton) super.findViewById(R.id.stopButton);
		timerText = (TextView) findViewById(R.id.textViewTime);
		// Shows the record button and hides the stop button; the next line disables recording
		// until startPreview enables it.
		setRecordingUi(false);

		savingDialog = new ProgressDialog(this);
		savingDialog.setMessage("Processing video...");
		savingDialog.setIndeterminate(true);
		savingDialog.setCancelable(false);

		recordButton.setEnabled(false);
		scrollContainer = (ScrollView) findViewById(R.id.scrollView);
		galleryImage = (ImageView) findViewById(R.id.gallery);

		// Watermark
		watermarkPreview = (TextView) findViewById(R.id.watermark);

		watermarkTextButton = (ImageButton) findViewById(R.id.watermarktext);
		textPopup = (Transparent) findViewById(R.id.popup_window_text);
		watermarkTextField = (EditText) findViewById(R.id.watermark_text);

		colorButton = (ImageButton) findViewById(R.id.watermarkColor);
		colorPopup = (Transparent) findViewById(R.id.popup_window_color);
		colorRedBar = (SeekBar) findViewById(R.id.watermark_color_R);
		colorGreenBar = (SeekBar) findViewById(R.id.watermark_color_G);
		colorBlueBar = (SeekBar) findViewById(R.id.watermark_color_B);

		transparencyButton = (ImageButton) findViewById(R.id.watermarktransparency);
		transparencyPopup = (Transparent) findViewById(R.id.popup_window_transparency);
		transparencyBar = (SeekBar) findViewById(R.id.watermark_transparency);

		styleButton = (ImageButton) findViewById(R.id.watermarkstyle);
		stylePopup = (Transparent) findViewById(R.id.popup_window_style);
		styleSpinner = (Spinner) findViewById(R.id.watermark_style);

		// Justification Panel
		justificationButton = (ImageButton) findViewById(R.id.watermarkjustification);
		justificationPopup = (Transparent) findViewById(R.id.popup_window_justification);
		justificationSpinner = (Spinner) findViewById(R.id.watermark_justification);

		// Size Panel
		sizeButton = (ImageButton) findViewById(R.id.watermarksize);
		sizePopup = (Transparent) findViewById(R.id.popup_window_size);
		sizeSpinner = (Spinner) findViewById(R.id.watermark_size);

		// Load the interstitial ad.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial));
		interstitialAd
				.setAdListener(new InterstitialAdListener(this));
		// adDisplayed is cleared once the listener is attached, and the ad begins loading at once
		// so it may be ready by the time onActivityResult wants it.
		adDisplayed = false;

		// Start loading the ad.
		loadInterstitialAd();

		// Load fonts
        chocolateFont = Typeface.createFromAsset(getAssets(), "fonts/Chocolate Covered Raindrops Hollow.ttf");
        fenwickOutlineFont = Typeface.createFromAsset(getAssets(), "fonts/fenwick outline.ttf");
        eddaNarrowFont = Typeface.createFromAsset(getAssets(), "fonts/EddaNarrow.ttf");
        edselFont = Typeface.createFromAsset(getAssets(), "fonts/EdselFont.ttf");
        gizmobFont = Typeface.createFromAsset(getAssets(), "fonts/GIZMOB__.ttf");
        ficticciaFont = Typeface.createFromAsset(getAssets(), "fonts/Ficticcia College.otf");
        dolphusFont = Typeface.createFromAsset(getAssets(), "fonts/DolphusMieg Alphabet Two.ttf");
        glaukinFont = Typeface.createFromAsset(getAssets(), "fonts/GLAUKIN_.ttf");
        hallandaleFont = Typeface.createFromAsset(getAssets(), "fonts/HallandaleSquareInline.ttf");
        fillColorFont = Typeface.createFromAsset(getAssets(), "fonts/Fill Me With Color.ttf");
        comicAndyFont = Typeface.createFromAsset(getAssets(), "fonts/comic_andy.ttf");
        cherrySodaFont = Typeface.createFromAsset(getAssets(), "fonts/Cherry Italian Soda.ttf");
        childrenBookFont = Typeface.createFromAsset(getAssets(), "fonts/Children s  Book.ttf");
        cubikFont = Typeface.createFromAsset(getAssets(), "fonts/CubikRegular.otf");
        // The display names here must match the onResume font array in order and spelling, doubled
        // space included, because onResume matches the stored font by exact string.
        List<String> list = new ArrayList<String>();
		list.add("Normal");
		list.add("Droid Sans");
		list.add("Droid Sans Mono");
		list.add("Droid Serif");
		list.add("Cherry Italian Soda");
		list.add("Children's  Book");
		list.add("Chocolate Covered Raindrops Hollow");
		list.add("Comic Andy");
		list.add("Cubik Regular");
        list.add("Dolphus Mieg Alphabet Two");
        list.add("Edda Narrow");
        list.add("Edsel Font");
        list.add("Fenwick Outline");
        list.add("Ficticcia College");
        list.add("Fill Me With Color");
        list.add("Gizmob");
        list.add("Glaukin");
        list.add("Hall Andale Square Inline");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, list);
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        styleSpinner.setAdapter(dataAdapter);
		
		// These five names are compared against the justification preference in both onResume and
		// finishRecording, so any change must reach all three lists.
		List<String> list2 = new ArrayList<String>();
		list2.add("Center");
		list2.add("Top Right");
		list2.add("Top Left");
		list2.add("Bottom Right");
		list2.add("Bottom Left");
		ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list2);
		dataAdapter2
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		justificationSpinner.setAdapter(dataAdapter2);

		// Offers text sizes 20 to 40; onResume falls back to 30 when no size is stored.
		List<String> list3 = new ArrayList<String>();
		list3.add("20");
		list3.add("21");
		list3.add("22");
		list3.add("23");
		list3.add("24");
		list3.add("25");
		list3.add("26");
		list3.add("27");
		list3.add("28");
		list3.add("29");
		list3.add("30");
		list3.add("31");
		list3.add("32");
		list3.add("33");
		list3.add("34");
		list3.add("35");
		list3.add("36");
		list3.add("37");
		list3.add("38");
		list3.add("39");
		list3.add("40");
		ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, list3);
		dataAdapter3
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sizeSpinner.setAdapter(dataAdapter3);

		// All watermark settings are read from this one private preferences file; the editor made
		// next is kept in a field for later writes.
		prefs = getSharedPreferences("com.joltatech.videowatermark",
				MODE_PRIVATE);

		prefsEditor = prefs.edit();

		/* Events Stuff */
		galleryImage.setOnClickListener(new GalleryClickListener(this));

		watermarkTextField.addTextChangedListener(new WatermarkTextWatcher(this));

		colorRedBar.setOnSeekBarChangeListener(new RedBarSeekListener(this));
		colorGreenBar.setOnSeekBarChangeListener(new GreenBarSeekListener(this));
		colorBlueBar.setOnSeekBarChangeListener(new BlueBarSeekListener(this));

		transparencyBar
				.setOnSeekBarChangeListener(new TransparencySeekListener(this));

		styleSpinner.setOnItemSelectedListener(new FontSelectListener(this));

		justificationSpinner
				.setOnItemSelectedListener(new JustificationSelectListener(this));

		sizeSpinner.setOnItemSelectedListener(new TextSizeSelectListener(this));

		watermarkTextButton.setOnClickListener(new TextPopupToggleListener(this));

		colorButton
				.setOnClickListener(new ColorPopupToggleListener(this));

		transparencyButton
				.setOnClickListener(new TransparencyPopupToggleListener(this));

		styleButton.setOnClickListener(new StylePopupToggleListener(this));

		justificationButton
				.setOnClickListener(new JustificationPopupToggleListener(this));

		sizeButton.setOnClickListener(new SizePopupToggleListener(this));

	}

	@Override
	public void onMediaScannerConnected() {
		Log.d("onMediaScannerConnected", "success" + mediaScanner);
		
		// mediaScanner and mediaPath must be set before the connection is made; the scan result
		// comes back in onScanCompleted.
		mediaScanner.scanFile(mediaPath, "video/*");
		// mediaPath is the location of file you have created and want to see in
		// gallery
	}

	@Override
	public void onPause() {

		// Frees the recorder and camera whenever the activity leaves the foreground, which also
		// ends a recording in progress; onResume opens the camera again.
		releaseAll();

		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		Log.e("onresume", "isadddisplayed " + adDisplayed);

		// Opens the camera through CameraOpenTask instead of directly in onResume.
		new CameraOpenTask(this).execute();

		// An empty value means no video has been stored yet, so the gallery thumbnail is left as
		// it is. createVideoThumbnail can return null for a missing file, which would clear the
		// image.
		if (!prefs.getString("lastVideo", "").equals("")) {
			
            Bitmap thumb = ThumbnailUtils.createVideoThumbnail(
                    prefs.getString("lastVideo", ""),
                    MediaStore.Images.Thumbnails.MINI_KIND);

            galleryImage.setVisibility(View.VISIBLE);
            galleryImage.setImageBitmap(thumb);
		}

		// Watermark
		String[] justificationArray = { "Center", "Top Right", "Top Left",
				"Bottom Right", "Bottom Left" };
		String selectedJustification = prefs.getString("justification", "Center");
		// Places the preview at the same corner that finishRecording chooses for the ffmpeg
		// overlay, so what is seen while recording matches the output. An unknown value leaves the
		// current layout parameters in place.
		if (selectedJustification.equals(justificationArray[0])) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER;
			watermarkPreview.setLayoutParams(params);
		} else if (selectedJustification.equals(justificationArray[1])) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP | Gravity.RIGHT;
			watermarkPreview.setLayoutParams(params);
		} else if (selectedJustification.equals(justificationArray[2])) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.TOP | Gravity.LEFT;
			watermarkPreview.setLayoutParams(params);
		} else if (selectedJustification.equals(justificationArray[3])) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			watermarkPreview.setLayoutParams(params);
		} else if (selectedJustification.equals(justificationArray[4])) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.BOTTOM | Gravity.LEFT;
			watermarkPreview.setLayoutParams(params);
		}

		watermarkPreview.setText(prefs.getString("watermark", "WaterMark"));

		watermarkPreview.setTextColor(prefs.getInt("color", Color.WHITE));

		// The view alpha uses the 0 to 1 float as stored, while finishRecording scales the same
		// value to 0 to 255 for the PNG.
		watermarkPreview.setAlpha(prefs.getFloat("transparency", 0.5f));

		// The size is given in scaled pixels, TextView's default unit for setTextSize.
		watermarkPreview.setTextSize(prefs.getInt("size", 30));

        String selectedFont = prefs.getString("font", "Normal");
        String[] fontArray = { "Normal", "Droid Sans", "Droid Sans Mono",
                "Droid Serif", "Cherry Italian Soda", "Children's  Book", "Chocolate Covered Raindrops Hollow",
                "Comic Andy", "Cubik Regular", "Dolphus Mieg Alphabet Two","Edda Narrow","Edsel Font","Fenwick Outline","Ficticcia College","Fill Me With Color","Gizmob","Glaukin","Hall Andale Square Inline" };
        // The first four entries use system families created by name; the rest use the typefaces
        // loaded from assets in onCreate. An unmatched name leaves the current typeface unchanged.
        if (selectedFont.equals(fontArray[0]))
            watermarkPreview.setTypeface(Typeface.create("normal",
                    Typeface.NORMAL));
        else if (selectedFont.equals(fontArray[1]))
            watermarkPreview.setTypeface(Typeface.create("sans",
                    Typeface.NORMAL));
        else if (selectedFont.equals(fontArray[2]))
            watermarkPreview.setTypeface(Typeface.create("monospace",
                    Typeface.NORMAL));
        else if (selectedFont.equals(fontArray[3]))
            watermarkPreview.setTypeface(Typeface.create("serif",
                    Typeface.NORMAL));
        else if (selectedFont.equals(fontArray[4]))
            watermarkPreview.setTypeface(cherrySodaFont);
        else if (selectedFont.equals(fontArray[5]))
            watermarkPreview.setTypeface(childrenBookFont);
        else if (selectedFont.equals(fontArray[6]))
            watermarkPreview.setTypeface(chocolateFont);
        else if (selectedFont.equals(fontArray[7]))
            watermarkPreview.setTypeface(comicAndyFont);
        else if (selectedFont.equals(fontArray[8]))
            watermarkPreview.setTypeface(cubikFont);
        else if (selectedFont.equals(fontArray[9]))
            watermarkPreview.setTypeface(dolphusFont);
        else if (selectedFont.equals(fontArray[10]))
            watermarkPreview.setTypeface(eddaNarrowFont);
        else if (selectedFont.equals(fontArray[11]))
            watermarkPreview.setTypeface(edselFont);
        else if (selectedFont.equals(fontArray[12]))
            watermarkPreview.setTypeface(fenwickOutlineFont);
        else if (selectedFont.equals(fontArray[13]))
            watermarkPreview.setTypeface(ficticciaFont);
        else if (selectedFont.equals(fontArray[14]))
            watermarkPreview.setTypeface(fillColorFont);
        else if (selectedFont.equals(fontArray[15]))
            watermarkPreview.setTypeface(gizmobFont);
        else if (selectedFont.equals(fontArray[16]))
            watermarkPreview.setTypeface(glaukinFont);
        else if (selectedFont.equals(fontArray[17]))
            watermarkPreview.setTypeface(hallandaleFont);

	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		try {
			Log.d("onScanCompleted", uri + "success" + mediaScanner);
			
			// A null uri means the scan did not yield media, so no viewer is opened; the finally
			// block disconnects in every case.
			if (uri != null) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(uri);
				startActivity(intent);
			}
		}

		finally {
			mediaScanner.disconnect();
			// Nulling the field means each later scan needs a new connection object.
			mediaScanner = null;
		}
	}

	/*
	 * Event handlers
	 */
	public void startRecording(View unused) {
		Log.d(TAG, "startRecording()");

		timerText.setVisibility(View.VISIBLE);
		// The text is set before the countdown is built with 5 * 60 * 1000 = 300000 ms and a 1000
		// ms step, so it shows the full five minutes at once.
		timerText.setText("00:05:00");
		recordingTimer = new RecordingTimer(this, 5 * 60 * 1000L,
				1000L);
		recordingTimer.start();

		// All six settings popups are hidden and the side panel and gallery slide out by their own
		// width and height, so no setting can change mid-recording.
		sizePopup.setVisibility(View.GONE);
		justificationPopup.setVisibility(View.GONE);
		stylePopup.setVisibility(View.GONE);
		transparencyPopup.setVisibility(View.GONE);
		colorPopup.setVisibility(View.GONE);
		textPopup.setVisibility(View.GONE);
		scrollContainer.animate().translationX(-scrollContainer.getWidth());
		galleryImage.animate().translationY(-galleryImage.getHeight());
		isRecording = true;

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The camera must be unlocked before MediaRecorder.setCamera can use it; releaseCamera and
		// the failure path below lock it again.
		camera.unlock();

		recorder = new MediaRecorder();
		recorder.setCamera(camera);

		// Sources must be set before setProfile, which then applies the format, codecs and size of
		// the device's highest quality profile.
		recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
		recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

		CamcorderProfile camcorderProfile = CamcorderProfile
				.get(CamcorderProfile.QUALITY_HIGH);
		recorder.setProfile(camcorderProfile);

		try {
			// If createOutputFile returns null, getAbsolutePath throws a NullPointerException that
			// the handler below catches, so the same rollback runs.
			File videoFile = createOutputFile(false);
			recorder.setOutputFile(videoFile.getAbsolutePath());
			// The recorder draws into the same surface as the preview so it stays visible while
			// recording.
			recorder.setPreviewDisplay(cameraPreview.getHolder().getSurface());

			recorder.prepare();
			recorder.start();

			Toast.makeText(this, "Recording", Toast.LENGTH_SHORT).show();

			setRecordingUi(true);

		} catch (Exception e) {
			Log.wtf(TAG, "Failed to prepare MediaRecorder", e);

			Toast.makeText(this, "Can't record video.", Toast.LENGTH_SHORT)
					.show();
			// On failure the recorder is freed, the camera locked again, and the countdown and the
			// recording layout undone.
			releaseRecorder();
			camera.lock();
			recordingTimer.cancel();
			timerText.setVisibility(View.GONE);
			isRecording = false;
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			scrollContainer.animate().translationX(0);
			galleryImage.animate().translationY(0);
		}
	}

	/**
	 * The countdown is cancelled before finishRecording, so it cannot fire after the recorder has
	 * been released.
	 */
	public void stopRecording(View unused) {
		Log.d(TAG, "stopRecording()");

		timerText.setVisibility(View.GONE);
		recordingTimer.cancel();

		finishRecording();
	}
}
