/*
 * Spreads checksum ids over a fixed number of stores, each kept in its own directory under a
 * folder named for the current time. The first getCheckSumDBManager deletes the checksumdb tree
 * left by earlier runs, then builds and initializes one store per shard, and getCheckSumDB maps a
 * csid to its store. The parent, shard count and in-memory flag are read when the stores are
 * built, so they take effect only if set before that call or before reset.
 */
package com.zallenor.util.checksum;

import java.io.File;
import java.util.ArrayList;

public class CheckSumDBManager {
	private static final String SLASH = "/";
	private static final String CHECKSUMDBFILE = "checksumdbfile";
	private static final String CHECKSUMDB = "./checksumdb/";
	private static String parent;
	private static String folder;
	private static final String CheckSum = "CheckSumDB_";
	private static int cacheshards = 10;
	/**
	 * 使否架構在記憶體上內
	 */
	private static boolean inmemeory = false;

	/**
	 * Keeps only the first non-null parent; later calls change nothing.
	 */
	public static synchronized void setParent(String parent) {
		if (CheckSumDBManager.parent == null) {
			CheckSumDBManager.parent = parent;
		}
	}

	public static void setCacheshards(int cacheshards) {
		// A zero or negative count becomes 1.
		if (cacheshards <= 0) {
			cacheshards = 1;
		}
		CheckSumDBManager.cacheshards = cacheshards;
	}

	public static void clear_old() {
		File dir = new File(getRootPath(CHECKSUMDB));
		if (dir.exists()) {
			clearDir(dir);
		}
	}

	
	/**
	 * 要不要架構在記憶體上
	 * @param inmemeory

	 */
	public static void setInmemeory(boolean inmemeory) {
		CheckSumDBManager.inmemeory = inmemeory;
	}
	
	

	/**
	 * Deletes depth first, because a directory can be removed only once it is empty.
	 */
	private static void clearDir(File entry) {
		if (entry.exists()) {
			if (entry.isFile()) {
				entry.delete();
				return;
			}
			File[] children = entry.listFiles();
			for (File file : children) {
				clearDir(file);
			}
			entry.delete();
		}
	}

	private final ArrayList<ACheckSumDB> ACHECKSUMDB = new ArrayList<ACheckSumDB>();
	/**
	 * One monitor guards creating the singleton, fixing the folder and running reset.
	 */
	private final static Integer lock = new Integer(0);
	private boolean init;

	public void reset() throws Exception {
		synchronized (lock) {
			// Shuts down every store, deletes the data tree and rebuilds; the folder path stays
			// cached, so the new stores reuse the same timestamp directory.
			shutdhown();
			clear_old();
			ACHECKSUMDB.clear();
			init = false;
			initdb();
		}
	}

	public static int getRange() {
		return cacheshards;
	}

	private CheckSumDBManager() throws Exception {
		initdb();
	}

	private void initdb() throws Exception {
		if (init)
			return;
		for (int i = 0; i < cacheshards; i++) {
			ACHECKSUMDB.add(CheckSumDBFactory.getACheckSumDB(getPath(i),
					inmemeory));
			ACHECKSUMDB.get(i).init();
		}
		init = true;
	}

	private static CheckSumDBManager manager = null;

	public static CheckSumDBManager getCheckSumDBManager() throws Exception {
		if (manager == null) {
			synchronized (lock) {
				if (manager == null) {
					// 如果還沒建置過, 那就清除老舊資料 以免佔 硬碟資源太久..
					clear_old();
					manager = new CheckSumDBManager();
				}
			}
		}
		return manager;
	}

	/**
	 * A negative CSID is mapped with a floor modulo, for example -7 gives 3 with 10 shards, so the
	 * index is never negative.
	 */
	private int getIndexid(long csid) {
		return Math.floorMod(csid, CheckSumDBManager.cacheshards);
	}

	private static String getFolder() {
		if (folder == null) {
			synchronized (lock) {
				if (folder == null) {

					String root = CHECKSUMDB;

					root = getRootPath(root);

					// Fixed once per class load from the current time in milliseconds, so every
					// shard of a run shares it.
					folder = new File(root, String.valueOf(System
							.currentTimeMillis())
							+ SLASH).getAbsolutePath();
				}
			}
		}
		return folder;
	}

	private static String getRootPath(String root) {
		// With no parent, the relative ./checksumdb/ is returned unchanged; with one,
		// parent/checksumdb is created and its absolute path is used if it then exists.
		if (parent != null) {
			File rootFile = new File(parent, root);
			rootFile.mkdirs();
			if (rootFile.exists()) {
				root = rootFile.getAbsolutePath();
			}
		}
		return root;
	}

	private String getPath(long index) {
		StringBuilder sb = new StringBuilder();
		sb.append(CheckSum).append(index).append(SLASH).append(CHECKSUMDBFILE)
				.toString();
		// Shard 3 resolves to <folder>/CheckSumDB_3/checksumdbfile.
		File path = new File(getFolder(), sb.toString());
		return path.getAbsolutePath();
	}

	public void shutdhown() {
		for (int i = 0; i < cacheshards; i++) {
			ACHECKSUMDB.get(i).shutdown();
		}
	}

	public ACheckSumDB getCheckSumDB(long csid) {
		int index = getIndexid(csid);
		// The list position equals the shard number, because initdb adds stores in order from 0 to
		// cacheshards-1.
		return ACHECKSUMDB.get(index);
	}
}
