/*
 * Result pair of a return code and a root id, both -1 until a caller sets them.
 */
package com.zallenor.bean;

public class UpdateFolderSizeAndQuotaResult {
	private int retVal=-1;
	private long root=-1;
	
	public int getRetVal() {
		return retVal;
	}
	public void setRetVal(int retVal) {
		this.retVal = retVal;
	}
	public long getRoot() {
		return root;
	}
	public void setRoot(long root) {
		this.root = root;
	}
	
	
}
