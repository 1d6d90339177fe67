/*
 * Carries one pending request: the account, the folder whose subtree changed, a timestamp string,
 * a status code and a recalculation flag.
 */
package com.zallenor.impl.asynctreesize.bean;

import com.zallenor.impl.asynctreesize.util.ComapreKeyUtil;

public class PendingUpdateTreeSizeAndQuota {

	private long account;
	private long folderid;
	private String lastModifiedTime;
	private int status;
	/**
	 * The factory treats isReCal == 1 as a request for a full recalculation of the account.
	 */
	private int isReCal;
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public long getFolderid() {
		return folderid;
	}
	public void setFolderid(long folderid) {
		this.folderid = folderid;
	}
	public String getLastModifiedTime() {
		return lastModifiedTime;
	}
	public void setLastModifiedTime(String lastModifiedTime) {
		this.lastModifiedTime = lastModifiedTime;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getIsReCal() {
		return isReCal;
	}
	public void setIsReCal(int isReCal) {
		this.isReCal = isReCal;
	}
	/**
	 * Returns the ComapreKeyUtil key, and AccountTreesize stores this string in workinglist.
	 */
	@Override
	public String toString(){
		return ComapreKeyUtil.getKey(this);
	}
	
	
}
