/*
 * Camera.open throws a RuntimeException when it can't connect, and the background step turns that
 * into null. The UI step forwards only a non-null camera, so a failed open ends after a single log
 * line.
 */
package com.calriza.watermark.screen.videorecorder;

import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Opens the camera off the UI thread and hands it to startPreview on the UI thread. When the
 * camera can't be had, the record button stays disabled.
 */
class CameraOpenTask extends AsyncTask<Void, Void, Camera> {

	final VideoCaptureActivity activity;

	CameraOpenTask(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Camera doInBackground(Void... params) {
		try {
			// Camera.open() also returns null when the device has no back-facing camera, and
			// onPostExecute treats that like a failed open.
			return Camera.open();
		} catch (RuntimeException e) {
			Log.w("CameraOpenTask", "Camera not available", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Camera camera) {
		if (camera != null) {
			activity.startPreview(camera);
		}
	}
}
