/*
 * Supplies the single migration request built from config. get reads the account id once, opens a
 * connection, loads that account's info and wraps it with the configured folder and parent in one
 * Migraterootfolderid. The finally block closes the connection and sets load, so every later call
 * returns null. get also returns null when the account is not found or an exception occurs.
 */
package com.zallenor.impl.migraterootfolderid.provider;

import com.zallenor.bean.AccountInfo;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.AccountinfoDB;
import com.zallenor.impl.conf.MigraterootfolderidConf;
import com.zallenor.impl.migraterootfolderid.Migraterootfolderid;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class MigraterootfolderidProvider implements RequestProvider {

	private static Logger logger = LoggerManager.system;

	/**
	 * -1 means not yet read; loadConfig reads from config only while the value is negative.
	 */
	private long account = -1;

	private boolean load;

	public MigraterootfolderidProvider() {

	}

	private void loadConfig() {
		if (account >= 0) {
			return;
		}
		account = MigraterootfolderidConf.getConf().getAccount();
	}

	@Override
	public List<Request> get() {
		loadConfig();
		Connection connection = null;
		try {
			logger.info("loading .....");
			List<Request> listRequest;
			// load is set in the finally block, so even a failed first call stops any later
			// attempt.
			if (load) {
				return null;
			}
			connection = DBResource.openConnection();

			AccountinfoDB db = new AccountinfoDB(connection);
			db.get_One_Accountinfo(account);
			AccountInfo accountInfo = db.get_One_Accountinfo(account);
			if (accountInfo == null) {
				return null;
			}

			listRequest = new ArrayList<Request>();
			listRequest.add(new Migraterootfolderid(accountInfo,MigraterootfolderidConf.getConf().getFolderid(),MigraterootfolderidConf.getConf().getParent()));
			return listRequest;
		} catch (Exception e) {
			logger.error(e, e);
			return null;
		} finally {
			try {
				DBUtils.close(connection);
				load = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

	}
}
