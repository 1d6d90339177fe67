/*
 * Holds the single txid string of a mail confirmation request, which is null until set.
 * BrokerMailConfirmRequestStaxUtil maps it to and from XML.
 */
package com.zallenor.api.authenticationbroker;

public class BrokerMailConfirmRequest{
	private String f_txid = null;
	
	public BrokerMailConfirmRequest() { }
	public BrokerMailConfirmRequest(String a_txid) { f_txid = a_txid; }
	public BrokerMailConfirmRequest(BrokerMailConfirmRequest that) { this.f_txid = that.f_txid; }
	
	public String getTxid() { return f_txid; }
	
	public void setTxid(String a_txid) { f_txid = a_txid; }
	@Override public String toString() {
	    StringBuilder sb = new StringBuilder();
	    sb.append("BrokerMailConfirmRequest=>");        
	    sb.append(" txid:").append(f_txid);        
        return sb.toString();
	}
}
