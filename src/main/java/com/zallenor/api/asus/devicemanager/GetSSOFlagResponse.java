/*
 * Holds an integer status, an ssoflag string and a time string. The no-argument constructor leaves
 * status at 0 and both strings null. The copy constructor copies all three values, the strings by
 * reference.
 */
package com.zallenor.api.asus.devicemanager;

public class GetSSOFlagResponse  {
	private int f_status = 0;
	private String f_ssoflag = null;
	private String f_time = null;


	public GetSSOFlagResponse(){}
	public GetSSOFlagResponse(int a_status,String a_ssoflag,String a_time)  {
		this.f_status = a_status;
		this.f_ssoflag = a_ssoflag;
		this.f_time = a_time;
	}
	public GetSSOFlagResponse(GetSSOFlagResponse that) {
		this.f_status = that.f_status;
		this.f_ssoflag = that.f_ssoflag;
		this.f_time = that.f_time;
	}
	public int getStatus() {
		return this.f_status;
	}
	public String getSsoflag() {
		return this.f_ssoflag;
	}
	public String getTime() {
		return this.f_time;
	}

	public void setStatus(int a_status){
		this.f_status =  a_status;
	}
	public void setSsoflag(String a_ssoflag){
		this.f_ssoflag =  a_ssoflag;
	}
	public void setTime(String a_time){
		this.f_time =  a_time;
	}

	/**
	 * For a default instance this yields "GetSSOFlagResponse=> status:0 ssoflag:null time:null".
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder("GetSSOFlagResponse=>");
		sb.append(" status:").append(this.f_status);
		sb.append(" ssoflag:").append(this.f_ssoflag);
		sb.append(" time:").append(this.f_time);
		return sb.toString();
	}

}
