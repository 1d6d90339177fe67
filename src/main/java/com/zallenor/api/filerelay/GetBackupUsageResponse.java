/*
 * Holds the result of a backup usage query: a status code, a scrip string, a disk usage count, a
 * file count and a message, with plain getters and setters, a copy constructor and a toString.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class GetBackupUsageResponse {
	public GetBackupUsageResponse() {
	}

	public GetBackupUsageResponse(int a_status, String a_scrip,
			long a_diskuage, int a_filecount, String a_message) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_diskuage = a_diskuage;
		f_filecount = a_filecount;
		f_message = a_message;
	}

	/**
	 * Copies every field. The two strings are shared, which is harmless because String is
	 * immutable.
	 */
	public GetBackupUsageResponse(GetBackupUsageResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
		f_diskuage = that.f_diskuage;
		f_filecount = that.f_filecount;
		f_message = that.f_message;
	}

	// Accessors
	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public long getDiskuage() {
		return f_diskuage;
	}

	public int getFilecount() {
		return f_filecount;
	}

	public String getMessage() {
		return f_message;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setDiskuage(long a_diskuage) {
		f_diskuage = a_diskuage;
	}

	public void setFilecount(int a_filecount) {
		f_filecount = a_filecount;
	}

	public void setMessage(String a_message) {
		f_message = a_message;
	}

	/**
	 * Pushes this response's scrip into the given token. A null token throws NullPointerException,
	 * and a null scrip is passed on as is.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}

	public String toString() {
		// Null strings print as "null" here.
		StringBuilder sb = new StringBuilder("GetBackupUsageResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" diskuage:").append(f_diskuage);
		sb.append(" filecount:").append(f_filecount);
		sb.append(" message:").append(f_message);
		return sb.toString();
	}

	// private data
	private int f_status = 0;
	private String f_scrip = null;
	private long f_diskuage = 0;
	private int f_filecount = 0;
	private String f_message = null;
}
