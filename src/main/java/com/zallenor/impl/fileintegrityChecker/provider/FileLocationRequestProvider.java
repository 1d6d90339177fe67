/*
 * Builds batches of FileIntegrityChecker requests by paging through user-file location rows with
 * an id cursor. Config is read lazily on the first get call. An account above 0 switches to a
 * per-account query; otherwise get polls the general query and sleeps while the page is empty.
 * After each non-empty page the cursor kept in this instance moves past the last row returned, so
 * successive calls walk forward.
 */
package com.zallenor.impl.fileintegrityChecker.provider;

import com.zallenor.bean.UserFile;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.core.RequestProvider;
import com.zallenor.db.UserFileTableDB;
import com.zallenor.impl.conf.FileIntegrityConf;
import com.zallenor.impl.fileintegrityChecker.FileIntegrityChecker;
import com.zallenor.resource.DBResource;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class FileLocationRequestProvider implements RequestProvider {
	private static Logger logger = LoggerManager.system;

	/**
	 * Next id to read from; a negative value also tells loadConfig that config is not loaded yet.
	 */
	private long fileid;
	private long fileBuffersize;
	private long waittime;
	private long account;

	public FileLocationRequestProvider() {
		fileid = -1;
		fileBuffersize = -1;
		waittime = -1;
		account = -1;
	}

	/**
	 * The body runs only while fileid is negative. Any non-negative account resets the start to 0,
	 * ignoring the configured start id. A negative account with a negative configured start leaves
	 * fileid negative, so this reloads on every call and get returns null.
	 */
	private void loadConfig() {
		if (fileid >= 0) {
			return;
		}
		fileid = FileIntegrityConf.getConf().getStartFileid();
		fileBuffersize = FileIntegrityConf.getConf().getFileBuffersize();
		waittime = FileIntegrityConf.getConf().getWaitTime();

		account = FileIntegrityConf.getConf().getAccount();
		if (account >= 0) {
			fileid = 0;
		}

	}

	@Override
	public List<Request> get() {

		loadConfig();
		// Only an account above 0 takes this path; account 0 still starts at id 0 but uses the
		// general query.
		if (account > 0) {
			return get_by_account();
		}
		List<Request> listRequest = null;
		Connection connection = null;
		while (true) {
		try {
			if (fileid < 0) {
				logger.info("fileid < 0 " + fileid);
				return null;
			}
			logger.info("loading ..... start fileid=" + fileid + " fileBuffersize=" + fileBuffersize);
			List<UserFile> list = null;

			connection = DBResource.openConnection();
			UserFileTableDB db = new UserFileTableDB(connection);
			list = db.getUserFile_locations((int) fileBuffersize, fileid);

			if (list != null && list.size() > 0) {
				listRequest = new ArrayList<Request>();
				for (UserFile bean : list) {
					FileIntegrityChecker fileIntegrityChecker = new FileIntegrityChecker(bean);
					listRequest.add(fileIntegrityChecker);
				}
				// The next page starts one past the last row's id, e.g. a last id of 1500 gives
				// 1501.
				fileid = list.get(list.size() - 1).getId() + 1;
				logger.info("loading ..... next fileid=" + fileid);

			} else {
				logger.info("sleep ..... " + fileid + " waittime " + waittime);
				// Empty page: sleep and poll again until rows appear, so this call can block
				// indefinitely.
				Thread.sleep(waittime);
				continue;
			}

		} catch (Exception e) {
			logger.error(e, e);
			return null;

		} finally {
			// This also runs on continue, so each poll opens and closes its own connection.
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return listRequest;
		}
	}

	/**
	 * Unlike get, an empty page returns null at once without sleeping, and the cursor stays put.
	 */
	private List<Request> get_by_account() {

		List<Request> listRequest = null;
		Connection connection = null;
		try {
			logger.info("loading get_by_account ..... start fileid=" + fileid + " fileBuffersize=" + fileBuffersize);
			List<UserFile> list = null;

			connection = DBResource.openConnection();
			UserFileTableDB db = new UserFileTableDB(connection);

			list = db.getUserFile_locations_by_accountid(account, (int) fileBuffersize, fileid);

			if (list != null && list.size() > 0) {
				listRequest = new ArrayList<Request>();
				for (UserFile bean : list) {
					FileIntegrityChecker fileIntegrityChecker = new FileIntegrityChecker(bean);
					listRequest.add(fileIntegrityChecker);
				}
				fileid = list.get(list.size() - 1).getId() + 1;
				logger.info("loading ..... next fileid=" + fileid);

			}

		} catch (Exception e) {
			logger.error(e, e);
			return null;

		} finally {
			try {
				DBUtils.close(connection);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return listRequest;
	}

}
