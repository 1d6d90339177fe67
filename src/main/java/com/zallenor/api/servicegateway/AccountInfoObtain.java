/*
 * Holds one account's details as a plain mutable bean: numeric id, email, registration year,
 * language, activation date, credential and its state, a backup-PC count and list, package info,
 * used and free capacity, and an email-confirmed flag. Values come in through the full
 * constructor, the copy constructor or the setters. AccountInfoObtainStaxUtil builds instances
 * from XML with the full constructor and writes them back through the getters. No field is checked
 * or derived from another, so usedbackuppc is not kept equal to the list's size and the capacities
 * are not compared. The nullable fields (the strings, credentialstate, the list and the package
 * info) are treated by the XML writers as absent when null.
 */
package com.zallenor.api.servicegateway;

import java.util.ArrayList;

public class AccountInfoObtain {
	private long f_account;
	private String f_email;
	private int f_regyear;
	private String f_language;
	private String f_activateddate;
	private String f_credential;
	/**
	 * Boxed Integer, unlike the int fields, so it can be null; the XML writers omit the
	 * credentialstate element exactly when it is.
	 */
	private Integer f_credentialstate;
	private int f_usedbackuppc;
	/**
	 * Held by reference. The XML reader always supplies a non-null list, possibly empty, while the
	 * no-arg constructor leaves it null; the writers accept both.
	 */
	private ArrayList <BackupPC> f_backuppc;
	private PackageInfo f_packageinfo;
	private long f_usedcapacity;
	private long f_freecapacity;
	private int f_isemailconfirmed;
	
	/**
	 * Sets every field to the value Java would give it anyway. A bean built this way serializes
	 * with account, regyear, usedbackuppc, both capacities and isemailconfirmed as 0, and omits
	 * every nullable element.
	 */
	public AccountInfoObtain()
	{
		f_account = 0;
		f_email = null;
		f_regyear = 0;
		f_language = null;
		f_activateddate = null;
		f_credential = null;
		f_credentialstate = null;
		f_usedbackuppc = 0;
		f_backuppc = null;
		f_packageinfo = null;
		f_usedcapacity = 0;
		f_freecapacity = 0;
		f_isemailconfirmed = 0;
	}

	/**
	 * Stores each argument as given, with no validation. The list and the PackageInfo are kept by
	 * reference, so later changes to the caller's list show up in this object.
	 */
	public AccountInfoObtain(final long a_account,final String a_email,final int a_regyear,final String a_language,final String a_activateddate,final String a_credential,final Integer a_credentialstate,final int a_usedbackuppc,final ArrayList <BackupPC> a_backuppc,final PackageInfo a_packageinfo,final long a_usedcapacity,final long a_freecapacity,final int a_isemailconfirmed)
	{
		f_account = a_account;
		f_email = a_email;
		f_regyear = a_regyear;
		f_language = a_language;
		f_activateddate = a_activateddate;
		f_credential = a_credential;
		f_credentialstate = a_credentialstate;
		f_usedbackuppc = a_usedbackuppc;
		f_backuppc = a_backuppc;
		f_packageinfo = a_packageinfo;
		f_usedcapacity = a_usedcapacity;
		f_freecapacity = a_freecapacity;
		f_isemailconfirmed = a_isemailconfirmed;
	}

	/**
	 * Shallow copy: the new object shares the same backuppc list and PackageInfo instance with
	 * that, so a BackupPC added through one is seen by the other. A null argument throws
	 * NullPointerException on the first field read.
	 */
	public AccountInfoObtain(final AccountInfoObtain that)
	{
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
	}

	public long getAccount() {return this.f_account;}
	public String getEmail() {return this.f_email;}
	public int getRegyear() {return this.f_regyear;}
	public String getLanguage() {return this.f_language;}
	public String getActivateddate() {return this.f_activateddate;}
	public String getCredential() {return this.f_credential;}
	public Integer getCredentialstate() {return this.f_credentialstate;}
	public int getUsedbackuppc() {return this.f_usedbackuppc;}
	/**
	 * Returns the stored list itself, not a copy, so callers can change this object's contents
	 * through it.
	 */
	public ArrayList <BackupPC> getBackuppc() {return this.f_backuppc;}
	public PackageInfo getPackageinfo() {return this.f_packageinfo;}
	public long getUsedcapacity() {return this.f_usedcapacity;}
	public long getFreecapacity() {return this.f_freecapacity;}
	public int getIsemailconfirmed() {return this.f_isemailconfirmed;}
	public void setAccount(final long a_account) {this.f_account = a_account;}
	public void setEmail(final String a_email) {this.f_email = a_email;}
	public void setRegyear(final int a_regyear) {this.f_regyear = a_regyear;}
	public void setLanguage(final String a_language) {this.f_language = a_language;}
	public void setActivateddate(final String a_activateddate) {this.f_activateddate = a_activateddate;}
	public void setCredential(final String a_credential) {this.f_credential = a_credential;}
	public void setCredentialstate(final Integer a_credentialstate) {this.f_credentialstate = a_credentialstate;}
	public void setUsedbackuppc(final int a_usedbackuppc) {this.f_usedbackuppc = a_usedbackuppc;}
	public void setBackuppc(final ArrayList <BackupPC> a_backuppc) {this.f_backuppc = a_backuppc;}
	public void setPackageinfo(final PackageInfo a_packageinfo) {this.f_packageinfo = a_packageinfo;}
	public void setUsedcapacity(final long a_usedcapacity) {this.f_usedcapacity = a_usedcapacity;}
	public void setFreecapacity(final long a_freecapacity) {this.f_freecapacity = a_freecapacity;}
	public void setIsemailconfirmed(final int a_isemailconfirmed) {this.f_isemailconfirmed = a_isemailconfirmed;}
	
	/**
	 * Builds a one-line debug string of every field in declaration order, e.g.
	 * "AccountInfoObtain=> account:7 email:null regyear:0 ...". Null fields print as "null", and
	 * the list prints in ArrayList's bracketed form using each element's toString.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AccountInfoObtain=>");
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
		return (sb.toString());
	}
}
