/*
 * Resolves a short name through DecryptToolNameMapping and creates that class reflectively with
 * its no-argument constructor.
 */
package com.brireria.utils.proxool;

public class DecryptToolFactory {

	public static DecryptTool getDecrypTool(String name) throws Exception {
		return getDecryptool(check_name_map(name));
	}
	
	/**
	 * A name with no alias, such as a full class name, passes through unchanged.
	 */
	private static String check_name_map(String name) {
		String classname = DecryptToolNameMapping.getClassName(name);
		return classname == null ? name : classname;
	}
	
	private static DecryptTool getDecryptool(String classname) throws Exception {
		Class c = Class.forName(classname);
		Object o = c.newInstance();
		return (DecryptTool) o;
	}
}
