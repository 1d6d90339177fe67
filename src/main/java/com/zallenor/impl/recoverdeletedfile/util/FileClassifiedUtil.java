/*
 * Groups files into folders named after their date. The list is sorted by its yyyy-MM-dd time, a
 * new folder is opened whenever the date changes, and each file goes into the current folder. A
 * folder takes at most 200 distinct raw file names. A file whose name is already in the folder, or
 * that would go past the cap, spills into the following folder, which is created with a numbered
 * suffix when none follows. The four collection fields hold this state, so repeated calls on one
 * instance keep appending to the same folder list.
 */
package com.zallenor.impl.recoverdeletedfile.util;

import com.zallenor.bean.UserFile;
import com.zallenor.bean.UserFolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FileClassifiedUtil
{
	/**
	 * Pattern used both to parse each file's time and to write it back during sorting.
	 */
	private static String DATE="yyyy-MM-dd";
	
	/**
	 * Folder names in creation order; getNextFolder uses this order to find where a spilled file
	 * goes.
	 */
	private  ArrayList<String>folderlistSTR=new ArrayList<String>();
	private HashMap<String, ArrayList<String>> namemapping = new HashMap<String, ArrayList<String>>();
	private HashMap<String, UserFolder> folderEntitymap = new HashMap<String, UserFolder>();
	private List<UserFolder>folderlist=new ArrayList<UserFolder>();
	
	public List<UserFolder>classified_by_date(List<UserFile>list)
	{
		sort_by_date(list);
		
		String cdate=null;
		String date=null;
		UserFolder folder=null;
		for(UserFile row:list)
		{
			date=row.getTime();
			if(cdate==null||!cdate.equals(date))
			{
				cdate=date;
				
				folder=new UserFolder();
				this.addFolder(folder,this.folderlist,date);
			}
			
			this.addFile(row, folder);
		}
		
		return folderlist;
	}

	private void addFolder(UserFolder folder,List<UserFolder>folderlist,String date)
	{
		folder.setRawFolderName(date);
		folderlist.add(folder);
		
		folderlistSTR.add(date);
		namemapping.put(date,new ArrayList<String>());
		folderEntitymap.put(date, folder);
	}
	
	/**
	 * Cap on names per folder; the check is size below Size, so a folder holds 200 names at most.
	 */
	private long Size=200;
	private void addFile(UserFile row, UserFolder folder)
	{

		ArrayList<String> list = namemapping.get(folder.getRawFolderName());
		
		UserFolder userFolder=null;
		// On a duplicate name or a full folder, the file moves to the next folder, recursing until
		// one accepts it.
		if(!list.contains(row.getRawFileName()) &&  list.size()<Size)
		{
			userFolder = folderEntitymap.get(folder.getRawFolderName());
			
			list.add(row.getRawFileName());
			userFolder.addEntity(row);
		}
		else
		{
			userFolder = getNextFolder(folder);
			this.addFile(row, userFolder);
		}
		
	}

	private UserFolder getNextFolder(UserFolder folder)
	{
		UserFolder userFolder=null;
		int index = folderlistSTR.indexOf(folder.getRawFolderName());
		// When the given folder is the newest one, a new overflow folder is appended, for example
		// "D" gives "D_1" and "D_1" gives "D_2".
		if(index==folderlistSTR.size()-1)
		{
			userFolder=new UserFolder();
			userFolder.setRawFolderName(getNextDate(folder.getRawFolderName()));
			addFolder(userFolder, folderlist, userFolder.getRawFolderName());
		}
		else
		{
			String name = folderlistSTR.get(index+1);
			
			userFolder = folderEntitymap.get(name);
		}
		
		return userFolder;
	}
	
	private final String Mark="_";
	private String getNextDate(String date)
	{
		
		if(date!=null)
		{
			int index = date.lastIndexOf(Mark);
			if(index<0)
			{
				date=date+Mark+1;
			}
			else
			{
				int number=Integer.parseInt(date.substring(index+1));
				number++;
				date=date.substring(0,index)+Mark+number;
			}
		}

		return date;
	}
	
	 private void sort_by_date(List<UserFile>list)
	 {
		 Collections.sort(list, new Comparator<UserFile>()
		 {
			 public int compare(UserFile o1, UserFile o2)
			 {
				 SimpleDateFormat sd = new SimpleDateFormat(DATE);
				 int compare=0;
				 try
				{
					Date date1 = sd.parse(o1.getTime());
					Date date2 = sd.parse(o2.getTime());

					 compare = date1.compareTo(date2);
					 
					// The comparator also writes each parsed time back, so the caller's list is
					// normalized as a side effect; an unparsable time makes the pair compare equal
					// and leaves it unchanged.
					o1.setTime(sd.format(date1));
					o2.setTime(sd.format(date2));
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				return compare; 
			 }
		});
	 }
}
