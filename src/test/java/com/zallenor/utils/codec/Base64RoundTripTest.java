/*
 * Checks the Base64 codec: its encodings equal the JDK's, its decoders reverse them, and its
 * decoder tolerates line breaks, stray characters and absent padding.
 */
package com.zallenor.utils.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class Base64RoundTripTest {

	@Test
	public void roundTripAllLengths() {
		// A fixed seed keeps the data the same on every run; lengths 0 to 100 cover the empty
		// input and every remainder modulo 3.
		Random random = new Random(42);
		for (int len = 0; len <= 100; len++) {
			byte[] data = new byte[len];
			random.nextBytes(data);
			String b64 = Base64.encodeToString(data);
			// standard alphabet and padding, so other Base64 implementations read it
			assertEquals(java.util.Base64.getEncoder().encodeToString(data), b64);
			assertArrayEquals(data, Base64.decode(b64));
			assertArrayEquals(data, Base64.decodeFast(Base64.encodeToByte(data)));
			assertArrayEquals(data, Base64.decode(b64.toCharArray()));
		}
	}

	@Test
	public void textRoundTrip() throws Exception {
		String text = "資料夾/folder name 'quoted' ~!@#";
		assertEquals(text, Base64.decodeFastToString(Base64.encodeToBase64String(text)));
		assertEquals(text, Base64.decodeFastToString(Base64.encodeToBase64String(text, "UTF-16"), "UTF-16"));
	}

	@Test
	public void decoderSkipsLineBreaksJunkAndMissingPadding() {
		byte[] data = new byte[100];
		new Random(7).nextBytes(data);
		String wrapped = Base64.encodeToString(data, data.length, true);
		// Wrapping puts the first CRLF after 76 characters.
		assertEquals(76, wrapped.indexOf("\r\n"));
		assertArrayEquals(data, Base64.decode(wrapped));
		// The spaces, the '*' and the newline are skipped, and the missing '=' is tolerated.
		assertEquals("ab", new String(Base64.decode(" Y*W\nI ")));
		assertEquals("/Volumes/Spam/Downloads/proxool.xml",
				Base64.decodeFastToString("L1ZvbHVtZXMvU3BhbS9Eb3dubG9hZHMvcHJveG9vbC54bWw"));
	}

	@Test
	public void encodesOnlyTheGivenLength() {
		byte[] buf = "abcdef".getBytes();
		// Only the first 3 of the 6 bytes are encoded, which needs no padding.
		assertEquals("YWJj", Base64.encodeToString(buf, 3, false));
	}
}
