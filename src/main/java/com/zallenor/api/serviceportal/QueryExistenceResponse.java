/*
 * Holds the three integer results of an existence query: status, existence and asusssostate, each
 * 0 until set. QueryExistenceResponseStaxUtil reads and writes all three as XML.
 */
package com.zallenor.api.serviceportal;

public class QueryExistenceResponse {
	private int f_status=0;
	private int f_existence=0;
	private int f_asusssostate=0;
	
	public QueryExistenceResponse() {}
	
	public QueryExistenceResponse(int a_status, int a_existence, int a_asusssostate) {
		this.f_status = a_status;
		this.f_existence = a_existence;
		this.f_asusssostate = a_asusssostate;
	}
	
	/**
	 * Copies all three ints from that; a null argument throws NullPointerException.
	 */
	public QueryExistenceResponse(QueryExistenceResponse that) {
		this.f_status = that.f_status;
		this.f_existence = that.f_existence;
		this.f_asusssostate = that.f_asusssostate;
	}

	public int getStatus() {
		return f_status;
	}

	public int getExistence() {
		return f_existence;
	}

	public int getAsusssostate() {
		return f_asusssostate;
	}

	public void setStatus(int a_status) {
		this.f_status = a_status;
	}

	public void setExistence(int a_existence) {
		this.f_existence = a_existence;
	}

	public void setAsusssostate(int a_asusssostate) {
		this.f_asusssostate = a_asusssostate;
	}

	@Override
	public String toString() {
		// For a default instance this produces "QueryExistenceResponse=> status:0 existence:0
		// asusssostate:0".
		StringBuilder sb = new StringBuilder("QueryExistenceResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" existence:").append(f_existence);
		sb.append(" asusssostate:").append(f_asusssostate);
		return sb.toString();
	}
}
