/*
 * Holds the single integer status of a private cloud activation. It defaults to 0 with the no-arg
 * constructor, and the copy constructor and setter let callers duplicate or fill it.
 */
package com.zallenor.api.servicegateway;

public class PrivateCloudActivationResponse {
	
	private int f_status	=	0;

	public PrivateCloudActivationResponse() {}

	public PrivateCloudActivationResponse(
		int a_status )
	{
		this.f_status = a_status;
	}

	public PrivateCloudActivationResponse(PrivateCloudActivationResponse that)
	{
		this.f_status  = that.f_status ;
	}

	public int getStatus()
	{
		return f_status;
	}

	/**  Setters */
	public void setStatus(int a_status)
	{
		f_status  = a_status;
	}


	@SuppressWarnings("StringBufferMayBeStringBuilder")
        @Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("PrivateCloudActivationResponse=>"); 

		sb.append(" status:").append(f_status);

		return sb.toString();
	}

}
