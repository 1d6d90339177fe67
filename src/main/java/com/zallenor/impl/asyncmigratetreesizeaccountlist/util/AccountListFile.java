/*
 * Reads account ids, one per line, from a text file through a single reader whose position is
 * shared by skipto and next, so each call continues where the last one stopped. reload closes the
 * reader and reopens the file at its first line.
 */
package com.zallenor.impl.asyncmigratetreesizeaccountlist.util;

import com.zallenor.core.LoggerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class AccountListFile {
		private BufferedReader reader ;
		
		private File file;
		
		public AccountListFile(String filepath)throws FileNotFoundException{
			file = new File(filepath);
			reader=new BufferedReader(new FileReader(file));
		}
		
		public void reload()throws FileNotFoundException{
			this.close();
			this.reader = new BufferedReader(new FileReader(file));
		}
		
		/**
		 * Consumes lines up to and including the first whose trimmed text equals account; with no
		 * match it returns null and leaves the reader at end of file.
		 */
		public String skipto(String account)throws IOException{
			String matchaccount = null;
			String tmpaccount = null;
			while ((tmpaccount = reader.readLine()) != null) {
				tmpaccount = tmpaccount.trim();
	            if(tmpaccount.equals(account)){
	            	matchaccount = tmpaccount;
	            	break;
	            }
	         }
			return matchaccount;
		}
		
		/**
		 * Returns up to count trimmed lines, or null rather than an empty list when no line is
		 * read, which includes a count of zero or less. Example: with 3 lines left and count 5 it
		 * returns 3 ids, and the next call returns null.
		 */
		public ArrayList<String> next(long count )throws IOException{
			ArrayList<String> list=null;
			String tmpaccount = null;
			while(count>0){
				tmpaccount = reader.readLine();
				if(tmpaccount == null){
					break;
				}
				if(list==null){
					list=new ArrayList<String>();
				}
				list.add(tmpaccount.trim());
				count--;
			}
			return list;
		}
		
		
		/**
		 * Errors while closing are logged, not thrown.
		 */
		public void close(){
			if(reader!=null){
				try {
					reader.close();
				} catch (IOException e) {
					LoggerManager.requestLog(AccountListFile.class.getName(), e.getMessage(), e);
				}
			}
		}
		
		
	}
