/*
 * Reads files on SMB shares through jcifs, authenticating with a user id and password and a null
 * domain. loadLength returns one length per non-null location, in order, with -1 where the path is
 * missing or is not a file. getCheckSum returns one SHA-512 checksum string per non-null location,
 * streaming the content through a 256 KiB buffer. Null entries are skipped, so result positions
 * match the input only when no location is null. Null or empty input gives an empty list.
 */
package com.zallenor.util;

import com.zallenor.io.SHA512CheckSumOutputStream;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.jcifs.CIFSUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import jcifs.smb.NtlmPasswordAuthentication;
import jcifs.smb.SmbException;
import jcifs.smb.SmbFile;

public class SmbFileUtil {
	
	private NtlmPasswordAuthentication	auth;
	
	private static final int			DEFULT_BUFFER_LENGHT	= 256 * 1024 ;
	
	public SmbFileUtil(String id , String password){
		this.auth	= new NtlmPasswordAuthentication(null, id, password);
	}

	/**
	 * return file length by location.
	 * 
	 * @param locations
	 * @return
	 * @throws MalformedURLException
	 * @throws SmbException
	 */
	public ArrayList<Long> loadLength(String... locations) throws MalformedURLException, SmbException {
		SmbFile fi = null ;
		long _offset = -1 ;
		ArrayList<Long> offsets = new ArrayList<Long>();
		if (locations != null && locations.length > 0) {
			for (String location : locations) {
				if (location != null) {
					// Reset for each location, so a missing file after an existing one reports -1
					// rather than the previous length.
					_offset	= -1 ;
					// Each location is converted to a CIFS URL by CIFSUtils before opening.
					fi = new SmbFile(CIFSUtils.convert2CIFSURL(location), auth);
					if (fi.exists() && fi.isFile()) {
						_offset = fi.length();
					}
					offsets.add(_offset) ;
				}
			}
			return offsets;
		}
		return offsets;
	}
	
	public ArrayList<String> getCheckSum(String... locations) throws Exception {
		SmbFile fi = null ;
		ArrayList<String> checkSum = new ArrayList<String>();
		if (locations != null && locations.length > 0) {
			for (String location : locations) {
				if (location != null) {
					fi = new SmbFile(CIFSUtils.convert2CIFSURL(location), auth);
					checkSum.add(readCheckSum(fi)) ;
				}
			}
			return checkSum;
		}
		return checkSum;
	}
	
	private String readCheckSum(SmbFile file) throws NoSuchAlgorithmException,IOException{
		
		BufferedInputStream bos = null;
		SHA512CheckSumOutputStream os = null ;
		try {
			bos = new BufferedInputStream(file.getInputStream());
			os = new SHA512CheckSumOutputStream();
			IOUtils.copyIO(bos, os, DEFULT_BUFFER_LENGHT);
			
		}catch(Exception e){
			e.printStackTrace() ;
			// Any failure while copying is rethrown as an IOException; both streams are closed in
			// the finally block.
			throw new IOException(e);
		}finally {
			IOUtils.closeQuitely(bos, os);
		}
		
		// The checksum is read after the streams are closed.
		return os.getCheckSum() ;
	}
	
	
}
