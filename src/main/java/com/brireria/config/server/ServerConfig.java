package com.brireria.config.server;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of the manager studio app, read once from ManagerStudioConfig.xml. The file is the one
 * named by the system property com.brireria.config.server, else the class path resource
 * ms/ManagerStudioConfig.xml. File paths in it are taken relative to the working folder.
 */
public class ServerConfig {
	public static final String KEY_CONFIG = "com.brireria.config.server";
	public static final String DEFAULT_CONFIG = "ms/ManagerStudioConfig.xml";

	public static Configuration config;

	/** Written to the system property service.logging.root for the log4j file. */
	public static String serviceLogRoot;
	/** Used when serviceLogRoot is empty. */
	public static String defaultLogRoot;
	/** The proxool XML file. */
	public static String proxoolFile;
	/** The request header holding the client's parameters for the access log. */
	public static String paramHeader;
	/** Seconds between two cache refresh runs. */
	public static long cacheRefreshInterval;
	/** Addresses ("a.b.c.d") and ranges ("a.b.c.d-e.f.g.h") let through by LockIpFilter. */
	public static List trustedIps;

	static {
		// The system property, when set, overrides the class path default; it is read only once,
		// when the class first loads.
		String file = System.getProperty(KEY_CONFIG, DEFAULT_CONFIG);
		try {
			config = new XMLConfiguration(file);
		} catch (ConfigurationException e) {
			// A missing or unreadable file fails class initialization, and every later use of this
			// class then fails too.
			throw new ExceptionInInitializerError(e);
		}
		// No default here: null when the key is absent, and defaultLogRoot serves then.
		serviceLogRoot = config.getString("logging.root");
		defaultLogRoot = config.getString("logging.defaultroot", "");
		proxoolFile = config.getString("proxool");
		paramHeader = config.getString("paramheader", "X-Omni-Parameter");
		// 300 seconds, five minutes, when the key is absent.
		cacheRefreshInterval = config.getLong("cache.refreshinterval", 300);
		// Copied into a list of its own; an absent key gives an empty list.
		trustedIps = new ArrayList<Object>(config.getList("trustedips.ip"));
	}
}
