/*
 * Wraps a list of file id strings; the list may be null, which the writers treat as having no ids.
 */
package com.zallenor.api.filerelay;

import java.util.ArrayList;

public class Filess {
	private ArrayList<String> f_id = null;

	public Filess() {}

	public Filess(ArrayList<String> a_id) {
		f_id = a_id;
	}

	/**
	 * Shares the same list instance, so adding an id through one object is visible through the
	 * other.
	 */
	public Filess(Filess that) {
		this.f_id = that.f_id;
	}

	public ArrayList<String> getId() {
		return f_id;
	}

	public void setId(ArrayList<String> a_id) {
		f_id = a_id;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("Filess=>");
		sb.append(" id").append(":").append(f_id);
		return sb.toString();
	}
}
