/*
 * Runs a standalone ZooKeeper server inside the test JVM. The constructor creates a temporary
 * directory holding the snapshot and transaction-log folders, binds a connection factory to the
 * loopback address, and starts the server through that factory. getConnectString reports the port
 * that was actually bound, and stop shuts down the factory before the server.
 */
package com.brireria.zookeeper;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.apache.zookeeper.server.ServerCnxnFactory;
import org.apache.zookeeper.server.ZooKeeperServer;

/**
 * A standalone ZooKeeper 3.8 server on 127.0.0.1 (free port) with its data in a temporary folder.
 */
public class EmbeddedZooKeeper {
	private final ZooKeeperServer server;
	private final ServerCnxnFactory factory;

	public EmbeddedZooKeeper() throws IOException, InterruptedException {
		File dir = Files.createTempDirectory("zk-amos").toFile();
		// 2000 is the tick time in milliseconds, the unit ZooKeeper uses to bound session
		// timeouts.
		server = new ZooKeeperServer(new File(dir, "snap"), new File(dir, "log"), 2000);
		// Port 0 lets the operating system pick a free port, which getLocalPort reports later; 60
		// caps the number of client connections.
		factory = ServerCnxnFactory.createFactory(new InetSocketAddress("127.0.0.1", 0), 60);
		factory.startup(server);
	}

	public String getConnectString() {
		return "127.0.0.1:" + factory.getLocalPort();
	}

	public void stop() {
		factory.shutdown();
		server.shutdown();
	}
}
