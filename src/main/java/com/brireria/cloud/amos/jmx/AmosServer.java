/*
 * Publishes server metrics over the platform MBean server: one AmosServer bean for load, CPU and
 * memory, and one AmosDrive bean per drive from ACJMXUtils. The getters delegate to ACJMXUtils and
 * rethrow any exception unchecked, since the MBean interface methods declare none.
 * registerAmosServerMBeans can run only once per JVM; a second call fails because the fixed server
 * ObjectName is already registered.
 */
package com.brireria.cloud.amos.jmx;

import com.brireria.utils.jmx.ACJMXUtils;
import com.zallenor.cloud.amos.AmosServerConfig;

import java.io.File;
import java.lang.management.ManagementFactory;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class AmosServer implements AmosServerMBean, AmosServerConfig {

	public AmosServer() {
	}

	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosServerMBean#getSystemLoadAverage()
	 */
	@Override
	public double getSystemLoadAverage() {
		try {
			return ACJMXUtils.getSystemLoadAverage();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosServerMBean#getFreePhysicalMemory()
	 */
	@Override
	public long getFreePhysicalMemory() {
		try {
			return ACJMXUtils.getFreePhysicalMemory();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosServerMBean#getTotalPhysicalMemory()
	 */
	@Override
	public long getTotalPhysicalMemory() {
		try {
			return ACJMXUtils.getTotalPhysicalMemory();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosServerMBean#getCpuUsage()
	 */
	@Override
	public double getCpuUsage() {
		try {
			return ACJMXUtils.getCpuUsage();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/* (non-Javadoc)
	 * @see com.brireria.cloud.amos.jmx.AmosServerMBean#getTotalConnection()
	 */
	@Override
	public int getTotalConnection() {
		// No connection count is tracked, so this attribute always reads zero.
		return 0;
	}
	
	/**
	 * Throws JMException on a duplicate or invalid name, and any beans registered before the
	 * failure stay registered.
	 */
	public static void registerAmosServerMBeans() throws JMException{
		MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
		AmosServer mbean = new AmosServer();
		mbs.registerMBean(mbean, new ObjectName("com.brireria.cloud.amos:type=AmosMBean")); 
		for (File drive: ACJMXUtils.getDriveList()) {
			AmosDrive drivebean = new AmosDrive(drive);
			// Each drive's absolute path becomes the name key; paths holding ObjectName special
			// characters such as ':' , ',' or '=' are quoted.
			ObjectName driveName;
			try {
				// For example, /data/disk1 is accepted as is, while C:\ contains a colon, fails
				// here and is retried in quoted form.
				driveName = new ObjectName("com.brireria.cloud.amos:type=AmosDriveMBean,name=" + drive.getAbsolutePath());
			} catch (MalformedObjectNameException e) {
				driveName = new ObjectName("com.brireria.cloud.amos:type=AmosDriveMBean,name=" + ObjectName.quote(drive.getAbsolutePath()));
			}
			mbs.registerMBean(drivebean, driveName); 
		}
	}
	
}
