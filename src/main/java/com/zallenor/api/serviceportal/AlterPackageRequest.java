/*
 * Holds an alter-package request: a long account that defaults to 0, and four string fields
 * (manufacturer, productname, refilltype, expire) that default to null.
 */
package com.zallenor.api.serviceportal;

public class AlterPackageRequest
{
	/**
	 * A primitive long, so unlike the string fields it can never be absent; an unset account and
	 * an explicit 0 are indistinguishable.
	 */
	private long f_account = 0;
	private String f_manufacturer = null;
	private String f_productname = null;
	private String f_refilltype = null;
	/**
	 * Kept as a raw string. Nothing in this class parses or checks its format.
	 */
	private String f_expire = null;
	
	public AlterPackageRequest()
	{
	}
	
	public AlterPackageRequest(long a_account, String a_manufacturer, String a_productname, String a_refilltype, String a_expire)
	{	
		this.f_account = a_account;
		this.f_manufacturer = a_manufacturer;
		this.f_productname = a_productname;
		this.f_refilltype = a_refilltype;
		this.f_expire = a_expire;
	}
	
	public long getAccount()
	{
		return this.f_account;
	}

	public String getManufacturer()
	{
		return this.f_manufacturer;
	}

	public String getProductname()
	{
		return this.f_productname;
	}

	public String getRefilltype()
	{
		return this.f_refilltype;
	}

	public String getExpire()
	{
		return this.f_expire;
	}

	public void setAccount(long a_account)
	{
		this.f_account = a_account;
	}

	public void setManufacturer(String a_manufacturer)
	{
		this.f_manufacturer = a_manufacturer;
	}

	public void setProductname(String a_productname)
	{
		this.f_productname = a_productname;
	}

	public void setRefilltype(String a_refilltype)
	{
		this.f_refilltype = a_refilltype;
	}

	public void setExpire(String a_expire)
	{
		this.f_expire = a_expire;
	}

	/**
	 * Null strings print as null and the account prints as a number, so a fresh object prints
	 * AlterPackageRequest=> account:0 manufacturer:null productname:null refilltype:null
	 * expire:null.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("AlterPackageRequest=>");
		sb.append(" account:").append(this.f_account);
		sb.append(" manufacturer:").append(this.f_manufacturer);
		sb.append(" productname:").append(this.f_productname);
		sb.append(" refilltype:").append(this.f_refilltype);
		sb.append(" expire:").append(this.f_expire);
		return sb.toString();
	}

	/**
	 * Copies the account by value and shares the four immutable String references, so the two
	 * objects can then be changed independently.
	 */
	public AlterPackageRequest(AlterPackageRequest that)
	{
		this.f_account = that.f_account;
		this.f_manufacturer = that.f_manufacturer;
		this.f_productname = that.f_productname;
		this.f_refilltype = that.f_refilltype;
		this.f_expire = that.f_expire;
	}
	
}
