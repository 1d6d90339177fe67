/*
 * Scans a log file line by line and collects the account from each line whose fifth pipe-separated
 * field is a status other than "0" or "2" and whose sixth field is non-empty. The account is the
 * text between the first "=" and the first space of that sixth field. Lines that fail to parse
 * yield -1 and are skipped. Duplicate accounts are kept.
 */
package com.zallenor.util;

import com.zallenor.core.LoggerManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * 解袒RecalUsespace LOG 找出錯誤帳號
 *
 */
public class RelCalACountFile {
	
	private static Logger		error_logger = LoggerManager.error ;
	
	private File 				file ;
	
	/**
	 * split takes a regex, so the pipe is wrapped in a character class to match it literally.
	 */
	private static final String DEL = "[|]" ;
	private static final String ZERO = "0" ;
	private static final String TWO	= "2" ;

	public RelCalACountFile(File file){
		this.file = file ;
	}
	
	/**
	 * 將錯誤帳號加入至 ArrayList
	 * refer to LOG file. doesn't fix sql so the account has error post.
	 */
	public ArrayList<Long> load() throws FileNotFoundException{
		
		ArrayList<Long> list = new ArrayList<Long>();
		
		// A missing file throws FileNotFoundException; any other failure while reading ends the
		// loop, and the accounts read so far are still returned.
		FileReader  fileReader = new FileReader(file) ;
		BufferedReader read = new BufferedReader(fileReader) ;
		try{
			String line = null ;
			long account ;
			while( ( line = read.readLine() ) != null ){
				account = getAccount(line);
				if(account>=0){
					list.add(account);
				}
			}
			
		}catch(Exception e){
			error_logger.error(e,e);
		}finally{
			try {
				fileReader.close();
				read.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return list ;
	}
	
	/**
	 * 當 status 為 0 表示，已檢查為 正確的記錄，2表示已修復  
	 * @param status
	 * @return
	 */
	private boolean checkstatus(String status){
		return (!(status.equals(ZERO) || status.equals(TWO) ));
	}

	/**
	 * 取得錯誤者的帳號
	 * @param line
	 * @return
	 */
	private long getAccount(String line){
		long account	= -1 ;
		try{
			String[] list = line.split(DEL);
			String status	= null ;
			String message	= null ;
			// At least six fields are needed, because the status is at index 4 and the message at
			// index 5.
			if( list != null && list.length > 5 ){
				status	= list[4];
				message	= list[5];
				if( status !=null && checkstatus(status) && 
					message!= null && message.length()>0){
					account = parserAccount(message);
				}
			}
		}catch(Throwable e){
			error_logger.error(e,e);
		}
		return account ;
	}
	
	private long parserAccount(String message){
		// Example: "account=123 size" gives index1 = 8 and index2 = 11, so the substring is "123".
		// A message with no space makes substring throw; getAccount catches that and returns -1.
		int index1	= message.indexOf("=") +1;
		int index2	= message.indexOf(" ");
		String _account = message.substring(index1, index2);
		long	account = -1 ;
		try {
			account = Long.parseLong(_account);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return account ;
	}
	
	
	
}
