/*
 * Holds one item of a sharing-to-others list: an entry id, a folder flag and a raw entry name,
 * with getters, setters, a copy constructor and a toString for logging.
 */
package com.zallenor.api.filerelay;

public class ListSharingToOthersEntry {

	/**
	 * Boxed so a missing id can be represented as null, which the XML writer then leaves out.
	 */
	private Long f_entryid = null;
	/**
	 * Primitive, so it can never be absent and defaults to false.
	 */
	private boolean f_isfolder = false;
	private String f_rawentryname = null;
	
	public ListSharingToOthersEntry() {
		super();
	}

	public ListSharingToOthersEntry(Long a_entryid, boolean a_isfolder, String a_rawentryname) {
		super();
		f_entryid = a_entryid;
		f_isfolder = a_isfolder;
		f_rawentryname = a_rawentryname;
	}

	/**
	 * Copies each field; the name string is immutable, so the copy is independent of the original.
	 */
	public ListSharingToOthersEntry(ListSharingToOthersEntry that) {
		super();
		f_entryid = that.f_entryid;
		f_isfolder = that.f_isfolder;
		f_rawentryname = that.f_rawentryname;
	}

	public Long getEntryid() {
		return f_entryid;
	}
	
	public boolean getIsfolder() {
		return f_isfolder;
	}
	
	public String getRawentryname() {
		return f_rawentryname;
	}
	
	public void setEntryid(Long a_entryid) {
		f_entryid = a_entryid;
	}
	
	public void setIsfolder(boolean a_isfolder) {
		f_isfolder = a_isfolder;
	}
	
	public void setRawentryname(String a_rawentryname) {
		f_rawentryname = a_rawentryname;
	}
	
	public String toString() {
		StringBuilder sb =  new StringBuilder("ListSharingToOthersEntry=>");
		sb.append(" entryid:").append(f_entryid);
		sb.append(" isfolder:").append(f_isfolder);
		sb.append(" rawentryname:").append(f_rawentryname);
		return sb.toString();
	}

}
