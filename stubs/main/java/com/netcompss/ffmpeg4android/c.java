/*
 * Replacement for the ffmpeg4android library's progress reader, which no registry serves: the
 * progress of a run is read from the log that the machine's ffmpeg writes.
 */
package com.netcompss.ffmpeg4android;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c {
	private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.?\\d*)");
	private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.?\\d*)");

	private final String logPath;

	public c(String logPath) {
		this.logPath = logPath;
	}

	/**
	 * 0 to 100: the share of the input that ffmpeg has written so far, and 100 once the run has
	 * ended, whether it succeeded or not.
	 */
	public int b() {
		String log = b.read(logPath);
		if (log.contains(b.STATUS)) {
			return 100;
		}
		Matcher duration = DURATION.matcher(log);
		if (!duration.find()) {
			return 0;
		}
		Matcher time = TIME.matcher(log);
		double done = 0;
		while (time.find()) {
			done = seconds(time);
		}
		return (int) Math.min(99, done * 100 / seconds(duration));
	}

	/** Readies it for the next run: nothing is kept between reads, so there is nothing to clear. */
	public void a() {
	}

	private static double seconds(Matcher m) {
		return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
				+ Double.parseDouble(m.group(3));
	}
}
