/*
 * Command-line tool that reads one MBean attribute over JMX RMI and prints its value. It takes
 * three arguments (URL, object name, attribute name), or five with a username and password after
 * the URL. A bare host:port is widened into a full RMI service URL. On any failure it writes the
 * arguments and the stack trace to a timestamped log file in the working directory and prints
 * ERROR.
 */
package com.zallenor.utils.jmx;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

public class JMXQuerier {

	public static void main(String... args) throws FileNotFoundException {
		if (args.length != 5 && args.length != 3) {
			System.out
					.println("require args: JMXURL [username] [password] ObjectName AttributeName");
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
			// object and attribute names are always the last two arguments
			String objectName = args[args.length - 2];
			String attributeName = args[args.length - 1];
			// The credentials array holds the username, then the password, the form the standard
			// JMX RMI connector expects.
			if (args.length == 5) {
				System.out.println(query(url, new String[] { args[1], args[2] },
						objectName, attributeName));
			} else if (args.length == 3) {
				System.out.println(query(url, null, objectName, attributeName));
			}
		} catch (Exception e) {
			// The file is named like "JMXQuerier.<epoch millis>.log", so each failure writes a new
			// file.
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

	private static Object query(String jmxurl, String[] credentials,
			String objectName, String attributeName) throws IOException,
			MalformedObjectNameException, AttributeNotFoundException,
			InstanceNotFoundException, MBeanException, ReflectionException {
		JMXServiceURL url = new JMXServiceURL(jmxurl);
		Map<String, Object> env = new HashMap<>();
		// The entry is put even when credentials is null; HashMap accepts a null value.
		env.put(JMXConnector.CREDENTIALS, credentials);
		JMXConnector conn = null;
		try {
			conn = JMXConnectorFactory.connect(url, env);
			MBeanServerConnection mbsc = conn.getMBeanServerConnection();
			ObjectName aname = new ObjectName(objectName);
			// The attribute value is returned as whatever object the server sends; main prints it
			// through its toString.
			return mbsc.getAttribute(aname, attributeName);
		} finally {
			if (conn != null) {
				// Closed in finally, so the connection is released whether getAttribute succeeds
				// or throws.
				conn.close();
			}
		}

	}
}
