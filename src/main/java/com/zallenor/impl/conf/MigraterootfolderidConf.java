/*
 * Hands out the migration settings, from either a separately loaded file or the main Config.
 */
package com.zallenor.impl.conf;

import com.zallenor.core.Config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of Migraterootfolderid, keys under "Migraterootfolderid.": account, folderid, parent.
 * Before init the settings of Config are read.
 */
public class MigraterootfolderidConf {

	private static final String PREFIX = "Migraterootfolderid.";

	private static MigraterootfolderidConf instance;

	private final XMLConfiguration conf;

	private MigraterootfolderidConf(XMLConfiguration conf) {
		this.conf = conf;
	}

	public static synchronized void init(String xmlPath) throws ConfigurationException {
		instance = new MigraterootfolderidConf(ConfLoader.load(xmlPath));
	}

	/**
	 * Before init, each call builds a new wrapper over Config's settings instead of caching one,
	 * so a later init takes effect from the next getConf call.
	 */
	public static synchronized MigraterootfolderidConf getConf() {
		if (instance == null) {
			return new MigraterootfolderidConf(Config.getConfig().getConf());
		}
		return instance;
	}

	public Config getConfig() {
		return Config.getConfig();
	}

	/**
	 * Each getter returns -1 when its key is absent; a value that is not a number makes the
	 * configuration library throw.
	 */
	public long getAccount() {
		return conf.getLong(PREFIX + "account", -1L);
	}

	public long getFolderid() {
		return conf.getLong(PREFIX + "folderid", -1L);
	}

	public long getParent() {
		return conf.getLong(PREFIX + "parent", -1L);
	}

}
