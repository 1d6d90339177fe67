/*
 * Mutable holder for a broker host reply: an integer status that defaults to 0, and a list of
 * broker URI entries that starts as null. BrokerHostResponseStaxUtil fills it from XML and writes
 * it back out.
 */
package com.zallenor.api.authenticationbroker;

import java.util.ArrayList;

public class BrokerHostResponse{
	private int f_status = 0;
	private ArrayList<BrokerURIModel> f_brokerURI = null;
	
	public BrokerHostResponse() { }
	public BrokerHostResponse(int a_status, ArrayList<BrokerURIModel> a_brokerURI) {
	    f_status = a_status;
	    f_brokerURI = a_brokerURI;
	}
	/**
	 * The copy shares the original's list object, so entries added or removed through either
	 * instance are seen by both.
	 */
	public BrokerHostResponse(BrokerHostResponse that) {
        this.f_status = that.f_status;
        this.f_brokerURI = that.f_brokerURI;
	}
	
	public int getStatus() { return f_status; }
	public ArrayList<BrokerURIModel> getBrokerURI() { return f_brokerURI; }
	
	public void setStatus(int a_status) { f_status = a_status; }
	public void setBrokerURI(ArrayList<BrokerURIModel> a_brokerURI) { f_brokerURI = a_brokerURI; }
	@Override public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("BrokerHostResponse=>");        
	    sb.append(" status:").append(f_status);        
	    sb.append(" brokerURI:").append(f_brokerURI);        
        return sb.toString();
	}
}
