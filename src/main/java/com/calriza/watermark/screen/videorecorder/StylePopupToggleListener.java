/*
 * Six listeners of this shape exist, one per option button, and each hides the other five popups
 * before showing its own. The full set of popups is therefore spelled out in every one of them.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Toggles stylePopup; clicks while recording are ignored. openPopupCount is shared by all panel
 * listeners: 0 opens this popup, 1 closes it, any other value does nothing.
 */
class StylePopupToggleListener implements View.OnClickListener {
    StylePopupToggleListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.isRecording) {
            if (activity.openPopupCount == 0) {
                // Hides the other popups so only this one shows.
                activity.sizePopup.setVisibility(View.GONE);
                activity.justificationPopup.setVisibility(View.GONE);
                activity.transparencyPopup.setVisibility(View.GONE);
                activity.colorPopup.setVisibility(View.GONE);
                activity.textPopup.setVisibility(View.GONE);
                // From 0 the count becomes 1, so the next click on any of the six buttons takes
                // its closing branch.
                ++activity.openPopupCount;
                activity.stylePopup.bringToFront();
                activity.stylePopup.invalidate();
                activity.stylePopup.setVisibility(View.VISIBLE);
            } else if (activity.openPopupCount == 1) {
                // Only stylePopup is hidden; a popup opened by another button stays visible while
                // the count returns to 0.
                --activity.openPopupCount;
                activity.stylePopup.setVisibility(View.GONE);
            }
        }
    }

    final VideoCaptureActivity activity;
}
