package com.brireria.sharecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * Share codes: ids to short codes and back, in the old and the new layout.
 */
public class ShortenURLTest {

	@Test
	public void oldCodesRoundTrip() {
		// The old encoder takes decimal strings. The decoder gives back Longs in the same order.
		String code = ShortenURL.shortenURLenc("123456789", "2", "1");
		assertArrayEquals(new Long[] { 123456789L, 2L, 1L }, ShortenURL.shortenURLdec(code));
		code = ShortenURL.shortenURLenc("42", "3", "0");
		assertArrayEquals(new Long[] { 42L, 3L, 0L }, ShortenURL.shortenURLdec(code));
		// area and type change the code
		assertNotEquals(ShortenURL.shortenURLenc("42", "3", "1"), code);
	}

	@Test
	public void newCodesRoundTripAndOldDecoderHandsThemOn() {
		// Covers an ordinary id, the smallest values, and an id close to the long range.
		long[][] cases = { { 987654321L, 12L, 1L }, { 1L, 0L, 0L }, { Long.MAX_VALUE / 3, 123456L, 1L } };
		for (long[] c : cases) {
			String code = NewShortenURL.shortenURLenc(c[0], c[1], c[2]);
			Long[] expected = { c[0], c[1], c[2] };
			assertArrayEquals(code, expected, NewShortenURL.shortenURLdec(code));
			// the table has upper case letters only: lower case input is read the same
			assertArrayEquals(code, expected, NewShortenURL.shortenURLdec(code.toLowerCase()));
		}
		// a new code ends with the top digit of its file id; the old decoder hands it on unless
		// that character is one of the 8 that end old codes, so at least 23 - 8 of these pass
		int handedOn = 0;
		// In base 24 the id has the digits top, 0 and 5. For example, top 3 gives 3 * 576 + 5 =
		// 1733.
		for (long top = 1; top < 24; top++) {
			long id = top * 24 * 24 + 5;
			String code = NewShortenURL.shortenURLenc(id, 7L, 1L);
			if (Arrays.equals(new Long[] { id, 7L, 1L }, ShortenURL.shortenURLdec(code))) {
				handedOn++;
			}
		}
		// 15 is the 23 values of top minus the 8 end characters of old codes.
		assertTrue("new codes decoded by the old decoder: " + handedOn, handedOn >= 15);
	}

	@Test
	public void shortOrEmptyNewCodesGiveZeros() {
		Long[] zeros = { 0L, 0L, 0L };
		// A null or too-short code decodes to three zeros instead of throwing.
		assertArrayEquals(zeros, NewShortenURL.shortenURLdec(null));
		assertArrayEquals(zeros, NewShortenURL.shortenURLdec("AB"));
		// an area length of zero
		String code = NewShortenURL.shortenURLenc(5L, 9L, 1L);
		String noArea = code.charAt(0) + NewURLtransfer.encode(0L) + code.substring(2);
		assertArrayEquals(zeros, NewShortenURL.shortenURLdec(noArea));
	}
}
