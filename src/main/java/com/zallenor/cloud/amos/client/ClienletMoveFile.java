/*
 * Asks AMOS to move files by sending a PUT to a source file URL with the destination path as a
 * query parameter and the FileMoveRequest as an XML body. The request's source and destination URL
 * lists double as a failover queue: doMove takes the head pair, and on a connect failure or
 * timeout puts that pair at the tail and recurses once with the next pair. Source and destination
 * must sit on the same host.
 */
package com.zallenor.cloud.amos.client;

import com.zallenor.api.amos.FileMoveRequest;
import com.zallenor.api.amos.FileMoveRequestHelper;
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
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.stream.XMLStreamException;

import org.apache.log4j.Logger;

public class ClienletMoveFile {
	private static final Logger log = Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	
	private FileMoveRequest req;
	private AmberOSToken token;
	private boolean swapped;

	/**
	 * Connect timeout in milliseconds, default 2000 from system properties; zero or less leaves
	 * the default. No read timeout is set.
	 */
	private int connTimeout = ConfigUtils.getSystemProperties().getInt(
			"com.brireria.cloud.amos.AMOS_TIMEOUT", 2000);

	public ClienletMoveFile(AmberOSToken token, String[] srcpath, String[] dstpath) {
		
		// Rejects null arrays, an empty source list and unequal lengths, so every source has a
		// destination.
		if (srcpath == null || dstpath == null || srcpath.length == 0 || srcpath.length != dstpath.length) {
			throw new IllegalArgumentException("srcpath == null || dstpath == null || srcpath.length == 0 || srcpath.length != dstpath.length");
		}
		// Copies into ArrayLists because doMove removes and appends entries, and a list from
		// Arrays.asList alone is fixed-size.
		this.req = new FileMoveRequest(new ArrayList<String>(Arrays.asList(srcpath)), new ArrayList<String>(Arrays.asList(dstpath)));
		this.token = token;
	}
	
	/**
	 * No checks here: the request's lists must be non-empty, growable and paired for doMove to
	 * work.
	 */
	public ClienletMoveFile(AmberOSToken token, FileMoveRequest req) {
		this.req = req;
		this.token = token;
	}

	public int getConnTimeout() {
		return connTimeout;
	}

	public void setConnTimeout(int connTimeout) {
		this.connTimeout = connTimeout;
	}


	public void doMove() throws IOException, RestAPIException {	
		
		// Removes the head pair from the request, so the XML body sent below lists only the
		// remaining pairs.
		URL srcurl = new URL(req.getSrcurl().remove(0));
		URL dsturl = new URL(req.getDsturl().remove(0));
		if (!srcurl.getHost().equals(dsturl.getHost())) {
			throw new IOException(StringUtils.objcat("AMOS doesn't support cross site filemove! src:", srcurl, " dst:" + dsturl));
		}
		String destPath = dsturl.getPath();
		// Drops the "/amos/files" prefix plus the slash after it; for example, "/amos/files/x"
		// gives "x".
		destPath = destPath.substring("/amos/files".length() + 1);
		StringBuilder buf = new StringBuilder();
		buf.append(srcurl);
		buf.append("?").append("dest=").append(destPath);

		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;

		try {
			URL url = new URL(buf.toString());
			conn = (HttpURLConnection) url.openConnection();
			if (token != null) {
				conn.setRequestProperty(LogKeySupplier.HEADER_LOGKEY, token.getLogKey());
				conn.setRequestProperty(AmberOSFacade.HEADER_MD_TOKEN, token.getMdToken());
			}			
			if (connTimeout > 0) {
				conn.setConnectTimeout(connTimeout);
			}
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("PUT");
			conn.connect();
			out = conn.getOutputStream();
			FileMoveRequestHelper.saveToOutputStreamInXML(out, req);
			out.flush();

			in = conn.getInputStream();
			log.trace(StringUtils.objcat("connected to " , url));
		} catch (ConnectException e) {
			// swapped is never cleared, so an instance retries at most once across all its doMove
			// calls, and only while another pair is queued.
			if (!swapped && !req.getSrcurl().isEmpty() && !req.getDsturl().isEmpty()) {
				// retry with the next urls, keeping the failed pair at the end
				req.getSrcurl().add(srcurl.toString());
				req.getDsturl().add(dsturl.toString());
				swapped = true;
				doMove();
			} else {
				throw e;
			}
		} catch (SocketTimeoutException e) {
			if (!swapped && !req.getSrcurl().isEmpty() && !req.getDsturl().isEmpty()) {
				// retry with the next urls, keeping the failed pair at the end
				req.getSrcurl().add(srcurl.toString());
				req.getDsturl().add(dsturl.toString());
				swapped = true;
				doMove();
			} else {
				throw e;
			}
		} catch (IOException ioe) {
			// Other IO failures: 403 means the MD token was refused, and 500 carries an error body
			// parsed into the server's return code and message.
			if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new RestAPIException(ReturnCode.AMBERS_ATHFIL, StringUtils.strcat("Invalid MDToken - ", token.getMdToken()));
			}
			if (null != conn && conn.getResponseCode() == HttpURLConnection.HTTP_INTERNAL_ERROR) { //500
				in = conn.getErrorStream();
				RestAPIErrorResponse errorrsp = new RestAPIErrorResponse(in);
				throw new RestAPIException(errorrsp.getRet(), errorrsp.getMessage());
			}
			throw ioe;
		}
		catch (XMLStreamException e) {
			throw new RestAPIException(ReturnCode.APIEXP_STAXEX, e);
		}
		finally {
			IOUtils.closeQuitely(in, out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
