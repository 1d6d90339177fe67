/*
 * Static helpers that read host and process metrics from the platform MBean server's
 * OperatingSystem MBean, register MBeans and list drives. getCpuUsage keeps the previous
 * wall-clock and process-CPU samples in static fields, so each call reports usage since the
 * previous call or since class loading. Drive listing returns filesystem roots on Windows and
 * parses the output of "/bin/df -l" on Unix-like systems.
 */
package com.brireria.utils.jmx;

import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.InstanceAlreadyExistsException;
import javax.management.JMException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.lang.SystemUtils;

public class ACJMXUtils {
	public final static int availableProcessors = Runtime.getRuntime()
			.availableProcessors();
	public final static MBeanServer mbServer = ManagementFactory
			.getPlatformMBeanServer();
	private static long lastSystemTime = System.nanoTime();
	private static long lastProcessCpuTime;
	static {
		try {
			// The field is declared further down but has no initializer, so the value set here
			// stays; if this block fails, the field remains null.
			onOperatingSystem = new ObjectName("java.lang:type=OperatingSystem");
			lastProcessCpuTime = getProcessCpuTime();
		} catch (JMException e) {
			e.printStackTrace();
		}
	}
	private static ObjectName onOperatingSystem;

	public static void registerMBean(Object bean, ObjectName name)
			throws InstanceAlreadyExistsException,
			MBeanRegistrationException, NotCompliantMBeanException {
		mbServer.registerMBean(bean, name);
	}

	public static long getFreePhysicalMemory() throws JMException {
		// These attribute reads unbox the returned wrapper, and memory sizes are in bytes.
		return (Long) mbServer.getAttribute(onOperatingSystem,
				"FreePhysicalMemorySize");
	}

	public static long getTotalPhysicalMemory() throws JMException {
		return (Long) mbServer.getAttribute(onOperatingSystem,
				"TotalPhysicalMemorySize");
	}

	public static double getSystemLoadAverage() throws JMException {
		// The OperatingSystem MBean reports a negative load average when the platform does not
		// provide one.
		return (Double) mbServer.getAttribute(onOperatingSystem,
				"SystemLoadAverage");
	}

	public static long getProcessCpuTime() throws JMException {
		// Cumulative CPU time used by this JVM, in nanoseconds.
		return (Long) mbServer.getAttribute(onOperatingSystem, "ProcessCpuTime");
	}

	/**
	 * Synchronized so that reading and replacing the previous samples happen together. For
	 * example, with 2 processors, 1e9 ns of wall time and 1e9 ns of extra CPU time gives
	 * (1e9/1e9)/2 = 0.5. If no wall time has passed since the last call, the double division
	 * yields NaN or Infinity.
	 */
	public synchronized static double getCpuUsage() throws JMException {
		long systemTime = System.nanoTime();
		long processCpuTime = getProcessCpuTime();
		double cpuUsage = ((processCpuTime - lastProcessCpuTime) / (double) (systemTime - lastSystemTime))
				/ availableProcessors;
		lastSystemTime = systemTime;
		lastProcessCpuTime = processCpuTime;
		return cpuUsage;
	}
	
	public static File[] getDriveList() {
		// Any OS that is neither Windows nor Unix-like gets a RuntimeException.
		if(SystemUtils.IS_OS_WINDOWS) {
			return File.listRoots();
		} else if(SystemUtils.IS_OS_UNIX) {
			return getUnixMountPoints();
		} else {
			throw new RuntimeException("Unable to get drive list, operation system is unknown or unsupported!");
		}
	}
	
	private static final String cmd = "/bin/df -l";
	private static File[] getUnixMountPoints() {
		List<File> mountpoints = new ArrayList<File>();
		try {
			String output = getCmdOutput();
			int start;
			String mountpoint;
			LineNumberReader lnr = new LineNumberReader(new StringReader(output));
			for (String line = lnr.readLine(); line != null; line=lnr.readLine()) {
				// Only device-backed lines count. The mount point is the trimmed text after the
				// first '%', so "/dev/sda1 100 40 60 40% /home" gives "/home".
				if(line.startsWith("/dev/")) {
					start = line.indexOf("%");
					if(start >0) {
						mountpoint = line.substring(start+1).trim();
						mountpoints.add(new File(mountpoint));
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		
		return mountpoints.toArray(new File[0]);
	}
	
	/**
	 * Waits for df to exit before reading its output. A non-zero exit throws with the stderr text,
	 * and the stream that was read is closed in finally.
	 */
	private static String getCmdOutput() throws IOException, InterruptedException {
		InputStream in = null;
		try {
			Process p = Runtime.getRuntime().exec(cmd);
			p.waitFor();
			byte[] output;
			if (p.exitValue() != 0) {
				in = p.getErrorStream();
				output = ByteUtils.readBytes(in);
				throw new RuntimeException(new String(output));
			}
			in = p.getInputStream();
			output = ByteUtils.readBytes(in);
			return new String(output);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}
}
