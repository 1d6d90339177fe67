/*
 * Holder for a userid string, an account number and a disk usage figure; the no-argument
 * constructor leaves userid null and both longs 0, the copy constructor copies all three, and
 * toString prints each as label:value, for example "User=> userid:null account:0 diskusage:0" for
 * a new instance.
 */
package com.zallenor.api.servicegateway;

public class User {
	private String f_userid;
	private long f_account;
	private long f_diskusage;

	public User() {
		f_userid = null;
		f_account = 0L;
		f_diskusage = 0L;
	}

	public User(String a_userid, long a_account, long a_diskusage) {
		f_userid = a_userid;
		f_account = a_account;
		f_diskusage = a_diskusage;
	}

	public User(User that) {
		this.f_userid = that.f_userid;
		this.f_account = that.f_account;
		this.f_diskusage = that.f_diskusage;
	}

	// getters
	public String getUserid(){return f_userid;}
	public long getAccount(){return f_account;}
	public long getDiskusage(){return f_diskusage;}

	// setters
	public void setUserid(String a_userid){f_userid = a_userid;}
	public void setAccount(long a_account){f_account = a_account;}
	public void setDiskusage(long a_diskusage){f_diskusage = a_diskusage;}

	public String toString() {
		StringBuilder sb 	= new StringBuilder("User=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" account:").append(f_account);
		sb.append(" diskusage:").append(f_diskusage);
		return sb.toString();
	}
}
