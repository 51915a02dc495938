/*
 * Robolectric tests of recording and of the processing that follows a stop, each starting from a
 * launch that waits for the camera. Processing runs on real threads, so the tests use
 * AppHost.waitFor for up to 60 s to wait for the player, the dialog closing or a toast. Failure
 * cases are forced through the file system: a symlinked folder, a plain DCIM file, a three-byte
 * clip and a named pipe.
 */
package com.calriza.watermark.screen.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
	private VideoCaptureActivity activity;

	@Before
	public void launch() throws Exception {
		activity = (VideoCaptureActivity) AppHost.launch().get();
		AppHost.waitFor("the camera", 10000, () -> activity.recordButton.isEnabled());
	}

	private NotificationManager notifications() {
		return (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void recordStartsCountdownAndRecorderAndSwapsButtons() {
		// Opens the color popup first, so the test can check that starting a recording closes it.
		activity.findViewById(R.id.watermarkColor).performClick();
		activity.recordButton.performClick();
		assertTrue(activity.isRecording);
		assertNotNull(activity.recorder);
		assertEquals(View.GONE, activity.colorPopup.getVisibility());
		assertEquals(View.GONE, activity.recordButton.getVisibility());
		assertEquals(View.VISIBLE, activity.stopButton.getVisibility());
		assertEquals("Recording", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		// The expected text matches 300 s minus 1.5 s, that is 298.5 s, shown in whole seconds;
		// countdownEndStopsRecording shows the five-minute limit.
		assertEquals("00:04:58", activity.timerText.getText().toString());
	}

	@Test
	public void stopWatermarksClipAndOpensPlayer() {
		// Set before recording so that the overlay position read below is the one for Top Left.
		activity.prefsEditor.putString("justification", "Top Left").commit();
		activity.recordButton.performClick();
		// Kept so the test can check later that the raw recording is deleted once processing
		// succeeds.
		File recorded = activity.outputFile;
		activity.stopButton.performClick();
		// One notification stays up while processing runs, and none remain afterwards.
		assertEquals(1, notifications().getActiveNotifications().length);
		assertTrue(activity.processingDialog.isShowing());
		// overlayPosition is private, so it is read by reflection; the string is what Top Left is
		// expected to produce.
		assertEquals("10:10", ReflectionHelpers.getField(activity, "overlayPosition"));
		assertTrue(new File("/storage/emulated/0/DCIM/Camera/watermark.png").length() > 0);

		// peek leaves the intent queued so the next line can take it.
		AppHost.waitFor("the player", 60000, () -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent player = shadowOf(activity).getNextStartedActivity();
		assertEquals(PlayPauseActivity.class.getName(), player.getComponent().getClassName());
		assertEquals(activity.outputPath, player.getStringExtra("videoPath"));
		assertTrue(new File(activity.outputPath).length() > 0);
		assertFalse(activity.processingDialog.isShowing());
		assertEquals(0, notifications().getActiveNotifications().length);
		assertFalse(recorded.exists());
		assertEquals(activity.outputPath, activity.getSharedPreferences("com.joltatech.videowatermark",
				Context.MODE_PRIVATE).getString("lastVideo", null));
	}

	@Test
	public void recordWithoutItsFolderShowsErrorAndStaysReady() throws Exception {
		// The folder becomes a link to a path inside a plain file, so it can't be made.
		File folder = new File(activity.galleryDirectory);
		File plain = new File(activity.getCacheDir(), "plain");
		assertTrue(plain.createNewFile() && folder.delete());
		// Any attempt to create the folder or a file in it fails, because a regular file can't
		// contain entries.
		java.nio.file.Files.createSymbolicLink(folder.toPath(), new File(plain, "x").toPath());
		activity.recordButton.performClick();
		assertEquals("Can't record video.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isRecording);
		assertEquals(View.VISIBLE, activity.recordButton.getVisibility());
		assertEquals(View.GONE, activity.timerText.getVisibility());
		assertEquals(0, activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Five minutes of fake time pass without processing starting, since no recording began.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertNull(activity.processingDialog);
	}

	@Test
	public void stopWithoutWatermarkFolderShowsError() throws Exception {
		// A plain file named DCIM blocks the DCIM/Camera folder that the watermark image is
		// written to, so recording works but processing fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile());
		activity.recordButton.performClick();
		activity.stopButton.performClick();
		AppHost.waitFor("the end of processing", 60000, () -> !activity.processingDialog.isShowing());
		assertEquals("Error processing video. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void countdownEndStopsRecording() {
		activity.recordButton.performClick();
		// Running the looper through the full five minutes lets the countdown end the recording on
		// its own.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
		assertFalse(activity.isRecording);
		assertEquals(View.GONE, activity.timerText.getVisibility());
		assertTrue(activity.processingDialog.isShowing());
		AppHost.waitFor("the player", 60000, () -> shadowOf(activity).peekNextStartedActivity() != null);
	}

	/** Runs the processing step on an input that ffmpeg can't finish by itself. */
	private void process(File input) {
		// A normal record and stop come first, so the activity's paths and state are set up; the
		// player intent and toasts from that run are then cleared.
		activity.recordButton.performClick();
		activity.stopButton.performClick();
		AppHost.waitFor("the first run", 60000, () -> !activity.processingDialog.isShowing());
		ShadowToast.reset();
		shadowOf(activity).getNextStartedActivity();
		// Swaps in the given file as the processing input through reflection, since inputPath is
		// private.
		ReflectionHelpers.setField(activity, "inputPath", input.getAbsolutePath());
		// The log is deleted so that its reappearance signals the new run has started.
		new File(activity.logPath).delete();
		activity.showProcessingDialog();
	}

	@Test
	public void unreadableRecordingShowsErrorAndNoPlayer() throws Exception {
		File broken = new File(activity.getCacheDir(), "broken.mp4");
		// Three bytes are not a readable video.
		java.nio.file.Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
		process(broken);
		AppHost.waitFor("the error", 60000, () -> ShadowToast.getLatestToast() != null);
		assertEquals("Error processing video. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cancelStopsFfmpegAndClosesDialog() throws Exception {
		// A named pipe that nobody writes keeps ffmpeg waiting until it is stopped.
		File pipe = new File(activity.getCacheDir(), "pipe.mp4");
		// mkfifo must exit with 0, so the test needs a system that provides it.
		assertEquals(0, new ProcessBuilder("mkfifo", pipe.getAbsolutePath()).start().waitFor());
		process(pipe);
		AppHost.waitFor("ffmpeg to start", 60000, () -> new File(activity.logPath).exists());
		activity.processingDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppHost.idle();
		assertFalse(activity.processingDialog.isShowing());
		AppHost.waitFor("ffmpeg to stop", 60000, () -> ShadowToast.getLatestToast() != null);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
