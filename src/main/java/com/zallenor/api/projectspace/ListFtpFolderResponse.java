/*
 * Holds a list-FTP-folder result: an int status that defaults to 0 and a folderid string that
 * defaults to null. The copy constructor copies both fields, and toString prints a null folderid
 * as the text null.
 */
package com.zallenor.api.projectspace;

public class ListFtpFolderResponse {

	private int f_status = 0;
	private String f_folderid = null;

	public ListFtpFolderResponse() {
	}

	public ListFtpFolderResponse(int a_status, String a_folderid) {
		this.f_status = a_status;
		this.f_folderid = a_folderid;
	}

	public ListFtpFolderResponse(ListFtpFolderResponse that) {
		this.f_status = that.f_status;
		this.f_folderid = that.f_folderid;
	}

	public int getStatus() {
		return f_status;
	}

	public String getFolderid() {
		return f_folderid;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setFolderid(String a_folderid) {
		this.f_folderid = a_folderid;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("ListFtpFolderResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" folderid:").append(f_folderid);
		return sb.toString();
	}
}
