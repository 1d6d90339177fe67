package com.zallenor.impl.conf;

import com.zallenor.core.Config;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of the checksum table integrity checker, keys under "CheckSumTableIntegrityChecker.":
 * apikeypath, metadataserver, retrycount, amos_processor_port, amos_url, recovermode, startCSID,
 * endCSID.
 * Before init the settings of Config are read.
 */
public class CheckSumTableIntegrityCheckerConf {

	private static final String PREFIX = "CheckSumTableIntegrityChecker.";

	/**
	 * Null until init. Until then each getter reads the main Config's settings at call time.
	 */
	private static XMLConfiguration conf;

	public static synchronized void init(String xmlPath) throws ConfigurationException {
		conf = ConfLoader.load(xmlPath);
	}

	private static synchronized XMLConfiguration conf() {
		return conf == null ? Config.getConfig().getConf() : conf;
	}

	/**
	 * Path of the API key file.
	 */
	public static String getapikeypath() {
		return conf().getString(PREFIX + "apikeypath");
	}

	/**
	 * Host (host:port) of the metadata server that issues the MD token.
	 */
	public static String getMetadataserver() {
		return conf().getString(PREFIX + "metadataserver");
	}

	public static int getRetrycount() {
		// Defaults to 3 when unset; a value that is not a number throws ConversionException.
		return conf().getInt(PREFIX + "retrycount", 3);
	}

	public static String getAmos_processor_port() {
		return conf().getString(PREFIX + "amos_processor_port");
	}

	/**
	 * URL pattern of a file on the storage node; {ip} is replaced by the host of the location.
	 */
	public static String getAmos_url() {
		// {ip} is left for the caller to replace; the default uses port 8080.
		return conf().getString(PREFIX + "amos_url", "http://{ip}:8080/amos/file/");
	}

	/**
	 * True: restore the rows marked missing instead of checking.
	 */
	public static boolean getRecovermode() {
		return conf().getBoolean(PREFIX + "recovermode", false);
	}

	/**
	 * First CSID to check; 0 or less starts at the lowest.
	 */
	public static long getStartCSID() {
		return conf().getLong(PREFIX + "startCSID", 0L);
	}

	/**
	 * Last CSID to check; 0 or less ends at the highest.
	 */
	public static long getEndCSID() {
		return conf().getLong(PREFIX + "endCSID", 0L);
	}

}
