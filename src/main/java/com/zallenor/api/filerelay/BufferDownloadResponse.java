/*
 * Mutable holder for the reply to a buffered download, with one field per element of the download
 * XML sketched above. Unlike the request, scrip defaults to null here. updateToken pushes the
 * scrip from the reply into a Token, where BufferDownloadRequest.loadToken reads it again as the
 * scrip of a later request.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/*
<download>
	<status></status>
	<scrip></scrip>
	<size></size>
	<blen></blen>
	<crc></crc>
	<transid></transid>
	<message>訊息</message>
	<data>訊息</data>
</download>
 */

public class BufferDownloadResponse {
	private int f_status = 0; // [a_status]
	private String f_scrip = null; // [a_scrip]
	private long f_size = 0L; // [a_size]
	private int f_blen = 0; // [a_blen]
	private int f_crc = 0; // [a_crc]
	private String f_transid = null; // [a_transid]
	private String f_message = null; // [a_message]
	private String f_data = null; // [a_data]

	public BufferDownloadResponse() {
	}

	public BufferDownloadResponse(
			int a_status,
			String a_scrip,
			long a_size,
			int a_blen,
			int a_crc,
			String a_transid,
			String a_message,
			String a_data) {
		f_status = a_status;
		f_scrip = a_scrip;
		f_size = a_size;
		f_blen = a_blen;
		f_crc = a_crc;
		f_transid = a_transid;
		f_message = a_message;
		f_data = a_data;
	}

	/**
	 * All fields are primitives or immutable Strings, so the copy shares no mutable state with the
	 * source.
	 */
	public BufferDownloadResponse(BufferDownloadResponse that) {
		f_status = that.f_status;
		f_scrip = that.f_scrip;
		f_size = that.f_size;
		f_blen = that.f_blen;
		f_crc = that.f_crc;
		f_transid = that.f_transid;
		f_message = that.f_message;
		f_data = that.f_data;
	}

	public int getStatus() {
		return f_status;
	}

	public String getScrip() {
		return f_scrip;
	}

	public long getSize() {
		return f_size;
	}

	public int getBlen() {
		return f_blen;
	}

	public int getCrc() {
		return f_crc;
	}

	public String getTransid() {
		return f_transid;
	}

	public String getMessage() {
		return f_message;
	}
	
	public String getData() {
		return f_data;
	}

	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setSize(long a_size) {
		f_size = a_size;
	}

	public void setBlen(int a_blen) {
		f_blen = a_blen;
	}

	public void setCrc(int a_crc) {
		f_crc = a_crc;
	}

	public void setTransid(String a_transid) {
		f_transid = a_transid;
	}

	public void setMessage(String a_message) {
		f_message = a_message;
	}
	
	public void setData(String a_data) {
		f_data = a_data;
	}
	
	/**
	 * Copies scrip even when it is null, replacing whatever scrip the Token held. A request later
	 * loaded from that Token then carries a null scrip and omits the scrip element when written.
	 */
	public void updateToken(Token sgtoken) {
		sgtoken.setScrip(getScrip());
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BufferDownloadResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" size:").append(f_size);
		sb.append(" blen:").append(f_blen);
		sb.append(" crc:").append(f_crc);
		sb.append(" transid:").append(f_transid);
		sb.append(" message:").append(f_message);
		return sb.toString();
	}	
}
