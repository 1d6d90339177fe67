// Stand-in for Xuggler's IRational (xuggle-xuggler, not served by Maven Central): a frame rate as
// ffprobe gives it ("25/1"), read as a double by com.brireria.utils.metadata.MediaFileReader.
package com.xuggle.xuggler;

public class IRational {
	private final long numerator;
	private final long denominator;

	IRational(String fraction) {
		long num = 0;
		long den = 1;
		if (fraction != null) {
			String[] parts = fraction.trim().split("/");
			try {
				num = Long.parseLong(parts[0]);
				den = parts.length > 1 ? Long.parseLong(parts[1]) : 1;
			} catch (NumberFormatException e) {
				num = 0;
				den = 1;
			}
		}
		this.numerator = num;
		this.denominator = den;
	}

	/**
	 * 0 when the denominator is 0 (ffprobe's "0/0" for no frame rate).
	 */
	public double getDouble() {
		return denominator == 0 ? 0d : (double) numerator / denominator;
	}
}
