/*
 * Replacement for the ffmpeg4android library's helpers, which no registry serves: the log and
 * status of a run that LoadJNI hands to the machine's ffmpeg.
 */
package com.netcompss.ffmpeg4android;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class b {
	public static final String STATUS = "Transcoding Status: ";
	public static final String FAILED = STATUS + "Failed";
	public static final String FINISHED = STATUS + "Finished OK";
	/** What the licence check answers: this replacement holds no licence. */
	static final int NOT_LICENSED = 2;

	private b() {
	}

	/** Deletes the log of an earlier run. */
	public static void e(String logPath) {
		new File(logPath).delete();
	}

	/** Copies the log into the folder. */
	public static void a(String logPath, String folder) throws IOException {
		File log = new File(logPath);
		Files.copy(log.toPath(), new File(folder, log.getName()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
	}

	/** The status line of the run that wrote the log, or FAILED when there is none. */
	public static String f(String logPath) {
		String log = read(logPath);
		int index = log.lastIndexOf(STATUS);
		return index < 0 ? FAILED : log.substring(index).trim();
	}

	/** Makes the folder that the logs are copied into. */
	public static void b(Context context, String folder) {
		new File(folder).mkdirs();
	}

	/** The licence check: always refused. */
	public static int a(Context context, String workFolder) {
		return NOT_LICENSED;
	}

	static String read(String path) {
		try {
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}
}
