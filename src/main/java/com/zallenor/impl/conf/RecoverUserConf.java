package com.zallenor.impl.conf;

import com.zallenor.core.Config;

import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * Settings of ReBuildTree and RecoverUserTree, keys under "RecoverUser.": account, one
 * folder element per root folder to rebuild (folder.id, and folder.parent, the folder it is
 * recovered under), workers, storagedevice.uid, storagedevice.pwd, and the JDBC settings of the
 * SRC and RECOVER databases (src.jdbc.url|username|password, recover.jdbc.*; the driver is
 * jdbc.driver). Before init the settings of Config are read.
 */
public class RecoverUserConf {

	private static final String PREFIX = "RecoverUser.";
	private static final String FOLDER = PREFIX + "folder";

	private static RecoverUserConf instance;

	private final XMLConfiguration conf;

	private RecoverUserConf(XMLConfiguration conf) {
		this.conf = conf;
	}

	public static synchronized void init(String xmlPath) throws ConfigurationException {
		instance = new RecoverUserConf(ConfLoader.load(xmlPath));
	}

	public static synchronized RecoverUserConf getRecoverUserConf() {
		if (instance == null) {
			return new RecoverUserConf(Config.getConfig().getConf());
		}
		return instance;
	}

	public Config getConfig() {
		return Config.getConfig();
	}

	public long getAccount() {
		return conf.getLong(PREFIX + "account", -1L);
	}

	/**
	 * Ids (strings) of the root folders.
	 */
	public List<Object> getRootfolder() {
		// Every folder.id in file order, or an empty list when none is set.
		return conf.getList(FOLDER + ".id");
	}

	/**
	 * The parent configured for a root folder id, null if the id is not configured.
	 */
	public String getParentid(String rootfolderId) {
		List<Object> ids = getRootfolder();
		for (int i = 0; i < ids.size(); i++) {
			// The position in the id list picks the folder element: the second id (i = 1) reads
			// folder(1).parent. Ids are compared as strings, so "012" does not match "12", and the
			// first of duplicate ids wins.
			if (String.valueOf(ids.get(i)).equals(rootfolderId)) {
				// Null when that folder element has no parent.
				return conf.getString(FOLDER + "(" + i + ").parent");
			}
		}
		return null;
	}

	/**
	 * Workers of the file check.
	 */
	public int getWokers() {
		// Defaults to 1 worker when unset.
		return conf.getInt(PREFIX + "workers", 1);
	}

	public String getStoragedevice_uid() {
		return conf.getString(PREFIX + "storagedevice.uid");
	}

	public String getStoragedevice_pwd() {
		return conf.getString(PREFIX + "storagedevice.pwd");
	}

	/**
	 * Null when unset. The driver class is not read here; it comes from jdbc.driver.
	 */
	public String getSRCJdbcDriverURL() {
		return conf.getString(PREFIX + "src.jdbc.url");
	}

	public String getSRCJdbcUserName() {
		return conf.getString(PREFIX + "src.jdbc.username");
	}

	public String getSRCJdbcPassword() {
		return conf.getString(PREFIX + "src.jdbc.password");
	}

	public String getRECOVERJdbcDriverURL() {
		return conf.getString(PREFIX + "recover.jdbc.url");
	}

	public String getRECOVERJdbcUserName() {
		return conf.getString(PREFIX + "recover.jdbc.username");
	}

	public String getRECOVERJdbcPassword() {
		return conf.getString(PREFIX + "recover.jdbc.password");
	}

}
