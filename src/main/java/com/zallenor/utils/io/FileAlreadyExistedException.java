/*
 * Checked IOException subtype signalling that a file already exists; each constructor passes its
 * message and cause straight to IOException.
 */
package com.zallenor.utils.io;

import java.io.IOException;

public class FileAlreadyExistedException extends IOException {
	private static final long serialVersionUID = -1184866544507510242L;

	public FileAlreadyExistedException() {
		super();
	}

	public FileAlreadyExistedException(String str) {
		super(str);
	}

	public FileAlreadyExistedException(Throwable t) {
		super(t);
	}

	public FileAlreadyExistedException(String str, Throwable t) {
		super(str, t);
	}
}
