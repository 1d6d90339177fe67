/*
 * A checked exception carrying a ReturnCode. Its message is always prefixed with the code and its
 * reason in triple parentheses, the prefix RestAPIErrorResponse later strips.
 */
package com.zallenor.http.api;

public class RestAPIException extends Exception {
	public static final String	KEY_RESTAPIEXCEPTION	= "key.apiexception";

	private ReturnCode			retCode;

	public RestAPIException(ReturnCode retCode) {
		super(makeFullMessage(retCode, ""));
		this.retCode = retCode;
	}

	public RestAPIException(ReturnCode retCode, String msg) {
		super(makeFullMessage(retCode, msg));
		this.retCode = retCode;
	}

	public RestAPIException(ReturnCode retCode, Throwable t) {
		// If t has no message, the full message ends right after the prefix and its space.
		super(makeFullMessage(retCode, t.getMessage()), t);
		this.retCode = retCode;
	}

	public RestAPIException(ReturnCode retCode, String msg, Throwable t) {
		super(makeFullMessage(retCode, msg), t);
		this.retCode = retCode;
	}

	/**
	 * Code X with reason "bad" and msg "oops" gives "(((X - bad))) oops", and a null msg leaves
	 * only the prefix and a trailing space. A null retCode throws NullPointerException at
	 * getReason.
	 */
	private static String makeFullMessage(ReturnCode retCode, String msg) {
		StringBuilder sb = new StringBuilder();
		sb.append("(((").append(retCode).append(" - ").append(retCode.getReason()).append(")))");
		sb.append(' ');
		if (msg != null) {
			sb.append(msg);
		}
		return sb.toString();
	}

	public ReturnCode getReturnCode() {
		return retCode;
	}
}
