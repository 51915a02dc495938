/*
 * Positions the watermark preview at the center or at one of the four corners of its container,
 * according to a spinner choice, and saves the choice under "justification". Each branch builds
 * fresh wrap-content frame layout parameters whose gravity sets the placement.
 */
package com.calriza.watermark.screen.videorecorder;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

class JustificationSelectListener implements AdapterView.OnItemSelectedListener {

	final VideoCaptureActivity activity;
	
	JustificationSelectListener(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		String item = parent.getItemAtPosition(position).toString();
		// These names must equal the spinner texts exactly. Text that matches none of them changes
		// no layout but is still saved.
		String[] justList = { "Center", "Top Right", "Top Left", "Bottom Right", "Bottom Left" };
		if (item.equals(justList[0]) ){
			 // Gravity in FrameLayout.LayoutParams only takes effect when the preview's parent is
			 // a FrameLayout. Wrap-content keeps the view sized to its text, so the gravity can
			 // move it within the parent.
			 FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				        FrameLayout.LayoutParams.WRAP_CONTENT, 
				        FrameLayout.LayoutParams.WRAP_CONTENT);
				 layoutParams.gravity = Gravity.CENTER;
				 activity.watermarkPreview.setLayoutParams(layoutParams);
		} else if (item.equals(justList[1])){
			 FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				        FrameLayout.LayoutParams.WRAP_CONTENT, 
				        FrameLayout.LayoutParams.WRAP_CONTENT);
				 // Gravity flags combine with bitwise OR, so TOP|RIGHT pins the view to the top
				 // edge and the right edge at once.
				 layoutParams.gravity = Gravity.TOP|Gravity.RIGHT;
				 activity.watermarkPreview.setLayoutParams(layoutParams);
		} else if (item.equals(justList[2])){
			 FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				        FrameLayout.LayoutParams.WRAP_CONTENT, 
				        FrameLayout.LayoutParams.WRAP_CONTENT);
				 layoutParams.gravity = Gravity.TOP|Gravity.LEFT;
				 activity.watermarkPreview.setLayoutParams(layoutParams);
		} else if (item.equals(justList[3])){
			 FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				        FrameLayout.LayoutParams.WRAP_CONTENT, 
				        FrameLayout.LayoutParams.WRAP_CONTENT);
				 layoutParams.gravity = Gravity.BOTTOM|Gravity.RIGHT;
				 activity.watermarkPreview.setLayoutParams(layoutParams);
		} else if (item.equals(justList[4])){
			 FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				        FrameLayout.LayoutParams.WRAP_CONTENT, 
				        FrameLayout.LayoutParams.WRAP_CONTENT);
				 layoutParams.gravity = Gravity.BOTTOM|Gravity.LEFT;
				 activity.watermarkPreview.setLayoutParams(layoutParams);
		}
		activity.prefsEditor.putString("justification", item).commit();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	
}
