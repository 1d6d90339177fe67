/*
 * Holds the fields of a package query reply: status, id, display text, capacity and duration. All
 * numbers start at zero and display starts as null. Capacity is the only long; the others are int.
 */
package com.zallenor.api.serviceportal;

public class QueryPackageResponse {
	private int f_status = 0;
	private int f_id = 0;
	private String f_display = null;
	private long f_capacity = 0;
	private int f_duration = 0;
			
	public QueryPackageResponse() {
		
	}
	
	/**
	 * Takes values in the same order as the fields, which is the order
	 * QueryPackageResponseStaxUtil.readFromXMLEvent passes them.
	 */
	public QueryPackageResponse(int a_status, int a_id, String a_display,
			long a_capacity, int a_duration) {
		this.f_status = a_status;
		this.f_id = a_id;
		this.f_display = a_display;
		this.f_capacity = a_capacity;
		this.f_duration = a_duration;
	}
	
	/**
	 * Copies all five fields. The shared display String is immutable, so the copy stays separate
	 * from the source.
	 */
	public QueryPackageResponse(QueryPackageResponse that) {
		this.f_status = that.f_status;
		this.f_id = that.f_id;
		this.f_display = that.f_display;
		this.f_capacity = that.f_capacity;
		this.f_duration = that.f_duration;
	}
	
	public int getStatus() {
		return f_status;
	}

	public int getId() {
		return f_id;
	}

	public String getDisplay() {
		return f_display;
	}

	public long getCapacity() {
		return f_capacity;
	}

	public int getDuration() {
		return f_duration;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setId(int a_id) {
		this.f_id = a_id;
	}

	public void setDisplay(String a_display) {
		this.f_display = a_display;
	}

	public void setCapacity(long a_capacity) {
		this.f_capacity = a_capacity;
	}

	public void setDuration(int a_duration) {
		this.f_duration = a_duration;
	}

	/**
	 * Lists every field in declaration order; a null display prints as null.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("QueryPackageResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" id:").append(f_id);
		sb.append(" display:").append(f_display);
		sb.append(" capacity:").append(f_capacity);
		sb.append(" duration:").append(f_duration);
		return sb.toString();
	}
}
