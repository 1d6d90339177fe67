/*
 * Checked exception thrown by the NanoXML helpers, usually wrapping the underlying failure as its
 * cause.
 */
package com.zallenor.utils.xml;

public class NanoXMLException extends Exception {
	private static final long serialVersionUID = -5701088425771514111L;

	public NanoXMLException() {
		super();
	}

	public NanoXMLException(String message) {
		super(message);
	}

	public NanoXMLException(Throwable cause) {
		super(cause);
	}

	public NanoXMLException(String message, Throwable cause) {
		super(message, cause);
	}
}
