/*
 * Holds whether a file exists, its size and its last-modified value, read and written as a
 * "fileinfo" XML element by the helper class. The no-argument form starts at false, 0 and 0, the
 * same values the loader uses for missing elements.
 */
package com.zallenor.api.amos;

/**
 * @file   FileInfoResponse.java
 * @brief  Implementation of the api FileInfoResponse
 * 
 */
public class FileInfoResponse
{
	private boolean f_exists = false;

	private long f_size = 0;

	private long f_lastmodified = 0;
	
	public FileInfoResponse()
	{
		
	}

	public FileInfoResponse(boolean a_exists, long a_size, long a_lastmodified)
	{
		f_exists = a_exists;
		f_size = a_size;
		f_lastmodified = a_lastmodified;
	}
	
	/**
	 * {@code FileInfoResponse} is a copy-constructor for <code>FileInfoResponse</code>.
	 */
	public FileInfoResponse(FileInfoResponse that)
	{
		// Only primitives are copied, so the new object is fully independent.
		this.f_exists = that.f_exists;
		this.f_size = that.f_size;
		this.f_lastmodified = that.f_lastmodified;
	}

	public boolean getExists()
	{
		return f_exists;
	}

	public long getSize()
	{
		return f_size;
	}

	public long getLastmodified()
	{
		return f_lastmodified;
	}

	public void setExists(boolean a_exists)
	{
		f_exists = a_exists;
	}

	public void setSize(long a_size)
	{
		f_size = a_size;
	}

	public void setLastmodified(long a_lastmodified)
	{
		f_lastmodified = a_lastmodified;
	}
	

    /**
     * Prints all three fields in a fixed order, for logs and debugging.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("FileInfoResponse=>");
    	sb.append(" exists:").append(f_exists);
		sb.append(" size:").append(f_size);
		sb.append(" lastmodified:").append(f_lastmodified);
    	return sb.toString();
    }

}//FileInfoResponse
