package com.zallenor.cloud.amos;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The amos web app (src/main/webapp/amos, context /amos) in an embedded Jetty on 127.0.0.1 and a
 * free port, for the tests that call it. The settings system properties must be set before start.
 */
public class AmosWebApp {

	/** Starts the app; throws when it fails to start. */
	public static Server start() throws Exception {
		Server jetty = new Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost("127.0.0.1");
		// Port 0 binds a free port; getPort reads it back after start.
		connector.setPort(0);
		jetty.addConnector(connector);
		WebAppContext ctx = new WebAppContext("src/main/webapp/amos", "/amos");
		// The test classpath is searched before WEB-INF for the app's classes.
		ctx.setParentLoaderPriority(true);
		// A failing startup throws from start instead of leaving the context unavailable.
		ctx.setThrowUnavailableOnStartupException(true);
		jetty.setHandler(ctx);
		jetty.start();
		return jetty;
	}

	public static int getPort(Server jetty) {
		// Only connector 0 exists, the one added in start.
		return ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
	}
}
