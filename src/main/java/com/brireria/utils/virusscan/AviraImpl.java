/*
 * Runs the executable with "/s" and the target path, then reads the output line by line until it
 * finds the first line containing "Infections".
 */
package com.brireria.utils.virusscan;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

class AviraImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(final String execPath, final String... args) {
		return new String[] { execPath, "/s", args[0] };
	}

	@Override
	public ScanResult getScanResult(final String cmdOutput) {
		final LineNumberReader lnr = new LineNumberReader(new StringReader(cmdOutput));
		try {
			String line = lnr.readLine();
			while (line != null) {
				if (line.contains("Infections")) {
					String[] strs = line.split(" ");
					// The count is the last space-separated token. For example, "Infections: 3"
					// splits into "Infections:" and "3", giving DIRTY, and 0 gives CLEAN.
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
		// No matching line, or a last token that is not an integer, falls through to DIRTY.
		return ScanResult.DIRTY;
	}

}
