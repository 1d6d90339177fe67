/*
 * Holds a start time and an end time as raw strings; they are neither parsed nor checked, so their
 * format and order are whatever the caller supplies.
 */
package com.zallenor.api.filerelay;

public class Filter {
	private String f_starttime = null;
	private String f_endtime = null;

	public Filter() {}

	public Filter(String a_starttime, String a_endtime) {
		f_starttime = a_starttime;
		f_endtime = a_endtime;
	}

	/**
	 * Field copies are enough here because both fields are immutable Strings.
	 */
	public Filter(Filter that) {
		this.f_starttime = that.f_starttime;
		this.f_endtime = that.f_endtime;
	}

	public String getStarttime() {
		return f_starttime;
	}

	public String getEndtime() {
		return f_endtime;
	}

	public void setStarttime(String a_starttime) {
		f_starttime = a_starttime;
	}

	public void setEndtime(String a_endtime) {
		f_endtime = a_endtime;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("Filter=>");
		sb.append(" starttime").append(":").append(f_starttime);
		sb.append(" endtime").append(":").append(f_endtime);
		return sb.toString();
	}
}
