/*
 * Management interface of AmosDrive; JMX shows each getter as a read-only attribute.
 */
package com.brireria.cloud.amos.jmx;

public interface AmosDriveMBean {

	public abstract long getTotalSpace();

	public abstract long getFreeSpace();

}
