/*
 * Opens the first url that answers, then acts as a plain stream over that response: read,
 * available and skip go straight to the response body, and close also drops the connection. open
 * turns HTTP failures into RestAPIException where the server sends a return code, so the
 * constructor can decide for each error whether to try the next url.
 */
package com.brireria.cloud.amos.processor.client;

import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.cloud.amos.client.LogKeySupplier;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * JPEG bytes of one DICOM image, rendered by the amos processor (GET
 * &lt;url&gt;/processor/dicom2jpg?index=..[&amp;width=..&amp;height=..]). The urls are tried in
 * order; an error whose return code is one of stopCode ends the search at once instead of trying
 * the next url.
 */
public class AmosDicom2JpgInputStream extends InputStream {
	private static final Logger log = Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	private static final String PROCESSOR_DICOM2JPG = "/processor/dicom2jpg";

	/**
	 * Both fields hold the connection that succeeded; open sets them, and they are non-null once
	 * the constructor returns.
	 */
	private HttpURLConnection conn;
	private InputStream in;

	public AmosDicom2JpgInputStream(AmberOSToken token, String[] urls, List<HttpUtil.NameValuePair> params) throws IOException, RestAPIException {
		this(token, urls, params, new ReturnCode[0]);
	}

	public AmosDicom2JpgInputStream(AmberOSToken token, String[] urls, List<HttpUtil.NameValuePair> params, ReturnCode[] stopCode) throws IOException, RestAPIException {
		// A null stopCode counts as no stop codes, so every failure except one on the last url
		// moves on to the next url.
		List<ReturnCode> stops = Arrays.asList(stopCode == null ? new ReturnCode[0] : stopCode);
		for (int i = 0; i < urls.length; i++) {
			String urlstr = urls[i] + PROCESSOR_DICOM2JPG;
			if (params != null) {
				urlstr = HttpUtil.makeURL(urlstr, params);
			}
			try {
				open(token, urlstr);
				return;
			} catch (RestAPIException e) {
				// Example: with three urls, a failure on the third is rethrown; a failure on the
				// first is rethrown only if its code is a stop code, such as AMBERS_ATHFIL from a
				// 403 when that code is listed.
				if (i >= urls.length - 1 || stops.contains(e.getReturnCode())) {
					throw e;
				}
				log.warn(StringUtils.objcat("dicom2jpg failed on ", urlstr, ", trying next: ", e.getMessage()));
			} catch (IOException e) {
				if (i >= urls.length - 1) {
					throw e;
				}
				log.warn(StringUtils.objcat("dicom2jpg failed on ", urlstr, ", trying next: ", e.getMessage()));
			}
		}
		// Reached only with an empty urls array, because the last url always returns or throws.
		throw new IOException("no url given for dicom2jpg");
	}

	private void open(AmberOSToken token, String urlstr) throws IOException, RestAPIException {
		URL url = new URL(urlstr);
		conn = (HttpURLConnection) url.openConnection();
		// Without a token, neither the token header nor the log key header is sent.
		if (token != null) {
			conn.setRequestProperty("x-mdtoken", token.getMdToken());
			conn.setRequestProperty(LogKeySupplier.HEADER_LOGKEY, token.getLogKey());
		}
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		conn.connect();
		log.trace(StringUtils.objcat("connected to ", url));
		try {
			in = conn.getInputStream();
		} catch (IOException e) {
			// getInputStream failed, so the status code picks the error: 403 becomes an auth
			// failure, 404 and 500 carry an error body with the server's return code, and any
			// other status is rethrown as the IOException.
			int rspCode = conn.getResponseCode();
			if (rspCode == HttpURLConnection.HTTP_FORBIDDEN) {
				conn.disconnect();
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, StringUtils.objcat("Invalid MDToken - ", token));
			} else if (rspCode == HttpURLConnection.HTTP_INTERNAL_ERROR || rspCode == HttpURLConnection.HTTP_NOT_FOUND) {
				InputStream errin = conn.getErrorStream();
				try {
					RestAPIErrorResponse errorrsp = new RestAPIErrorResponse(errin);
					throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
				} finally {
					IOUtils.closeQuitely(errin);
					conn.disconnect();
				}
			}
			conn.disconnect();
			throw e;
		}
	}

	@Override
	public int read() throws IOException {
		return in.read();
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	@Override
	public int available() throws IOException {
		return in.available();
	}

	@Override
	public long skip(long n) throws IOException {
		return in.skip(n);
	}

	@Override
	public void close() throws IOException {
		// The connection is dropped even when closing the body fails.
		try {
			in.close();
		} finally {
			conn.disconnect();
		}
	}
}
