/*
 * Hands out at most one tree-rebuild request, for the single account id that RecoverUserConf
 * supplies. get reads that id through loadConfig, looks up its AccountInfo over a new connection,
 * and wraps it in a Rebuildusertree together with the configured root folder. The load flag is set
 * in the finally block once the connection is closed, so later calls return null.
 */
package com.zallenor.impl.rebuildusertree.provider;

import com.zallenor.bean.AccountInfo;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.AccountinfoDB;
import com.zallenor.impl.conf.RecoverUserConf;
import com.zallenor.impl.rebuildusertree.Rebuildusertree;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class ReBuildTreeRequestProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;
	/**
	 * -1 means not yet read; loadConfig fetches from RecoverUserConf only while the value is
	 * negative, so a configured negative id is re-read on every call.
	 */
	private long account = -1;
	private boolean load;

	private void loadConfig() {
		if (account >= 0) {
			return;
		}
		account = RecoverUserConf.getRecoverUserConf().getAccount();
	}

	@Override
	public List<Request> get() {
		// This runs before the load check, so the config is consulted even on calls that go on to
		// return null.
		loadConfig();
		Connection connection = null;
		try {
			logger.info("loading .....");
			if (load) {
				return null;
			}
			List<Request> listRequest = null;
			connection = DBResource.openConnection();
			AccountinfoDB db = new AccountinfoDB(connection);
			db.get_One_Accountinfo(account);
			AccountInfo accountInfo = db.get_One_Accountinfo(account);
			// An unknown account yields null rather than an empty list.
			if (accountInfo == null)
				return null;
			listRequest = new ArrayList<Request>();
			listRequest.add(new Rebuildusertree(accountInfo, RecoverUserConf
					.getRecoverUserConf().getRootfolder()));
			return listRequest;
		} catch (Exception e) {
			logger.error(e, e);
			return null;
		} finally {
			try {
				DBUtils.close(connection);
				// load is set only after DBUtils.close returns, so a SQLException from close
				// leaves it false and the next get queries again.
				load = true;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
