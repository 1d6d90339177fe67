package com.zallenor.api.filerelay;

import java.util.ArrayList;

/**
 * Holds the list of id strings read from a "folders" element. The list is stored without copying,
 * so later changes to it show in this object.
 */
public class Folderss {
	private ArrayList<String> f_id = null;

	public Folderss() {
	}

	public Folderss(ArrayList<String> a_id) {
		this.f_id = a_id;
	}

	/**
	 * Shares the same list instance as the object it copies, so changes through either one show in
	 * both.
	 */
	public Folderss(Folderss that) {
		this.f_id = that.f_id;
	}

	/**
	 * id (in folders element)
	 *
	 * @return id (in folders element)
	 */
	public ArrayList<String> getId() {
		return this.f_id;
	}

	/**
	 * id (in folders element)
	 *
	 * @param a_id id (in folders element)
	 */
	public void setId(ArrayList<String> a_id) {
		this.f_id = a_id;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("Folderss=>");
		sb.append(" id:").append(this.f_id);
		return sb.toString();
	}
}
