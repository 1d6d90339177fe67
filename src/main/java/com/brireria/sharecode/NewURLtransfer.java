/*
 * Base-24 digit coding over a fixed character table, with the least significant digit written
 * first.
 */
package com.brireria.sharecode;

public class NewURLtransfer {
	private final static String sbTable = "GY4LIW7NAX6BFPM5HQSUJ9KV";
	private final static int bts = sbTable.length();

	public static String encode(Long enIn) {
		StringBuilder ret = new StringBuilder("");

		// Zero gets the table's first character instead of an empty string. Negative input leaves
		// the loop unentered and returns "".
		if (enIn == 0)
			return String.valueOf(sbTable.charAt(0));
		while (enIn > 0) {
			ret.append(sbTable.charAt((int) (enIn % bts)));
			enIn = enIn / bts;
		}
		return ret.toString();
	}

	public static Long decode(String deIn) {
		long ret = 0;
		for (int i = 0; i < deIn.length(); i++) {
			// Digit i has place value 24^i, so indices 3 then 2 give 3 + 2*24 = 51. A character
			// not in the table gives -1 and lowers the total.
			ret += sbTable.indexOf(deIn.charAt(i)) * (long) Math.pow(bts, i);
		}
		return ret;
	}
}
