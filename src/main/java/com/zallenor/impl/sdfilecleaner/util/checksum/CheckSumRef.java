/*
 * Serializable record of one csid and the file ids that use it. getFileids hands out the live
 * list, so a caller's changes show in the record, and duplicates are kept.
 */
package com.zallenor.impl.sdfilecleaner.util.checksum;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckSumRef implements Serializable{
	private static final long serialVersionUID = 49854656483618465L;
	
	private long csid ;
	
	public CheckSumRef(long csid) {
		this.csid = csid;
	}
	
	/**
	 * 使用此checksum的檔案IDs
	 */
	private List<Long> fileids = new ArrayList<Long>();
	public List<Long> getFileids() {
		return fileids;
	}
	
	public void addFileid(long fileid) {
		fileids.add(fileid);
	}

	public long getCsid() {
		return csid;
	}

}
