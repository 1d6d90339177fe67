/*
 * Carries ten account fields as a plain mutable bean: the same fields as AccountInfoObtain, minus
 * the credential, the backup-PC list and the package info. Values come in through the full
 * constructor, the copy constructor or the setters, and go out through the getters or toString;
 * nothing is validated or derived. credentialstate is a boxed Integer so it can be null, while the
 * other numeric fields are primitives that default to 0. The class shares no code with
 * AccountInfoObtain, so moving data between the two has to be done field by field.
 */
package com.zallenor.api.servicegateway;

public class AccountInfoReq {
	private long f_account;
	private String f_email;
	private int f_regyear;
	private String f_language;
	private String f_activateddate;
	private Integer f_credentialstate;
	private int f_usedbackuppc;
	private long f_usedcapacity;
	private long f_freecapacity;
	private int f_isemailconfirmed;
	
	/**
	 * Leaves every field at Java's default value: the strings and credentialstate are null, and
	 * the numbers are 0.
	 */
	public AccountInfoReq()
	{
		f_account = 0;
		f_email = null;
		f_regyear = 0;
		f_language = null;
		f_activateddate = null;
		f_credentialstate = null;
		f_usedbackuppc = 0;
		f_usedcapacity = 0;
		f_freecapacity = 0;
		f_isemailconfirmed = 0;
	}

	/**
	 * The argument order matches AccountInfoObtain's full constructor with credential, backuppc
	 * and packageinfo removed. Several adjacent parameters share a type (the long capacities, the
	 * int values), so swapping them still compiles and goes unnoticed.
	 */
	public AccountInfoReq(final long a_account,final String a_email,final int a_regyear,final String a_language,final String a_activateddate,final Integer a_credentialstate,final int a_usedbackuppc,final long a_usedcapacity,final long a_freecapacity,final int a_isemailconfirmed)
	{
		f_account = a_account;
		f_email = a_email;
		f_regyear = a_regyear;
		f_language = a_language;
		f_activateddate = a_activateddate;
		f_credentialstate = a_credentialstate;
		f_usedbackuppc = a_usedbackuppc;
		f_usedcapacity = a_usedcapacity;
		f_freecapacity = a_freecapacity;
		f_isemailconfirmed = a_isemailconfirmed;
	}

	/**
	 * Field-by-field copy. Every field is a primitive, a String or an Integer, and those are
	 * immutable, so the copy never changes when that does. A null argument throws
	 * NullPointerException.
	 */
	public AccountInfoReq(final AccountInfoReq that)
	{
		f_account = that.f_account;
		f_email = that.f_email;
		f_regyear = that.f_regyear;
		f_language = that.f_language;
		f_activateddate = that.f_activateddate;
		f_credentialstate = that.f_credentialstate;
		f_usedbackuppc = that.f_usedbackuppc;
		f_usedcapacity = that.f_usedcapacity;
		f_freecapacity = that.f_freecapacity;
		f_isemailconfirmed = that.f_isemailconfirmed;
	}

	public long getAccount() {return this.f_account;}
	public String getEmail() {return this.f_email;}
	public int getRegyear() {return this.f_regyear;}
	public String getLanguage() {return this.f_language;}
	public String getActivateddate() {return this.f_activateddate;}
	public Integer getCredentialstate() {return this.f_credentialstate;}
	public int getUsedbackuppc() {return this.f_usedbackuppc;}
	public long getUsedcapacity() {return this.f_usedcapacity;}
	public long getFreecapacity() {return this.f_freecapacity;}
	public int getIsemailconfirmed() {return this.f_isemailconfirmed;}
	public void setAccount(final long a_account) {this.f_account = a_account;}
	public void setEmail(final String a_email) {this.f_email = a_email;}
	public void setRegyear(final int a_regyear) {this.f_regyear = a_regyear;}
	public void setLanguage(final String a_language) {this.f_language = a_language;}
	public void setActivateddate(final String a_activateddate) {this.f_activateddate = a_activateddate;}
	public void setCredentialstate(final Integer a_credentialstate) {this.f_credentialstate = a_credentialstate;}
	public void setUsedbackuppc(final int a_usedbackuppc) {this.f_usedbackuppc = a_usedbackuppc;}
	public void setUsedcapacity(final long a_usedcapacity) {this.f_usedcapacity = a_usedcapacity;}
	public void setFreecapacity(final long a_freecapacity) {this.f_freecapacity = a_freecapacity;}
	public void setIsemailconfirmed(final int a_isemailconfirmed) {this.f_isemailconfirmed = a_isemailconfirmed;}
	
	/**
	 * Uses the same one-line format as AccountInfoObtain's toString, prefixed "AccountInfoReq=>",
	 * with null fields printed as "null".
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AccountInfoReq=>");
		sb.append(" account:").append(f_account);
		sb.append(" email:").append(f_email);
		sb.append(" regyear:").append(f_regyear);
		sb.append(" language:").append(f_language);
		sb.append(" activateddate:").append(f_activateddate);
		sb.append(" credentialstate:").append(f_credentialstate);
		sb.append(" usedbackuppc:").append(f_usedbackuppc);
		sb.append(" usedcapacity:").append(f_usedcapacity);
		sb.append(" freecapacity:").append(f_freecapacity);
		sb.append(" isemailconfirmed:").append(f_isemailconfirmed);
		return (sb.toString());
	}
}
