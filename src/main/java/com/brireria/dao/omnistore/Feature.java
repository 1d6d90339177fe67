package com.brireria.dao.omnistore;

import java.util.HashMap;
import java.util.Map;

/**
 * One feature of a package's FeatureList: its name, whether it is enabled, and its named
 * property values (null for a property the feature does not set).
 */
public class Feature {

	private String name;
	private boolean enable;
	/**
	 * Starts empty. Setting a property again replaces its value.
	 */
	private Map<String, String> properties = new HashMap<String, String>();

	public Feature(String name, boolean enable) {
		this.name = name;
		this.enable = enable;
	}

	public String getName() {
		return name;
	}

	public boolean isEnable() {
		return enable;
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	@Override
	public String toString() {
		// E.g. "sync(enabled){limit=5}", with the map printed in HashMap order.
		return name + (enable ? "(enabled)" : "(disabled)") + properties;
	}
}
