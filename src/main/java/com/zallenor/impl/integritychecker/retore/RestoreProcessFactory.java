/*
 * Maps a checksum row to a restore process; only status "40" yields one, and other statuses or a
 * null row return null.
 */
package com.zallenor.impl.integritychecker.retore;

import com.zallenor.bean.ChecksumTable;

public class RestoreProcessFactory {
	public static IRestoreProcess getRestoreProcess(ChecksumTable checksumTable) {
		IRestoreProcess process = null;
		if(checksumTable!=null){
			if(checksumTable.getStatus().equals("40")){
				process = new FileMissingRestoreProcess(checksumTable);
			}
		}
		return process;
	}

}
