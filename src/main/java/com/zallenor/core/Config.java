package com.zallenor.core;

import com.brireria.utils.proxool.DecryptToolFactory;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of a batch tool, read from its XML file (./etc/*.xml) by ClientManager.initial. Tool
 * specific keys are read through getConf(); the common keys are:
 * <pre>
 * jdbc.driver, jdbc.url, jdbc.username, jdbc.password   plain JDBC settings
 * jdbc.decrypt-class, jdbc.decrypt-user                 decrypt the password (and user) with a DecryptTool
 * proxool                                               proxool XML file with the alias "osdb" (empty: use jdbc.*)
 * worker                                                default worker count of a WorkManager
 * maxactivetimemillis                                   how often connections are released
 * retrycount, retrywaitmills                            opening a connection
 * startlogpath                                          folder of start.log and of the tools' lock files
 * </pre>
 */
public class Config {

	private static final String JDBC_DRIVER = "jdbc.driver";
	private static final String JDBC_URL = "jdbc.url";
	private static final String JDBC_USERNAME = "jdbc.username";
	private static final String JDBC_PASSWORD = "jdbc.password";
	private static final String JDBC_DECRYPT_CLASS = "jdbc.decrypt-class";
	private static final String JDBC_DECRYPT_USER = "jdbc.decrypt-user";
	private static final String PROXOOL = "proxool";
	private static final String WORKER = "worker";
	private static final String MAXACTIVETIMEMILLIS = "maxactivetimemillis";
	private static final String RETRYCOUNT = "retrycount";
	private static final String RETRYWAITMILLS = "retrywaitmills";
	private static final String STARTLOGPATH = "startlogpath";

	/**
	 * Starts with an empty set, so every getter gives its default before init.
	 */
	private static volatile Config config = new Config(new XMLConfiguration());

	private final XMLConfiguration conf;
	private final String configfile;

	private Config(XMLConfiguration conf) {
		this(conf, null);
	}

	private Config(XMLConfiguration conf, String configfile) {
		this.conf = conf;
		this.configfile = configfile;
	}

	/**
	 * Loads the settings file; the loaded settings replace the current ones for the whole JVM.
	 */
	public static void init(String xml) throws ConfigurationException {
		XMLConfiguration conf = new XMLConfiguration();
		// Without this, Commons Configuration splits values at commas, for example a JDBC URL,
		// into a list.
		conf.setDelimiterParsingDisabled(true);
		conf.load(xml);
		// Replaced only after load succeeds, so a failing load keeps the previous settings.
		// volatile makes the new settings visible to other threads.
		config = new Config(conf, xml);
	}

	/**
	 * The settings loaded last; before any init an empty set, so every getter gives its default.
	 */
	public static Config getConfig() {
		return config;
	}

	public XMLConfiguration getConf() {
		return conf;
	}

	public String getConfigfile() {
		return configfile;
	}

	public String getJdbcDriverName() {
		return conf.getString(JDBC_DRIVER);
	}

	public String getJdbcDriverURL() {
		return conf.getString(JDBC_URL);
	}

	public String getJdbcUserName() {
		return conf.getString(JDBC_USERNAME);
	}

	public String getJdbcPassword() {
		return conf.getString(JDBC_PASSWORD);
	}

	/**
	 * The user name, decrypted with jdbc.decrypt-class when jdbc.decrypt-user is true.
	 */
	public String getJdbcUserNameDecryt() throws Exception {
		String decryptclass = conf.getString(JDBC_DECRYPT_CLASS);
		// Decrypting the user needs both a non-empty decrypt-class and decrypt-user set to true;
		// the password needs only the class.
		if (decryptclass == null || decryptclass.length() == 0 || !conf.getBoolean(JDBC_DECRYPT_USER, false)) {
			return getJdbcUserName();
		}
		return DecryptToolFactory.getDecrypTool(decryptclass).decrypt(getJdbcUserName());
	}

	/**
	 * The password, decrypted with jdbc.decrypt-class when one is set.
	 */
	public String getJdbcPasswordDecrypt() throws Exception {
		String decryptclass = conf.getString(JDBC_DECRYPT_CLASS);
		if (decryptclass == null || decryptclass.length() == 0) {
			return getJdbcPassword();
		}
		return DecryptToolFactory.getDecrypTool(decryptclass).decrypt(getJdbcPassword());
	}

	public String getProxoolconfig() {
		// The empty default means no proxool file, so the jdbc.* keys are used.
		return conf.getString(PROXOOL, "");
	}

	public int getWorker() {
		return conf.getInt(WORKER, 1);
	}

	public long getMaxactivetimemillis() {
		// 10 * 60 * 1000 = 600000 ms, which is ten minutes.
		return conf.getLong(MAXACTIVETIMEMILLIS, 10 * 60 * 1000L);
	}

	public int getRetrycount() {
		// With the defaults, 20 tries at 500 ms each add up to 10000 ms of waiting if every try
		// waits once.
		return conf.getInt(RETRYCOUNT, 20);
	}

	public int getRetrywaitmills() {
		return conf.getInt(RETRYWAITMILLS, 500);
	}

	public String getStartLogPath() {
		// The relative default resolves against the working directory of the process.
		return conf.getString(STARTLOGPATH, "./log");
	}

}
