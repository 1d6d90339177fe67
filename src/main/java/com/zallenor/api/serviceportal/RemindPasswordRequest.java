/*
 * Plain holder for a remind-password request's userid, email, language and isreturntxid, each of
 * which may be null. The XML utilities build it from parsed values and read it back through the
 * getters.
 */
package com.zallenor.api.serviceportal;

/**
 * <code>RemindPasswordRequest</code> is a request object
 */


public class RemindPasswordRequest{
	private String f_userid = null;
	private String f_email = null;
	private String f_language = null;
	/**
	 * An Integer rather than an int so that null can mean "not given"; the XML writers leave out
	 * any null field.
	 */
	private Integer f_isreturntxid = null;
	

	public RemindPasswordRequest(){}
	
	public RemindPasswordRequest(
	 String a_userid,
	 String a_email,
	 String a_language,
	 Integer a_isreturntxid)
	{
		f_userid = a_userid;
		f_email = a_email;
		f_language = a_language;
		f_isreturntxid = a_isreturntxid;
	}
	
	/**
	 * Copies field by field. String and Integer are immutable, so changing one object never
	 * changes the other.
	 */
	public RemindPasswordRequest(RemindPasswordRequest that) {
		f_userid = that.f_userid;
		f_email = that.f_email;
		f_language = that.f_language;
		f_isreturntxid = that.f_isreturntxid;
	}

	public String getUserid(){
		return f_userid;
	}
	
	public String getEmail(){
		return f_email;
	}
	
	public String getLanguage(){
		return f_language;
	}
	
	
	public Integer getIsreturntxid(){
		return f_isreturntxid;
	}

	
	public void setUserid(String a_userid){
		f_userid = a_userid;
	}

	
	public void setEmail(String a_email){
		f_email = a_email;
	}

	
	public void setLanguage(String a_language){
		f_language = a_language;
	}

	
	public void setIsreturntxid(Integer a_isreturntxid){
		f_isreturntxid = a_isreturntxid;
	}

	
	/**
	 * Null fields print as the text null, for example " email:null".
	 */
	public String toString(){
		StringBuilder sb = new StringBuilder("RemindPasswordRequest=>");
	 	sb.append(" userid:").append(f_userid);
	 	sb.append(" email:").append(f_email);
	 	sb.append(" language:").append(f_language);
	 	sb.append(" isreturntxid:").append(f_isreturntxid);
		return sb.toString();
	}
	
}
