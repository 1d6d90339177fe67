/*
 * Mutable holder for a drive path plus free and total amounts stored as longs; the XML helpers in
 * this package fill and write it.
 */
package com.zallenor.api.metadata;

public class DriveInfo {
	private String f_path = null;
	/**
	 * Longs cannot be null, so 0 here means either a real zero or an amount that was missing from
	 * the parsed XML.
	 */
	private long f_free = 0L;
	private long f_total = 0L;

	public DriveInfo() {
	}

	public DriveInfo(String a_path, long a_free, long a_total) {
		f_path = a_path;
		f_free = a_free;
		f_total = a_total;
	}

	/**
	 * Copies all three fields; the path string is shared, which is harmless because strings are
	 * immutable.
	 */
	public DriveInfo(DriveInfo that) {
		this.f_path = that.f_path;
		this.f_free = that.f_free;
		this.f_total = that.f_total;
	}

	public String getPath() {
		return f_path;
	}

	public long getFree() {
		return f_free;
	}

	public long getTotal() {
		return f_total;
	}

	public void setPath(String a_path) {
		f_path = a_path;
	}

	public void setFree(long a_free) {
		f_free = a_free;
	}

	public void setTotal(long a_total) {
		f_total = a_total;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DriveInfo=>");
		sb.append(" path:").append(f_path);
		sb.append(" free:").append(f_free);
		sb.append(" total:").append(f_total);
		return sb.toString();
	}

}
