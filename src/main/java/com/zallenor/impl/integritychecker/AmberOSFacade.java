/*
 * Fetches file metadata over HTTP by appending "/info" to each given base URL and sending the
 * token's md-token in the x-mdtoken header. The XML reply is parsed into a FileInfoResponse, and
 * the URLs are tried in order until one answers. getFileInfo__ opens an HttpURLConnection per
 * attempt and maps the last failure to RestAPIException codes. getFileInfo runs commons-httpclient
 * clients over one static connection manager that all instances share.
 */
package com.zallenor.impl.integritychecker;

import com.zallenor.api.amos.FileInfoResponse;
import com.zallenor.api.amos.FileInfoResponseHelper;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.core.LoggerManager;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.util.MDTokenManager;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.xml.stream.XMLStreamException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;

public class AmberOSFacade {

	static final String HEADER_MD_TOKEN = "x-mdtoken";
	private AmberOSToken token;

	public static AmberOSFacade getInstance(AmberOSToken amosToken) {
		return new AmberOSFacade(amosToken);
	}

	private AmberOSFacade(AmberOSToken amosToken) {
		this.token = amosToken;
	}

	public FileInfoResponse getFileInfo__(String... url) throws RestAPIException {
		String[] urlArr = Arrays.copyOf(url, url.length);
		StringBuilder buf = new StringBuilder();

		for (int i = 0; i < urlArr.length; i++) {
			urlArr[i] = buf.append(urlArr[i]).append("/info").toString();
			buf.delete(0, buf.length());
		}

		URL targetURL = null;
		HttpURLConnection basketConnection = null;
		InputStream inputStream = null;

		try {
			// The first URL whose input stream opens wins. An IOException on any URL but the last
			// moves on, so only the last URL's failure is reported.
			for (int i = 0; i < urlArr.length; i++) {

				try {
					targetURL = new URL(urlArr[i]);
					basketConnection = (HttpURLConnection) targetURL.openConnection();
					basketConnection.setRequestProperty(HEADER_MD_TOKEN, this.token.getMdToken());
					basketConnection.setDoInput(true);
					basketConnection.setDoOutput(true);
					basketConnection.setRequestMethod("GET");
					basketConnection.connect();
					inputStream = basketConnection.getInputStream();
					break;
				} catch (IOException eio) {
					if (i < urlArr.length - 1) {
						continue;
					} else {
						// A 403 is reported as an invalid token, and a 500 as the server's own
						// code and message read from the error stream. Anything else rethrows the
						// IOException, which the outer catch wraps as APIEXP_IO_ERR.
						if (basketConnection != null && basketConnection.getResponseCode() == 403) {
							throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, StringUtils.strcat("Invalid MDToken - ", this.token.getMdToken()));
						} else if (basketConnection != null && basketConnection.getResponseCode() == 500) {
							InputStream errin = null;
							try {
								errin = basketConnection.getErrorStream();
								RestAPIErrorResponse errorrsp = new RestAPIErrorResponse(errin);
								throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
							} finally {
								IOUtils.closeQuitely(errin);
							}
						}
						throw eio;
					}
				}
			}

			FileInfoResponse rsp = null;
			try {
				rsp = FileInfoResponseHelper.loadFromInputStreamWithXML(inputStream);
			} catch (XMLStreamException xe) {
				throw new RestAPIException(ReturnCode.APIEXP_999999, "XMLStreamException:" + xe.getMessage());
			}
			return rsp;
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		} finally {
			if (inputStream != null) {
				IOUtils.closeQuitely(inputStream);
			}
			if (basketConnection != null) {
				basketConnection.disconnect();
			}
		}

	}
	
	/**
	 * Returns null when no URL answers 200, including when no URLs are given.
	 */
	public FileInfoResponse getFileInfo(String... url) throws BindException, IOException {
		String[] urlArr = Arrays.copyOf(url, url.length);
		StringBuilder buf = new StringBuilder();

		for (int i = 0; i < urlArr.length; i++) {
			urlArr[i] = buf.append(urlArr[i]).append("/info").toString();
			buf.delete(0, buf.length());
		}
		FileInfoResponse rsp = null;
		for (int i = 0; i < urlArr.length; i++) {
			
			GetMethod fileget = new GetMethod(urlArr[i]);
			// Each URL gets a new client, but the 3000 ms connect and read timeouts are set on the
			// shared manager, so they apply to every client using it.
			HttpClient client = new HttpClient(manager);
			try {
				client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
				client.getHttpConnectionManager().getParams().setSoTimeout(3000);
				fileget.setRequestHeader("x-mdtoken", token.getMdToken());
				int status = client.executeMethod(fileget);
				if (status == HttpStatus.SC_OK) {
					rsp = FileInfoResponseHelper.loadFromInputStreamWithXML(fileget.getResponseBodyAsStream());
					return rsp;
				} else {
					// A 403 resets the token manager's count and falls through to the next URL, as
					// does any other non-200 status.
					if (status == 403) {
						MDTokenManager.getInstance().initCount();
					}
				}
			} catch (BindException be) {
				manager.closeIdleConnections(0);
				manager.deleteClosedConnections();
				LoggerManager.error.error(be.getMessage() + " " + urlArr[i], be);
				throw be;
			} catch (IOException e) {
				throw e;
			} catch (Throwable e) {
				LoggerManager.error.error(e.getMessage() + " " + urlArr[i], e);
			} finally {
				// The connection is released and idle ones are dropped after every attempt, so the
				// pool keeps no idle connections between calls.
				fileget.releaseConnection();
				manager.closeIdleConnections(0);
				manager.deleteClosedConnections();

			}
		}

		return rsp;
	}

	static private MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();

	static {
		// This runs at class load, after the field initializer above it; Integer.MAX_VALUE leaves
		// the total connection count uncapped.
		manager.getParams().setMaxTotalConnections(Integer.MAX_VALUE);
	}

}
