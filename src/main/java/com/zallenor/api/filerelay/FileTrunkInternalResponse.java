/*
 * Plain mutable holder for a trunk reply: an int status plus fileid and message strings,
 * defaulting to 0 and null. FileTrunkInternalResponseStaxUtil converts it to and from XML, and the
 * copy constructor shares the string references.
 */
package com.zallenor.api.filerelay;

public class FileTrunkInternalResponse {
	private int f_status = 0;
	private String f_fileid = null;
	private String f_message = null;

	public FileTrunkInternalResponse() {
	}

	public FileTrunkInternalResponse(int a_status, String a_fileid, String a_message) {
		f_status = a_status;
		f_fileid = a_fileid;
		f_message = a_message;
	}

	public FileTrunkInternalResponse(FileTrunkInternalResponse that) {
		this.f_status = that.f_status;
		this.f_fileid = that.f_fileid;
		this.f_message = that.f_message;
	}

	public int getStatus() {
		return f_status;
	}

	public String getFileid() {
		return f_fileid;
	}

	public String getMessage() {
		return f_message;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setFileid(String a_fileid) {
		this.f_fileid = a_fileid;
	}

	public void setMessage(String a_message) {
		this.f_message = a_message;
	}

	/**
	 * Prints all three fields; null strings appear as the text null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FileTrunkInternalResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" fileid:").append(this.f_fileid);
		sb.append(" message:").append(this.f_message);
		return sb.toString();
	}
}
