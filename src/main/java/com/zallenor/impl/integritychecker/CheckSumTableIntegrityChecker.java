/*
 * Checks one batch of checksum-table rows as a Request. For each row with status "10", both stored
 * locations become HTTP URLs and their file info is fetched with retries. Missing copies, size
 * mismatches and failures are appended to their record classes. The row's status is updated when a
 * copy is missing or has the wrong size, and both results go to RestoreFileUtil. A random uuid per
 * instance serves as the program key for log lines and as the thread's log key for the tokens it
 * creates.
 */
package com.zallenor.impl.integritychecker;

import com.zallenor.api.amos.FileInfoResponse;
import com.zallenor.bean.ChecksumTable;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.cloud.amos.AmberOSUtils;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.db.ChecksumTableDB;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.impl.conf.CheckSumTableIntegrityCheckerConf;
import com.zallenor.impl.integritychecker.util.CheckSumTableException;
import com.zallenor.impl.integritychecker.util.CheckSumTableFileMissing;
import com.zallenor.impl.integritychecker.util.CheckSumTableSizeNotMatch;
import com.zallenor.impl.integritychecker.util.RestoreFileUtil;
import com.zallenor.resource.DBResource;
import com.zallenor.util.ApiKeyManager;
import com.zallenor.util.IOUtility;
import com.zallenor.util.MDTokenManager;

import java.io.IOException;
import java.net.BindException;
import java.util.List;
import java.util.UUID;

public class CheckSumTableIntegrityChecker implements Request {

	private static final String SKIPP_CSID = "skipp csid ";
	private static final String SLASH = "/";
	private static final String HTTP = "http://";
	private static final String COMMA = ",";
	private static final String SPACE = " ";
	private static final String CHECKSUM = "Checksum ";
	private static final String STRING = "-";

	private String uuid;
	private List<ChecksumTable> list;
	private String key;

	/**
	 * The key names the batch by its bounds, e.g. start 100 and end 199 give "Checksum 100-199".
	 */
	public CheckSumTableIntegrityChecker(long start, long end, List<ChecksumTable> list) {
		this.list = list;
		key = new StringBuilder(CHECKSUM).append(start).append(STRING).append(end).toString();
		uuid = UUID.randomUUID().toString();
	}

	/**
	 * -1 tells a missing list apart from an empty one, which gives 0.
	 */
	public int getCount() {
		if (list != null) {
			return this.list.size();
		}
		return -1;
	}

	/**
	 * An interrupt is only printed, so the wait ends early with the interrupt flag cleared.
	 */
	private void sleep(long wait) {
		try {
			Thread.sleep(wait);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Makes up to the configured retry count of attempts and stops at the first non-null response;
	 * a count of 0 or less returns null without trying. A BindException waits a second before
	 * retrying. An IOException is retried only while checkconnect still reaches the host,
	 * otherwise it is rethrown. Other errors are logged and kept. With count 3 and three null
	 * responses, it logs retry3, retry2 and retry1, then returns null.
	 */
	private FileInfoResponse getFileInfoResponse_retry(String csid, String loccation) throws Throwable {
		FileInfoResponse response = null;
		Throwable throwable = null;
		int count = CheckSumTableIntegrityCheckerConf.getRetrycount();
		while (count > 0) {
			try {
				response = getFileInfoResponse(loccation);
				if (response == null) {
				} else {
					break;
				}
			} catch (BindException be) {
				sleep(1000);
			} catch (IOException e) {
				if (!checkconnect(csid, loccation)) {
					throw e;
				}
			} catch (Throwable e) {
				LoggerManager.requestLog(getProgramKey(), geMessage(loccation, e.getMessage()), e);
				throwable = e;
			}
			LoggerManager.requestLog(getProgramKey(), new StringBuilder("retry").append(count--).toString());
		}
		// A kept error is thrown only if no attempt succeeded.
		if (response == null && throwable != null) {
			throw throwable;
		}
		return response;
	}

	private FileInfoResponse getFileInfoResponse(String loccation) throws APIException, IOException, RestAPIException {
		// A fresh md-token is requested on every call.
		String mdtoken = MDTokenManager.getInstance().getMdToken(CheckSumTableIntegrityCheckerConf.getMetadataserver(), ApiKeyManager.getKey());
		AmberOSToken token = new AmberOSToken(mdtoken, 0, CheckSumTableIntegrityCheckerLogKeySupplier.getInstance());
		AmberOSFacade facade = AmberOSFacade.getInstance(token);
		FileInfoResponse rsp = facade.getFileInfo(loccation);
		return rsp;
	}

	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			// This has to run before any token is built, because the shared supplier given to each
			// token returns the key stored for the current thread.
			CheckSumTableIntegrityCheckerLogKeySupplier.getInstance().setLogKey(uuid);
			String loc1 = null;
			String loc2 = null;
			FileInfoResponse rsp1 = null;
			FileInfoResponse rsp2 = null;
			String port = CheckSumTableIntegrityCheckerConf.getAmos_processor_port();
			for (ChecksumTable checksumTable : list) {
				if (checksumTable == null || checksumTable.getStatus().equals("10")) {

				} else {
					LoggerManager.requestLog(getProgramKey(), new StringBuilder(SKIPP_CSID).append(checksumTable.getCsid()).append(" status ").append(checksumTable.getStatus()).toString());
					continue;
				}
				// Failures are recorded per csid and the loop moves on. If the first location
				// fails, the second is not fetched and nothing is restored for that row.
				try {
					loc1 = AmberOSUtils.smbPath2AmosHttpURL(CheckSumTableIntegrityCheckerConf.getAmos_url(), checksumTable.getLocation1());
					loc2 = AmberOSUtils.smbPath2AmosHttpURL(CheckSumTableIntegrityCheckerConf.getAmos_url(), checksumTable.getLocation2());
					rsp1 = getFileInfoResponse_retry(checksumTable.getCsid(), loc1);
					rsp2 = getFileInfoResponse_retry(checksumTable.getCsid(), loc2);
					log(checksumTable, rsp1, rsp2, loc1, loc2);
					RestoreFileUtil.tryRestore(checksumTable.getCsid(), rsp1, checksumTable.getLocation1(), checksumTable.getFileSize(), port, getProgramKey());
					RestoreFileUtil.tryRestore(checksumTable.getCsid(), rsp2, checksumTable.getLocation2(), checksumTable.getFileSize(), port, getProgramKey());

					LoggerManager.requestLog(getProgramKey(), new StringBuilder("finish csid ").append(checksumTable.getCsid()).toString());
				} catch (Throwable e) {
					LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
					CheckSumTableException.append(geMessage(checksumTable.getCsid(), e.getMessage()));
				}
			}
		} catch (Throwable e) {
			LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
			setMessage(e.getMessage());
			rc = 999;
		} finally {
			if (rc != 0) {
				LoggerManager.requestLog(getProgramKey(), new StringBuilder("CheckSumTableIntegrityChecker error rc=").append(rc).append(SPACE).append(getMessage()).toString());
			}
			try {
				DBResource.get().close();
			} catch (Exception e) {
				LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
			}
		}

		return rc;
	}

	private boolean checkconnect(String csid, String... hosts) throws IOException {
		String ip = null;
		for (String host : hosts) {
			try {
				ip = host.toLowerCase();
				int index = ip.indexOf(HTTP);
				if (index < 0) {
					return false;
				}
				index += HTTP.length();
				int nextindex = ip.indexOf(SLASH, index);
				ip = host.substring(index, nextindex);
				return IOUtility.checkconnect(ip, 80);
			} catch (Exception e) {
				LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
				CheckSumTableException.append(geMessage(csid, e.getMessage()));
				return false;
			}
		}
		return false;
	}

	private void log(ChecksumTable checksumTable, FileInfoResponse rsp1, FileInfoResponse rsp2, String loc1, String loc2) throws Exception {
		String csid = checksumTable.getCsid();
		long filesize = checksumTable.getFileSize();
		addlog(rsp1, checksumTable.getLocation1(), csid, filesize);
		addlog(rsp2, checksumTable.getLocation2(), csid, filesize);
		try {
			// rsp2 is used only if rsp1 caused no update, so a row gets at most one status update.
			// Database errors are only logged.
			boolean update = updateddb(checksumTable, rsp1);
			if (!update) {
				update = updateddb(checksumTable, rsp2);
			}
			if (update) {
				LoggerManager.requestLog(getProgramKey(), new StringBuilder("update db status ").append(checksumTable.getCsid()).toString());
			}
		} catch (Exception e) {
			LoggerManager.requestLog(getProgramKey(), e.getMessage(), e);
		}
	}

	/**
	 * A missing file sets status "40", and an existing file of a different size sets "50"; e.g. a
	 * stored size of 1024 against a reported 1000 gives "50". A null response changes nothing. A
	 * non-numeric csid throws in Long.parseLong.
	 */
	private boolean updateddb(ChecksumTable checksumTable, FileInfoResponse rsp) throws Exception {
		boolean change = false;
		if (change = (rsp != null && (rsp.getExists() != true || rsp.getSize() != checksumTable.getFileSize()))) {
			ChecksumTableDB checksumTableDB = new ChecksumTableDB();
			checksumTableDB.updateChecksumTableStatus(Long.parseLong(checksumTable.getCsid()), (rsp.getExists() != true ? "40" : "50"));
		}
		return change;
	}

	/**
	 * Each location lands in at most one record: null response, missing file or size mismatch. A
	 * file that exists with the expected size is not recorded.
	 */
	private void addlog(FileInfoResponse rsp, String loc, String csid, long filesize) throws IOException {
		if (rsp != null) {
			if (rsp.getExists() != true) {
				CheckSumTableFileMissing.append(geMessage(csid, loc));
			} else {
				if (filesize != rsp.getSize()) {
					CheckSumTableSizeNotMatch.append(new StringBuilder(geMessage(csid, loc)).append(" rsp.getSize() ").append(rsp.getSize()).append(" fileszie ").append(filesize).toString());
				}
			}
		} else {
			CheckSumTableException.append(new StringBuilder(geMessage(csid, loc)).append(" rsp == null").toString());
		}
	}

	private String geMessage(String csid, String location) {
		StringBuilder sb = new StringBuilder();
		sb.append(csid).append(COMMA).append(location);
		return sb.toString();
	}

	/**
	 * Stays "SUCCESS" unless execute fails outside the per-row handling.
	 */
	private String message = "SUCCESS";

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append(message);
		return sb.toString();
	}

	@Override
	public String getProgramKey() {
		return uuid;
	}

}
