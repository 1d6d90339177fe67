/*
 * Mutable holder for a single time value kept as an unparsed String, null by default. It can be
 * built empty, from that value, or copied from another instance.
 */
package com.zallenor.api.authenticationbroker;

public class BrokerHostRequest {
	
	private String f_time = null;
	
	
	public BrokerHostRequest() {
	}

	public BrokerHostRequest(String a_time) {
		this.f_time = a_time;
	}
	
	public BrokerHostRequest(BrokerHostRequest that) {
		this.f_time = that.f_time;
	}	

	public String getTime() {
		return f_time;
	}

			
	public void setTime(String a_time) {
		this.f_time = a_time;
	}

		
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BrokerHostRequest=>");
		sb.append(" time:").append(this.f_time);

		return sb.toString();
	}
	
}
