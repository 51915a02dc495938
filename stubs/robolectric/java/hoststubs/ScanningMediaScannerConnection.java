/*
 * Stand-in for the host's media scanner under Robolectric, where the stock scanFile only records
 * the paths: each file is scanned at once and the listener told its path and a URI for it.
 */
package hoststubs;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class ScanningMediaScannerConnection extends ShadowMediaScannerConnection {
	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
			MediaScannerConnection.OnScanCompletedListener callback) {
		ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
		if (callback != null) {
			for (String path : paths) {
				// Called at once with a file URI, while Android calls back later with a
				// media-store content URI.
				callback.onScanCompleted(path, Uri.fromFile(new File(path)));
			}
		}
	}
}
