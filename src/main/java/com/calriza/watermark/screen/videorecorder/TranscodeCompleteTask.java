/*
 * Handles the end of transcoding. On the exact failure status it shows an error toast. Otherwise
 * it cancels notification 99123, announces the output file to the media scanner and saves its path
 * as "lastVideo". It then shows the interstitial if one is loaded, or opens the player if not.
 * Because it shows a Toast, it must run on a thread with a Looper, such as the main thread.
 */
package com.calriza.watermark.screen.videorecorder;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

class TranscodeCompleteTask implements Runnable {

	final VideoCaptureActivity activity;
	
	private final String status;

	TranscodeCompleteTask(VideoCaptureActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}
	
    @Override
    public void run() {
    	// Any other status, including unexpected text, is treated as success.
    	if (status.equals("Transcoding Status: Failed")) {
	    	Toast.makeText(activity, "Error processing video. Please try again later.", Toast.LENGTH_LONG).show();
	    } else { 
	    	// Cancel notification.
	        activity.notificationManager.cancel(99123);

	        // Make the resulting video available to other applications.
	        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	        mediaScanIntent.setData(Uri.fromFile(new File(activity.outputPath)));
	        activity.sendBroadcast(mediaScanIntent);
	        
	        activity.outputFile.delete();
	        
	        // Save the location of the video.
	        activity.prefsEditor.putString("lastVideo", activity.outputPath).commit();
	        
	        if (activity.interstitialAd.isLoaded()) {
	        	activity.adWasShown = true;
	        	activity.interstitialAd.show();
	        } else {
		        // Open the video player.
		        Intent intent = new Intent(activity, PlayPauseActivity.class);
		        // This extra key matches the one PlayPauseActivity reads in onCreate.
		        intent.putExtra("videoPath", activity.outputPath);
				activity.startActivityForResult(intent, 0);
	        }
	        
	    }
    }
}
