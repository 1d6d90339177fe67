package com.zallenor.utils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Properties;

/**
 * String helpers of this code base. Not to be mixed up with org.apache.commons.lang.StringUtils,
 * which callers write fully qualified where they need both.
 */
public class StringUtils {

	private StringUtils() {
	}

	/**
	 * Concatenates the string forms of all parts; a part that is itself an Object[] (for example a
	 * String... passed on) is flattened into its elements. A null part gives "null".
	 */
	public static String objcat(Object... parts) {
		if (parts == null) {
			// Here the whole varargs array is null, not one of its elements.
			return "null";
		}
		StringBuilder buf = new StringBuilder();
		append(buf, parts);
		return buf.toString();
	}

	private static void append(StringBuilder buf, Object[] parts) {
		for (Object part : parts) {
			// Recursion flattens nested arrays too: objcat("a", new String[] {"b", "c"}, 1) gives
			// "abc1". Primitive arrays are not Object[] and are appended with their default
			// toString.
			if (part instanceof Object[]) {
				append(buf, (Object[]) part);
			} else {
				buf.append(part);
			}
		}
	}

	/**
	 * com.zallenor.util.StringUtil.strcat, except that a null array gives "" too.
	 */
	public static String strcat(CharSequence... parts) {
		if (parts == null) {
			return "";
		}
		return com.zallenor.util.StringUtil.strcat(parts);
	}

	/**
	 * "true", "yes", "y" and "on" (any case) and any non-zero number are true; null, blank, "0" and
	 * everything else are false.
	 */
	public static boolean toBoolean(String value) {
		return toBoolean(value, false);
	}

	/**
	 * As toBoolean(String), except that null or blank gives dflt.
	 */
	public static boolean toBoolean(String value, boolean dflt) {
		if (value == null) {
			return dflt;
		}
		String v = value.trim();
		if (v.length() == 0) {
			return dflt;
		}
		if ("true".equalsIgnoreCase(v) || "yes".equalsIgnoreCase(v) || "y".equalsIgnoreCase(v)
				|| "on".equalsIgnoreCase(v)) {
			return true;
		}
		try {
			// Any form Double accepts counts: "1.5" and "-1" are true, and "0.0" is false. "NaN"
			// is true, since NaN never equals 0.
			return Double.parseDouble(v) != 0d;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static String padLeadingZero(long value, int width) {
		return padLeading(String.valueOf(value), width, '0');
	}

	public static String padLeadingZero(String value, int width) {
		return padLeading(value, width, '0');
	}

	public static String padLeadingSpace(long value, int width) {
		return padLeading(String.valueOf(value), width, ' ');
	}

	public static String padLeadingSpace(String value, int width) {
		return padLeading(value, width, ' ');
	}

	/**
	 * Pads on the left up to width characters; a longer value is returned unchanged.
	 */
	private static String padLeading(String value, int width, char pad) {
		// A null value becomes the text "null" and is padded like any other.
		String v = String.valueOf(value);
		if (v.length() >= width) {
			return v;
		}
		// padLeadingZero(42, 5) gives "00042".
		StringBuilder buf = new StringBuilder(width);
		for (int i = v.length(); i < width; i++) {
			buf.append(pad);
		}
		return buf.append(v).toString();
	}

	/**
	 * Writes the properties in the java.util.Properties text format, so Properties.load reads them
	 * back.
	 */
	public static String properties2String(Properties props) {
		StringWriter out = new StringWriter();
		try {
			// store escapes keys and values and always writes a date comment line, so two calls on
			// the same properties can differ.
			props.store(out, null);
		} catch (IOException e) {
			// a StringWriter does not fail
			throw new IllegalStateException(e);
		}
		return out.toString();
	}
}
