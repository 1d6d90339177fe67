/*
 * Maps an account to the file holding its rebuilt tree: account 42 gives the relative path
 * rebuildtree/usertree_42.
 */
package com.zallenor.impl.rebuildusertree;

import java.io.File;

public class RebuildTreeUtil {
    public final static String USERTREE="rebuildtree/usertree_";
 
	
	public static File getRebuildFileName(long account){
		File file= new File(USERTREE+account);
		return file;
	}
}
