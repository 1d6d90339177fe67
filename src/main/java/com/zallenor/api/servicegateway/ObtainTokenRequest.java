/*
 * Mutable holder for a token request: a user id, an access code and two flags, with a copy
 * constructor and accessors. Both flags start from fixed defaults, and toString prints everything
 * except the access code.
 */
package com.zallenor.api.servicegateway;

public class ObtainTokenRequest{
	private String		f_userid			=	null;
	private String		f_accesscode		=	null;
	/**
	 * Defaults to true, so a request built with the no-argument constructor keeps it true unless
	 * setIsswitchassigned(false) is called; f_isverbos defaults to false.
	 */
	private boolean		f_isswitchassigned	=	true;
	private boolean		f_isverbos			=	false;
	
	public ObtainTokenRequest() {
		super();
	}
    
	public ObtainTokenRequest(
			String		a_userid,
			String		a_accesscode,
			boolean		a_isswitchassigned,
			boolean		a_isverbos){
		this.f_userid = a_userid;
		this.f_accesscode =a_accesscode;
		this.f_isswitchassigned =a_isswitchassigned;
		this.f_isverbos = a_isverbos;
	}


	/**
	 * Copies all four fields; all are strings or primitives, so changing the copy through its
	 * setters does not affect the source.
	 */
	public ObtainTokenRequest(ObtainTokenRequest that){
		this.f_userid = that.f_userid;
		this.f_accesscode = that.f_accesscode;
		this.f_isswitchassigned = that.f_isswitchassigned;
		this.f_isverbos = that.f_isverbos;
	}
	
	public String getUserid(){
		return f_userid;
	}
	public String getAccesscode(){
		return f_accesscode;
	}
	public boolean getIsswitchassigned(){
		return f_isswitchassigned;
	}
	public boolean getIsverbos(){
		return f_isverbos;
	}
	public void setUserid(String	a_userid){
		f_userid	=	a_userid;
	}
	public void setAccesscode(String	a_accesscode){
		f_accesscode	=	a_accesscode;
	}
	public void setIsswitchassigned(boolean	a_isswitchassigned){
		f_isswitchassigned	=	a_isswitchassigned;
	}
	public void setIsverbos(boolean	a_isverbos){
		f_isverbos	=	a_isverbos;
	}

	/**
	 * The access code is left out, so logging a request does not print it.
	 */
	public String toString(){
		StringBuilder		sb	=	new	StringBuilder("ObtainTokenRequest=>");
		sb.append(" userid:").append(f_userid);
		sb.append(" isswitchassigned:").append(f_isswitchassigned);
		sb.append(" isverbos:").append(f_isverbos);
		return	sb.toString();
	}
}
