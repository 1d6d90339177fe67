/*
 * Holds one account's used space, a newly computed used space beside it and a text form of the
 * used space. The text form is stored separately and is not derived here from either number, so
 * each value must be set on its own.
 */
package com.zallenor.bean;

public class UserQuotaTable {
	private long account;
	private long usedSpace;
	private long newusedSpace;
	private String usedSpacStr;
	public long getAccount() {
		return account;
	}
	public void setAccount(long account) {
		this.account = account;
	}
	public long getUsedSpace() {
		return usedSpace;
	}
	public void setUsedSpace(long usedSpace) {
		this.usedSpace = usedSpace;
	}
	public String getUsedSpacStr() {
		return usedSpacStr;
	}
	public void setUsedSpacStr(String usedSpacStr) {
		this.usedSpacStr = usedSpacStr;
	}
	public long getNewusedSpace() {
		return newusedSpace;
	}
	public void setNewusedSpace(long newusedSpace) {
		this.newusedSpace = newusedSpace;
	}
	
	
}
