/*
 * A SurfaceView that registers itself as its own holder's callback in the constructor, so no other
 * wiring is needed. The camera is passed in and released elsewhere, and this view only starts and
 * stops its preview.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Shows the camera's preview on its surface while the surface exists.
 */
class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

	final Camera camera;

	CameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The display has to be attached before startPreview; if that fails, the surface stays
			// blank and the error is only logged.
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException e) {
			Log.w("CameraPreview", "Can't show the camera preview", e);
		}
	}

	/**
	 * Size and format changes are ignored; the preview keeps the setup it had when the surface was
	 * created.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The activity may already have released the camera, which then refuses to stop.
		try {
			camera.stopPreview();
		} catch (RuntimeException e) {
			Log.d("CameraPreview", "Camera already released", e);
		}
	}
}
