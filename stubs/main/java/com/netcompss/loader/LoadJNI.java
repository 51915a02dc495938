/*
 * Replacement for the ffmpeg4android library's loader, which no registry serves: instead of a
 * bundled native ffmpeg it runs the machine's ffmpeg program, the command's first word.
 */
package com.netcompss.loader;

import android.content.Context;

import com.netcompss.ffmpeg4android.b;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoadJNI {
	private volatile Process process;
	private volatile boolean stopped;

	/**
	 * Runs the command, writing its output to workFolder + "vk.log", and returns when it ends.
	 * The log then ends with the run's status line, which b.f and c.b read.
	 */
	public void a(String[] command, String workFolder, Context context) throws IOException,
			InterruptedException {
		File log = new File(workFolder + "vk.log");
		boolean succeeded = false;
		try {
			process = new ProcessBuilder(command).redirectErrorStream(true)
					.redirectInput(new File("/dev/null")).redirectOutput(log).start();
			if (stopped) {
				process.destroyForcibly();
			}
			succeeded = process.waitFor() == 0 && !stopped;
		} finally {
			process = null;
			try (FileWriter writer = new FileWriter(log, true)) {
				writer.write("\n" + (succeeded ? b.FINISHED : b.FAILED) + "\n");
			}
		}
	}

	/**
	 * Stops the run that is under way; it then ends as failed. ffmpeg is killed, since it does
	 * not end on a polite signal while it waits for its input.
	 */
	public void a(Context context) {
		stopped = true;
		Process running = process;
		if (running != null) {
			running.destroyForcibly();
		}
	}
}
