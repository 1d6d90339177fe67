/*
 * Carries a user id and a section id as a plain value holder. Both start as null with the
 * no-argument constructor, and the copy constructor copies both references. toString prints them
 * as IsUserInSectionRequest=> userid:u1 sectionid:s1, with null shown as the word null.
 */
package com.zallenor.api.authenticationbroker;

public class IsUserInSectionRequest{
	private String f_userid = null;
	private String f_sectionid = null;

	public IsUserInSectionRequest(){}

	public IsUserInSectionRequest(String a_userid,
		String a_sectionid)
	{
		this.f_userid = a_userid;
		this.f_sectionid = a_sectionid;
	}

	public IsUserInSectionRequest(IsUserInSectionRequest that){
		this.f_userid = that.f_userid;
		this.f_sectionid = that.f_sectionid;
	}

	public String getUserid(){
		return this.f_userid;
	}

	public String getSectionid(){
		return this.f_sectionid;
	}

	public void setUserid(String a_userid){
		this.f_userid = a_userid;
	}

	public void setSectionid(String a_sectionid){
		this.f_sectionid = a_sectionid;
	}

	public String toString(){
		StringBuilder sb = new StringBuilder("IsUserInSectionRequest=>");
		sb.append(" userid:").append(this.f_userid);
		sb.append(" sectionid:").append(this.f_sectionid);
		return sb.toString();
	}
}
