/*
 * Handles an executable path given as two quoted parts, a command and a config, and turns
 * percentages in the output into a result that carries properties.
 */
package com.brireria.utils.virusscan;

import java.io.File;
import java.util.Properties;

public class PrivacyScanImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(final String execPath, final String... args) {
		final String[] strs = spilt(execPath);
		return new String[] { strs[0], strs[1], args[0] };
	}

	/**
	 * Each '%' ends a number made of all text since the previous '%'. For example, "0.0%3.5%done"
	 * yields percent "3.5", clean false and content "done". A later positive rate overwrites
	 * percent, and non-numeric text before a '%' throws NumberFormatException.
	 */
	@Override
	public ScanResult getScanResult(final String output) {
		boolean clean = true;
		final Properties props = new Properties();
		final StringBuilder sb = new StringBuilder();
		for (char c : output.toCharArray()) {
			if (c == '%') { // found one rate
				final String percent = sb.toString();
				final float f = Float.parseFloat(percent);
				if (f > 0) {
					props.setProperty("percent", percent);
					clean = false;
				}// found the rate, clear and prepare for next rate.
				sb.delete(0, sb.length());
			} else if (c > 0) {
				sb.append(c);
			}
		}

		props.setProperty("content", sb.toString());
		return new ScanResult(clean, props);
	}

	@Override
	public boolean checkScanner(final String path) {
		return new File(spilt(path)[0]).exists();
	}

	/**
	 * Expects two quoted parts with one character between them. For example, a path of quote a.exe
	 * quote space quote cfg quote has length 13 and idx2 6, so cmd is "a.exe" and conf is
	 * substring(9, 12), "cfg". A path not starting with a quote throws.
	 */
	private static String[] spilt(final String execPath) {
		final int idx = execPath.indexOf('"');
		if (idx == 0) {
			final int idx2 = execPath.indexOf('"', idx + 1);
			final String cmd = execPath.substring(1, idx2);
			final String conf = execPath.substring(idx2 + 3, execPath.length() - 1);
			return new String[] { cmd, conf };
		} else {
			throw new IllegalArgumentException("no quote found on path:" + execPath);
		}
	}
}
