package com.zallenor.api.servicegateway;

/**
 * Plain holder for one member entry: a user id and a used-space count, both of which may be null.
 */
public class AttachableMemberCapacity { // NOPMD
	
	/** The f_userid. */
	private String f_userid = null; // NOPMD
	
	/** The f_usedspace. */
	private Long f_usedspace = null; // NOPMD
	
	/**
	 * Instantiates a new attachable member capacity.
	 */
	public AttachableMemberCapacity()
	{
		
	}
	
	/**
	 * Instantiates a new attachable member capacity.
	 *
	 * @param a_userid the a_userid
	 * @param a_usedspace the a_usedspace
	 */
	public AttachableMemberCapacity(
		String a_userid, 
		Long a_usedspace) 
	{
		f_userid = a_userid;
		f_usedspace = a_usedspace;
	}
	
	/**
	 * Instantiates a new attachable member capacity.
	 *
	 * @param that the that
	 */
	public AttachableMemberCapacity(AttachableMemberCapacity that)
	{
		// Shallow copy; both fields are immutable types, so the copy shares no mutable state with
		// the original.
		f_userid = that.f_userid;
		f_usedspace = that.f_usedspace;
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
	 * Gets the usedspace.
	 *
	 * @return the usedspace
	 */
	public Long getUsedspace()
	{
		return f_usedspace;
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
	 * Sets the usedspace.
	 *
	 * @param a_usedspace the new usedspace
	 */
	public void setUsedspace(Long a_usedspace)
	{
		f_usedspace = a_usedspace;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Null fields print as "null", e.g. " userid:null".
		StringBuilder sb = new StringBuilder("AttachableMemberCapacity=>");
		
		sb.append(" userid:");
		sb.append(f_userid);
		
		sb.append(" usedspace:");
		sb.append(f_usedspace);
		
		return sb.toString();
	}
}
