/*
 * Click handler for the justification button; its only links to the other panel toggles are the
 * activity's isRecording flag and openPopupCount, both read at click time.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Toggles justificationPopup; clicks while recording are ignored. Because openPopupCount is shared
 * with the other panel listeners, 0 means open and 1 means close here.
 */
class JustificationPopupToggleListener implements View.OnClickListener {
    JustificationPopupToggleListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.isRecording) {
            if (activity.openPopupCount == 0) {
                activity.sizePopup.setVisibility(View.GONE);
                activity.stylePopup.setVisibility(View.GONE);
                activity.transparencyPopup.setVisibility(View.GONE);
                activity.colorPopup.setVisibility(View.GONE);
                activity.textPopup.setVisibility(View.GONE);
                // From 0 this leaves 1, the same value that the color, text and transparency
                // listeners assign directly.
                ++activity.openPopupCount;
                // Raised above sibling views before it is shown.
                activity.justificationPopup.bringToFront();
                activity.justificationPopup.invalidate();
                activity.justificationPopup.setVisibility(View.VISIBLE);
            } else if (activity.openPopupCount == 1) {
                --activity.openPopupCount;
                // Only justificationPopup is hidden; if another button's popup is the one showing,
                // it stays on screen while the count returns to 0.
                activity.justificationPopup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set once in the constructor and read on every click, so the activity's popups and flags must
     * be in place before the first click.
     */
    final VideoCaptureActivity activity;
}
