/*
 * Sorts a list of longs and splits it into consecutive chunks of a given size, each reported as
 * its first and last value.
 */
package com.zallenor.util;

import com.zallenor.bean.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RangeUtil {
	public static ArrayList<Range<Long>> getRange(List<Long> list,int range){
		if(list==null) return null;
		ArrayList<Range<Long>> rangelist=new ArrayList<Range<Long>>();
		// Sorts the caller's list in place.
		Collections.sort(list);
		int start,end=0;
		int len=list.size();
		Range<Long> rangedata=null;
		// For [5,1,9,3,7] with range 2, sorting gives [1,3,5,7,9] and the ranges are 1-3, 5-7 and
		// 9-9. An empty list gives an empty result.
		for(start=0;start<len;start=end+1){
			rangedata=new Range<Long>();
			end=start+range-1;
			if(end>=len){
				end=len-1;
			}
			
			rangedata.setStart(list.get(start));
			rangedata.setEnd(list.get(end));
			
			rangelist.add(rangedata);
		}
		
		
		return rangelist;
	}
}
