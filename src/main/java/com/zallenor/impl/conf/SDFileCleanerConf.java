package com.zallenor.impl.conf;

import com.zallenor.core.Config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of the cleaners (SDFileCleaner, UserEntryCleaner, Companionfilecleaner), keys under
 * "SDFileCleaner.": range, beforedays, simulate, runmode, updatecachethread, readcachethread,
 * cacheshards, inmemorymode, cachepath, and the JDBC settings of the source, md and dest
 * databases (source.jdbc.url|username|password, ...; the driver is jdbc.driver). Before init the
 * settings of Config are read.
 */
public class SDFileCleanerConf {

	/**
	 * DBResourceManager names of the three databases.
	 */
	public static final String JDBC_Source = "source";
	public static final String JDBC_MD = "md";
	public static final String JDBC_Dest = "dest";

	/**
	 * Prefixed to every key except jdbc.driver.
	 */
	private static final String PREFIX = "SDFileCleaner.";

	private static SDFileCleanerConf instance;

	private final XMLConfiguration conf;

	private SDFileCleanerConf(XMLConfiguration conf) {
		this.conf = conf;
	}

	public static synchronized void init(String xmlPath) throws ConfigurationException {
		// Replaces any earlier instance; getConf returns this one from then on.
		instance = new SDFileCleanerConf(ConfLoader.load(xmlPath));
	}

	/**
	 * Before init, each call wraps Config's settings in a new object. Init must run first for the
	 * file's settings to be seen, and an object obtained earlier keeps the Config view.
	 */
	public static synchronized SDFileCleanerConf getConf() {
		if (instance == null) {
			return new SDFileCleanerConf(Config.getConfig().getConf());
		}
		return instance;
	}

	public Config getConfig() {
		return Config.getConfig();
	}

	/**
	 * Ids per request window; -1 (not set) stops the cleaners.
	 */
	public int getRange() {
		return conf.getInt(PREFIX + "range", -1);
	}

	/**
	 * Entries deleted before the end of the day this many days ago are cleaned; -1 (not set)
	 * stops the cleaners.
	 */
	public int getBeforedays() {
		return conf.getInt(PREFIX + "beforedays", -1);
	}

	public boolean isSimulate() {
		return conf.getBoolean(PREFIX + "simulate", false);
	}

	/**
	 * Bit 2: folders, bit 1: files; 0 runs both.
	 */
	public int getRunmode() {
		return conf.getInt(PREFIX + "runmode", 0);
	}

	public int getUdpatecachethread() {
		return conf.getInt(PREFIX + "updatecachethread", 1);
	}

	public int getReadcachethread() {
		return conf.getInt(PREFIX + "readcachethread", 1);
	}

	/**
	 * Null when not set, leaving the cache's own shard count.
	 */
	public Integer getCacheshards() {
		return conf.getInteger(PREFIX + "cacheshards", null);
	}

	public boolean isImemeorymode() {
		return conf.getBoolean(PREFIX + "inmemorymode", false);
	}

	/**
	 * Folder of the checksum cache databases; null when not set (./checksumdb).
	 */
	public String getCACHEPATH() {
		return conf.getString(PREFIX + "cachepath", null);
	}

	/**
	 * This key has no SDFileCleaner. prefix, so one driver class serves all three databases.
	 */
	public String getJdbcDriverClass() {
		return conf.getString("jdbc.driver");
	}

	/**
	 * This getter and the other URL, user and password getters return null when the key is
	 * missing; there is no default.
	 */
	public String getSourceJdbcDriverURL() {
		return conf.getString(PREFIX + "source.jdbc.url");
	}

	public String getSourceJdbcUserName() {
		return conf.getString(PREFIX + "source.jdbc.username");
	}

	public String getSourceJdbcPassword() {
		return conf.getString(PREFIX + "source.jdbc.password");
	}

	public String getmdJdbcDriverURL() {
		return conf.getString(PREFIX + "md.jdbc.url");
	}

	public String getmdJdbcUserName() {
		return conf.getString(PREFIX + "md.jdbc.username");
	}

	public String getmdJdbcPassword() {
		return conf.getString(PREFIX + "md.jdbc.password");
	}

	public String getDestJdbcDriverURL() {
		return conf.getString(PREFIX + "dest.jdbc.url");
	}

	public String getDestJdbcUserName() {
		return conf.getString(PREFIX + "dest.jdbc.username");
	}

	public String getDestJdbcPassword() {
		return conf.getString(PREFIX + "dest.jdbc.password");
	}

}
