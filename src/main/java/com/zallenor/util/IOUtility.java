/*
 * Offers a reachability probe that opens and closes a TCP socket, and a helper that closes one
 * input stream and any number of output streams while skipping nulls.
 */
package com.zallenor.util;

import com.zallenor.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class IOUtility {

	/**
	 * 
	 * @param ipport
	 *            ex: 203.0.113.10:9510 or 203.0.113.10
	 * @param defaultport
	 *            if ip have no port. use this value.
	 * @return
	 */
	public static boolean checkconnect(String ipport, int defaultport) {
		if (ipport == null || ipport.length() == 0) {
			return false;
		}

		// The text is split at the first colon; a colon at index 0 is not treated as a port
		// separator, so the whole string is used as the host.
		int port = ipport.indexOf(':');
		Socket socket = null;
		try {
			if (port > 0) {
				socket = new Socket(ipport.substring(0, port),
						Integer.parseInt(ipport.substring(port + 1)));
			} else {
				socket = new Socket(ipport, defaultport);
			}

		} catch (Exception e) {
			// An unknown host, a refused connection or a non-numeric port all report false.
			return false;
		} finally {
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}
		return true;
	}

	/**
	 * 安靜的關閉串流
	 * 
	 * @param in
	 * @param outputStreams
	 */
	public static void closeQuitely(InputStream in,
			OutputStream... outputStreams) {
		if (in != null) {
			IOUtils.closeQuitely(in);
		}
		for (OutputStream out : outputStreams) {
			if (out != null) {
				IOUtils.closeQuitely(out);
			}
		}

	}
}
