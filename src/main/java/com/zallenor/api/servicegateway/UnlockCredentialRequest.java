/*
 * Carries the user id of an unlock-credential request. The id is null unless given to the
 * constructor or setter, and the copy constructor copies that single field.
 */
package com.zallenor.api.servicegateway;

/**
* api for unlockcredential
*
*/
public class UnlockCredentialRequest {
	private String f_userid = null;

	public UnlockCredentialRequest(){}
	
	public UnlockCredentialRequest(String a_userid)
	{
		f_userid = a_userid;
	}
	
	public UnlockCredentialRequest( UnlockCredentialRequest that)
	{
		f_userid = that.f_userid;
	}

	/**
	* 给出解锁的用户
	*/
	public String getUserid()
	{
		return f_userid;
	}
	
	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}
	
	@Override
	public String toString() {
		StringBuilder	sb = new StringBuilder( "UnlockCredentialRequest=>");
		sb.append( " userid:").append( f_userid);
		return sb.toString();
	}
}
