/*
 * Carries the integer status of an unlock-credential reply. The status is 0 unless set through the
 * constructor or setter, and the copy constructor copies it.
 */
package com.zallenor.api.servicegateway;

/**
* api for unlockcredential
*
*/
public class UnlockCredentialResponse {
	private int f_status = 0;

	public UnlockCredentialResponse(){}
	
	public UnlockCredentialResponse(int a_status)
	{
		f_status = a_status;
	}
	
	public UnlockCredentialResponse( UnlockCredentialResponse that)
	{
		f_status = that.f_status;
	}

	public int getStatus()
	{
		return f_status;
	}
	
	public void setStatus(int a_status)
	{
		f_status = a_status;
	}
	
	@Override
	public String toString() {
		StringBuilder	sb = new StringBuilder( "UnlockCredentialResponse=>");
		sb.append( " status:").append( f_status);
		return sb.toString();
	}
}
