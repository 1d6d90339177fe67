package com.zallenor.impl.conf;

import com.zallenor.core.Config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of the file integrity checker, keys under "FileIntegrity.": startfileid,
 * filebuffersize, waittime, account, storagedevice.uid, storagedevice.pwd. Before init the
 * settings of Config are read.
 */
public class FileIntegrityConf {

	private static final String PREFIX = "FileIntegrity.";

	private static FileIntegrityConf instance;

	private final XMLConfiguration conf;

	private FileIntegrityConf(XMLConfiguration conf) {
		this.conf = conf;
	}

	public static synchronized void init(String xmlPath) throws ConfigurationException {
		instance = new FileIntegrityConf(ConfLoader.load(xmlPath));
	}

	public static synchronized FileIntegrityConf getConf() {
		if (instance == null) {
			// Not cached: until init, every call wraps Config's settings anew.
			return new FileIntegrityConf(Config.getConfig().getConf());
		}
		return instance;
	}

	/**
	 * Always the main Config, even after init has loaded a separate file.
	 */
	public Config getConfig() {
		return Config.getConfig();
	}

	/**
	 * First file id of the global walk; a negative value checks nothing.
	 */
	public long getStartFileid() {
		return conf.getLong(PREFIX + "startfileid", 0L);
	}

	/**
	 * Files per page.
	 */
	public long getFileBuffersize() {
		return conf.getLong(PREFIX + "filebuffersize", 100L);
	}

	/**
	 * Milliseconds to wait on an empty page before looking again.
	 */
	public long getWaitTime() {
		return conf.getLong(PREFIX + "waittime", 60000L);
	}

	/**
	 * Checks only this account's files when above 0; -1 (not set) walks all files.
	 */
	public long getAccount() {
		return conf.getLong(PREFIX + "account", -1L);
	}

	public String getStoragedevice_uid() {
		// Null when unset, as is the password.
		return conf.getString(PREFIX + "storagedevice.uid");
	}

	public String getStoragedevice_pwd() {
		return conf.getString(PREFIX + "storagedevice.pwd");
	}

}
