/*
 * Click handler for the color button that opens or closes colorPopup through the activity's shared
 * openPopupCount, which the other five panel listeners also read and write. A count other than 0
 * or 1 falls through both branches, so such a click does nothing.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Shows or hides the color popup. Taps are ignored while recording.
 */
class ColorPopupToggleListener implements View.OnClickListener {

	final VideoCaptureActivity activity;

	ColorPopupToggleListener(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isRecording) {
			// With nothing open, every other popup is hidden so that only one popup shows.
			if (activity.openPopupCount == 0) {
				activity.sizePopup.setVisibility(View.GONE);
				activity.justificationPopup.setVisibility(View.GONE);
				activity.stylePopup.setVisibility(View.GONE);
				activity.transparencyPopup.setVisibility(View.GONE);
				activity.textPopup.setVisibility(View.GONE);
				activity.openPopupCount = 1;
				// Raised above sibling views before being made visible.
				activity.colorPopup.bringToFront();
				// invalidate asks for a redraw so that the new stacking order takes effect.
				activity.colorPopup.invalidate();
				activity.colorPopup.setVisibility(View.VISIBLE);// Set the view
																// visible
			} else if (activity.openPopupCount == 1) {
				// The count is shared across panel toggles, so this clears it whichever popup was
				// open.
				activity.openPopupCount = 0;
				activity.colorPopup.setVisibility(View.GONE);
			}
		}
	}
}
