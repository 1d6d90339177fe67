/*
 * Mutable holder for two optional strings, a quota usage and a date, which are kept exactly as
 * text. Null marks an unset field, and SharedDataStaxUtil leaves null fields out when it writes
 * XML.
 */
package com.zallenor.api.servicegateway;

public class SharedData 
{
	private String f_quotausage = null;
	private String f_date = null;

	public SharedData() 
	{
	}

	public SharedData(String a_quotausage, String a_date) 
	{
		this.f_quotausage = a_quotausage;
		this.f_date = a_date;
	}

	/**
	 * Copies both references. Strings are immutable, so later changes made through setters on
	 * either object do not affect the other.
	 */
	public SharedData(SharedData that) 
	{
		this.f_quotausage = that.f_quotausage;
		this.f_date = that.f_date;
	}

	public String getQuotausage()
	{
		return f_quotausage;
	}

	public String getDate()
	{
		return f_date;
	}

	public void setQuotausage(String a_quotausage)
	{
		this.f_quotausage = a_quotausage;
	}

	public void setDate(String a_date)
	{
		this.f_date = a_date;
	}

	/**
	 * For example, with quotausage "10" and no date this gives "SharedData=> quotausage:10
	 * date:null".
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder("SharedData=>");
		sb.append(" quotausage:").append(f_quotausage);
		sb.append(" date:").append(f_date);
		return sb.toString();
	}
}
