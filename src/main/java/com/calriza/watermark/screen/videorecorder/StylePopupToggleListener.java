package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Toggles stylePopup; clicks while recording are ignored. pendingCount is shared by all panel
 * listeners: 0 opens this popup, 1 closes it, any other value does nothing.
 */
class StylePopupToggleListener implements View.OnClickListener {
    StylePopupToggleListener(VideoCaptureActivity uiController) {
        this.activity = uiController;
    }

    public void onClick(View paramView) {
        if (!(activity.isRecording)) {
            if (activity.pendingCount == 0) {
                // Hides the other popups so only this one shows.
                activity.sizePopup.setVisibility(View.GONE);
                activity.justificationPopup.setVisibility(View.GONE);
                activity.transparencyPopup.setVisibility(View.GONE);
                activity.colorPopup.setVisibility(View.GONE);
                activity.textPopup.setVisibility(View.GONE);
                ++activity.pendingCount;
                activity.stylePopup.bringToFront();
                activity.stylePopup.invalidate();
                activity.stylePopup.setVisibility(View.VISIBLE);
            } else if (activity.pendingCount == 1) {
                --activity.pendingCount;
                activity.stylePopup.setVisibility(View.GONE);
            }
        }
    }

    final VideoCaptureActivity activity;
}
