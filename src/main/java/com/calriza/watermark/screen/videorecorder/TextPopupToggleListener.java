/*
 * Click handler for the text button that opens textPopup alone or closes it, coordinating with the
 * other panel toggles through the activity's isRecording flag and openPopupCount.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Shows or hides the text popup. Taps are ignored while recording.
 */
class TextPopupToggleListener implements View.OnClickListener {

	/**
	 * Set once in the constructor and read on every click, so the activity's popups must exist
	 * before the first tap.
	 */
	final VideoCaptureActivity activity;

	TextPopupToggleListener(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.isRecording) {
			// openPopupCount is shared with the other panel toggles. A tap while any popup is open
			// only resets the count to 0 and hides this panel's popup.
			if (activity.openPopupCount == 0) {
				// 0 open -- button is closed, all popups are hidden. Show
				// appropriate popup, increment openPopupCount.
				activity.sizePopup.setVisibility(View.GONE);
				activity.justificationPopup.setVisibility(View.GONE);
				activity.stylePopup.setVisibility(View.GONE);
				activity.transparencyPopup.setVisibility(View.GONE);
				activity.colorPopup.setVisibility(View.GONE);
				// The count is assigned rather than incremented; from the 0 branch both give 1.
				activity.openPopupCount = 1;
				// bringToFront places the popup above its sibling views before it is made visible.
				activity.textPopup.bringToFront();
				// invalidate requests a redraw so that the new stacking order is drawn.
				activity.textPopup.invalidate();
				activity.textPopup.setVisibility(View.VISIBLE);// Set the view
																// visible
			} else if (activity.openPopupCount == 1) {
				// 1 open -- button is open, current popup is visible. Hide
				// popup and decrement openPopupCount.
				activity.openPopupCount = 0;
				activity.textPopup.setVisibility(View.GONE);
			}
		}
	}
}
