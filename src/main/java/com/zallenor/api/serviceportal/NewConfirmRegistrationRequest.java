/*
 * Holds one txid string, null unless set, which the StAX code below reads from and writes to XML;
 * the copy constructor shares the same string reference.
 */
package com.zallenor.api.serviceportal;

public class NewConfirmRegistrationRequest {

	private String f_txid=null;

	public NewConfirmRegistrationRequest() {
	    
	}

	public NewConfirmRegistrationRequest(String a_txid) {
  	  f_txid = a_txid;
	}

	public NewConfirmRegistrationRequest(	NewConfirmRegistrationRequest that) {
	  f_txid = that.f_txid;
	}

	public String getTxid() {
	  return f_txid;
	}

	public void setTxid(String a_txid) {
	  this.f_txid = a_txid;
	}
	
	@Override
	public String toString() {
	  StringBuilder sb = new StringBuilder( "NewConfirmRegistrationRequest=>" );
 	  sb.append( " txid:" ).append( f_txid );
  	  return sb.toString();
	}

}
