/*
 * Sorts one parent's files into ConflictGroups keyed by checksum id and size, then returns every
 * conflict copy that is not its group's head.
 */
package com.zallenor.impl.conflictcleaner.util;

import com.zallenor.bean.UserFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConflictUtil {
	private HashMap<String, ConflictGroup> groups = new HashMap<String, ConflictGroup>();
	private static final String Conflict = "(conflict)";

	public ConflictUtil(List<UserFile> list) {
		init(list);
	}

	private void init(List<UserFile> list) {
		if (list == null)
			return;
		String key = null;
		ConflictGroup group = null;
		for (UserFile row : list) {
			// files with the same checksum id and size share a group
			key = new StringBuilder(String.valueOf(row.getCsid()))
					.append('|').append(row.getFilesize()).toString();
			group = groups.get(key);
			if (group == null) {
				group = new ConflictGroup();
				groups.put(key, group);
			}
			// The match ignores case, so "Report (Conflict).doc" also counts; any other name
			// becomes the head, and a later regular file in the same group replaces an earlier
			// one, which is then not returned either.
			if (row.getRawFileName().toLowerCase().indexOf(Conflict) >= 0) {
				group.getConflictfiles().add(row);
			} else {
				group.setHeadfile(row);
			}
		}
	}

	public List<UserFile> getConflict() {
		List<UserFile> conflict_list = new ArrayList<UserFile>();
		// HashMap order is unspecified, so the returned list has no defined order across groups.
		Set<String> set = groups.keySet();
		Iterator<String> it = set.iterator();
		String key = null;
		ConflictGroup group = null;
		while (it.hasNext()) {
			key = it.next();
			group = groups.get(key);
			group.checkHeader();
			conflict_list.addAll(group.getConflictfiles());
		}
		return conflict_list;
	}
}
