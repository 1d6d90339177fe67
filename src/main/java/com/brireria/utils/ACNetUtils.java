package com.brireria.utils;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketAddress;

/**
 * Reachability check of a host by a TCP connect.
 */
public class ACNetUtils {

	/**
	 * Connects to the address within timeoutMillis and closes again; throws when the host does not
	 * accept the connection in time, so true is the only value returned.
	 */
	public static boolean isActiveHost(SocketAddress addr, int timeoutMillis) throws IOException {
		Socket socket = new Socket();
		try {
			// A timeout of 0 waits without limit, as Socket.connect treats it.
			socket.connect(addr, timeoutMillis);
			return true;
		} finally {
			// Runs in every case, also after a failed or timed-out connect.
			socket.close();
		}
	}
}
