/*
 * Holds the six values of a quota update request in a mutable bean with getters, setters, a copy
 * constructor and a one-line toString.
 */
package com.zallenor.api.servicegateway;

public class UpdateQuotaRequest{

	/**
	 * The defaults are account -1, service 1, origprivilege null, diffprivilege 0, privilegeflag
	 * '\0' and isemailconfirmed 0. The XML reader starts from these same values. The writers leave
	 * out origprivilege while it is null and privilegeflag while it is '\0'.
	 */
	private long f_account = -1L;
	private int f_service = 1;
	private String f_origprivilege = null;
	private long f_diffprivilege = 0L;
	private char f_privilegeflag = '\0';
	private int f_isemailconfirmed = 0;

	public UpdateQuotaRequest() {
	}

	public UpdateQuotaRequest(long a_account, int a_service, String a_origprivilege, long a_diffprivilege, char a_privilegeflag, int a_isemailconfirmed) {
		f_account = a_account;
		f_service = a_service;
		f_origprivilege = a_origprivilege;
		f_diffprivilege = a_diffprivilege;
		f_privilegeflag = a_privilegeflag;
		f_isemailconfirmed = a_isemailconfirmed;
	}

	//copy constructor
	public UpdateQuotaRequest(UpdateQuotaRequest that) {
		// Copies field by field, and that must not be null. origprivilege shares the same String,
		// which is immutable, so the copy still stands alone.
		f_account = that.f_account;
		f_service = that.f_service;
		f_origprivilege = that.f_origprivilege;
		f_diffprivilege = that.f_diffprivilege; 
		f_privilegeflag = that.f_privilegeflag; 
		f_isemailconfirmed = that.f_isemailconfirmed; 
	}

	public long getAccount(){
		return f_account;
	}

	public int getService(){
		return f_service;
	}

	public String getOrigprivilege(){
		return f_origprivilege;
	}

	public long getDiffprivilege(){
		return f_diffprivilege;
	}

	public char getPrivilegeflag(){
		return f_privilegeflag;
	}

	public int getIsemailconfirmed(){
		return f_isemailconfirmed;
	}

	public void setAccount(long a_account){
		f_account = a_account;
	}

	public void setService(int a_service){
		f_service = a_service;
	}

	public void setOrigprivilege(String a_origprivilege){
		f_origprivilege = a_origprivilege;
	}

	public void setDiffprivilege(long a_diffprivilege){
		f_diffprivilege = a_diffprivilege;
	}

	public void setPrivilegeflag(char a_privilegeflag){
		f_privilegeflag = a_privilegeflag;
	}

	public void setIsemailconfirmed(int a_isemailconfirmed){
		f_isemailconfirmed = a_isemailconfirmed;
	}

	//toString
	@Override
	public String toString(){
		// With the default values this yields "UpdateQuotaRequest=> account:-1 service:1
		// origprivilege:null diffprivilege:0 privilegeflag:", then a NUL character, then "
		// isemailconfirmed:0".
		StringBuilder sb = new StringBuilder("UpdateQuotaRequest=>");
		sb.append(" account").append(':').append(f_account);
		sb.append(" service").append(':').append(f_service);
		sb.append(" origprivilege").append(':').append(f_origprivilege);
		sb.append(" diffprivilege").append(':').append(f_diffprivilege);
		sb.append(" privilegeflag").append(':').append(f_privilegeflag);
		sb.append(" isemailconfirmed").append(':').append(f_isemailconfirmed);
		return sb.toString();
	}//end toString

}//end UpdateQuotaRequest
