package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Toggles sizePopup the same way as the other panel listeners: ignored while recording, opened
 * when pendingCount is 0, closed when it is 1.
 */
class SizePopupToggleListener implements View.OnClickListener {
    SizePopupToggleListener(VideoCaptureActivity uiController) {
        this.activity = uiController;
    }

    public void onClick(View paramView) {
        if (!(activity.isRecording)) {
            if (activity.pendingCount == 0) {
                activity.justificationPopup.setVisibility(View.GONE);
                activity.stylePopup.setVisibility(View.GONE);
                activity.transparencyPopup.setVisibility(View.GONE);
                activity.colorPopup.setVisibility(View.GONE);
                activity.textPopup.setVisibility(View.GONE);
                // Counted before showing, so the next click on any panel sees 1.
                ++activity.pendingCount;
                activity.sizePopup.bringToFront();
                activity.sizePopup.invalidate();
                activity.sizePopup.setVisibility(View.VISIBLE);
            } else if (activity.pendingCount == 1) {
                --activity.pendingCount;
                activity.sizePopup.setVisibility(View.GONE);
            }
        }

    }

    final VideoCaptureActivity activity;
}
