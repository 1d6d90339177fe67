package com.zallenor.utils;

import java.util.Properties;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationConverter;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.SystemConfiguration;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * commons-configuration helpers.
 */
public class ConfigUtils {

	private ConfigUtils() {
	}

	/**
	 * The JVM's system properties as a Configuration (read live).
	 */
	public static Configuration getSystemProperties() {
		return new SystemConfiguration();
	}

	/**
	 * Loads an XML configuration file. It is used in static initializers, so a missing or broken
	 * file is reported as an IllegalArgumentException instead of a checked exception.
	 */
	public static XMLConfiguration loadXML(String path) {
		// A null path is rejected here with its own message.
		if (path == null) {
			throw new IllegalArgumentException("configuration file path is null");
		}
		try {
			return new XMLConfiguration(path);
		} catch (ConfigurationException e) {
			// The cause is kept, so the library's own report reaches the log.
			throw new IllegalArgumentException("cannot load configuration " + path + ": " + e.getMessage(), e);
		}
	}

	/**
	 * Flattens a Configuration into Properties (list values are joined with commas).
	 */
	public static Properties convertProperties(Configuration conf) {
		return ConfigurationConverter.getProperties(conf);
	}
}
