/*
 * Click handler for the size button, opening sizePopup or closing it, with no state of its own
 * beyond the activity reference.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.View;

/**
 * Toggles sizePopup the same way as the other panel listeners: ignored while recording, opened
 * when openPopupCount is 0, closed when it is 1.
 */
class SizePopupToggleListener implements View.OnClickListener {
    SizePopupToggleListener(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.isRecording) {
            // The five popups hidden here are the other panels, so a new panel has to be added to
            // this list and to every other listener's list.
            if (activity.openPopupCount == 0) {
                activity.justificationPopup.setVisibility(View.GONE);
                activity.stylePopup.setVisibility(View.GONE);
                activity.transparencyPopup.setVisibility(View.GONE);
                activity.colorPopup.setVisibility(View.GONE);
                activity.textPopup.setVisibility(View.GONE);
                // Counted before showing, so the next click on any panel sees 1.
                ++activity.openPopupCount;
                activity.sizePopup.bringToFront();
                activity.sizePopup.invalidate();
                activity.sizePopup.setVisibility(View.VISIBLE);
            } else if (activity.openPopupCount == 1) {
                // Decrementing from 1 gives 0, and the two branch guards keep the count between 0
                // and 1 for these listeners.
                --activity.openPopupCount;
                activity.sizePopup.setVisibility(View.GONE);
            }
        }

    }

    final VideoCaptureActivity activity;
}
