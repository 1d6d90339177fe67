/*
 * Streams a file download from the first of several URLs that accepts a GET, optionally limited to
 * a byte range. The constructor does all the network work: it appends "/download" to each URL,
 * adds startByte and endByte parameters when both are given, then tries the URLs in order and
 * keeps the response body of the first that connects. Every InputStream call after that is passed
 * straight to that body.
 */
package com.zallenor.cloud.amos.client;

import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class AmosFileInputStream extends InputStream {
	private HttpURLConnection conn;
	private InputStream in;
	private AmberOSToken token;
	
	public AmosFileInputStream(AmberOSToken token, String[] urlArr) throws MalformedURLException, IOException, RestAPIException {
		this(token, urlArr, null, null);
	}
	
	public AmosFileInputStream(AmberOSToken token, String[] urlArray, Long startByte, Long endByte) throws MalformedURLException, IOException, RestAPIException {
		this.token = token;
		URL url = null;
		
		String[] urlArr = Arrays.copyOf(urlArray, urlArray.length);
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < urlArr.length; i++) {
			urlArr[i] = buf.append(urlArr[i]).append("/download").toString();
			buf.delete(0, buf.length());
		}

		// The range is added only when both bounds are present; with either one null the whole
		// file is requested.
		if (null != startByte && null != endByte) {
			ArrayList<HttpUtil.NameValuePair> params = new ArrayList<HttpUtil.NameValuePair>(); 
			params.add(new HttpUtil.NameValuePair("startByte", startByte.toString()));
			params.add(new HttpUtil.NameValuePair("endByte", endByte.toString()));
			for (int i = 0; i < urlArr.length; i++) {
				urlArr[i] = HttpUtil.makeURL(urlArr[i], params);
			}			
		}

		// No timeouts are set here, so the connection uses HttpURLConnection's defaults. Failures
		// before the last URL are skipped; the last one maps 403 to AMBERS_ATHFIL, 500 to the
		// server's parsed error, and rethrows anything else.
		for (int i = 0; i < urlArr.length; i++) {
			try {
				url = new URL(urlArr[i]);
				conn  = (HttpURLConnection) url.openConnection();
				conn.setRequestProperty(LogKeySupplier.HEADER_LOGKEY, token.getLogKey());
				conn.setRequestProperty(AmberOSFacade.HEADER_MD_TOKEN, token.getMdToken());
				conn.setDoInput(true);
				conn.setDoOutput(true);
				conn.setRequestMethod("GET");
				conn.connect();
				in = conn.getInputStream();
				break;
			} catch (IOException e) {
				if (i < urlArr.length - 1) {
					continue;
				}
				if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
					throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, StringUtils.strcat("Invalid MDToken - ", token.getMdToken()));
				}
				if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) { //500
					InputStream errin = null;
					try {
						errin = conn.getErrorStream();
						RestAPIErrorResponse errorrsp = new RestAPIErrorResponse(errin);
						throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
					} finally {
						IOUtils.closeQuitely(errin);
					}					
				}
				throw e;
			}

		}
	}

	/**
	 * Each override forwards to the response body chosen in the constructor.
	 */
	@Override
	public int read() throws IOException {
		return this.in.read();
	}

	@Override
	public int read(byte[] b) throws IOException {
		return this.in.read(b);
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return this.in.read(b, off, len);
	}

	@Override
	public int available() throws IOException {
		return this.in.available();
	}

	@Override
	public void close() throws IOException {
		this.in.close();
	}

	@Override
	public boolean markSupported() {
		return this.in.markSupported();
	}

	@Override
	public synchronized void reset() throws IOException {
		this.in.reset();
	}

	@Override
	public long skip(long n) throws IOException {
		return this.in.skip(n);
	}

}
