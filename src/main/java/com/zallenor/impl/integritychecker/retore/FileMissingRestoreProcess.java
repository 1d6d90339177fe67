/*
 * Restores one checksum row's file at both of its locations, logging under a fresh UUID for each
 * call.
 */
package com.zallenor.impl.integritychecker.retore;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.impl.conf.CheckSumTableIntegrityCheckerConf;
import com.zallenor.impl.integritychecker.util.RestoreFileUtil;

import java.util.UUID;

public class FileMissingRestoreProcess implements IRestoreProcess {
	private ChecksumTable checksumTable;

	public FileMissingRestoreProcess(ChecksumTable checksumTable) {
		this.checksumTable = checksumTable;
	}

	public void process() {
		String uuid = UUID.randomUUID().toString();
		String port = CheckSumTableIntegrityCheckerConf.getAmos_processor_port();
		try {
			LoggerManager.requestLog(uuid, "restore csid " + checksumTable.getCsid());
			// tryRestore handles its own exceptions, so location2 is still attempted whatever
			// happened at location1.
			RestoreFileUtil.tryRestore(checksumTable.getCsid(), checksumTable.getLocation1(), checksumTable.getFileSize(), port, uuid);
			RestoreFileUtil.tryRestore(checksumTable.getCsid(), checksumTable.getLocation2(), checksumTable.getFileSize(), port, uuid);
		} catch (Exception e) {
			LoggerManager.requestLog(uuid, e.getMessage(), e);
		}
	}

}
