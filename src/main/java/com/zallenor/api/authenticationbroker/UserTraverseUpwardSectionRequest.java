/*
 * Holds the single userid parameter of a traverse-upward-section request as a mutable bean. The
 * copy constructor copies the reference, and toString prints null when userid is unset.
 */
package com.zallenor.api.authenticationbroker;

public class UserTraverseUpwardSectionRequest
{
	private String f_userid = null;

	public UserTraverseUpwardSectionRequest()
	{
	}

	public UserTraverseUpwardSectionRequest( String a_userid )
	{
		f_userid = a_userid;
	}

	/**
	 * Throws NullPointerException when that is null.
	 */
	public UserTraverseUpwardSectionRequest( UserTraverseUpwardSectionRequest that )
	{
		f_userid = that.f_userid;
	}

	public String getUserid()
	{
		return f_userid;
	}

	public void setUserid( String a_userid )
	{
		f_userid = a_userid;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder( "UserTraverseUpwardSectionRequest=>" );
		sb.append( " userid:" ).append( f_userid );
		return sb.toString();
	}
}
