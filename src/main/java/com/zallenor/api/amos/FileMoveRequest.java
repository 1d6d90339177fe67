/*
 * Holds two lists of URL strings, sources and destinations, both null until set. Nothing here
 * checks their lengths against each other.
 */
package com.zallenor.api.amos;

import java.util.ArrayList;

/**
 * @file   FileMoveRequest.java
 * @brief  Implementation of the api FileMoveRequest
 * 
 */
public class FileMoveRequest
{
	private ArrayList<String> f_srcurl = null;

	private ArrayList<String> f_dsturl = null;
	
	public FileMoveRequest()
	{
		
	}

	public FileMoveRequest(ArrayList<String> a_srcurl, ArrayList<String> a_dsturl)
	{
		f_srcurl = a_srcurl;
		f_dsturl = a_dsturl;
	}
	
	/**
	 * {@code FileMoveRequest} is a copy-constructor for <code>FileMoveRequest</code>.
	 */
	public FileMoveRequest(FileMoveRequest that)
	{
		// Shares both lists with that rather than copying them, so a change to either list shows
		// in both objects.
		this.f_srcurl = that.f_srcurl;
		this.f_dsturl = that.f_dsturl;
	}

	public ArrayList<String> getSrcurl()
	{
		return f_srcurl;
	}

	public ArrayList<String> getDsturl()
	{
		return f_dsturl;
	}

	public void setSrcurl(ArrayList<String> a_srcurl)
	{
		f_srcurl = a_srcurl;
	}

	public void setDsturl(ArrayList<String> a_dsturl)
	{
		f_dsturl = a_dsturl;
	}
	

    /**
     * Null lists print as "null"; otherwise ArrayList prints its strings in order.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("FileMoveRequest=>");
    	sb.append(" srcurl:").append(f_srcurl);
		sb.append(" dsturl:").append(f_dsturl);
    	return sb.toString();
    }

};//FileMoveRequest
