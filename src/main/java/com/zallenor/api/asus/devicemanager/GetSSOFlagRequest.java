/*
 * Holds cusid and userticket strings for the getssoflag XML request, both null by default. The
 * copy constructor copies the two references. toString prints both values, userticket included, as
 * plain text.
 */
package com.zallenor.api.asus.devicemanager;

public class GetSSOFlagRequest  {
	private String f_cusid = null;
	private String f_userticket = null;


	public GetSSOFlagRequest(){}
	public GetSSOFlagRequest(String a_cusid,String a_userticket)  {
		this.f_cusid = a_cusid;
		this.f_userticket = a_userticket;
	}
	public GetSSOFlagRequest(GetSSOFlagRequest that) {
		this.f_cusid = that.f_cusid;
		this.f_userticket = that.f_userticket;
	}
	public String getCusid() {
		return this.f_cusid;
	}
	public String getUserticket() {
		return this.f_userticket;
	}

	public void setCusid(String a_cusid){
		this.f_cusid =  a_cusid;
	}
	public void setUserticket(String a_userticket){
		this.f_userticket =  a_userticket;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder("GetSSOFlagRequest=>");
		sb.append(" cusid:").append(this.f_cusid);
		sb.append(" userticket:").append(this.f_userticket);
		return sb.toString();
	}

}
