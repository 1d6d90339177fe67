/*
 * Mutable record of one statistics entry: a numeric id and total, plus display and percentage
 * text. The numeric fields are primitives and default to 0, while the text fields default to null
 * and are optional in the XML form that StatisticsStaxUtil reads and writes.
 */
package com.zallenor.api.servicegateway;

public class Statistics 
{
	/**
	 * Because id and total are primitive longs, an unset value cannot be told apart from an
	 * explicit 0.
	 */
	private long f_id = 0;
	private String f_display = null;
	private long f_total = 0;
	/**
	 * Percentage is kept as text, so its format is whatever the source supplied and is never
	 * parsed as a number here.
	 */
	private String f_percentage = null;

	public Statistics() 
	{
	}

	public Statistics(long a_id, String a_display, long a_total, String a_percentage) 
	{
		this.f_id = a_id;
		this.f_display = a_display;
		this.f_total = a_total;
		this.f_percentage = a_percentage;
	}

	/**
	 * Copies all four fields. Only immutable strings are shared between the two objects.
	 */
	public Statistics(Statistics that) 
	{
		this.f_id = that.f_id;
		this.f_display = that.f_display;
		this.f_total = that.f_total;
		this.f_percentage = that.f_percentage;
	}

	public long getId()
	{
		return f_id;
	}

	public String getDisplay()
	{
		return f_display;
	}

	public long getTotal()
	{
		return f_total;
	}

	public String getPercentage()
	{
		return f_percentage;
	}

	public void setId(long a_id)
	{
		this.f_id = a_id;
	}

	public void setDisplay(String a_display)
	{
		this.f_display = a_display;
	}

	public void setTotal(long a_total)
	{
		this.f_total = a_total;
	}

	public void setPercentage(String a_percentage)
	{
		this.f_percentage = a_percentage;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("Statistics=>");
		sb.append(" id:").append(f_id);
		sb.append(" display:").append(f_display);
		sb.append(" total:").append(f_total);
		sb.append(" percentage:").append(f_percentage);
		return sb.toString();
	}
}
