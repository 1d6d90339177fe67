package com.zallenor.impl.conf;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Reads a tool's settings file the same way Config does.
 */
class ConfLoader {

	static XMLConfiguration load(String xmlPath) throws ConfigurationException {
		XMLConfiguration conf = new XMLConfiguration();
		// Without this, a comma in a value would split it into a list.
		conf.setDelimiterParsingDisabled(true);
		conf.load(xmlPath);
		return conf;
	}

}
