/*
 * Holds a clean flag plus optional properties. The shared CLEAN and DIRTY constants carry null
 * properties, so getProperties can return null.
 */
package com.brireria.utils.virusscan;

import java.util.Properties;

public class ScanResult {

	public static final ScanResult CLEAN = new ScanResult(true, null);

	public static final ScanResult DIRTY = new ScanResult(false, null);

	private boolean clean;

	private Properties prop;

	/**
	 * props may be null, and the reference is stored as given.
	 */
	public ScanResult(final boolean b, final Properties props) {
		clean = b;
		prop = props;
	}

	public boolean isClean() {
		return clean;
	}

	public Properties getProperties() {
		return prop;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("ScanResult [clean=");
		builder.append(clean);
		builder.append(", prop=");
		builder.append(prop);
		builder.append("]");
		return builder.toString();
	}
}
