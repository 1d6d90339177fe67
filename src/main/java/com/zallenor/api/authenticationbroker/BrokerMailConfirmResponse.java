/*
 * Carries the integer status of a mail confirmation reply, which is 0 unless set by a constructor
 * or setter. BrokerMailConfirmResponseStaxUtil maps it to and from XML.
 */
package com.zallenor.api.authenticationbroker;

public class BrokerMailConfirmResponse{
	private int f_status = 0;
	
	public BrokerMailConfirmResponse() { }
	public BrokerMailConfirmResponse(int a_status) { f_status = a_status; }
	public BrokerMailConfirmResponse(BrokerMailConfirmResponse that) { this.f_status = that.f_status; }
	
	public int getStatus() { return f_status; }
	
	public void setStatus(int a_status) { f_status = a_status; }
	@Override public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("BrokerMailConfirmResponse=>");        
	    sb.append(" status:").append(f_status);        
        return sb.toString();
	}
}
