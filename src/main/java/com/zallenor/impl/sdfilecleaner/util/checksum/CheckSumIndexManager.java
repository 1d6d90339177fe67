package com.zallenor.impl.sdfilecleaner.util.checksum;

import com.zallenor.util.ObjectUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CheckSumIndexManager {
	private static final String CHECKSUMDB = "./checksumdb/";
	private static String folder ;
	private static final String CheckSum = "CheckSumIndex_";
	//最大使用的CheckSumIndex的數量
	private static final int MAXINDEX = 8;
	//限定每個checksumIndex的檔用筆數上限計算範圍常數為方便list數量控制
	private static final int Range = 1000;
	
	static {
		// Deletes every earlier run's folder before choosing a new timestamped folder, so index
		// files never survive a restart.
		clear_old();
		folder = CHECKSUMDB + System.currentTimeMillis() + "/";
		// Created last in the static block so that folder is already set before any instance can
		// use it.
		manager = new CheckSumIndexManager();
	}
	
	private static void clear_old() {
		File dir = new File(CHECKSUMDB);
		if(dir.exists()) 
			clearDir(dir);
	}
	
	private static  void clearDir(File entry) {
		if (entry.exists()) {
			if (!entry.isFile()) {
				File[] files = entry.listFiles();
				// listFiles returns null when the directory cannot be read, which would throw
				// here.
				for (File file : files) {
					clearDir(file);
				}
				entry.delete();
			} else {
				entry.delete();
			}
		}
	}
	
	//檔號 對應 記憶體中的CheckSumIndex
	private HashMap<Long, CheckSumIndex> map = new HashMap<Long, CheckSumIndex>();
		
	private static CheckSumIndexManager manager;
	
	public static CheckSumIndexManager getCheckSumIndexManager() {
		return manager;
	}
	
	private CheckSumIndexManager() {
		
	}
	/**
	 * 將檔案號碼以1000為單位切分
	 * @param csid
	 * @return
	 */
	private long getIndexid(long csid) {
		// Integer division buckets csids, e.g. csid 12345 goes to index file 12.
		return csid / Range;
	}
	
	/**
	 * 讀取指定檔號的CheckSumIndex，檔案不存在時建立新的
	 * @param index
	 * @return
	 * @throws IOException
	 */
	private CheckSumIndex getCheckSumMap(long index) throws IOException {
		File file = getFile(index);
		CheckSumIndex indexfile = null;
		boolean b;
		ObjectUtil<CheckSumIndex> objectUtil = new ObjectUtil<CheckSumIndex>();
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			// Returns null if another creator won the race; the caller then dereferences it.
			b = file.createNewFile();
			if (!b)
				return null;
			indexfile = new CheckSumIndex(index);
			objectUtil.keepOject(file, indexfile);
		} else {
			indexfile = (CheckSumIndex) objectUtil.readOject(file);
		}
		return indexfile;
	}

	public File getFile(long index) {
		return new File(folder, CheckSum + index);
	}
	
	private List<CheckSumIndex> checkSumIndex_list = new ArrayList<CheckSumIndex>();
	
	/**
	 * 刷新限定只有MAXINDEX個檔保留在記憶體內
	 */
	private void refresh() {
		// Runs only once the cache exceeds 8 entries, and then evicts back down to exactly 8.
		if(checkSumIndex_list.size() > MAXINDEX) {
			// 依時間排序
			Collections.sort(checkSumIndex_list, new Comparator<CheckSumIndex>(){

				/*
				 * int compare(Object o1, Object o2) 返回一個基本類型的整型，
				 * 返回負數表示：o1 小於o2，
				 * 返回0 表示：o1和o2相等，
				 * 返回正數表示：o1大於o2。
				 */
				public int compare(CheckSumIndex o1, CheckSumIndex o2) {
					// Sorts newest first, so the oldest accessed indexes sit at the end and are
					// the ones written out and dropped.
					int diff = (int)(o2.getAccesstime() - o1.getAccesstime());
					if(diff == 0) { 
						diff = (int)(o2.getIndex()-o1.getIndex());
					}
					return diff;
				}
			});
			
			// dump lowest access file to disk & clean lowest file map
			CheckSumIndex row = null;
			ObjectUtil<CheckSumIndex> objectUtil = new ObjectUtil<CheckSumIndex>();
			// Walks from the end so removing by position does not shift entries still to be
			// visited.
			for(int i= checkSumIndex_list.size() -1 ; i >= MAXINDEX ; i--) {
				row = checkSumIndex_list.get(i);
				// 自己釋放
				objectUtil.keepOject(getFile(row.getIndex()),row);
				//List remove
				checkSumIndex_list.remove(i);
				//Map remove
				map.put(row.getIndex(), null);
			}
		}
	}
	
	/**
	 * add a CheckSumIndex Object when a new file belong this CheckSumIndex
	 * after add, call refresh to check is dump a infrequently access file to disk
	 * @param index
	 */
	private synchronized void addCheckSumIndex(long index, CheckSumIndex checkSumIndex) {
		map.put(index,checkSumIndex);
		checkSumIndex_list.add(checkSumIndex);
		refresh();
	}
	
	/**
	 * @param csid
	 * @return
	 * @throws IOException
	 */
	public synchronized CheckSumRef getCheckSumIndex(long csid) throws IOException {
		long index = getIndexid(csid);
		CheckSumIndex _map = map.get(index);
		// A cached entry that was evicted is stored as null, so it is reloaded from its file here.
		if ((_map = map.get(index)) == null) {
			_map = getCheckSumMap(index);
			// init checksumIndex accesstime
			_map.setAccesstime(System.currentTimeMillis());
			// add checksumIndex object me 
			addCheckSumIndex(index,_map);
		}
		// 更新存取時間用以決定要不要砍
		_map.setAccesstime(System.currentTimeMillis());
		return _map.getCheckSumRef(csid);
	}
}
