/*
 * Plain holder for one listing entry, a name and a location, both null until set. The helper class
 * reads and writes it as an "entry" XML element.
 */
package com.zallenor.api.amos;

/**
 * @file   EntryElemForListFiles.java
 * @brief  Implementation of the api EntryElemForListFiles
 * 
 */
public class EntryElemForListFiles
{
	private String f_name = null;

	private String f_location = null;
	
	public EntryElemForListFiles()
	{
		
	}

	public EntryElemForListFiles(String a_name, String a_location)
	{
		f_name = a_name;
		f_location = a_location;
	}
	
	/**
	 * {@code EntryElemForListFiles} is a copy-constructor for <code>EntryElemForListFiles</code>.
	 */
	public EntryElemForListFiles(EntryElemForListFiles that)
	{
		// Both fields are strings, which cannot change, so copying the references gives an
		// independent object.
		this.f_name = that.f_name;
		this.f_location = that.f_location;
	}

	public String getName()
	{
		return f_name;
	}

	public String getLocation()
	{
		return f_location;
	}

	public void setName(String a_name)
	{
		f_name = a_name;
	}

	public void setLocation(String a_location)
	{
		f_location = a_location;
	}
	

    /**
     * Null fields print as "null".
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("EntryElemForListFiles=>");
    	sb.append(" name:").append(f_name);
		sb.append(" location:").append(f_location);
    	return sb.toString();
    }

}//EntryElemForListFiles
