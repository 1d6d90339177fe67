/*
 * Legacy share-code format: the file id in URLtransfer digits, followed by a trailing meta
 * section. shortenURLdec classifies a code as old or new from its final character and passes new
 * codes to NewShortenURL.
 */
package com.brireria.sharecode;

public class ShortenURL {
	// 取"sbTable"前8字元
	private final static String sbTable0_7 = URLtransfer.sbTable.substring(0, 8);

	/**
	 * Areas under 10 are folded into one value, area*2 + type; for example, area 3 with type 1
	 * encodes 7. Larger areas are appended in full, followed by a meta value of 32 + 2*(area digit
	 * count) + type. Only the low bit of type survives decoding. Area 0 with type 0 appends
	 * nothing, because URLtransfer.encode(0) is empty.
	 */
	public static String shortenURLenc(String fId, String area, String fType) {
		String sURL = URLtransfer.encode(new Long(fId));
		if (Integer.parseInt(area) < 10) {
			int areaInt = Integer.valueOf(area) << 1;
			int fTypeInt = Integer.valueOf(fType);
			sURL += URLtransfer.encode(new Long((areaInt + fTypeInt) + ""));
		} else {
			int rule = 1 << 5;
			String temp = null;
			int arealen = 0;
			int fTypeInt = Integer.valueOf(fType);
			temp = URLtransfer.encode(new Long(Integer.valueOf(area)));
			sURL += temp;
			arealen = temp.length() << 1;
			sURL += URLtransfer.encode(new Long((rule + arealen + fTypeInt) + ""));
		}

		return sURL;
	}

	private static boolean isOldSharecode(String sURL) {
		boolean isOldSharecode = true;
		if (sURL == null || sURL.length() == 0)
			return isOldSharecode;
		// A code counts as old when its last character is one of the first eight table characters.
		isOldSharecode = sbTable0_7.indexOf(sURL.charAt(sURL.length() - 1)) >= 0;
		return isOldSharecode;
	}

	public static Long[] shortenURLdec(String sURL) {
		if (!isOldSharecode(sURL))
			return NewShortenURL.shortenURLdec(sURL);

		Long rest[] = new Long[3];
		int area = 0, arealen = 1, type = 0, rule = 1;
		Long meta = URLtransfer.decode(sURL.charAt(sURL.length() - 1) + "");
		// Meta bits: bit 0 is the type, bits 1-3 the area length, and bit 5 the flag set by the
		// long-area branch. For example, meta 37 = 32+4+1 decodes as type 1, area length 2, rule
		// 1.
		type = meta.intValue() & 0x01;
		rule = meta.intValue() >> 5;
		arealen = (meta.intValue() >> 1) & 0x07;
		if (rule == 1) {
			rest[0] = URLtransfer.decode(sURL.substring(0, sURL.length() - arealen - 1));
			rest[1] = URLtransfer.decode(sURL.substring(sURL.length() - arealen - 1, sURL.length() - 1));
			rest[2] = new Long(type);
		} else {
			// Short-area rule: the last digit is area*2+type itself, so 7 gives area 3 and type 1.
			rest[0] = URLtransfer.decode(sURL.substring(0, sURL.length() - 1));
			rest[1] = URLtransfer.decode(sURL.charAt(sURL.length() - 1) + "");
			area = rest[1].intValue() >> 1;
			type = rest[1].intValue() & 0x01;
			rest[1] = new Long(area);
			rest[2] = new Long(type);
		}
		return rest;
	}
}
