/*
 * Converts a dotted IPv4 string into one long value.
 */
package com.zallenor.utils;

public class TransUtils {
	public static long Ip2long(String ip) {  
	    long longip = 0;  
	    String[] ary = ip.split("\\.");  
	    if (ary.length != 4) {  
	        return -1;  
	    }  
	    longip = Long.parseLong(ary[0]) * (256 * 256 * 256) + Long.parseLong(ary[1]) * (256 * 256) + Long.parseLong(ary[2]) * 256  
	            + Long.parseLong(ary[3]);  
	    return longip;  
	}  
}
