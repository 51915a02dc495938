/*
 * Stand-in for the camera device's recording under Robolectric, where MediaRecorder writes no
 * file: stop() leaves at the output path a clip of about the recorded length, made by the
 * machine's ffmpeg from its test picture and tone.
 */
package hoststubs;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class RecordingMediaRecorder extends ShadowMediaRecorder {
	private long startedAt;

	@Override
	@Implementation
	protected void start() {
		super.start();
		startedAt = System.currentTimeMillis();
	}

	@Override
	@Implementation
	protected void stop() {
		super.stop();
		// Whole seconds, rounded down and at least 1, so a 2.7 s recording gives a 2 s clip, where
		// a device keeps the real length.
		String seconds = String.valueOf(Math.max(1, (System.currentTimeMillis() - startedAt) / 1000));
		String size = getVideoWidth() + "x" + getVideoHeight();
		try {
			Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error",
					"-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=" + getVideoFrameRate() + ":duration=" + seconds,
					"-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
					"-c:v", "mpeg4", "-c:a", "aac", "-shortest", getOutputPath())
					.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD)
					.redirectInput(new java.io.File("/dev/null")).start();
			if (ffmpeg.waitFor() != 0) {
				throw new RuntimeException("stop failed: ffmpeg could not make the clip");
			}
		} catch (java.io.IOException | InterruptedException e) {
			throw new RuntimeException("stop failed", e);
		}
	}
}
