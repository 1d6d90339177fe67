/*
 * Single shared entry point that routes each csid to its shard through CheckSumDBManager and turns
 * ids from long into the string form the stores take, and back.
 */
package com.zallenor.util.checksum;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;

public class CheckSumIDAggregate {
	private static CheckSumIDAggregate checkSumIDAggregate = new CheckSumIDAggregate();
	private CheckSumIDAggregate() {
		
	}
	
	public static CheckSumIDAggregate getCheckSumIDAggregate(){
		return checkSumIDAggregate;
	}
	public void addCsid(long csid,long fileid) throws Exception{
		CheckSumDBManager.getCheckSumDBManager().getCheckSumDB(csid).addCsid(String.valueOf(csid), String.valueOf(fileid));
	}

	public Long getCsidCount(long csid) throws Exception{
		return CheckSumDBManager.getCheckSumDBManager().getCheckSumDB(csid).getCsidCount(String.valueOf(csid));
	}

	public List<Long> getList(long csid) throws Exception{
		String csidstr = String.valueOf(csid);
		ACheckSumDB checkSumDB = CheckSumDBManager.getCheckSumDBManager().getCheckSumDB(csid);
		ArrayList<String> list = checkSumDB
		.getFileidList(csidstr);
		// A null or empty store result becomes an empty list, and NumberUtils.toLong turns a file
		// id that cannot be parsed into 0.
		if (list == null || list.size() == 0)
		{
			return new ArrayList<Long>();
		}
		List<Long> listlong = new ArrayList<Long>();
		for (String row : list) {
			listlong.add(Long.valueOf(NumberUtils.toLong(row)));
		}
		return listlong;
	}
}
