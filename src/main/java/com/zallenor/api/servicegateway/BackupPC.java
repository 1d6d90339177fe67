package com.zallenor.api.servicegateway;

/**
 * Holds a name and a creation time, both as strings that may be null.
 */
public class BackupPC { // NOPMD
	
	/** The f_name. */
	private String f_name = null; // NOPMD
	
	/** The f_createdtime. */
	private String f_createdtime = null; // NOPMD
	
	/**
	 * Instantiates a new backup pc.
	 */
	public BackupPC()
	{
		
	}
	
	/**
	 * Instantiates a new backup pc.
	 *
	 * @param a_name the a_name
	 * @param a_createdtime the a_createdtime
	 */
	public BackupPC(
		String a_name, 
		String a_createdtime) 
	{
		f_name = a_name;
		f_createdtime = a_createdtime;
	}
	
	/**
	 * Instantiates a new backup pc.
	 *
	 * @param that the that
	 */
	public BackupPC(BackupPC that)
	{
		// Shallow copy; both fields are immutable Strings.
		f_name = that.f_name;
		f_createdtime = that.f_createdtime;
	}
	
	/**
	 * Gets the name.
	 *
	 * @return the name
	 */
	public String getName()
	{
		return f_name;
	}
	
	/**
	 * Gets the createdtime.
	 *
	 * @return the createdtime
	 */
	public String getCreatedtime()
	{
		return f_createdtime;
	}
	
	/**
	 * Sets the name.
	 *
	 * @param a_name the new name
	 */
	public void setName(String a_name)
	{
		f_name = a_name;
	}
	
	/**
	 * Sets the createdtime.
	 *
	 * @param a_createdtime the new createdtime
	 */
	public void setCreatedtime(String a_createdtime)
	{
		f_createdtime = a_createdtime;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Null fields print as "null".
		StringBuilder sb = new StringBuilder("BackupPC=>");
		
		sb.append(" name:");
		sb.append(f_name);
		
		sb.append(" createdtime:");
		sb.append(f_createdtime);
		
		return sb.toString();
	}
}
