/*
 * Helpers that start activities under Robolectric and drive its main looper. launch resolves the
 * launcher class and hands it to start. waitFor polls a condition between looper runs, so results
 * posted from background threads get handled.
 */
package com.calriza.watermark.screen.videorecorder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Starts the app as Android does: the manifest's launcher intent, brought to resumed and visible. */
final class AppHost {
	private AppHost() {
	}

	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when no launcher activity is declared, and the
		// next line then throws NullPointerException.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return start(launcher, intent);
	}

	static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
		idle();
		return controller;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, failing after the given time. */
	static void waitFor(String what, long millis, BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + millis;
		while (true) {
			// The looper runs before each check, so the condition is tried at least once even when
			// millis is 0. With 10000 ms and 20 ms sleeps, that is roughly 500 tries at most.
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
