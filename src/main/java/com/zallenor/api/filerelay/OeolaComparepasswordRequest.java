/*
 * Mutable request holder for a password comparison. It identifies a target by area id, folder flag
 * and ffid, and carries the password to compare.
 */
package com.zallenor.api.filerelay;

public class OeolaComparepasswordRequest {
	/**
	 * areaid and isfolder are primitives defaulting to 0 and false, so they cannot be absent. ffid
	 * and passwd start as null and stay null unless set.
	 */
	private int	f_areaid = 0;
	private boolean	f_isfolder = false;
	private Long	f_ffid = null;
	private String	f_passwd = null;

	public OeolaComparepasswordRequest(){
	}

	public OeolaComparepasswordRequest(int a_areaid,boolean a_isfolder,Long a_ffid,String a_passwd){
		f_areaid = a_areaid;
		f_isfolder = a_isfolder;
		f_ffid = a_ffid;
		f_passwd = a_passwd;
	}

	/**
	 * Copies all four fields, sharing the same Long and String references.
	 */
	public OeolaComparepasswordRequest(OeolaComparepasswordRequest that) {
		this.f_areaid = that.f_areaid;
		this.f_isfolder = that.f_isfolder;
		this.f_ffid = that.f_ffid;
		this.f_passwd = that.f_passwd;

	}

	public int getAreaid() {
		return f_areaid;
	}
	/**
	 * 檔案是否為資料夾
		true =>資料夾
		false=> 檔案
	 * 
	 * @return boolean
	 */
	public boolean getIsfolder() {
		return f_isfolder;
	}
	public Long getFfid() {
		return f_ffid;
	}
	/**
	 * 用以比對之密碼
	 * 
	 * @return String
	 */
	public String getPasswd() {
		return f_passwd;
	}
	
	public void setAreaid(int a_areaid) {
		f_areaid = a_areaid;
	}
	public void setIsfolder(boolean a_isfolder) {
		f_isfolder = a_isfolder;
	}
	public void setFfid(Long a_ffid) {
		f_ffid = a_ffid;
	}
	public void setPasswd(String a_passwd) {
		f_passwd = a_passwd;
	}
	
	/**
	 * Lists all four fields in declaration order, printing null for an unset ffid or passwd.
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("OeolaComparepasswordRequest=>");
		sb.append(" areaid:").append(f_areaid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" ffid:").append(f_ffid);
		sb.append(" passwd:").append(f_passwd);
		return sb.toString();
	}
}
