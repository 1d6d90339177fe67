/*
 * Holds the result of a delete-file call, a status code and a file size, as a mutable bean. Both
 * fields default to zero, the copy constructor duplicates them, and toString prints them as, for
 * example, DeleteFileResponse=> status:0 filesize:1024.
 */
package com.zallenor.api.amos_processor;

public class DeleteFileResponse {
	private int f_status = 0;
	private long f_filesize = 0L;
	public DeleteFileResponse () {}
	public DeleteFileResponse (int a_status,long a_filesize) {
		f_status = a_status;
		f_filesize = a_filesize;
	}
	public DeleteFileResponse (final DeleteFileResponse that) {
		f_status = that.f_status;
		f_filesize = that.f_filesize;
	}
	public int getStatus() {
		return this.f_status;
	}
	public long getFilesize() {
		return this.f_filesize;
	}
	public void setStatus(int a_status) {
		this.f_status = a_status;
	}
	public void setFilesize(long a_filesize) {
		this.f_filesize = a_filesize;
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("DeleteFileResponse=>");
		sb.append(" status:").append(this.f_status);sb.append(" filesize:").append(this.f_filesize);
		return sb.toString();
	}
}
