/*
 * Builds AMOS file clients that all carry one AmberOSToken, whose log key and MD token go out as
 * request headers. Upload and append hand a ClienletUploadFile to an
 * AmberOSFileUploadOutputStream, reads open an AmosFileInputStream, and moves delegate to
 * ClienletMoveFile; their IOExceptions come back as RestAPIException with APIEXP_IO_ERR. The
 * listing and info lookups do their own GET with failover: URLs are tried in order, the first
 * whose response body opens is parsed as XML, and only a failure on the last URL is reported, with
 * 403 and 500 mapped to distinct errors.
 */
package com.zallenor.cloud.amos.client;

import com.zallenor.api.amos.FileInfoResponse;
import com.zallenor.api.amos.FileInfoResponseHelper;
import com.zallenor.api.amos.ListFilesResponse;
import com.zallenor.api.amos.ListFilesResponseHelper;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.cloud.amos.AmberOSUtils;
import com.zallenor.http.api.RestAPIErrorResponse;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.xml.stream.XMLStreamException;

public class AmberOSFacade {

	/**
	 * Connect and read timeout in milliseconds for the GETs below, read once at class load from
	 * system properties with a default of 2000; zero or less leaves HttpURLConnection's own
	 * defaults in place.
	 */
	private static final int AMOS_TIMEOUT = ConfigUtils.getSystemProperties().getInt(
			"com.brireria.cloud.amos.AMOS_TIMEOUT", 2000);
	
	/**
	 * Package-private so the other clients in this package send the MD token under the same header
	 * name.
	 */
	static final String HEADER_MD_TOKEN = "x-mdtoken";
	private AmberOSToken token;

	/**
	 * Returns a new facade on each call, bound to the given token.
	 */
	public static AmberOSFacade getInstance(AmberOSToken token) {
		return new AmberOSFacade(token);
	}

	private AmberOSFacade(AmberOSToken token) {
		this.token = token;
	}
	
	public AmberOSFileUploadOutputStream createFileUploadOutputStream(String location1, String location2) throws RestAPIException {
		if (location1 != null && location1.equals(location2)) {
			location2 = null;
		}
		
		ClienletUploadFile client = new ClienletUploadFile(token, location1 + "/upload", location2 == null ? null : location2 + "/upload");
		try {
			return new AmberOSFileUploadOutputStream(client);
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		}
	}

	public AmberOSFileUploadOutputStream createFileAppendOutputStream(String location1, String location2) throws RestAPIException {
		if (location1 != null && location1.equals(location2)) {
			location2 = null;
		}
		
		// Same as upload but against the "/append" endpoint of each location.
		ClienletUploadFile client = new ClienletUploadFile(token, location1 + "/append", location2 == null ? null : location2 + "/append");
		try {
			return new AmberOSFileUploadOutputStream(client);
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		}
	}

	public AmosFileInputStream createFileInputStream(String[] urlArr) throws RestAPIException {
		try {
			return new AmosFileInputStream(token, urlArr);
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		}
	}

	/**
	 * Both bounds must be non-null for a byte range to be requested; AmosFileInputStream ignores a
	 * lone bound.
	 */
	public AmosFileInputStream createFileInputStream(String[] urlArr, Long startByte, Long endByte) throws RestAPIException {
		try {
			return new AmosFileInputStream(token, urlArr, startByte, endByte);
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		}
	}
	
	public void moveFile(String[] srcUrlArr, String[] destUrlArr) throws RestAPIException {
		ClienletMoveFile client = new ClienletMoveFile(token, srcUrlArr, destUrlArr);
		try {
			client.doMove();
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		}
	}
	
	public ListFilesResponse listVersionedFileSnippet(String... urlArr) throws RestAPIException {
		// Converts each entry in place, so a caller passing an array sees it rewritten after the
		// call.
		for (int i = 0; i < urlArr.length; i++) {
			// convert smb paths to AMOS HTTP URLs
			urlArr[i] = AmberOSUtils.smbPath2AmosHttpURL("/amos/files", urlArr[i]);
		}
		URL url = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			for (int i = 0; i < urlArr.length; i++) {
				try {
					url = new URL(urlArr[i]);
					conn  = (HttpURLConnection) url.openConnection();
					conn.setRequestProperty(LogKeySupplier.HEADER_LOGKEY, token.getLogKey());
					conn.setRequestProperty(HEADER_MD_TOKEN, token.getMdToken());
					conn.setDoInput(true);
					conn.setDoOutput(true);
					if (AMOS_TIMEOUT > 0) {
						conn.setConnectTimeout(AMOS_TIMEOUT);
						conn.setReadTimeout(AMOS_TIMEOUT);
					}
					conn.setRequestMethod("GET");
						
					conn.connect();
					in = conn.getInputStream();
					break;
				} catch (IOException e) {
					// Any failure before the last URL moves on to the next one; only the last
					// URL's failure is examined and reported.
					if (i < urlArr.length - 1) {
						continue;
					}
					// A 403 is taken as a refused MD token and reported as AMBERS_ATHFIL.
					if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
						throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, StringUtils.strcat("Invalid MDToken - ", token.getMdToken()));
					}
					// A 500 carries an error body that is parsed so the server's own return code
					// and message reach the caller.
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
					// Other failures are rethrown and turned into APIEXP_IO_ERR by the outer
					// catch.
					throw e;
				}

			}
			ListFilesResponse rsp = null;
			try {
				// Here in holds the body of the first URL that answered.
				rsp = ListFilesResponseHelper.loadFromInputStreamWithXML(in);
			} catch (XMLStreamException e) {
				throw new RestAPIException(ReturnCode.APIEXP_999999, "XMLStreamException:" + e.getMessage());
	        }
			return rsp;
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		} finally {
			// Runs on success and on every failure path, after the response has been parsed.
			if (null != conn) {
				conn.disconnect();
			}
		}
	}
	
	public FileInfoResponse getFileInfo(String... urlArray) throws RestAPIException {
		String[] urlArr = Arrays.copyOf(urlArray, urlArray.length);
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < urlArr.length; i++) {
			urlArr[i] = buf.append(urlArr[i]).append("/info").toString();
			buf.delete(0, buf.length());
		}
		URL url = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			// Same failover and error mapping as listVersionedFileSnippet, parsed as a
			// FileInfoResponse instead.
			for (int i = 0; i < urlArr.length; i++) {
				try {
					url = new URL(urlArr[i]);
					conn  = (HttpURLConnection) url.openConnection();
					conn.setRequestProperty(LogKeySupplier.HEADER_LOGKEY, token.getLogKey());
					conn.setRequestProperty(HEADER_MD_TOKEN, token.getMdToken());
					conn.setDoInput(true);
					conn.setDoOutput(true);
					if (AMOS_TIMEOUT > 0) {
						conn.setConnectTimeout(AMOS_TIMEOUT);
						conn.setReadTimeout(AMOS_TIMEOUT);
					}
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
			FileInfoResponse rsp = null;
			try {
				rsp = FileInfoResponseHelper.loadFromInputStreamWithXML(in);
			} catch (XMLStreamException e) {
				throw new RestAPIException(ReturnCode.APIEXP_999999, "XMLStreamException:" + e.getMessage());
	        }
			return rsp;
		} catch (IOException e) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, e);
		} finally {
			if (null != conn) {
				conn.disconnect();
			}
		}
	}
}
