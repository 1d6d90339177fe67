/*
 * Each write goes to the local stream first and then to the upload stream, if one was opened. An
 * error on the local stream always propagates. An error on the upload side propagates only when
 * SUPPORTONEAMOSUPLOAD is off; when it is on, the upload side can fail while the local copy keeps
 * going.
 */
package com.zallenor.cloud.amos;

import com.zallenor.cloud.amos.client.ClienletUploadFile;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes to a local stream and mirrors the data to an upload client.
 */
class CompositeOutputStream extends OutputStream {

	OutputStream out1;
	OutputStream out2;

	/**
	 * If connecting fails while the flag is on, out2 stays null and every later call touches only
	 * out1.
	 */
	CompositeOutputStream(OutputStream out1, ClienletUploadFile client) throws IOException {
		this.out1 = out1;
		IOException ioe = null;
		try {
			client.connect();
			this.out2 = client.getOutputStream();
		} catch (IOException e) {
			ioe = e;
		}
		if (ioe != null && ! AmosServerConfig.SUPPORTONEAMOSUPLOAD) {
			throw ioe;
		}
	}

	@Override
	public void close() throws IOException {
		// Both streams get a close attempt even if the first one fails. If both fail and the flag
		// is off, the upload stream's exception replaces the local one and is the one thrown.
		IOException ioe = null;
		try {
			out1.close();
		} catch (IOException e) {
			ioe = e;
		}
		try {
			if (out2 != null) out2.close();
		} catch (IOException e) {
			if (! AmosServerConfig.SUPPORTONEAMOSUPLOAD) {
				ioe = e;
			}
		}
		if (ioe != null){
			throw ioe;
		}
	}

	@Override
	public void flush() throws IOException {
		// A local flush failure throws before the upload stream is flushed.
		out1.flush();
		try {
			if (out2 != null) out2.flush();
		} catch (IOException e) {
			if (! AmosServerConfig.SUPPORTONEAMOSUPLOAD) {
				throw e;
			}
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// Writing locally first means a failure there throws before the bytes reach the upload
		// stream.
		out1.write(b, off, len);
		try {
			if (out2 != null)
				out2.write(b, off, len);
		} catch (IOException e) {
			if (! AmosServerConfig.SUPPORTONEAMOSUPLOAD) {
				throw e;
			}
		}

	}

	@Override
	public void write(byte[] b) throws IOException {
		out1.write(b);
		try {
			if (out2 != null)
				out2.write(b);
		} catch (IOException e) {
			if (! AmosServerConfig.SUPPORTONEAMOSUPLOAD) {
				throw e;
			}
		}
	}

	@Override
	public void write(int b) throws IOException {
		out1.write(b);
		try {
			if (out2 != null)
				out2.write(b);
		} catch (IOException e) {
			if (! AmosServerConfig.SUPPORTONEAMOSUPLOAD) {
				throw e;
			}
		}
	}

}
