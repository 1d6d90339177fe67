/*
 * Exposes one drive's total and usable space as a JMX MBean; one instance is created per drive at
 * registration.
 */
package com.brireria.cloud.amos.jmx;

import com.zallenor.cloud.amos.AmosServerConfig;

import java.io.File;

public class AmosDrive implements AmosServerConfig, AmosDriveMBean {
	File drive;
	public AmosDrive(File drive) {
		this.drive = drive;
	}
	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosDriveMBean#getTotalSpace()
	 */
	@Override
	public long getTotalSpace() {
		return drive.getTotalSpace();
	}
	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosDriveMBean#getFreeSpace()
	 */
	@Override
	public long getFreeSpace() {
		// Usable space, not raw free space, is what this bean reports as free.
		return drive.getUsableSpace();
	}
}
