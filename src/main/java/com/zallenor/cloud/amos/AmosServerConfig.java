/*
 * Every constant is read once, when the interface is first initialized, from the XML file named by
 * the system property KEY_CONFIG.
 */
package com.zallenor.cloud.amos;

import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.IOUtils;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.configuration.XMLConfiguration;

public interface AmosServerConfig {
	  public static final String KEY_CONFIG = "com.zallenor.cloud.amos.server.config";

		public static final XMLConfiguration conf = ConfigUtils.loadXML(ConfigUtils.getSystemProperties().getString(KEY_CONFIG));

		public static final int IO_BUFFERSIZE = conf.getInt("io_buffersize", IOUtils.DEFULT_BUFFER_LENGHT);

		/**
		 * Reads the same key as MD_HOSTS. Commons Configuration returns only the first value here
		 * when the key is repeated.
		 */
		public static final String MD_HOST = conf.getString("MetadataServer.host");

		public static final String PATH_LOG4J = conf.getString("log4j");

		/**
		 * Defaults to false. CompositeOutputStream reads it to decide whether a failing upload
		 * stream breaks the write.
		 */
		public static final boolean SUPPORTONEAMOSUPLOAD = conf.getBoolean("supportOneAmosUpload", false);

		public static final List<String> DRIVES = Arrays.asList(conf.getStringArray("drives.drive"));

		public static final List<String> MD_HOSTS = Arrays.asList(conf.getStringArray("MetadataServer.host"));

		/**
		 * The configured value is in minutes: the default of 30 gives 30 * 60 * 1000 = 1,800,000
		 * ms.
		 */
		public static final long TOKEN_CACHE_EXPIRED_TIME = conf.getLong("MetadataServer.token_cache_expired_time", 30L) * 60 * 1000L;

		public static final String LOG4J_LOG_PATH = conf.getString("service_logging_root");

		public static final String UPLOADFAILURE_LOGGING_PATH = conf.getString("uploadfailure_logging_root");

}
