/*
 * Robolectric tests of the player screen against a real one-second clip made by ffmpeg before each
 * test, which needs ffmpeg on the path. assertState checks the activity's playing and paused
 * flags, the stop button and the state the shadow VideoView recorded. The tests drive everything
 * through button clicks.
 */
package com.calriza.watermark.screen.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	private PlayPauseActivity player;
	private File clip;

	@Before
	public void start() throws Exception {
		clip = File.createTempFile("clip", ".mp4");
		clip.deleteOnExit();
		// -y lets ffmpeg overwrite the empty file that createTempFile already made; lavfi testsrc
		// generates the picture, and an exit code of 0 is required.
		assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
				"testsrc=duration=1", clip.getAbsolutePath()).start().waitFor());
		player = AppHost.start(PlayPauseActivity.class,
				new Intent().putExtra("videoPath", clip.getAbsolutePath())).get();
	}

	private void assertState(boolean playing, boolean paused, int stopVisibility, int state) {
		assertEquals(playing, player.isPlaying);
		assertEquals(paused, player.isPaused);
		assertEquals(stopVisibility, player.stopButton.getVisibility());
		assertEquals(state, ((ShadowVideoView) shadowOf(player.videoView)).getCurrentVideoState());
	}

	@Test
	public void playPauseResumeStopAndEnd() {
		player.playPauseButton.performClick();
		assertState(true, false, View.VISIBLE, ShadowVideoView.START);

		player.videoView.seekTo(700);
		player.playPauseButton.performClick();
		assertState(false, true, View.VISIBLE, ShadowVideoView.PAUSE);
		// Pausing stores the position the view was at, 700 ms.
		assertEquals(700, player.playbackPosition);

		player.videoView.seekTo(0);
		// The position is moved to 0 before resuming, so reading 700 afterwards shows that the
		// player seeks back to playbackPosition; isPaused stays true.
		player.playPauseButton.performClick();
		assertState(true, true, View.VISIBLE, ShadowVideoView.START);
		assertEquals(700, player.videoView.getCurrentPosition());

		player.stopButton.performClick();
		// Stop rewinds to 0, clears both flags and leaves the shadow in PAUSE rather than a
		// stopped state.
		assertState(false, false, View.GONE, ShadowVideoView.PAUSE);
		assertEquals(0, player.videoView.getCurrentPosition());

		player.playPauseButton.performClick();
		assertState(true, false, View.VISIBLE, ShadowVideoView.START);
		((ShadowVideoView) shadowOf(player.videoView)).getOnCompletionListener().onCompletion(null);
		assertEquals(View.GONE, player.stopButton.getVisibility());
		assertFalse(player.isPlaying || player.isPaused);
	}

	@Test
	public void shareOffersTheVideoToOtherApps() {
		player.shareButton.performClick();
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share this video", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("video/*", share.getType());
		// The stream is expected to be a file Uri for the clip.
		assertEquals(Uri.fromFile(clip), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void closeFinishesThePlayer() {
		player.closeButton.performClick();
		assertTrue(player.isFinishing());
	}
}
