/*
 * Configures one Recoverdeletedfile from ./etc/RecoverDeletedFileConfig.xml and registers it with
 * SingleThreadClientManager through setRequest. init opens DBResource first, because the request's
 * execute uses it for rollback, autocommit and close. selfTest and finish do nothing.
 */
package com.zallenor.impl.recoverdeletedfile;

import com.zallenor.core.Config;
import com.zallenor.core.SingleThreadClientManager;
import com.zallenor.resource.DBResource;

public class RecoverdeletedfileClientManager extends SingleThreadClientManager {
	/**
	 * The key is spelled accout, and the config file must use the same spelling or the -1 default
	 * applies.
	 */
	private static final String RecoverDeletedFile_accout = "RecoverDeletedFile.accout";
	private static final String RecoverDeletedFile_root = "RecoverDeletedFile.root";
	private static final String RecoverDeletedFile_recoverfoldername = "RecoverDeletedFile.recoverfoldername";
	private static final String RecoverDeletedFile_starttime = "RecoverDeletedFile.starttime";
	private static final String RecoverDeletedFile_endtime= "RecoverDeletedFile.endtime";
	
	
	public RecoverdeletedfileClientManager() {
		super(null);
	}

	@Override
	public String getConfigfile() {
		return "./etc/RecoverDeletedFileConfig.xml";
	}

	@Override
	public void init() throws Exception {
		// The credentials come from the decrypting getters, unlike
		// AsyncrecalusedspaceClientManager, which passes getJdbcUserName and getJdbcPassword.
		DBResource.init(Config.getConfig().getJdbcDriverName(), Config
				.getConfig().getJdbcDriverURL(), Config.getConfig()
				.getJdbcUserNameDecryt(), Config.getConfig()
				.getJdbcPasswordDecrypt());
		Recoverdeletedfile removebackupcomputer = new Recoverdeletedfile();
		// Missing keys fall back to -1, which matches the request's own field defaults, so the
		// deleted-file query then runs for account -1.
		removebackupcomputer.setAccount(Config.getConfig().getConf().getLong(RecoverDeletedFile_accout, -1));
		removebackupcomputer.setRoot(Config.getConfig().getConf().getInt(RecoverDeletedFile_root, -1));
		removebackupcomputer.setRecoverfoldername(Config.getConfig().getConf()
				.getString(RecoverDeletedFile_recoverfoldername, null));
		// The start and end times are passed on as raw strings to getUserDeletedFiles, and either
		// may be null when unset.
		removebackupcomputer.setStarttime(Config.getConfig().getConf().getString(RecoverDeletedFile_starttime, null));
		removebackupcomputer.setEndtime(Config.getConfig().getConf().getString(RecoverDeletedFile_endtime, null));
		setRequest(removebackupcomputer);
	}

	@Override
	public void selfTest() throws Exception {
	}

	@Override
	public void finish() throws Exception {
	}

}
