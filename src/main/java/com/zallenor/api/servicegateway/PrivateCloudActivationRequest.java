/*
 * Plain holder for the user id and symmetrypwd sent in a private cloud activation. It has a no-arg
 * constructor with setters, a full constructor, and a copy constructor.
 */
package com.zallenor.api.servicegateway;

public class PrivateCloudActivationRequest {
	
	private String f_userid = null;
	private String f_symmetrypwd = null;

	public PrivateCloudActivationRequest() {}

	public PrivateCloudActivationRequest(
		String a_userid, String a_symmetrypwd )
	{
		this.f_userid = a_userid;
		this.f_symmetrypwd = a_symmetrypwd;
	}

	/**
	 * Both String references are shared with the source object, which is harmless because Strings
	 * are immutable. Null fields stay null.
	 */
	public PrivateCloudActivationRequest(PrivateCloudActivationRequest that)
	{
		this.f_userid  = that.f_userid ;
		this.f_symmetrypwd  = that.f_symmetrypwd ;
	}

	public String getUserid()
	{
		return f_userid;
	}

	public String getSymmetrypwd()
	{
		return f_symmetrypwd;
	}

	/**  Setters */
	public void setUserid(String a_userid)
	{
		f_userid  = a_userid;
	}

	public void setSymmetrypwd(String a_symmetrypwd)
	{
		f_symmetrypwd  = a_symmetrypwd;
	}


	@SuppressWarnings("StringBufferMayBeStringBuilder")
        @Override
	public String toString()
	{
		// Only userid is printed, and symmetrypwd is left out, so logging this object does not
		// include that value.
		StringBuilder sb = new StringBuilder("PrivateCloudActivationRequest=>"); 

		sb.append(" userid:").append(f_userid);

		return sb.toString();
	}

}
