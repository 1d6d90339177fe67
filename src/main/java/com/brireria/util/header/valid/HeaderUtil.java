/*
 * Parses a comma-separated header of key=value pairs into a map, trimming keys, stripping double
 * quotes from values and skipping parts without '='; null or empty input returns null.
 */
package com.brireria.util.header.valid;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtil {
	
	public static Map<String, String> readAuth(String authorization) {

		Map<String, String> map = new HashMap<String, String>();
		
		if(authorization == null || "".equals(authorization))
			return null;
		
		String[] auths = authorization.trim().split(",");
		
		for (int i = 0; i < auths.length; i ++) {
			String[] header = auths[i].split("=", 2);

			if (header.length == 2) {
				map.put(header[0].trim(), header[1].replace("\"", ""));
			}
		}
		return map;
	}
}
