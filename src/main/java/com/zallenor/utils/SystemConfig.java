package com.zallenor.utils;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.apache.commons.configuration.SystemConfiguration;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * The application-wide settings: every file given to load(), newest first, then the JVM's
 * system properties.
 */
public class SystemConfig {

	/**
	 * Starts with only the system properties, so get() works before any load.
	 */
	private static CompositeConfiguration config = newComposite();

	private SystemConfig() {
	}

	private static CompositeConfiguration newComposite() {
		CompositeConfiguration composite = new CompositeConfiguration();
		composite.addConfiguration(new SystemConfiguration());
		return composite;
	}

	/**
	 * Loads a settings file (XML when the name ends with .xml, Java properties otherwise), puts it
	 * in front of the shared settings and returns the file's own configuration.
	 */
	public static synchronized Configuration load(String file) throws IllegalArgumentException {
		Configuration conf;
		try {
			// The extension check ignores case, so "a.XML" loads as XML.
			if (file.toLowerCase().endsWith(".xml")) {
				conf = new XMLConfiguration(file);
			} else {
				conf = new PropertiesConfiguration(file);
			}
		} catch (ConfigurationException e) {
			throw new IllegalArgumentException("cannot load configuration " + file + ": " + e.getMessage(), e);
		}
		// A new composite is built and then swapped in whole, so get() never returns a half-filled
		// one. A lookup answers from the first configuration holding the key, so this file
		// overrides earlier files and system properties.
		CompositeConfiguration composite = new CompositeConfiguration();
		composite.addConfiguration(conf);
		for (int i = 0; i < config.getNumberOfConfigurations(); i++) {
			composite.addConfiguration(config.getConfiguration(i));
		}
		config = composite;
		// The file's own settings, without the older files or system properties.
		return conf;
	}

	public static Configuration get() {
		return config;
	}

	public static Configuration getInstance() {
		return config;
	}
}
