/*
 * Keeps account values such as account, email, capacities and a credential state in its own f_
 * fields, as a Serializable subtype of AccountInfoReq. Every getter and setter here works only on
 * the f_ fields declared in this class. One constructor builds an instance from any AccountInfoReq
 * through its getters, and another copies a SerializableAccountInfo field by field.
 */
package com.zallenor.api.servicegateway;

import java.io.Serializable;

public class SerializableAccountInfo extends AccountInfoReq implements Serializable {

	private long f_account = 0L;
	private String f_email = null;
	private int f_regyear = 0;
	private String f_language = null;
	private String f_activateddate = null;
	/**
	 * The only nullable number here: null means no value, and toString prints it as null.
	 */
	private Integer f_credentialstate = null;
	private int f_usedbackuppc = 0;
	private long f_usedcapacity = 0L;
	private long f_freecapacity = 0L;
	private int f_isemailconfirmed = 0;

	public SerializableAccountInfo() {
		super();
	}

	public SerializableAccountInfo(long a_account, String a_email,
			int a_regyear, String a_language, String a_activateddate,
			Integer a_credentialstate, int a_usedbackuppc,
			long a_usedcapacity, long a_freecapacity, int a_isemailconfirmed) {
		super();
		this.f_account = a_account;
		this.f_email = a_email;
		this.f_regyear = a_regyear;
		this.f_language = a_language;
		this.f_activateddate = a_activateddate;
		this.f_credentialstate = a_credentialstate;
		this.f_usedbackuppc = a_usedbackuppc;
		this.f_usedcapacity = a_usedcapacity;
		this.f_freecapacity = a_freecapacity;
		this.f_isemailconfirmed = a_isemailconfirmed;
	}
	
	/**
	 * Field-by-field copy; String and Integer are immutable, so the copy shares no state that
	 * either object can change. A null argument throws NullPointerException.
	 */
	public SerializableAccountInfo(SerializableAccountInfo that) {
		this.f_account = that.f_account;
		this.f_email = that.f_email;
		this.f_regyear = that.f_regyear;
		this.f_language = that.f_language;
		this.f_activateddate = that.f_activateddate;
		this.f_credentialstate = that.f_credentialstate;
		this.f_usedbackuppc = that.f_usedbackuppc;
		this.f_usedcapacity = that.f_usedcapacity;
		this.f_freecapacity = that.f_freecapacity;
		this.f_isemailconfirmed = that.f_isemailconfirmed;
	}
	
	/**
	 * Reads each value through that's getters, so when that is a SerializableAccountInfo the calls
	 * dispatch to its own getters and give the same result as the copy constructor. Overloads are
	 * chosen at compile time, so an argument declared as AccountInfoReq always comes here.
	 */
	public SerializableAccountInfo(AccountInfoReq that) {
		this.f_account = that.getAccount();
		this.f_email = that.getEmail();
		this.f_regyear = that.getRegyear();
		this.f_language = that.getLanguage();
		this.f_activateddate = that.getActivateddate();
		this.f_credentialstate = that.getCredentialstate();
		this.f_usedbackuppc = that.getUsedbackuppc();
		this.f_usedcapacity = that.getUsedcapacity();
		this.f_freecapacity = that.getFreecapacity();
		this.f_isemailconfirmed = that.getIsemailconfirmed();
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

	public Integer getCredentialstate() {
		return f_credentialstate;
	}

	public int getUsedbackuppc() {
		return f_usedbackuppc;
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

	public void setAccount(long a_account) {
		this.f_account = a_account;
	}

	public void setEmail(String a_email) {
		this.f_email = a_email;
	}

	public void setRegyear(int a_regyear) {
		this.f_regyear = a_regyear;
	}

	public void setLanguage(String a_language) {
		this.f_language = a_language;
	}

	public void setActivateddate(String a_activateddate) {
		this.f_activateddate = a_activateddate;
	}

	public void setCredentialstate(Integer a_credentialstate) {
		this.f_credentialstate = a_credentialstate;
	}

	public void setUsedbackuppc(int a_usedbackuppc) {
		this.f_usedbackuppc = a_usedbackuppc;
	}

	public void setUsedcapacity(long a_usedcapacity) {
		this.f_usedcapacity = a_usedcapacity;
	}

	public void setFreecapacity(long a_freecapacity) {
		this.f_freecapacity = a_freecapacity;
	}

	public void setIsemailconfirmed(int a_isemailconfirmed) {
		this.f_isemailconfirmed = a_isemailconfirmed;
	}

	/**
	 * Produces space-separated label:value pairs after the prefix, e.g. " account:5 email:null
	 * ..." for account 5 with no email set.
	 */
	public String toString() {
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
		return sb.toString();
	}

	
}
