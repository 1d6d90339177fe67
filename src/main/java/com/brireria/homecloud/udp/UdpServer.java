package com.brireria.homecloud.udp;

import com.brireria.homecloud.config.HomeCloudConfig;
import com.brireria.utils.KeyValueMap;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;

/**
 * Answers home cloud discovery on the local network: every datagram received on the port gets a
 * reply to its sender with this home cloud's identity, as
 * "areaguid=...&amp;devicename=...&amp;nsdid=..." (values URL encoded).
 */
public class UdpServer extends Thread {
	private static final Logger logger = Logger.getLogger(UdpServer.class);
	private static final int MAX_PACKET = 1024;

	private final DatagramSocket socket;
	private volatile boolean running = true;

	/**
	 * Binds the port at once, so a port in use fails here.
	 */
	public UdpServer(int port) throws IOException {
		super("HomeCloud-UdpServer-" + port);
		setDaemon(true);
		socket = new DatagramSocket(port);
	}

	public int getLocalPort() {
		return socket.getLocalPort();
	}

	@Override
	public void run() {
		// One buffer serves every receive. Only the sender's address is used, never the request's
		// bytes, so overwriting them on the next receive does no harm.
		byte[] buf = new byte[MAX_PACKET];
		while (running) {
			// A new packet each time resets the length to the full buffer, because receive shrinks
			// a packet's length to the datagram it got.
			DatagramPacket packet = new DatagramPacket(buf, buf.length);
			try {
				socket.receive(packet);
				// The identity is read from the config on every request, so a changed setting
				// shows in the next reply.
				byte[] reply = identity().getBytes(StandardCharsets.UTF_8);
				socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
			} catch (SocketException e) {
				// stopServer closes the socket, which makes receive throw a SocketException. With
				// running false this is the normal end, so it is not logged.
				if (running) {
					logger.warn("UDP socket error", e);
				}
			} catch (IOException e) {
				logger.warn("UDP reply failed", e);
			}
		}
	}

	private static String identity() {
		HomeCloudConfig cfg = HomeCloudConfig.getInstance();
		KeyValueMap map = new KeyValueMap();
		map.put("areaguid", cfg.getAreaGuid(), true);
		map.put("devicename", cfg.getDeviceName(), true);
		map.put("nsdid", cfg.getNsdid(), true);
		return map.toString();
	}

	/**
	 * Closes the socket, which ends the thread.
	 */
	public void stopServer() {
		running = false;
		socket.close();
	}
}
