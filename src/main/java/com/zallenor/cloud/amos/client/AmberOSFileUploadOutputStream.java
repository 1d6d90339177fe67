package com.zallenor.cloud.amos.client;

import com.zallenor.api.amos.FileUploadResponse;
import com.zallenor.api.amos.FileUploadResponseHelper;
import com.zallenor.http.api.RestAPIException;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.stream.XMLStreamException;

/**
 * Upload (or append) body as an OutputStream: the constructor connects, writes go to the request,
 * and close ends the request and reads the server's answer; a refused token or a server error
 * surfaces from close as an IOException carrying the RestAPIException.
 */
public class AmberOSFileUploadOutputStream extends OutputStream {

	private final ClienletUploadFile client;

	private final OutputStream out;

	private FileUploadResponse response;

	private boolean closed;

	public AmberOSFileUploadOutputStream(ClienletUploadFile client) throws IOException {
		this.client = client;
		// The connection is made here, so a server that can't be reached fails at construction,
		// before any byte is written.
		client.connect();
		this.out = client.getOutputStream();
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		// closed is set before the work, so a second close does nothing, even when the first one
		// threw.
		if (closed) {
			return;
		}
		closed = true;
		try {
			// The body is closed first so the request is complete before the answer is read.
			out.close();
			response = FileUploadResponseHelper.loadFromInputStreamWithXML(client.getInputStream());
		} catch (RestAPIException e) {
			throw new IOException(e.getMessage(), e);
		} catch (XMLStreamException e) {
			throw new IOException("unreadable upload response:" + e.getMessage(), e);
		} finally {
			// Runs whether or not the answer could be read, so the connection is always given
			// back.
			client.disconnect();
		}
	}

	/**
	 * The server's answer (length and checksums of what it stored); null before close.
	 */
	public FileUploadResponse getResponse() {
		return response;
	}
}
