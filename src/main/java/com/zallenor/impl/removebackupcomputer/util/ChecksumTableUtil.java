/*
 * Gathers the checksum ids of the given user files and lowers their counters through
 * ChecksumTableDB in one call, logged under the caller's key, and returns the count that call
 * reports.
 */
package com.zallenor.impl.removebackupcomputer.util;

import com.zallenor.bean.UserFile;
import com.zallenor.db.ChecksumTableDB;

import java.util.ArrayList;
import java.util.List;

public class ChecksumTableUtil {

	public int decreaseChecksumCounterByCSID(List<UserFile> list, String uuid) throws Exception {
		if (list == null || list.size() == 0) {
			return 0;
		} else {
			int count = 0;
			ChecksumTableDB checksumTableDB = new ChecksumTableDB();
			checksumTableDB.setProgramKey(uuid);
			List<Long> csids = new ArrayList<Long>();
			for (UserFile row : list) {
				// Rows without a csid are skipped; a non-numeric csid throws
				// NumberFormatException.
				if (row.getCsid() != null) {
					csids.add(Long.parseLong(row.getCsid()));
				}
			}
			count = checksumTableDB.decreaseChecksumCounterByCSIDs(csids);
			return count;
		}
	}

}
