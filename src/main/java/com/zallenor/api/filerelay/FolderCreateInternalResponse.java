/*
 * Holds the reply to a folder-creation request: a status code, an id and an optional message,
 * defaulting to 0, 0 and null. The StAX helper builds it through the three-argument constructor
 * when reading and uses the getters when writing.
 */
package com.zallenor.api.filerelay;

public class FolderCreateInternalResponse {
	private int f_status = 0;
	private long f_id = 0;
	private String f_message = null;
	
	public FolderCreateInternalResponse() {
	}
	public FolderCreateInternalResponse(int a_status, long a_id, String a_message) {
		super();
			this.f_status = a_status;
			this.f_id = a_id;
			this.f_message = a_message;
	}
	/**
	 * Copies all three fields from a non-null source. A null source throws NullPointerException.
	 */
	public FolderCreateInternalResponse(FolderCreateInternalResponse that) {
		super();
			this.f_status = that.f_status;
			this.f_id = that.f_id;
			this.f_message = that.f_message;
	}
	public int getStatus() {
		return this.f_status;
	}
	public long getId() {
		return this.f_id;
	}
	public String getMessage() {
		return this.f_message;
	}
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}
	public void setId(long a_id) {
		this.f_id = a_id;
	}
	public void setMessage(String a_message) {
		this.f_message = a_message;
	}
	/**
	 * For example, a default instance prints "FolderCreateInternalResponse=> status:0 id:0
	 * message:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("FolderCreateInternalResponse=>");
			sb.append(" status:").append(this.f_status);
			sb.append(" id:").append(this.f_id);
			sb.append(" message:").append(this.f_message);
		return sb.toString();
	}
}
