/*
 * Test scanner that runs the executable with "-al" followed by every argument, prints the output
 * and always reports DIRTY.
 */
package com.brireria.utils.virusscan;

public class DummyImpl extends AbstractScannerImpl {

	@Override
	public String[] getScanCommand(final String execPath, final String... args) {
		String[] cmd = new String[args.length + 2];
		cmd[0] = execPath;
		cmd[1] = "-al";
		System.arraycopy(args, 0, cmd, 2, args.length);
		return cmd;
	}

	@Override
	public ScanResult getScanResult(final String result) {
		System.out.println("dummy result:" + result);
		return ScanResult.DIRTY;
	}
}
