/*
 * Mutable holder for the two string fields, txid and hashpwd, of a reset-forgotten-password
 * request. Both start null, and the StAX util leaves a null field out of the XML it writes.
 */
package com.zallenor.api.serviceportal;

public class ResetForgottenPasswordRequest {
	private String f_txid = null;
	private String f_hashpwd = null;
	public ResetForgottenPasswordRequest() {}
	public ResetForgottenPasswordRequest(String a_txid,String a_hashpwd) {
		f_txid = a_txid;
		f_hashpwd = a_hashpwd;
	}
	public ResetForgottenPasswordRequest(ResetForgottenPasswordRequest that) {
		f_txid = that.f_txid;
		f_hashpwd = that.f_hashpwd;
	}
	public String getTxid() { return f_txid; }
	public String getHashpwd() { return f_hashpwd; }
	public void setTxid(String a_txid) { f_txid = a_txid; }
	public void setHashpwd(String a_hashpwd) { f_hashpwd = a_hashpwd; }
	public String toString() {
		StringBuilder sb = new StringBuilder("ResetForgottenPasswordRequest=>");
		sb.append(" txid:").append(f_txid);
		// Prints hashpwd exactly as held, e.g. txid:a1 hashpwd:xyz; a null field prints as null.
		sb.append(" hashpwd:").append(f_hashpwd);
		return sb.toString();
	}
}
