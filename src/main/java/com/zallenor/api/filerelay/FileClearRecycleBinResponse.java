/*
 * Holds one clear-recycle-bin reply, made of an int status and a scrip string, which
 * FileClearRecycleBinResponseStaxUtil reads from XML and writes to XML.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

public class FileClearRecycleBinResponse {
	
	private int f_status = 0;
	private String f_scrip = null;
	
	public FileClearRecycleBinResponse() {	}
	
	public FileClearRecycleBinResponse (int a_status, String a_scrip) 
	{
		f_status = a_status;
		f_scrip = a_scrip;
	}
	
	public FileClearRecycleBinResponse ( FileClearRecycleBinResponse that)
	{
		f_status = that.f_status;
		f_scrip = that.f_scrip;
	}
	
	public int getStatus ( ) {	return f_status; 	}
	public String getScrip ( ) {	return f_scrip; 	}

	public void setStatus ( int a_status) {  f_status = a_status; }
	public void setScrip ( String a_scrip) {  f_scrip = a_scrip; }

	/**
	 * Pushes the reply's scrip into the caller's gateway Token so that the token carries the scrip
	 * of the latest reply; setScrip is called even when the scrip is null.
	 */
	public void updateToken ( Token sgtoken )
	{
		sgtoken.setScrip(getScrip());
	}
	public String toString() {
		StringBuilder sb = new StringBuilder("FileClearRecycleBinResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		return sb.toString();
	}
}
