/*
 * Plain holder for a remind-user-id request's email and language, both nullable.
 * RemindUserIdRequestStaxUtil builds it when parsing and reads it through the getters when
 * writing.
 */
package com.zallenor.api.serviceportal;

/**
 * <code>RemindUserIdRequest</code> is a request object
 */


public class RemindUserIdRequest{
	private String f_email = null;
	private String f_language = null;
	

	public RemindUserIdRequest(){}
	
	public RemindUserIdRequest(
	 String a_email,
	 String a_language)
	{
		f_email = a_email;
		f_language = a_language;
	}
	
	/**
	 * Copies both references; Strings are immutable, so the copy and the original can be changed
	 * apart.
	 */
	public RemindUserIdRequest(RemindUserIdRequest that) {
		f_email = that.f_email;
		f_language = that.f_language;
	}

	public String getEmail(){
		return f_email;
	}
	
	public String getLanguage(){
		return f_language;
	}
	

	
	public void setEmail(String a_email){
		f_email = a_email;
	}

	
	public void setLanguage(String a_language){
		f_language = a_language;
	}

	
	public String toString(){
		StringBuilder sb = new StringBuilder("RemindUserIdRequest=>");
	 	sb.append(" email:").append(f_email);
	 	sb.append(" language:").append(f_language);
		return sb.toString();
	}
	
}
