/*
 * Robolectric tests of the main recording screen, each starting from a fresh launch that waits for
 * the camera. They cover the preview layout, the one-popup-at-a-time rule of the six option
 * buttons, saving and restoring each watermark setting, and the back dialog's three buttons.
 */
package com.calriza.watermark.screen.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private ActivityController<?> controller;
	private VideoCaptureActivity activity;

	@Before
	public void launch() throws Exception {
		controller = AppHost.launch();
		activity = (VideoCaptureActivity) controller.get();
		// The camera opens on a background thread, so the button turns on only once its result has
		// been posted and handled.
		AppHost.waitFor("the camera", 10000, () -> activity.recordButton.isEnabled());
	}

	@Test
	public void startShowsPreviewUnderWatermarkAndEnablesRecord() {
		assertTrue(activity.previewContainer.getChildAt(0) instanceof CameraPreview);
		// The watermark text shares the container whose first child is the camera preview, so it
		// draws over it.
		assertSame(activity.previewContainer, activity.watermarkPreview.getParent());
		assertEquals("WaterMark", activity.watermarkPreview.getText().toString());
		assertTrue(activity.recordButton.isShown());
		assertEquals(View.GONE, activity.stopButton.getVisibility());
	}

	@Test
	public void optionButtonsOpenOnePopupAtATimeAndNoneWhileRecording() {
		int[] buttons = { R.id.watermarktext, R.id.watermarkColor, R.id.watermarktransparency,
				R.id.watermarkstyle, R.id.watermarkjustification, R.id.watermarksize };
		View[] popups = { activity.textPopup, activity.colorPopup, activity.transparencyPopup,
				activity.stylePopup, activity.justificationPopup, activity.sizePopup };
		for (int i = 0; i < buttons.length; i++) {
			View button = activity.findViewById(buttons[i]);
			button.performClick();
			for (int j = 0; j < popups.length; j++) {
				assertEquals(i == j, popups[j].getVisibility() == View.VISIBLE);
			}
			// Another button while this popup is open leaves just this one open.
			activity.findViewById(buttons[(i + 1) % buttons.length]).performClick();
			button.performClick();
			assertEquals(View.VISIBLE, popups[i].getVisibility());
			button.performClick();
			assertEquals(View.GONE, popups[i].getVisibility());
		}
		// The flag is set directly, without recording, so only the gate in the listeners is
		// tested; every click must leave all popups hidden.
		activity.isRecording = true;
		for (int button : buttons) {
			activity.findViewById(button).performClick();
		}
		for (View popup : popups) {
			assertEquals(View.GONE, popup.getVisibility());
		}
	}

	@Test
	public void eachOptionChangesPreviewIsSavedAndComesBackOnResume() {
		((EditText) activity.findViewById(R.id.watermark_text)).setText("Hello");
		activity.colorRedBar.setProgress(10);
		activity.colorGreenBar.setProgress(20);
		activity.colorBlueBar.setProgress(30);
		((SeekBar) activity.findViewById(R.id.watermark_transparency)).setProgress(7);
		((Spinner) activity.findViewById(R.id.watermark_style)).setSelection(5);
		((Spinner) activity.findViewById(R.id.watermark_justification)).setSelection(2);
		((Spinner) activity.findViewById(R.id.watermark_size)).setSelection(5);
		// Runs queued main-thread work so that callbacks the spinners post have fired before the
		// prefs are read.
		AppHost.idle();

		// This is the same preferences file the activity writes through prefsEditor.
		SharedPreferences prefs = activity.getSharedPreferences("com.joltatech.videowatermark",
				Context.MODE_PRIVATE);
		assertEquals("Hello", prefs.getString("watermark", null));
		assertEquals(Color.rgb(10, 20, 30), prefs.getInt("color", 0));
		assertEquals(0.7f, prefs.getFloat("transparency", 0), 1e-6);
		// The spinner positions are expected to map to stored values: style 5 to the font name,
		// justification 2 to "Top Left" and size 5 to 25, while transparency progress 7 becomes
		// 0.7.
		assertEquals("Children's  Book", prefs.getString("font", null));
		assertEquals("Top Left", prefs.getString("justification", null));
		assertEquals(25, prefs.getInt("size", 0));
		assertPreviewShowsSettings();

		// Every preview property is scrambled by hand, so only the pause and resume can bring back
		// the saved values for the second check.
		activity.watermarkPreview.setText("other");
		activity.watermarkPreview.setTextColor(Color.BLACK);
		activity.watermarkPreview.setAlpha(1);
		activity.watermarkPreview.setTypeface(Typeface.MONOSPACE);
		activity.watermarkPreview.setTextSize(12);
		activity.watermarkPreview.setLayoutParams(new FrameLayout.LayoutParams(1, 1));
		controller.pause().resume();
		assertPreviewShowsSettings();
	}

	private void assertPreviewShowsSettings() {
		assertEquals("Hello", activity.watermarkPreview.getText().toString());
		assertEquals(Color.rgb(10, 20, 30), activity.watermarkPreview.getCurrentTextColor());
		assertEquals(0.7f, activity.watermarkPreview.getAlpha(), 1e-6);
		// The typeface is compared by identity with the activity's loaded font, and the two fonts
		// are checked to be distinct so that the identity check means something.
		assertSame(activity.childrenBookFont, activity.watermarkPreview.getTypeface());
		assertNotSame(activity.cubikFont, activity.childrenBookFont);
		assertEquals(Gravity.TOP | Gravity.LEFT,
				((FrameLayout.LayoutParams) activity.watermarkPreview.getLayoutParams()).gravity);
		// The size is saved in sp, but getTextSize returns pixels, so 25 sp is expected as 25
		// times scaledDensity, within 0.01.
		assertEquals(25 * activity.getResources().getDisplayMetrics().scaledDensity,
				activity.watermarkPreview.getTextSize(), 0.01);
	}

	@Test
	public void backDialogRatesShowsMoreAppsOrLeaves() {
		assertEquals("market://details?id=com.calriza.watermark.screen.videorecorder",
				clickBackDialog(DialogInterface.BUTTON_POSITIVE).getData().toString());
		Intent moreApps = clickBackDialog(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertTrue(moreApps.getData().toString().startsWith("market://search?q=pub:"));
		// The negative button starts nothing and finishes the activity.
		assertEquals(null, clickBackDialog(DialogInterface.BUTTON_NEGATIVE));
		assertTrue(activity.isFinishing());
	}

	private Intent clickBackDialog(int button) {
		activity.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Rate Us!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		AppHost.idle();
		// Takes the started intent off the queue, so the next call sees only its own; the result
		// is null when nothing started.
		return shadowOf(activity).getNextStartedActivity();
	}
}
