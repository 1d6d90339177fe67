/*
 * Mutable holder for one drive's id, space and status strings, filled and written by the XML
 * helpers in this package; every field starts null.
 */
package com.zallenor.api.metadata;

public class DriveElemForHealthReport {
	private String f_id = null;
	private String f_space = null;
	private String f_status = null;

	public DriveElemForHealthReport() {
	}

	public DriveElemForHealthReport(String a_id, String a_space, String a_status) {
		f_id = a_id;
		f_space = a_space;
		f_status = a_status;
	}

	/**
	 * Copies the three references; strings are immutable, so the copy's fields can be changed
	 * without affecting the source.
	 */
	public DriveElemForHealthReport(DriveElemForHealthReport that) {
		this.f_id = that.f_id;
		this.f_space = that.f_space;
		this.f_status = that.f_status;
	}

	public String getId() {
		return f_id;
	}

	public String getSpace() {
		return f_space;
	}

	public String getStatus() {
		return f_status;
	}

	public void setId(String a_id) {
		f_id = a_id;
	}

	public void setSpace(String a_space) {
		f_space = a_space;
	}

	public void setStatus(String a_status) {
		f_status = a_status;
	}

	/**
	 * A null field prints as "null", e.g. "DriveElemForHealthReport=> id:null space:5 status:ok".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("DriveElemForHealthReport=>");
		sb.append(" id:").append(f_id);
		sb.append(" space:").append(f_space);
		sb.append(" status:").append(f_status);
		return sb.toString();
	}

}
