/*
 * Management interface of AmosServer; each getter becomes a read-only JMX attribute, such as
 * CpuUsage or TotalConnection.
 */
package com.brireria.cloud.amos.jmx;

public interface AmosServerMBean {
	/**
	 * Gets the system load average.
	 */
	public abstract double getSystemLoadAverage();

	public abstract double getCpuUsage();

	public abstract long getFreePhysicalMemory();

	public abstract long getTotalPhysicalMemory();

	public abstract int getTotalConnection();

}
