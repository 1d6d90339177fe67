/*
 * Holds, for one index number, a lazily filled map from csid to CheckSumRef. It also keeps an
 * access time that CheckSumIndexManager compares when choosing which indexes to write to disk. It
 * is serializable so it can be stored and reloaded.
 */
package com.zallenor.impl.sdfilecleaner.util.checksum;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一份CheckSum Index 檔 內含 CheckSumRef 
 * 		 
 */
public class CheckSumIndex implements Serializable {
	//檔號 限定使用千分位為方便list的數量控制量
	private long index;
	//存取時間，用以決定要先將哪些檔號寫回硬碟
	private long accesstime;
	
	public CheckSumIndex(long index) {
		this.index = index;
	}
	
	public synchronized long getAccesstime() {
		return accesstime;
	}

	public synchronized void setAccesstime(long accesstime) {
		this.accesstime = accesstime;
	}

	/**
	 * 需更新資料時更新這個欄位
	 */
	private static final long serialVersionUID = -3867825285224840054L;
	
	public long getIndex() {
		return index;
	}


	//csid 對應 CheckSumRef
	private HashMap<Long, CheckSumRef> map = new HashMap<Long, CheckSumRef>();
	
	/**
	 * Creates and stores an empty CheckSumRef on the first request, so it never returns null and
	 * repeated calls for one csid share one object.
	 */
	public synchronized CheckSumRef getCheckSumRef(long csid) {
		CheckSumRef ref = null;
		if((ref = map.get(csid)) == null) {
			ref = new CheckSumRef(csid);
			map.put(csid, ref);
		}
		return ref;
	}
}
