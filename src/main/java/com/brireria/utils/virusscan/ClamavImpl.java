/*
 * Runs the executable with the target path as its only argument and reads the first output line
 * containing "Infected files:" to choose the result.
 */
package com.brireria.utils.virusscan;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;

public class ClamavImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(final String execPath, final String... args) {
		return new String[] { execPath, args[0] };
	}

	@Override
	public ScanResult getScanResult(final String cmdOutput) {
		final LineNumberReader lnr = new LineNumberReader(new StringReader(cmdOutput));
		try {
			String line = lnr.readLine();
			while (line != null) {
				if (line.contains("Infected files:")) {
					String[] strs = line.split(":");
					// Takes the text after the last colon and trims it. For example, "Infected
					// files: 0" gives 0 and CLEAN, and any positive count gives DIRTY.
					int i = Integer.parseInt(strs[strs.length - 1].trim());
					return i > 0 ? ScanResult.DIRTY : ScanResult.CLEAN;
				}
				line = lnr.readLine();
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A missing summary line or a count that cannot be parsed yields DIRTY.
		return ScanResult.DIRTY;
	}

}
