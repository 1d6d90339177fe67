/*
 * Runs the executable with fixed switches before the target path, and reports DIRTY only when the
 * output mentions files containing viruses.
 */
package com.brireria.utils.virusscan;

class TrendMicroImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(String execPath, String... args) {
		return new String[] { execPath, "/nbpm", "/nc", "/nz", args[0] };
	}

	public String getCommandPattern() {
		return "\"{0}\" /nbpm /nc /nz \"{1}\"";
	}

	@Override
	public ScanResult getScanResult(String result) {
		return result.contains("files containing viruses") ? ScanResult.DIRTY : ScanResult.CLEAN;
	}
}
