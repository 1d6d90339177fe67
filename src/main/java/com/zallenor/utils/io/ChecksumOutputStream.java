/*
 * Output stream base whose subclasses report a digest of written data as text.
 */
package com.zallenor.utils.io;

import java.io.OutputStream;

public abstract class ChecksumOutputStream extends OutputStream {
	public abstract String getMessageDigest();
}
