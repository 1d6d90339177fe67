/*
 * Wraps a list of listing entries that is null until set. Constructors and the setter keep the
 * given reference rather than a copy.
 */
package com.zallenor.api.amos;

import java.util.ArrayList;

/**
 * @file   EntryListElemForListFiles.java
 * @brief  Implementation of the api EntryListElemForListFiles
 * 
 */
public class EntryListElemForListFiles
{
	private ArrayList<EntryElemForListFiles> f_entry = null;
	
	public EntryListElemForListFiles()
	{
		
	}

	public EntryListElemForListFiles(ArrayList<EntryElemForListFiles> a_entry)
	{
		f_entry = a_entry;
	}
	
	/**
	 * {@code EntryListElemForListFiles} is a copy-constructor for <code>EntryListElemForListFiles</code>.
	 */
	public EntryListElemForListFiles(EntryListElemForListFiles that)
	{
		// Shares the list with that, so adding or removing entries shows in both objects.
		this.f_entry = that.f_entry;
	}

	public ArrayList<EntryElemForListFiles> getEntry()
	{
		return f_entry;
	}

	public void setEntry(ArrayList<EntryElemForListFiles> a_entry)
	{
		f_entry = a_entry;
	}
	

    /**
     * A null list prints as "null"; otherwise ArrayList prints each entry through its own
     * toString.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("EntryListElemForListFiles=>");
    	sb.append(" entry:").append(f_entry);
    	return sb.toString();
    }

}//EntryListElemForListFiles
