/*
 * Robolectric tests of the interstitial ad around the gallery button and the player's back key. Ad
 * loads are counted through log lines tagged "Adloaded", so each step is checked by how many loads
 * happened since a baseline.
 */
package com.calriza.watermark.screen.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
	/** Each load of the interstitial is logged by InterstitialAdListener.onAdLoaded. */
	private static long adLoads() {
		return ShadowLog.getLogsForTag("Adloaded").size();
	}

	@Test
	public void galleryShowsLoadedAdThenOpensGallery() throws Exception {
		ActivityController<?> controller = AppHost.launch();
		VideoCaptureActivity activity = (VideoCaptureActivity) controller.get();
		// The thumbnail shows once a last video is saved.
		activity.prefsEditor.putString("lastVideo", "/no/such/clip.mp4").commit();
		// Pausing and then resuming runs onResume again, which is where the saved path makes the
		// thumbnail appear.
		controller.pause().resume();
		assertEquals(View.VISIBLE, activity.galleryImage.getVisibility());
		assertTrue(activity.interstitialAd.isLoaded());
		// This is the baseline; later steps expect the count to rise by one for each new load.
		long loads = adLoads();
		activity.galleryImage.performClick();
		// The ad closed and InterstitialAdListener opened the gallery and asked for the next ad.
		assertEquals(loads + 1, adLoads());
		assertFalse(activity.adNeedsReload);
		Intent gallery = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, gallery.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());

		// Coming back with request code 0 shows the loaded ad, and the next one is loaded.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_CANCELED, null);
		assertEquals(loads + 2, adLoads());
		assertTrue(activity.interstitialAd.isLoaded());
		// No further activity starts after the result, because the gallery intent was already
		// taken off the queue above.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void playerBackShowsAdAndCloses() {
		Intent intent = new Intent().putExtra("videoPath", "/no/such/clip.mp4");
		PlayPauseActivity player = AppHost.start(PlayPauseActivity.class, intent).get();
		// The clip path doesn't exist, yet the ad is still expected to be loaded.
		assertTrue(player.interstitialAd.isLoaded());
		player.onBackPressed();
		// Showing the ad uses it up, so isLoaded turns false, and the same back press finishes the
		// player.
		assertFalse(player.interstitialAd.isLoaded());
		assertTrue(player.isFinishing());
	}
}
