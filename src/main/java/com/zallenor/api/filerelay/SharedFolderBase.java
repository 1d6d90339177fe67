/*
 * Mutable holder for four string values of a shared folder (id, base64display, attribute,
 * accesscontrol), any of which may be null. SharedFolderBaseStaxUtil reads and writes it as XML.
 */
package com.zallenor.api.filerelay;

public class SharedFolderBase {

	private String f_id = null;
	private String f_base64display = null;
	private String f_attribute = null;
	private String f_accesscontrol = null;

	/**
	 * Stores the four values as given, with no checks, so nulls are kept.
	 */
	public SharedFolderBase(String a_id, String a_base64display,
			String a_attribute, String a_accesscontrol) {
		f_id = a_id;
		f_base64display = a_base64display;
		f_attribute = a_attribute;
		f_accesscontrol = a_accesscontrol;

	}

	public SharedFolderBase() {
	}

	/**
	 * Copies each field of that, which must not be null. Strings are immutable, so later setters
	 * on either object leave the other unchanged.
	 */
	public SharedFolderBase(SharedFolderBase that) {
		f_id = that.f_id;
		f_base64display = that.f_base64display;
		f_attribute = that.f_attribute;
		f_accesscontrol = that.f_accesscontrol;
	}

	public String getId() {
		return f_id;
	}

	public String getBase64display() {
		return f_base64display;
	}

	public String getAttribute() {
		return f_attribute;
	}

	public String getAccesscontrol() {
		return f_accesscontrol;
	}

	public void setId(String a_id) {
		f_id = a_id;
	}

	public void setBase64display(String a_base64display) {
		f_base64display = a_base64display;
	}

	public void setAttribute(String a_attribute) {
		f_attribute = a_attribute;
	}

	public void setAccesscontrol(String a_accesscontrol) {
		f_accesscontrol = a_accesscontrol;
	}

	/**
	 * Null fields print as "null", for example " id:null".
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("SharedFolderBase=>");
		sb.append(" id:").append(f_id);
		sb.append(" base64display:").append(f_base64display);
		sb.append(" attribute:").append(f_attribute);
		sb.append(" accesscontrol:").append(f_accesscontrol);
		return sb.toString();
	}

}
