/*
 * Packs a file id, area and type into one code of NewURLtransfer digits and unpacks it again. The
 * layout is the type digit, one digit giving the area's length, the area digits, then the file id
 * digits. For example, type 1, area 30 (two base-24 digits) and file id 5 give a 5-character code.
 */
package com.brireria.sharecode;

public class NewShortenURL {
	public static String shortenURLenc(long fId, long area, long fType) {
		StringBuilder surl = new StringBuilder();
		surl.append(NewURLtransfer.encode(fType));
		String encodearea = NewURLtransfer.encode(area);
		surl.append(NewURLtransfer.encode((long) encodearea.length()));
		surl.append(encodearea);
		surl.append(NewURLtransfer.encode(fId));
		return surl.toString();
	}

	/**
	 * Returns {fileid, area, type}. It gives {0,0,0} for null or codes under 3 characters, for a
	 * zero length digit, or when the length digit claims more characters than exist.
	 */
	public static Long[] shortenURLdec(String sURL) {
		Long[] rest = { 0L, 0L, 0L };
		if (sURL == null || sURL.length() < 3)
			return rest;
		// The digit table holds only capital letters and digits, so lowercase input is uppercased
		// before decoding.
		sURL = sURL.toUpperCase();
		long type = NewURLtransfer.decode(String.valueOf(sURL.charAt(0)));
		int arealen = NewURLtransfer.decode(String.valueOf(sURL.charAt(1))).intValue();
		int arealen_index = arealen + 2;
		if (sURL.length() < arealen_index || arealen_index <= 2)
			return rest;
		long area = NewURLtransfer.decode(sURL.substring(2, arealen_index));
		// A code that ends right after the area decodes fileid as 0, since decoding an empty
		// string gives 0.
		long fileid = NewURLtransfer.decode(sURL.substring(arealen_index));
		rest[0] = new Long(fileid);
		rest[1] = new Long(area);
		rest[2] = new Long(type);

		return rest;
	}
}
