/*
 * Fixed table from short names to DecryptTool class names, filled once at class load; unmapped
 * keys give null.
 */
package com.brireria.utils.proxool;

import java.util.HashMap;

public class DecryptToolNameMapping {
	private static HashMap<String, String> map = new HashMap<String, String>();
	
	static {
		map.put("default", "com.brireria.utils.proxool.Bae64DecryptTool");
		map.put("ecaremeaes", "com.brireria.utils.proxool.ZallenorAesDecryptTool");
	}
	
	public static String getClassName(String key) {
		return map.get(key);
	}
}
