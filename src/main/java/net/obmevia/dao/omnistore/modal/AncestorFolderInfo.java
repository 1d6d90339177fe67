/*
 * Builds semicolon-separated strings of the ids and names of a folder's ancestors, with the
 * folder's own id at the end of the id string.
 */
package net.obmevia.dao.omnistore.modal;

import com.zallenor.utils.codec.Base64;

import java.util.Iterator;
import java.util.LinkedList;

public class AncestorFolderInfo {

	long self;

	LinkedList<Long> ids = new LinkedList<Long>();
	LinkedList<String> names = new LinkedList<String>();
	private boolean isSearchable;

	public AncestorFolderInfo(long self) {
		this.self = self;
	}
	
	/**
	 * push adds at the front, so ancestors added from nearest to farthest come out root first.
	 * Starting from self 9 and adding id 5 and then id 1 gives ids [1,5], and getIdsString returns
	 * "1;5;9". The name is Base64-decoded before it is stored.
	 */
	public void addAncestor(long id, String name) {
		ids.push(id);
		names.push(Base64.decodeFastToString(name));
	}

	public String getIdsString() {
		StringBuilder sb = new StringBuilder();
		for (Long l : ids) {
			sb.append(l);
			sb.append(";");
		}
		sb.append(self);

		return sb.toString();
	}

	/**
	 * The result always starts with ";" and puts separators only between names; with no ancestors
	 * it is just ";".
	 */
	public String getNamesString() {
		StringBuilder sb = new StringBuilder(";");
		for (Iterator<String> i = names.iterator(); i.hasNext();) {
			sb.append(i.next());
			if (i.hasNext()) {
				sb.append(";");
			}
		}

		return sb.toString();
	}

	public boolean isSearchable() {
		return isSearchable;		
	}

}
