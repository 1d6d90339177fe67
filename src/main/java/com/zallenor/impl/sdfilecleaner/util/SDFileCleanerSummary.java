/*
 * Accumulates process-wide counts of successful and failed deletions from two tables in static
 * fields. Callers add to the counts through synchronized methods and read them back as one
 * two-line text.
 */
package com.zallenor.impl.sdfilecleaner.util;

/**
 * 執行結果統計彙總資料
 * 
 */
public class SDFileCleanerSummary {
	//刪除成功幾筆userfiletable資料
	private static long userfiletable_deletedcount = 0;
	//刪除失敗幾筆userfiletable資料
	private static long userfiletable_deleted_fail_count = 0;
	//刪除成功幾筆checksum資料
	private static long checksum_deletedcount = 0;
	//刪除失敗幾筆checksum資料
	private static long checksum_deleted_fail_count = 0;
	
	/**
	 * Adds a delta rather than setting the value, so passing a batch size counts a whole batch at
	 * once.
	 */
	public static synchronized void addUserfiletable_deletedcount(long _userfiletable_deletedcount) {
		userfiletable_deletedcount += _userfiletable_deletedcount;
	}

	public static synchronized void addUserfiletable_deleted_fail_count(long _userfiletable_deleted_fail_count) {
		userfiletable_deleted_fail_count += _userfiletable_deleted_fail_count;
	}

	public static synchronized void addChecksum_deletedcount(long _checksum_deletedcount) {
		checksum_deletedcount += _checksum_deletedcount;
	}

	public static synchronized void addChecksum_deleted_fail_count(long _checksum_deleted_fail_count) {
		checksum_deleted_fail_count += _checksum_deleted_fail_count;
	}
	
	/**
	 * E.g. counts 5, 1, 3, 0 give 'Deleted UserfileTable Success = 5 ,Fail = 1', then a CRLF, then
	 * ' Deleted ChecksumTable Success = 3 ,Fail = 0'.
	 */
	public static String getSummary() {
		StringBuilder msg = new StringBuilder();
		msg.append("Deleted UserfileTable Success = ").append(userfiletable_deletedcount).append(" ,Fail = ").append(userfiletable_deleted_fail_count);
		msg.append("\r\n Deleted ChecksumTable Success = ").append(checksum_deletedcount).append(" ,Fail = ").append(checksum_deleted_fail_count);
		return msg.toString();
	}
}
