package com.brireria.utils;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

/**
 * Guesses the charset of text bytes that carry no charset of their own, with ICU's detector.
 */
public class ICUCharsetDetector {

	private static final String DEFAULT_CHARSET = "ISO-8859-1";

	private ICUCharsetDetector() {
	}

	/**
	 * Returns the name of the best matching charset; ISO-8859-1, the ID3 default, when nothing
	 * matches (for example on empty input).
	 */
	public static String detect(byte[] data) {
		CharsetDetector detector = new CharsetDetector();
		detector.setText(data);
		CharsetMatch match = detector.detect();
		return match == null ? DEFAULT_CHARSET : match.getName();
	}
}
