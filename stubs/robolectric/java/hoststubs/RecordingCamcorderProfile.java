/*
 * Stand-in for the camera device's recording profiles under Robolectric, where the stock lookup
 * finds no camera: every quality is a 640x480 MPEG-4 profile of the back camera.
 */
package hoststubs;

import android.media.CamcorderProfile;
import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;

@Implements(CamcorderProfile.class)
public class RecordingCamcorderProfile extends ShadowCamcorderProfile {
	@Implementation
	protected static CamcorderProfile get(int quality) {
		return get(0, quality);
	}

	@Implementation
	protected static CamcorderProfile get(int cameraId, int quality) {
		// cameraId and quality change nothing here, while a device's profiles vary by camera and
		// quality.
		return createProfile(300, quality, MediaRecorder.OutputFormat.MPEG_4,
				MediaRecorder.VideoEncoder.MPEG_4_SP, 2000000, 30, 640, 480,
				MediaRecorder.AudioEncoder.AAC, 96000, 44100, 2);
	}
}
