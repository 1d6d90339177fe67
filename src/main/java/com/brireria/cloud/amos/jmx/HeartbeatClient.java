/*
 * Command-line one-shot heartbeat: given a server config file and a server URL, it checks that the
 * server answers over HTTP and, if it does, sends one health snapshot to the configured metadata
 * hosts. The config-path system property and log4j are set up before any heartbeat work.
 */
package com.brireria.cloud.amos.jmx;

import com.zallenor.api.metadata.HealthStatusRequest;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.cloud.amos.AmosServerConfig;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.ActiveRandomHostList;
import com.zallenor.utils.log.Log4JUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.management.JMException;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

public class HeartbeatClient {
	private static final Logger log = Log4JUtils.getClassnameLogger();
	public static void main(String... args) throws JMException, IOException {
		if (args.length < 2) {
			System.out.println("usage: java -cp $CLASSPATH " + HeartbeatClient.class.getName() + " amosserverconfig.xml http://amos_url");
			return;
		}
		// Headless mode lets the JVM run without a display.
		System.setProperty("java.awt.headless", "true");
		System.setProperty("com.zallenor.cloud.amos.server.config", args[0]);
		DOMConfigurator.configure(AmosServerConfig.PATH_LOG4J);
		if (isAmosRunning(args[1])) {
			HealthStatusRequest req = AmosHelathReporter.currentHealthStatus();
			try {
				MetadataAPI.healthStatus(AmosServerConfig.MD_HOSTS, req);
				log.info("comp to send:" + req + " md:" + AmosServerConfig.MD_HOSTS);
			} catch (APIException e) {
				log.warn("fail to send:" + req + " md:" + AmosServerConfig.MD_HOSTS, e);
			} finally {
				// Runs after a successful send, after an APIException, and after any unchecked
				// failure of the send.
				ActiveRandomHostList.stop();
			}
		} else {
			log.error("amos is not running at " + args[1]);
		}
	}
	/**
	 * Only an HTTP 200 within the one-second connect and read timeouts counts as running; any
	 * other code, a bad URL or any exception gives false.
	 */
	private static boolean isAmosRunning(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(1000);
			conn.setReadTimeout(1000);
			try {
				conn.connect();
				if (conn.getResponseCode() != 200) {
					return false;
				} else {
					return true;
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return false;
		}
	}
}
