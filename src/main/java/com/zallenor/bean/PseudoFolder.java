/*
 * Small holder of a folder id, an integer attribute mask and a quota flag. Unset fields keep the
 * Java defaults of zero and false.
 */
package com.zallenor.bean;

public class PseudoFolder {
	private long folderId;
	private int attrMask;
	private boolean isusingquota;
	
	public long getFolderId() {
		return folderId;
	}
	public void setFolderId(long folderId) {
		this.folderId = folderId;
	}
	public int getAttrMask() {
		return attrMask;
	}
	public void setAttrMask(int attrMask) {
		this.attrMask = attrMask;
	}
	public boolean isIsusingquota() {
		return isusingquota;
	}
	public void setIsusingquota(boolean isusingquota) {
		this.isusingquota = isusingquota;
	}
	
}
