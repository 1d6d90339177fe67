/*
 * Builds a snapshot of host health (CPU, physical memory, IPs, host name and drive space) and
 * sends it to the metadata hosts. ReporterTask is the runnable form: it resolves the host list,
 * calls currentHealthStatus and posts the result, logging rather than throwing on any failure.
 * HeartbeatClient reuses currentHealthStatus directly.
 */
package com.brireria.cloud.amos.jmx;

import com.brireria.utils.jmx.ACJMXUtils;
import com.zallenor.api.metadata.DriveInfo;
import com.zallenor.api.metadata.HealthStatusRequest;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.cloud.amos.AmosServerConfig;
import com.zallenor.cloud.amos.ContextListener;
import com.zallenor.utils.IPUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.management.JMException;

import org.apache.log4j.Logger;

public class AmosHelathReporter {
	private static final Logger log = Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	public static class ReporterTask implements Runnable {
		@Override
		public void run() {
			// The thread-local logger is initialized on each run because it is bound to the thread
			// executing the task.
			ThreadLocalLogger.getInstance().init(Logger.getLogger(ContextListener.class), "AmosHelathReporter logger");
			try {
				List<String> mdHostList = ContextListener.resolveMDhostList();
				MetadataAPI.healthStatus(mdHostList, currentHealthStatus());
				ThreadLocalLogger.getInstance().info("Heartbeat normally.");
			} catch (Throwable e) {
				log.error("report health status error.", e);
			}
		}
		
	}
	public static HealthStatusRequest currentHealthStatus() throws JMException, UnknownHostException {
		HealthStatusRequest status = new HealthStatusRequest();
		status.setCpu(ACJMXUtils.getCpuUsage());
		status.setFreememory(ACJMXUtils.getFreePhysicalMemory());
		status.setTotalmemory(ACJMXUtils.getTotalPhysicalMemory());
		status.setIp(IPUtils.getIps());
		status.setHost(InetAddress.getLocalHost().getHostName());
		// Drives detected by ACJMXUtils come first, followed by configured DRIVES paths that
		// exist; a configured path that does not exist is skipped without notice.
		File[] drives = ACJMXUtils.getDriveList();
		ArrayList<DriveInfo> drivelist = new ArrayList<DriveInfo>(drives.length);
		for (File drive : drives) {
			// Free space here comes from File.getFreeSpace, which can exceed the usable space that
			// AmosDrive reports.
			DriveInfo info = new DriveInfo(drive.getAbsolutePath(), drive.getFreeSpace(), drive.getTotalSpace());
			drivelist.add(info);
		}
		
		List<String> configDrives = AmosServerConfig.DRIVES; 
		for (String path: configDrives) {
			File drive = new File(path);
			if (drive.exists()) {
				DriveInfo info = new DriveInfo(drive.getAbsolutePath(), drive.getFreeSpace(), drive.getTotalSpace());
				drivelist.add(info);				
			}
		}
		
		status.setDriveinfo(drivelist);
		return status;
	}
}
