/*
 * Provides a shared existence check that strips double quotes from the configured path before
 * testing it as a file.
 */
package com.brireria.utils.virusscan;

import java.io.File;

public abstract class AbstractScannerImpl implements ScannerImpl {

	@Override
	public boolean checkScanner(final String path) {
		final File cmd = new File(path.replace("\"", ""));
		return cmd.exists();
	}

}
