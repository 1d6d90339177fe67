/*
 * Process-wide singleton that collects file check results: error messages and verified UserFile
 * rows, each keyed by file id. Check requests fill it concurrently, and the recovery request reads
 * it.
 */
package com.zallenor.impl.recoverusertree;

import com.zallenor.bean.UserFile;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class Report
{
	private ConcurrentHashMap<Long, UserFile> userfile = new ConcurrentHashMap<Long, UserFile>();
	private ConcurrentHashMap<Long, String> errormessage = new ConcurrentHashMap<Long, String>();
	private static Report report;
	private Report()
	{
	
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized Report getReport()
	{
		if(report==null)
		{
			report=new Report();
		}
		return report;
	}

	/**
	 * Error ids in arrival order; an id reported twice appears twice here, while errormessage
	 * keeps only its last message.
	 */
	private Vector<Long> errorFileid = new Vector<Long>();

	public void putErrorMessage(Long fileid,String message)
	{  
		errorFileid.add(fileid);
		errormessage.put(fileid, message);
	}
	
	

	/**
	 * Empties the report, so that the next account's check starts without earlier results.
	 */
	public void clear()
	{
		errorFileid.clear();
		errormessage.clear();
		userfile.clear();
	}

	public void putDeletedFile(Long fileid,UserFile file)
	{
			userfile.put(fileid, file);
		
	}

	public UserFile getUserfile(Long fileid)
	{
		return userfile.get(fileid);
	}

	public String getErrorMessage(Long fileid)
	{
		return errormessage.get(fileid);
	}

	/**
	 * Returns the live vector held by the report, so clear also empties what callers hold.
	 */
	public Vector<Long> getErrorFileid()
	{
		return errorFileid;
	}
	
	
}
