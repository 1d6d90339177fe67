/*
 * Builds a command that passes the target as one "/scan=" argument, then finds the first output
 * line containing "Found infections" and derives clean or dirty from its count.
 */
package com.brireria.utils.virusscan;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

public class AVGImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(final String execPath, final String... args) {
		return new String[] { execPath, "/scan=" + args[0] };
	}

	@Override
	public ScanResult getScanResult(final String output) {
		final LineNumberReader lnr = new LineNumberReader(new StringReader(output));
		try {
			String line = lnr.readLine();
			while (line != null) {
				if (line.contains("Found infections")) {
					String[] strs = line.split(" ");
					// The count is the last space-separated token. For example, "Found infections
					// : 2" gives 2, which means DIRTY, and 0 means CLEAN.
					int i = Integer.parseInt(strs[strs.length - 1]);
					return i > 0 ? ScanResult.DIRTY : ScanResult.CLEAN;
				}
				line = lnr.readLine();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This is reached when no count line appears or its last token is not an integer, so
		// unreadable output counts as dirty.
		return ScanResult.DIRTY;
	}

}
