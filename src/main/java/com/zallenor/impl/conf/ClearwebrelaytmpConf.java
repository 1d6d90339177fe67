package com.zallenor.impl.conf;

import com.zallenor.core.Config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of Clearwebrelaytmp, keys under "Clearwebrelaytmp.": tmpname (the temp folder on each
 * drive) and dateformat (SimpleDateFormat pattern of its dated sub-folders). Before init the
 * settings of Config are read.
 */
public class ClearwebrelaytmpConf {

	private static final String PREFIX = "Clearwebrelaytmp.";

	private static ClearwebrelaytmpConf instance;

	private final XMLConfiguration conf;

	private ClearwebrelaytmpConf(XMLConfiguration conf) {
		this.conf = conf;
	}

	public static synchronized void init(String xmlPath) throws ConfigurationException {
		instance = new ClearwebrelaytmpConf(ConfLoader.load(xmlPath));
	}

	public static synchronized ClearwebrelaytmpConf getConf() {
		if (instance == null) {
			// Not cached: until init, every call wraps Config's settings anew, so a later init
			// takes effect at once.
			return new ClearwebrelaytmpConf(Config.getConfig().getConf());
		}
		return instance;
	}

	public String getTmpname() {
		// Null when the key is missing; there is no default.
		return conf.getString(PREFIX + "tmpname");
	}

	public String getDateFormat() {
		return conf.getString(PREFIX + "dateformat");
	}

}
