/*
 * Holds one account's quota record as a plain bean: a user id, an account number, used quota and
 * used space counters, and three timestamps, each with a getter and setter, plus a one-line text
 * dump.
 */
package net.obmevia.dao.omnistore;

import java.sql.Timestamp;

public class EnterpriseQuotaModel {
	/**
	 * Until a setter runs, the id is the empty string, the numbers are 0 and the timestamps are
	 * null, so toString works on a fresh instance.
	 */
	private String UserId = "";
	private long Account  = 0;
	private long UsedQuota = 0;
	
	private Timestamp Time  = null;
	private Timestamp FileTypeModifyTime = null;
	
	private Timestamp LastExeTime = null;
	private long UsedSpace = 0;
	
	public String getUserId() {
		return UserId;
	}
	public long getAccount() {
		return Account;
	}
	
	public long getUsedSpace() {
		return UsedSpace;
	}
	public long getUsedQuota() {
		return UsedQuota;
	}
	public Timestamp getTime() {
		return Time;
	}
	public Timestamp getFileTypeModifyTime() {
		return FileTypeModifyTime;
	}
	public Timestamp getLastExeTime() {
		return LastExeTime;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public void setAccount(long account) {
		Account = account;
	}
	public void setUsedSpace(long usedSpace) {
		UsedSpace = usedSpace;
	}
	
	public void setUsedQuota(long usedQuota) {
		UsedQuota = usedQuota;
	}
	public void setTime(Timestamp time) {
		Time = time;
	}
	public void setFileTypeModifyTime(Timestamp fileTypeModifyTime) {
		FileTypeModifyTime = fileTypeModifyTime;
	}
	public void setLastExeTime(Timestamp lastExeTime) {
		LastExeTime = lastExeTime;
	}
	
	/**
	 * Prints the fields in a fixed order after the prefix, each as a space-separated name:value
	 * pair; a null timestamp appears as the text null.
	 */
	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder("UserQuotaModel=>");
		sb.append(" UserId:").append(UserId);
		sb.append(" Account:").append(Account);
		sb.append(" UsedQuota:").append(UsedQuota);
		sb.append(" Time:").append(Time);
		sb.append(" FileTypeModifyTime:").append(FileTypeModifyTime);
		sb.append(" LastExeTime:").append(LastExeTime);
		sb.append(" UsedSpace:").append(UsedSpace);
		return sb.toString();
	}
}
