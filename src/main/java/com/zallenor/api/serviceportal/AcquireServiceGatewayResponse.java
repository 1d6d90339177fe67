/*
 * Value object for the reply to a service gateway request: an integer status that defaults to 0
 * and a servicegateway string that defaults to null. The copy constructor copies both fields, and
 * toString renders them as " status:… servicegateway:…" after the class-name prefix.
 */
package com.zallenor.api.serviceportal;

public class AcquireServiceGatewayResponse {

	private int f_status = 0;
	private String f_servicegateway = null;
	
	public AcquireServiceGatewayResponse() {
		
	}
	
	public AcquireServiceGatewayResponse(int a_status, String a_servicegateway) {
		
		this.f_status = a_status;
		this.f_servicegateway = a_servicegateway;
		
	}
	
	public AcquireServiceGatewayResponse(AcquireServiceGatewayResponse that) {
		
		this.f_status = that.f_status;
		this.f_servicegateway = that.f_servicegateway;
		
	}
	
	public int getStatus() { return f_status; }
	public String getServicegateway() { return f_servicegateway; }
	
	public void setStatus(int a_status) { f_status = a_status; }
	public void setServicegateway(String a_servicegateway) { f_servicegateway = a_servicegateway; }
	
	public String toString()
	{
		StringBuilder sb = new StringBuilder("AcquireServiceGatewayResponse=>");
		sb.append(" status:").append(f_status);
		sb.append(" servicegateway:").append(f_servicegateway);
		return sb.toString();
	}
}
