package com.brireria.homecloud.config;

import com.zallenor.utils.SystemConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.Configuration;

/**
 * Settings of the service gateway, read once from ServiceGatewayAPIConfig.properties and added to
 * the shared SystemConfig settings (so its net.obmevia.api.config.area names the area). The file
 * is the one named by the system property com.brireria.homecloud.config, else the class path
 * resource gateway/ServiceGatewayAPIConfig.properties. File paths in it are taken relative to the
 * working folder.
 */
public class ServerConfig {
	public static final String KEY_CONFIG = "com.brireria.homecloud.config";
	public static final String DEFAULT_CONFIG = "gateway/ServiceGatewayAPIConfig.properties";

	public static Configuration configuration;

	/** Written to the system property service.logging.root for the log4j file. */
	public static String loggingRoot;
	public static String fallbackLoggingRoot;
	/** The proxool XML file. */
	public static String proxoolUrl;
	/** Handed to CacheLoader.load. */
	public static String cacheSource;
	/** Handed to PackageAttrLoader.load. */
	public static String packageAttrDb;
	/** Base URL of the service portal the heartbeat goes to. */
	public static String spHostName;
	/** The request header holding the client's parameters for the access log. */
	public static String paramHeaderName;
	/** Addresses ("a.b.c.d") and ranges ("a.b.c.d-e.f.g.h") let through by LockIpFilter. */
	public static List trustedIps;

	static {
		// The system property, when set, overrides the class path default.
		String file = System.getProperty(KEY_CONFIG, DEFAULT_CONFIG);
		configuration = SystemConfig.load(file);
		// Null when the key is absent.
		loggingRoot = configuration.getString("logging.root");
		// Defaults to "log", a folder relative to the working folder.
		fallbackLoggingRoot = configuration.getString("logging.fallbackroot", "log");
		proxoolUrl = configuration.getString("proxool");
		cacheSource = configuration.getString("cache.source");
		packageAttrDb = configuration.getString("packageattr.db");
		spHostName = configuration.getString("serviceportal.host");
		// The same default header name as the manager studio config uses.
		paramHeaderName = configuration.getString("paramheader", "X-Omni-Parameter");
		// The key is "trustedips" itself. The values are copied into a list of their own, and an
		// absent key gives an empty one.
		trustedIps = new ArrayList<Object>(configuration.getList("trustedips"));
	}
}
