/*
 * Returns the checksum entries whose count is zero or negative. Every other non-null entry is
 * checked against the id list that CheckSumIDAggregate holds for its csid. A missing or wrongly
 * sized list is only written to CkeckSumErrorlog, and such entries are never returned.
 */
package com.zallenor.impl.sdfilecleaner.filter;

import com.zallenor.bean.ChecksumTable;
import com.zallenor.core.LoggerManager;
import com.zallenor.impl.sdfilecleaner.util.CkeckSumErrorlog;
import com.zallenor.util.StringUtil;
import com.zallenor.util.checksum.CheckSumIDAggregate;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DeletedChecksuktableFilter {
	private List<ChecksumTable> list;

	public DeletedChecksuktableFilter(List<ChecksumTable> list) {
		this.list = list;
	}

	public List<ChecksumTable> getList() throws Exception {
		List<ChecksumTable> deletedList = new ArrayList<ChecksumTable>();

		for (ChecksumTable checksumTable : list) {
			if (checksumTable != null) {
				if (checksumTable.getCount() <= 0) {
					deletedList.add(checksumTable);
				} else {
					// Long.parseLong throws NumberFormatException for a csid that is not a decimal
					// number, and that exception leaves getList because only IOException is caught
					// below.
					List<Long> refs = CheckSumIDAggregate
							.getCheckSumIDAggregate().getList(
									Long.parseLong(checksumTable.getCsid()));
					try {
						if (refs == null || refs.size() == 0) {
							CkeckSumErrorlog.append("not exist at userfiletable",
									"csid =" + checksumTable.getCsid());
						} else if (refs.size() != checksumTable.getCount()) {
							CkeckSumErrorlog
									.append("count notmath", "csid="
											+ checksumTable.getCsid()
											+ "|count = "
											+ checksumTable.getCount()
											+ "|userfiletable "
											+ StringUtil.toString(refs));
						}
					} catch (IOException e) {
						// A failure writing the error log is only logged, so the loop goes on with
						// the next entry.
						LoggerManager.error.error(e, e);
					}

				}
			}
		}
		return deletedList;
	}
}
