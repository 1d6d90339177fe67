/*
 * Holds one chunked POST upload to a primary URL, optionally naming a second location that the
 * server receives as the path2 query parameter. Callers must call connect first, since conn stays
 * null until then, then write the body through getOutputStream, read the reply through
 * getInputStream and finish with disconnect; both streams are opened once and cached in fields. If
 * connecting fails or times out, the two locations swap and connect retries once against the other
 * one.
 */
package com.zallenor.cloud.amos.client;

import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.log4j.Logger;

public class ClienletUploadFile {
	private static final Logger log = Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	
	private String location1;
	private String location2;
	private HttpURLConnection conn;
	private OutputStream out;
	private InputStream in;
	private AmberOSToken token;

	/**
	 * Connect timeout in milliseconds from system properties, default 2000; it only affects
	 * connect calls made after it is set.
	 */
	private int connTimeout = ConfigUtils.getSystemProperties().getInt(
			"com.brireria.cloud.amos.AMOS_TIMEOUT", 2000);
	private boolean swapped;

	/**
	 * Chunk size for chunked streaming, so the body is sent without a known length.
	 */
	private static final int BUF_SIZE = 8192;

	public ClienletUploadFile(AmberOSToken token, String location1) {
		this.location1 = location1;
		this.token = token;
	}

	public ClienletUploadFile(AmberOSToken token, String location1, String location2) {
		this.location1 = location1;
		this.location2 = location2;
		this.token = token;
	}

	public int getConnTimeout() {
		return connTimeout;
	}

	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}

	static StringBuilder errorstr;

	public void connect() throws IOException {
		String urlString = location1;

		try {
			if (location2 != null) {
				urlString += "?path2=" + URLEncoder.encode(location2, "utf-8");
			}

			URL url = new URL(urlString);

			conn = (HttpURLConnection) url.openConnection();
			conn.setChunkedStreamingMode(BUF_SIZE);

			if (token != null) {
				conn.setRequestProperty(LogKeySupplier.HEADER_LOGKEY, token.getLogKey());
				conn.setRequestProperty(AmberOSFacade.HEADER_MD_TOKEN, token.getMdToken());
			}			
			if (connTimeout > 0) {
				conn.setConnectTimeout(connTimeout);
			}
			conn.setRequestMethod("POST");
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.connect();

			log.trace(StringUtils.objcat("connected to " , urlString));
		} catch (ConnectException e) {
			// swap
			String tmp = location1;
			location1 = location2;
			location2 = tmp;

			// Swapping before this check means a second failure swaps back, leaving the locations
			// in their original order when the exception propagates.
			if (swapped) {
				throw e;
			}

			swapped = true;

			// try again
			disconnectQuitely();
			connect();
		} catch (SocketTimeoutException e) {
			// swap
			String tmp = location1;
			location1 = location2;
			location2 = tmp;

			if (swapped) {
				throw e;
			}

			swapped = true;

			// try again
			disconnectQuitely();
			connect();
		} catch (MalformedURLException e) {
			throw new IOException("invaild url:" + urlString, e);
		}
	}

	private void disconnectQuitely() {
		try {
			disconnect();
		} catch (Throwable e) {
			log.warn(StringUtils.objcat("disconnectQuitely message:" , e.getMessage()), e);
		} finally {
			// setting it to null to make sure they are not closed twice
			in = null;
			out = null;
		}
	}

	public void disconnect() {
		IOUtils.closeQuitely(in, out);

		// Requires a prior connect, since conn is only set there.
		conn.disconnect();
	}

	public OutputStream getOutputStream() throws IOException {
		// Opened once and reused, so repeated calls write to the same request body.
		if (out == null) {
			out = conn.getOutputStream();
		}

		return out;
	}

	public InputStream getInputStream() throws IOException, RestAPIException {
		if (in == null) {
			try {
				in = conn.getInputStream();
			} catch (IOException e) {
				// A 403 becomes AMBERS_ATHFIL and a 500 is parsed into the server's error; the
				// error stream is stored in in, so disconnect closes it.
				if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
					throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, StringUtils.objcat("Invalid MDToken - " , token));
				}
				if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) { //500
					in = conn.getErrorStream();
					RestAPIErrorResponse errorrsp = new RestAPIErrorResponse(in);
					throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
				}
				throw e;
			}
		}

		return in;
	}
}
