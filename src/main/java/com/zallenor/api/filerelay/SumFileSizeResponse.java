/*
 * Response model for the file-size sum: a status code, a scrip, file and folder counts, and a
 * total size. The counts and size are longs that default to 0. updateToken copies the returned
 * scrip back into the gateway Token, which pairs with SumFileSizeRequest.loadToken.
 */
package com.zallenor.api.filerelay;

public class SumFileSizeResponse {
	/**
	 * Defaults to 0, and the scrip defaults to null.
	 */
	private int f_status = 0;
	private String f_scrip = null;
	private long f_filecount = 0;
	private long f_foldercount = 0;
	private long f_size = 0;
	public SumFileSizeResponse() {}
	public SumFileSizeResponse(int a_status,String a_scrip,long a_filecount,long a_foldercount,long a_size) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_filecount = a_filecount;
		f_foldercount = a_foldercount;
		f_size = a_size;
	}
	public SumFileSizeResponse(SumFileSizeResponse that) {
		this.f_status = that.f_status;
		this.f_scrip = that.f_scrip;
		this.f_filecount = that.f_filecount;
		this.f_foldercount = that.f_foldercount;
		this.f_size = that.f_size;
	}
	public int getStatus() { return this.f_status; }
	public String getScrip() { return this.f_scrip; }
	public long getFilecount() { return this.f_filecount; }
	public long getFoldercount() { return this.f_foldercount; }
	public long getSize() { return this.f_size; }
	public void setStatus(int a_status) { this.f_status = a_status; }
	public void setScrip(String a_scrip) { this.f_scrip = a_scrip; }
	public void setFilecount(long a_filecount) { this.f_filecount = a_filecount; }
	public void setFoldercount(long a_foldercount) { this.f_foldercount = a_foldercount; }
	public void setSize(long a_size) { this.f_size = a_size; }
	/**
	 * Writes only the scrip into the Token. If this response's scrip is null, null is passed on to
	 * the Token.
	 */
	public void updateToken(com.zallenor.api.servicegateway.Token sgtoken) {
		sgtoken.setScrip(this.getScrip());
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("SumFileSizeResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" scrip:").append(this.f_scrip);
		sb.append(" filecount:").append(this.f_filecount);
		sb.append(" foldercount:").append(this.f_foldercount);
		sb.append(" size:").append(this.f_size);
		return sb.toString();
	}
}
