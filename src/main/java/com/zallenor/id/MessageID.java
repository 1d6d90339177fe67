/*
 * Builds message ids from a process-wide counter, spelled through a custom alphabet, followed by
 * eight hex digits taken from four SecureRandom bytes. The counter is an IntGenerator that starts
 * at a random non-negative value.
 */
package com.zallenor.id;

import com.zallenor.utils.StringUtils;

import java.security.SecureRandom;
import java.util.Random;

public class MessageID {
	private static final String _0 = "0";

	private static volatile SecureRandom numberGenerator = new SecureRandom();

	private static IdentifierGenerator<Integer> identifierGenerator = new IntGenerator(
			new Random().nextInt(Integer.MAX_VALUE));

	public static String getMessageID() {
		StringBuilder msg = new StringBuilder(hash(identifierGenerator
				.nextIdentifier().intValue()));
		byte[] randomBytes = new byte[4];
		numberGenerator.nextBytes(randomBytes);
		for (int i = 0; i < randomBytes.length; i++) {
			msg.append(byteToHexString(randomBytes[i]));
		}
		return msg.toString();
	}
	private static final char[] sbTable = "0_n9mxeh51jklzw4su8icv3opa6d7b2rtyqfg"
			.toCharArray();
	private static final int bts = sbTable.length;

	public static void main(String[] args) {
		System.out.println(MessageID.getMessageID());
		System.out.println(MessageID.getMessageID());
		System.out.println(MessageID.getMessageID());
	}

	/**
	 * Writes the number in base bts using sbTable as the digit set, least significant digit first,
	 * and then passes the result to padLeadingZero with width 6.
	 */
	private static String hash(int enIn) {

		StringBuilder rest = new StringBuilder();
		for (; enIn > 0; enIn /= bts) {
			rest.append(sbTable[enIn % bts]);
		}

		return StringUtils.padLeadingZero(rest.toString(), 6);
	}

	/**
	 * Integer.toHexString sign-extends negative bytes, so the last two characters are kept: -128
	 * gives "ffffff80", which becomes "80", and 5 gives "5", which becomes "05".
	 */
	public static String byteToHexString(byte _byte) {
		String data = Integer.toHexString(_byte);
		if (data.length() < 2) {
			return new StringBuilder(_0).append(data).toString();
		}
		return data.substring(data.length() - 2, data.length());
	}
}
