package com.brireria.utils;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;

import java.util.Arrays;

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
		// the zero bytes that end a text (as ID3 writers leave them) are left out of the guess
		int len = data.length;
		// An array of only zero bytes shrinks to length 0 and so falls back to ISO-8859-1.
		while (len > 0 && data[len - 1] == 0) {
			len--;
		}
		// The detector gets a trimmed copy, so the caller's array is never changed.
		detector.setText(Arrays.copyOf(data, len));
		CharsetMatch match = detector.detect();
		// No match at all gives the default rather than null.
		return match == null ? DEFAULT_CHARSET : match.getName();
	}
}
