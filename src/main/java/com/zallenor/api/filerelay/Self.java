/*
 * Holds six nullable attributes of a folder record: a numeric root id, display text, a tree size,
 * backup and public flags, and a creation time kept as raw text. Every field starts null and is
 * filled either by the all-argument constructor or by the setters. SelfStaxUtil reads and writes
 * these same six values as child elements of a selffolder element, and it skips any field left
 * null.
 */
package com.zallenor.api.filerelay;

public class Self {
	private Integer f_systemrootid = null;
	private String f_display = null;
	private Long f_treesize = null;
	private Boolean f_isbackup = null;
	private Boolean f_ispublic = null;
	/**
	 * The creation time stays as the text it was given and is never parsed, so any format passes
	 * through unchanged.
	 */
	private String f_createdtime = null;
	
	public Self() {
	}
	
	public Self(Integer a_systemrootid, String a_display, Long a_treesize, 
	Boolean a_isbackup, Boolean a_ispublic, String a_createdtime) {
		this.f_systemrootid = a_systemrootid;
		this.f_display = a_display;
		this.f_treesize = a_treesize;
		this.f_isbackup = a_isbackup;
		this.f_ispublic = a_ispublic;
		this.f_createdtime = a_createdtime;
	}

	/**
	 * Copies each field by reference, which does not tie the two objects together because every
	 * field is an immutable Integer, Long, Boolean or String.
	 */
	public Self(Self that) {
		this.f_systemrootid = that.f_systemrootid;
		this.f_display = that.f_display;
		this.f_treesize = that.f_treesize;
		this.f_isbackup = that.f_isbackup;
		this.f_ispublic = that.f_ispublic;
		this.f_createdtime = that.f_createdtime;
	}
	
	public Integer getSystemrootid() {	
		return this.f_systemrootid;
	}
	
	public String getDisplay() {	
		return this.f_display;
	}
	
	public Long getTreesize() {	
		return this.f_treesize;
	}
	
	public Boolean getIsbackup() {	
		return this.f_isbackup;
	}
	
	public Boolean getIspublic() {	
		return this.f_ispublic;
	}
	
	public String getCreatedtime() {	
		return this.f_createdtime;
	}
	
	public void setSystemrootid(Integer a_systemrootid) {	
		this.f_systemrootid = a_systemrootid;
	}
	
	public void setDisplay(String a_display) {	
		this.f_display = a_display;
	}
	
	public void setTreesize(Long a_treesize) {	
		this.f_treesize = a_treesize;
	}
	
	public void setIsbackup(Boolean a_isbackup) {	
		this.f_isbackup = a_isbackup;
	}
	
	public void setIspublic(Boolean a_ispublic) {	
		this.f_ispublic = a_ispublic;
	}
	
	public void setCreatedtime(String a_createdtime) {	
		this.f_createdtime = a_createdtime;
	}
	
	/**
	 * A null field prints as the word null, for example "Self=> systemrootid:7 display:null
	 * treesize:4096 ...", so absent values are still visible in logs.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("Self=>");
		sb.append(" systemrootid:").append(this.f_systemrootid);
		sb.append(" display:").append(this.f_display);
		sb.append(" treesize:").append(this.f_treesize);
		sb.append(" isbackup:").append(this.f_isbackup);
		sb.append(" ispublic:").append(this.f_ispublic);
		sb.append(" createdtime:").append(this.f_createdtime);
		return sb.toString();
	}
}
