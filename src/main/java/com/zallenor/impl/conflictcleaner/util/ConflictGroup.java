/*
 * One group of files with the same checksum id and size: an optional head file, which is kept, and
 * the conflict copies. ConflictUtil adds to the live conflictfiles list directly, and checkHeader
 * runs before that list is read as the copies to remove.
 */
package com.zallenor.impl.conflictcleaner.util;

import com.zallenor.bean.UserFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConflictGroup {
	private UserFile headfile;
	private List<UserFile> conflictfiles = new ArrayList<UserFile>();

	public ConflictGroup() {
	}

	public UserFile getHeadfile() {
		return headfile;
	}

	public void setHeadfile(UserFile headfile) {
		this.headfile = headfile;
	}

	public List<UserFile> getConflictfiles() {
		return conflictfiles;
	}

    // without a regular file, the conflict file with the lowest name becomes the head
    public void checkHeader() {
    	if (headfile==null && conflictfiles.size()>0) {
			Collections.sort(conflictfiles, new Comparator<UserFile>() {
				@Override
				public int compare(UserFile o1, UserFile o2) {
					// Plain String.compareTo, so ordering is case-sensitive, e.g. "B (conflict)"
					// sorts before "a (conflict)".
					return o1.getRawFileName().compareTo(o2.getRawFileName());
				}
			});
			headfile = conflictfiles.get(0);
			conflictfiles.remove(0);    		
    	}
	}
}
