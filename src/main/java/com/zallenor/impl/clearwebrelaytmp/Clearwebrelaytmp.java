/*
 * Deletes dated subfolders of one folder whose names parse, in the configured date format, to a
 * time at or before a cutoff a given number of days back. execute lists the matching subfolders,
 * then removes each one recursively. Entries that are hidden or fail to delete are written as rows
 * to a per-thread CSV report rather than stopping the run. The result code is 0 on success, 218
 * when the folder is missing or not a directory, and 999 on any thrown error.
 */
package com.zallenor.impl.clearwebrelaytmp;

import com.zallenor.core.LoggerManager;
import com.zallenor.core.Request;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

public class Clearwebrelaytmp implements Request {

	private String folder;
	private String dateformat ;
	private ArrayList<String> clearfoldeerlist;
	private String uuid;
	private long beforetime;
	
	public Clearwebrelaytmp(String folder,int daybefore,String dateformat){
		this.folder = folder;
		this.dateformat = dateformat;
		this.beforetime = getBeforetime(daybefore);
		uuid = UUID.randomUUID().toString();		
	}
	
	/**
	 * Moves the current time back daybefore days, with Calendar's lenient rollover crossing month
	 * starts, and zeroes minutes and seconds. It then formats and reparses the time so fields the
	 * format omits are dropped: with yyyyMMdd the cutoff becomes midnight of that day.
	 */
	private long getBeforetime(int daybefore){
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)-daybefore);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		SimpleDateFormat sd = new SimpleDateFormat(dateformat);
		try {
			return sd.parse(sd.format(c.getTime())).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
			return c.getTimeInMillis();
		}
	}
	
	/**
	 * Returns -1 for names that do not parse, which the folder filter treats as undated.
	 */
	private long parser(String date){
		long time = -1;
		SimpleDateFormat sd = new SimpleDateFormat(dateformat);
		try {
			time = sd.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
		
	}
	
	/**
	 * Keeps only visible directories whose parsed name time is positive and not after the cutoff.
	 */
	private File[] filterfodlers(File file){
		File[] folders = file.listFiles(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				File file = new File(dir,name);
				if(file.isDirectory()){
					long time = parser(name);
					if(!file.isHidden() && time>0 && time <=beforetime){
						
						return true;
					}
				}
				return false; 
			}
		});
		return folders;
	}
	
	
	/**
	 * Deletes depth-first, contents before the directory, because a non-empty directory cannot be
	 * deleted; a skipped hidden file leaves its parent non-empty, so that parent's delete also
	 * fails and is reported.
	 */
	private void removefolder(File dir) throws IOException{
		if(dir.isHidden()){
			reportClearError(dir.getAbsolutePath(),"dir isHidden ");
			return;
		}
		for(File file:dir.listFiles()){
			if(file.isFile()){
				if(file.isHidden()){
					reportClearError(file.getAbsolutePath(),"file isHidden ");
					continue;
				}else if(!file.delete()){
					reportClearError(file.getAbsolutePath(),"delete file fail");
				}
			}else{
				removefolder(file);
			}
		}
		if(!dir.delete())
			reportClearError(dir.getAbsolutePath(),"delete dir fail");
	}
	
	@Override
	public int execute() throws Exception {
		int rc = 0;
		try {
			File file = new File(folder);
			if(!file.exists()||!file.isDirectory()){
				setMessage("foldernotfound "+file.getAbsolutePath());
				rc = 218;
				return rc;
			}else{
				File[] folders = filterfodlers(file);
				for(File dir:folders){
					LoggerManager.requestLog(getProgramKey(),"delete folder "+dir.getAbsolutePath());
					removefolder(dir);
				}
				
			}
		}catch (Throwable e) {
			LoggerManager.requestLog(getProgramKey(),e.getMessage(),e);
			setMessage(e.getMessage());
	    	rc = 999;
		}finally{
		  if(rc!=0) {
			  LoggerManager.requestLog(getProgramKey(), "check fileid error rc="+rc+" "+getMessage());
		  }	
		}
		return rc;
	}



	private String message ="SUCCESS";
	private static final String COMMA = ",";
	private static final String NEXTLINE = "\r\n";

	public void setMessage(String message){
		this.message=message;
	}

	
	/**
	 * return key
	 */
	public String getKey() {
		return folder;
	}

	/**
	 * return message
	 */
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		sb.append("clearlist =").append(message).append(clearfoldeerlist);
		return sb.toString();
	}

	/**
	 * return programkey
	 */
	public String getProgramKey() {
		return uuid;
	}
	

	private File errorfile;
	/**
	 * Creates the report file on first use, named by the current thread's id, and writes the
	 * header only while the file is empty, so a reused file keeps one header. Each call opens the
	 * file for append and closes it in finally; write errors are printed and dropped.
	 */
	private void reportClearError(String filepath,String message) throws IOException{
		if(errorfile==null){
			errorfile = new File("./report/cleanfile_error_"+Thread.currentThread().getId()+".csv");
			errorfile.getParentFile().mkdirs();
			errorfile.createNewFile();
		}
		FileOutputStream fis = new FileOutputStream(errorfile,true);
		StringBuilder sb = null;
		try{
			if(errorfile.length()==0){
				fis.write(("filepath"+COMMA+"message"+NEXTLINE).getBytes());
			}
			sb  = new StringBuilder();
			sb.append(filepath).append(COMMA).append(message).append(NEXTLINE);
				
			fis.write(sb.toString().getBytes());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		} finally {
			IOUtils.closeQuitely(fis);		
		}		
	}
}
