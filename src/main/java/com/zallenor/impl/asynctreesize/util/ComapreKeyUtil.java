/*
 * Turns pending tree-size rows into text keys of account, folder id, last-modified time and recal
 * flag joined by underscores, and parses such keys back into rows. toKeyList returns the keys
 * sorted so that search can binary-search them.
 */
package com.zallenor.impl.asynctreesize.util;

import com.zallenor.impl.asynctreesize.bean.PendingUpdateTreeSizeAndQuota;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComapreKeyUtil {

	private static final String STR_ = "_";
	
	public static ArrayList<String> toKeyList(List<PendingUpdateTreeSizeAndQuota> list)
	{
		ArrayList<String> tempList = new ArrayList<String>();
		if(list!=null){
			for(PendingUpdateTreeSizeAndQuota row : list)
			{
				tempList.add(getKey(row));
			}
		}
		// The sort is lexicographic on strings, the order Collections.binarySearch in search
		// relies on; for example "10_..." sorts before "9_...".
		Collections.sort(tempList);
		return tempList;
	}
	
	public static String getKey(PendingUpdateTreeSizeAndQuota row)
	{

		if(row==null)
		{
			return "";
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(row.getAccount()).append(STR_)
		.append(row.getFolderid()).append(STR_)
		.append(row.getLastModifiedTime()).append(STR_)
		.append(row.getIsReCal());
		return sb.toString();
	}
	
	public static PendingUpdateTreeSizeAndQuota getObject(String key)
	{
		PendingUpdateTreeSizeAndQuota row = null;
		if(key==null)
		{
			return null;
		}
		String [] list = key.split("_");
		// Only exactly four parts are parsed; a time containing an underscore gives more parts and
		// null is returned, as does a non-numeric account, folder id or flag.
		if(list!= null && list.length==4)
		{
			try{
				row = new PendingUpdateTreeSizeAndQuota();
				row.setAccount(Long.parseLong(list[0]));
				row.setFolderid(Long.parseLong(list[1]));
				row.setLastModifiedTime(list[2]);
				row.setIsReCal(Integer.parseInt(list[3]));
			}
			catch(NumberFormatException e)
			{
				row=null;
			}
		}
		return row;
	}
	
	/**
	 * 
	 * @param keylist 不能为空，是toKeyList()返回的对象
	 */
	public static int search(ArrayList<String> keylist,String key)
	{
		if(keylist==null || keylist.size()==0 || key==null)
		{
			return -1;
		}
		// A match returns its index, otherwise a negative insertion point; -1 is also returned for
		// null or empty input.
		return Collections.binarySearch(keylist, key);
	}
}
