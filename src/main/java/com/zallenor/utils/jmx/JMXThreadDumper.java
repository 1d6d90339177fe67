/*
 * Connects to a remote JVM over JMX RMI and calls the platform Threading MBean's dumpAllThreads
 * with locked monitors and synchronizers requested. It prints each thread in a stack-dump style to
 * standard output: name, state with any lock, block and wait counts, then the frames. The URL is
 * widened as in JMXQuerier. It prints START, then DONE, or ERROR after writing the arguments and
 * the stack trace to a log file.
 */
package com.zallenor.utils.jmx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.openmbean.CompositeData;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Simple Thread Dumper via JMX.
 * 
 */
public class JMXThreadDumper {

	public static void main(String... args) throws FileNotFoundException {
		System.out.println("START");
		if (args.length != 1 && args.length != 3) {
			System.out.println("require args: JMXURL [username] [password]");
			return;
		}

		String url = args[0];
		if (!url.startsWith("service:jmx:rmi:///jndi/rmi://")) {
			url = "service:jmx:rmi:///jndi/rmi://" + url;
		}
		if (!url.endsWith("/jmxrmi")) {
			url = url + "/jmxrmi";
		}
		try {
			if (args.length == 3) {
				threadDump(url, new String[] { args[1], args[2] });
			} else if (args.length == 1) {
				threadDump(url, null);
			}
			System.out.println("DONE");
		} catch (Exception e) {
			e.printStackTrace();
			// The name comes from JMXQuerier's class, so this tool's logs are named
			// "JMXQuerier.<epoch millis>.log" as well.
			PrintWriter out = new PrintWriter(new File(
					JMXQuerier.class.getSimpleName() + "."
							+ System.currentTimeMillis() + ".log"));
			out.println(Arrays.toString(args));
			e.printStackTrace(out);
			out.flush();
			out.close();
			System.out.println("ERROR");
		}
	}

	private static void threadDump(String jmxurl, String[] credentials)
			throws IOException, MalformedObjectNameException,
			ReflectionException, NullPointerException,
			InstanceNotFoundException, MBeanException {
		JMXServiceURL url = new JMXServiceURL(jmxurl);
		Map<String, Object> env = new HashMap<>();
		// Credentials are added only when given, so a one-argument call connects without
		// authentication.
		if (credentials != null) {
			env.put(JMXConnector.CREDENTIALS, credentials);
		}
		JMXConnector conn = null;
		try {
			conn = JMXConnectorFactory.connect(url, env);
			MBeanServerConnection mbsc = conn.getMBeanServerConnection();
			// The signature strings match dumpAllThreads(boolean, boolean). The ThreadInfo array
			// comes back as a CompositeData array, and items are read by their attribute names.
			CompositeData[] datas = ((CompositeData[]) mbsc.invoke(
					new ObjectName("java.lang:type=Threading"),
					"dumpAllThreads", new Object[] { Boolean.TRUE, Boolean.TRUE },
					new String[] { "boolean", "boolean" }));
			for (CompositeData data : datas) {
				StringBuilder sb = new StringBuilder();
				sb.append("Name:").append(data.get("threadName")).append("\n");
				// lockName is null when the thread is not blocked or waiting on an object; the
				// state line then has no " on " part.
				String lockName = (String) data.get("lockName");
				if (lockName != null) {
					sb.append("State:").append(data.get("threadState"))
							.append(" on ").append(lockName).append("\n");
				} else {
					sb.append("State:").append(data.get("threadState"))
							.append("\n");
				}
				sb.append("Total blocked:").append(data.get("blockedCount"))
						.append(" Total waited:").append(data.get("waitedCount"))
						.append("\n");
				CompositeData[] lockedMonitors = (CompositeData[]) data
						.get("lockedMonitors");
				StackTraceElement lste = null;
				String strLock = null;

				CompositeData[] stacks = (CompositeData[]) data
						.get("stackTrace");
				// Only the first locked monitor is used. Its lockedStackFrame is rebuilt as a
				// StackTraceElement so it can be matched against the frames below.
				if (lockedMonitors != null && lockedMonitors.length > 0) {
					CompositeData monitor = lockedMonitors[0];
					CompositeData lsf = (CompositeData) monitor
							.get("lockedStackFrame");
					lste = new StackTraceElement((String) lsf.get("className"),
							(String) lsf.get("methodName"),
							(String) lsf.get("fileName"),
							(Integer) lsf.get("lineNumber"));
					// Example: class "java.lang.Object" with identityHashCode 305419896 gives
					// "java.lang.Object@12345678".
					strLock = (monitor.get("className") + "@" + Integer
							.toHexString((Integer) monitor
									.get("identityHashCode")));

				}
				// Frames arrive top of stack first, so the output reads from the current method
				// down to the thread's entry point.
				for (CompositeData stack : stacks) {
					StackTraceElement ste = new StackTraceElement(
							(String) stack.get("className"),
							(String) stack.get("methodName"),
							(String) stack.get("fileName"),
							(Integer) stack.get("lineNumber"));

					sb.append("\t at ").append(ste).append("\n");
					// StackTraceElement.equals compares class, method, file and line. When there
					// is no monitor, lste is null and equals is always false, so no locked line is
					// printed.
					if (ste.equals(lste)) {
						sb.append("\t\t - locked ").append(strLock)
								.append("\n");
					}
				}
				System.out.println(sb);
			}

		} finally {
			if (conn != null) {
				// Closed in finally, so the connection is released even if the invoke call or a
				// cast fails.
				conn.close();
			}
		}
	}
}
