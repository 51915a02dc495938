/*
 * Launches the app, waits until the record button is enabled and then prints the visible view tree
 * with resource ids and texts. Log output reaches stdout only during startup and is switched off
 * afterwards, so the tree prints on its own.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start here: Robolectric hosts it and this prints what the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		VideoCaptureActivity activity = (VideoCaptureActivity) AppHost.launch().get();
		// The camera opens on a background thread, so this polls for up to 10 s until its result
		// enables recording.
		AppHost.waitFor("the camera", 10000, () -> activity.recordButton.isEnabled());
		ShadowLog.stream = null;
		System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
		print(activity.getWindow().getDecorView(), "");
		System.out.println("record button enabled: " + activity.recordButton.isEnabled());
	}

	private static void print(View view, String indent) {
		// A view that isn't VISIBLE is skipped together with all its children, so INVISIBLE and
		// GONE subtrees never print.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// getResourceEntryName throws for an id that isn't a resource.
		String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
		// TextViews, which include buttons and edit fields, show their text in quotes; ImageViews
		// show a content description in brackets when they have one.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
				: view instanceof ImageView && view.getContentDescription() != null
						? " [" + view.getContentDescription() + "]" : "";
		System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
