/*
 * Mutable holder for the parameters of a buffered file download request, with one field per
 * element of the download XML sketched above. The no-argument constructor leaves scrip at
 * "system.new" and every other field null or zero. loadToken fills the four identity fields from a
 * Token and leaves fileid, blen, boff and transid for the caller to set.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;

/*
<download>
	<token></token>
	<scrip></scrip>
	<userid></userid>
	<fileid></fileid>
	<blen></blen>
	<boff></boff>
	<computerseq></computerseq>
	<transid></transid> 
</download>
 */
public class BufferDownloadRequest {
	private String f_token = null; // [a_token]
	/**
	 * This default matches the one BufferDownloadRequestStaxUtil.readFromXMLEvent starts from, so
	 * a parsed request with no scrip element ends up equal to a default-constructed one.
	 */
	private String f_scrip = "system.new"; // [a_scrip]
	private String f_userid = null; // [a_userid]
	private long f_fileid = 0L; // [a_fileid]
	/**
	 * blen is an int while fileid and boff are longs, so boff can exceed Integer.MAX_VALUE but a
	 * single blen cannot.
	 */
	private int f_blen = 0; // [a_blen]
	private long f_boff = 0L; // [a_boff]
	private String f_computerseq = null; // [a_computerseq]
	private String f_transid = null; // [a_transid]
	
	public BufferDownloadRequest() {
	}

	public BufferDownloadRequest(
			String a_token,
			String a_scrip,
			String a_userid,
			long a_fileid,
			int a_blen,
			long a_boff,
			String a_computerseq,
			String a_transid) {			
		f_token = a_token;
		f_scrip = a_scrip;
		f_userid = a_userid;
		f_fileid = a_fileid;
		f_blen = a_blen;
		f_boff = a_boff;
		f_computerseq = a_computerseq;
		f_transid = a_transid;
	}

	/**
	 * Every field is a primitive or an immutable String, so the copy shares no mutable state with
	 * the source.
	 */
	public BufferDownloadRequest(BufferDownloadRequest that) {
		f_token = that.f_token;
		f_scrip = that.f_scrip;
		f_userid = that.f_userid;
		f_fileid = that.f_fileid;
		f_blen = that.f_blen;
		f_boff = that.f_boff;
		f_computerseq = that.f_computerseq;
		f_transid = that.f_transid;
	}

	public String getToken() {
		return f_token;
	}

	public String getScrip() {
		return f_scrip;
	}

	public String getUserid() {
		return f_userid;
	}

	public long getFileid() {
		return f_fileid;
	}

	public int getBlen() {
		return f_blen;
	}

	public long getBoff() {
		return f_boff;
	}

	public String getComputerseq() {
		return f_computerseq;
	}

	public String getTransid() {
		return f_transid;
	}

	public void setToken(String a_token) {
		f_token = a_token;
	}

	public void setScrip(String a_scrip) {
		f_scrip = a_scrip;
	}

	public void setUserid(String a_userid) {
		f_userid = a_userid;
	}

	public void setFileid(long a_fileid) {
		f_fileid = a_fileid;
	}

	public void setBlen(int a_blen) {
		f_blen = a_blen;
	}

	public void setBoff(long a_boff) {
		f_boff = a_boff;
	}

	public void setComputerseq(String a_computerseq) {
		f_computerseq = a_computerseq;
	}

	public void setTransid(String a_transid) {
		f_transid = a_transid;
	}

	/**
	 * Overwrites token, scrip, userid and computerseq. If the Token reports a null scrip, the
	 * "system.new" default is lost, and the scrip element is then left out when the request is
	 * written.
	 */
	public void loadToken(Token sgtoken) {
		setToken(sgtoken.getToken());
		setScrip(sgtoken.getScrip());
		setUserid(sgtoken.getUser());
		setComputerseq(sgtoken.getComputerseq());
	}
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BufferDownloadRequest=>");
		sb.append(" token:").append(f_token);
		sb.append(" scrip:").append(f_scrip);
		sb.append(" userid:").append(f_userid);
		sb.append(" fileid:").append(f_fileid);
		sb.append(" blen:").append(f_blen);
		sb.append(" boff:").append(f_boff);
		sb.append(" computerseq:").append(f_computerseq);
		sb.append(" transid:").append(f_transid);
		return sb.toString();
	}	
}
