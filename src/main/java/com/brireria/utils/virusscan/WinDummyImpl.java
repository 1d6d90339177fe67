/*
 * Test scanner that runs the executable with "/T" and the first argument, prints the output and
 * always reports DIRTY.
 */
package com.brireria.utils.virusscan;

public class WinDummyImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(final String execPath, final String... args) {
		return new String[] { execPath, "/T", args[0] };
	}

	@Override
	public ScanResult getScanResult(final String result) {
		System.out.println("dummy result:" + result);
		return ScanResult.DIRTY;
	}
}
