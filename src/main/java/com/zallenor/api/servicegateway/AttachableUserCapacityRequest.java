package com.zallenor.api.servicegateway;

/**
 * Request holding a user id, an access code and a time, all kept as strings; any of them may be
 * null.
 */
public class AttachableUserCapacityRequest { // NOPMD
	
	/** The f_userid. */
	private String f_userid = null; // NOPMD
	
	/** The f_accesscode. */
	private String f_accesscode = null; // NOPMD
	
	/** The f_time. */
	private String f_time = null; // NOPMD
	
	/**
	 * Instantiates a new attachable user capacity request.
	 */
	public AttachableUserCapacityRequest()
	{
		
	}
	
	/**
	 * Instantiates a new attachable user capacity request.
	 *
	 * @param a_userid the a_userid
	 * @param a_accesscode the a_accesscode
	 * @param a_time the a_time
	 */
	public AttachableUserCapacityRequest(
		String a_userid, 
		String a_accesscode, 
		String a_time) 
	{
		f_userid = a_userid;
		f_accesscode = a_accesscode;
		f_time = a_time;
	}
	
	/**
	 * Instantiates a new attachable user capacity request.
	 *
	 * @param that the that
	 */
	public AttachableUserCapacityRequest(AttachableUserCapacityRequest that)
	{
		// Shallow copy; String fields are immutable, so nothing is shared that can change.
		f_userid = that.f_userid;
		f_accesscode = that.f_accesscode;
		f_time = that.f_time;
	}
	
	/**
	 * Gets the userid.
	 *
	 * @return the userid
	 */
	public String getUserid()
	{
		return f_userid;
	}
	
	/**
	 * Gets the accesscode.
	 *
	 * @return the accesscode
	 */
	public String getAccesscode()
	{
		return f_accesscode;
	}
	
	/**
	 * Gets the time.
	 *
	 * @return the time
	 */
	public String getTime()
	{
		return f_time;
	}
	
	/**
	 * Sets the userid.
	 *
	 * @param a_userid the new userid
	 */
	public void setUserid(String a_userid)
	{
		f_userid = a_userid;
	}
	
	/**
	 * Sets the accesscode.
	 *
	 * @param a_accesscode the new accesscode
	 */
	public void setAccesscode(String a_accesscode)
	{
		f_accesscode = a_accesscode;
	}
	
	/**
	 * Sets the time.
	 *
	 * @param a_time the new time
	 */
	public void setTime(String a_time)
	{
		f_time = a_time;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Prints the access code as it is, so the output of this method contains that value.
		StringBuilder sb = new StringBuilder("AttachableUserCapacityRequest=>");
		
		sb.append(" userid:");
		sb.append(f_userid);
		
		sb.append(" accesscode:");
		sb.append(f_accesscode);
		
		sb.append(" time:");
		sb.append(f_time);
		
		return sb.toString();
	}
}
