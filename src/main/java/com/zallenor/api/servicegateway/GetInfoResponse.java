/*
 * Plain mutable holder for one account-information result: a status code, account number, email,
 * registration year, language, activation date, credential fields, backup computer count and list,
 * package details, capacity figures, an email confirmation flag, package attributes and team
 * details. Values come in through the full constructor, as GetInfoResponseStaxUtil does after
 * parsing, or through the setters, and leave through the getters and toString. No method validates
 * or converts anything, so ranges and meanings are whatever the producer supplied. Nested objects
 * and the backup list are held by reference and never copied.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class GetInfoResponse {

	/**
	 * 狀態代碼
	 */
	private int f_status = 0;
	/**
	 * 帳號
	 */
	private long f_account = 0l;
	/**
	 * 註冊的Email
	 */
	private String f_email = null;
	/**
	 * 註冊年份
	 */
	private int f_regyear = 0;
	/**
	 * 語系
	 */
	private String f_language = null;
	/**
	 * 帳號申請日期
	 */
	private String f_activateddate = null;
	/**
	 * 驗證資訊
	 */
	private String f_credential = null;
	/**
	 * 認證狀態
	 */
	private Integer f_credentialstate = null;
	/**
	 * 使用備份電腦數
	 */
	private int f_usedbackuppc = 0;
	/**
	 * 備份電腦清單
	 */
	private ArrayList<BackupPC> f_backuppc = null;
	/**
	 * 方案資訊
	 */
	private PackageInfo f_packageinfo = null;
	/**
	 * 最新使用容量
	 */
	private long f_usedcapacity = 0l;
	/**
	 * 方案可用容量
	 */
	private long f_freecapacity = 0l;
	/**
	 * Email是否認證
	 */
	private int f_isemailconfirmed = 0;
	/**
	 * 剩餘儲存容量
	 */
	private long f_diskfreespace = 0l;
	/**
	 * 方案屬性
	 */
	private String f_packageattrs = null;
	/**
	 * team資訊
	 */
	private TeamInfo f_teaminfo = null;

	/**
	 * Default ctor
	 */
	public GetInfoResponse() {
	}

	/**
	 * Ctor with fields initialize
	 */
	public GetInfoResponse(int a_status, long a_account, String a_email, int a_regyear, String a_language, String a_activateddate, String a_credential, Integer a_credentialstate, int a_usedbackuppc, ArrayList<BackupPC> a_backuppc, PackageInfo a_packageinfo, long a_usedcapacity, long a_freecapacity, int a_isemailconfirmed, long a_diskfreespace, String a_packageattrs, TeamInfo a_teaminfo) {
		// Each argument is stored exactly as given, with no checks, so a null list, a negative
		// capacity or an unknown status code is accepted; the list, PackageInfo and TeamInfo
		// references are kept, so later changes the caller makes to them show up in this object.
		f_status = a_status;
		f_account = a_account;
		f_email = a_email;
		f_regyear = a_regyear;
		f_language = a_language;
		f_activateddate = a_activateddate;
		f_credential = a_credential;
		// credentialstate is the only numeric field boxed as Integer, so it alone can hold null to
		// mean the value was absent; the other numbers are primitives and fall back to 0.
		f_credentialstate = a_credentialstate;
		f_usedbackuppc = a_usedbackuppc;
		f_backuppc = a_backuppc;
		f_packageinfo = a_packageinfo;
		f_usedcapacity = a_usedcapacity;
		f_freecapacity = a_freecapacity;
		f_isemailconfirmed = a_isemailconfirmed;
		f_diskfreespace = a_diskfreespace;
		f_packageattrs = a_packageattrs;
		f_teaminfo = a_teaminfo;
	}

	/**
	 * Ctor with other
	 */
	public GetInfoResponse(GetInfoResponse that) {
		// Shallow copy: scalars and strings are copied by assignment, but both objects share the
		// same backup list, PackageInfo and TeamInfo, so adding a BackupPC through one is visible
		// from the other.
		f_status = that.f_status;
		f_account = that.f_account;
		f_email = that.f_email;
		f_regyear = that.f_regyear;
		f_language = that.f_language;
		f_activateddate = that.f_activateddate;
		f_credential = that.f_credential;
		f_credentialstate = that.f_credentialstate;
		f_usedbackuppc = that.f_usedbackuppc;
		f_backuppc = that.f_backuppc;
		f_packageinfo = that.f_packageinfo;
		f_usedcapacity = that.f_usedcapacity;
		f_freecapacity = that.f_freecapacity;
		f_isemailconfirmed = that.f_isemailconfirmed;
		f_diskfreespace = that.f_diskfreespace;
		f_packageattrs = that.f_packageattrs;
		f_teaminfo = that.f_teaminfo;
	}
	public int getStatus() {
		return f_status;
	}
	public long getAccount() {
		return f_account;
	}
	public String getEmail() {
		return f_email;
	}
	public int getRegyear() {
		return f_regyear;
	}
	public String getLanguage() {
		return f_language;
	}
	public String getActivateddate() {
		return f_activateddate;
	}
	public String getCredential() {
		return f_credential;
	}
	/**
	 * Can return null when the value was never set or was absent from parsed XML; unboxing the
	 * result straight into an int would then throw NullPointerException.
	 */
	public Integer getCredentialstate() {
		return f_credentialstate;
	}
	public int getUsedbackuppc() {
		return f_usedbackuppc;
	}
	/**
	 * Returns the stored list itself, not a copy, so callers can change this object's contents
	 * through it; it is null after the default constructor until set, but an empty list when the
	 * object came from GetInfoResponseStaxUtil.readFromXMLEvent.
	 */
	public ArrayList<BackupPC> getBackuppc() {
		return f_backuppc;
	}
	public PackageInfo getPackageinfo() {
		return f_packageinfo;
	}
	public long getUsedcapacity() {
		return f_usedcapacity;
	}
	public long getFreecapacity() {
		return f_freecapacity;
	}
	public int getIsemailconfirmed() {
		return f_isemailconfirmed;
	}
	public long getDiskfreespace() {
		return f_diskfreespace;
	}
	public String getPackageattrs() {
		return f_packageattrs;
	}
	public TeamInfo getTeaminfo() {
		return f_teaminfo;
	}
	
	/**
	 * Setters replace the field outright with no validation; the reference-typed ones accept null,
	 * which both XML writers treat as absent and skip.
	 */
	public void setStatus(int a_status) {
		f_status = a_status;
	}

	public void setAccount(long a_account) {
		f_account = a_account;
	}

	public void setEmail(String a_email) {
		f_email = a_email;
	}

	public void setRegyear(int a_regyear) {
		f_regyear = a_regyear;
	}

	public void setLanguage(String a_language) {
		f_language = a_language;
	}

	public void setActivateddate(String a_activateddate) {
		f_activateddate = a_activateddate;
	}

	public void setCredential(String a_credential) {
		f_credential = a_credential;
	}

	public void setCredentialstate(Integer a_credentialstate) {
		f_credentialstate = a_credentialstate;
	}

	public void setUsedbackuppc(int a_usedbackuppc) {
		f_usedbackuppc = a_usedbackuppc;
	}

	public void setBackuppc(ArrayList<BackupPC> a_backuppc) {
		f_backuppc = a_backuppc;
	}

	public void setPackageinfo(PackageInfo a_packageinfo) {
		f_packageinfo = a_packageinfo;
	}

	public void setUsedcapacity(long a_usedcapacity) {
		f_usedcapacity = a_usedcapacity;
	}

	public void setFreecapacity(long a_freecapacity) {
		f_freecapacity = a_freecapacity;
	}

	public void setIsemailconfirmed(int a_isemailconfirmed) {
		f_isemailconfirmed = a_isemailconfirmed;
	}

	public void setDiskfreespace(long a_diskfreespace) {
		f_diskfreespace = a_diskfreespace;
	}

	public void setPackageattrs(String a_packageattrs) {
		f_packageattrs = a_packageattrs;
	}

	public void setTeaminfo(TeamInfo a_teaminfo) {
		f_teaminfo = a_teaminfo;
	}
	@Override
	public String toString() {
		// Builds one line of " name:value" pairs in declaration order; null fields print as the
		// text null, nested objects use their own toString and the list prints in ArrayList form,
		// e.g. a fresh default object gives "GetInfoResponse=> status:0 account:0 email:null
		// regyear:0 ...".
		StringBuilder sb = new StringBuilder("GetInfoResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" account:").append(f_account);
		sb.append(" email:").append(f_email);
		sb.append(" regyear:").append(f_regyear);
		sb.append(" language:").append(f_language);
		sb.append(" activateddate:").append(f_activateddate);
		sb.append(" credential:").append(f_credential);
		sb.append(" credentialstate:").append(f_credentialstate);
		sb.append(" usedbackuppc:").append(f_usedbackuppc);
		sb.append(" backuppc:").append(f_backuppc);
		sb.append(" packageinfo:").append(f_packageinfo);
		sb.append(" usedcapacity:").append(f_usedcapacity);
		sb.append(" freecapacity:").append(f_freecapacity);
		sb.append(" isemailconfirmed:").append(f_isemailconfirmed);
		sb.append(" diskfreespace:").append(f_diskfreespace);
		sb.append(" packageattrs:").append(f_packageattrs);
		sb.append(" teaminfo:").append(f_teaminfo);
		return sb.toString();
	}
}
