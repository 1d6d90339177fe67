/*
 * Runs every web component under test inside one embedded Jetty that is started once for the whole
 * class and driven over real loopback HTTP. start() writes a generated web.xml into a temporary
 * WEB-INF, attaches a log4j appender that copies log output into the shared StringWriter, and
 * binds to a free port. The tests send requests through get, rawGet and body, then check status,
 * headers, the files written under perfDir, or the captured log text. stop() detaches the appender
 * before stopping the server. The two QueryParams tests never touch the server.
 */
package com.zallenor.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zallenor.http.session.HttpSessionBindingLogListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The generic web components, each declared in a web.xml and shown once in an embedded Jetty:
 * RedirectServlet, the two cross-domain filters, the performance and URL-rewrite log filters and
 * the session log listeners; and the query strings that QueryParams builds.
 */
public class WebComponentsTest {
	private static Server server;
	private static int port;
	private static File perfDir;
	/**
	 * Receives every message the root logger passes, across all tests in the class, so assertions
	 * use contains or matches rather than equality.
	 */
	private static final StringWriter log = new StringWriter();
	private static WriterAppender appender;

	/** Answers "ok" plus the path, so a filter in front of it has something to pass on. */
	public static class EchoServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
			rsp.setContentType("text/plain");
			// getRequestURI includes the context path, so each body reads like "ok /wc/smart/x".
			rsp.getWriter().print("ok " + req.getRequestURI());
		}
	}

	/**
	 * A session value. The attribute listeners dump values field by field through reflection,
	 * which Java 17 refuses on JDK classes such as String (unless java.base/java.lang is opened).
	 */
	public static class Colour implements java.io.Serializable {
		private static final long serialVersionUID = 1L;
		final String name;

		Colour(String name) {
			this.name = name;
		}
	}

	/** Opens a session, sets, replaces and removes an attribute, binds a listener, then ends it. */
	public static class SessionServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
			HttpSession session = req.getSession(true);
			session.setAttribute("colour", new Colour("red"));
			session.setAttribute("colour", new Colour("blue"));
			session.removeAttribute("colour");
			// The value itself is a binding listener, so setting it fires valueBound, and the
			// invalidate below fires valueUnbound.
			session.setAttribute("bound", new HttpSessionBindingLogListener());
			// Invalidating unbinds the remaining attribute and ends the session, which produces
			// the Unbound and Destroyed log lines that accessAndSessionLogs expects.
			session.invalidate();
			rsp.getWriter().print("session done");
		}
	}

	/**
	 * Builds a filter element and its mapping; params are read as name,value pairs, so an odd
	 * count throws at params[i + 1]. For example, "directory", d, "suffix", ".plg" yields two
	 * init-params. Values are inserted unescaped, so they must not contain XML markup characters.
	 */
	private static String filter(String name, String cls, String pattern, String... params) {
		StringBuilder sb = new StringBuilder("<filter><filter-name>").append(name).append("</filter-name><filter-class>")
				.append(cls).append("</filter-class>");
		for (int i = 0; i < params.length; i += 2) {
			sb.append("<init-param><param-name>").append(params[i]).append("</param-name><param-value>")
					.append(params[i + 1]).append("</param-value></init-param>");
		}
		sb.append("</filter><filter-mapping><filter-name>").append(name).append("</filter-name><url-pattern>")
				.append(pattern).append("</url-pattern></filter-mapping>");
		return sb.toString();
	}

	@BeforeClass
	public static void start() throws Exception {
		File app = Files.createTempDirectory("infra-webcomponents").toFile();
		perfDir = new File(app, "perf");
		File webInf = new File(app, "WEB-INF");
		assertTrue(webInf.mkdir());
		String echo = EchoServlet.class.getName();
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<web-app xmlns=\"http://xmlns.jcp.org/xml/ns/javaee\" version=\"3.1\">"
				+ "<display-name>webcomponents</display-name>"
				+ "<listener><listener-class>com.zallenor.http.session.HttpSessionLogListener</listener-class></listener>"
				+ "<listener><listener-class>com.zallenor.http.session.HttpSessionAttributeLogListener</listener-class></listener>"
				+ filter("smart", "com.brireria.utils.http.SmartCrossDomainFilter", "/smart/*")
				+ filter("enable", "com.zallenor.http.EnableCrossDomainFilter", "/enable/*")
				+ filter("perf", "com.zallenor.http.api.PerformanceLogFilter", "/perf/*", "directory", perfDir.getPath(),
						"suffix", ".plg")
				+ filter("rewriteperf", "com.zallenor.http.api.URLRewritePerformanceLogFilter", "/rewrite/*", "directory",
						perfDir.getPath(), "suffix", ".rlg")
				+ filter("rewriteaccess", "com.zallenor.http.api.URLRewriteAccessLogFilter", "/access/*")
				+ "<servlet><servlet-name>redirect</servlet-name><servlet-class>com.zallenor.http.RedirectServlet</servlet-class>"
				+ "<init-param><param-name>redirectTo</param-name><param-value>localhost</param-value></init-param></servlet>"
				+ "<servlet><servlet-name>echo</servlet-name><servlet-class>" + echo + "</servlet-class></servlet>"
				+ "<servlet><servlet-name>session</servlet-name><servlet-class>" + SessionServlet.class.getName()
				+ "</servlet-class></servlet>"
				+ "<servlet-mapping><servlet-name>redirect</servlet-name><url-pattern>/redirect/*</url-pattern></servlet-mapping>"
				+ "<servlet-mapping><servlet-name>session</servlet-name><url-pattern>/session</url-pattern></servlet-mapping>"
				+ "<servlet-mapping><servlet-name>echo</servlet-name><url-pattern>/</url-pattern></servlet-mapping>"
				+ "</web-app>";
		Files.write(new File(webInf, "web.xml").toPath(), xml.getBytes(StandardCharsets.UTF_8));

		// "%c|%m%n" yields "logger-name|message" lines, which the regexes in accessAndSessionLogs
		// match against "HttpSessionLogListener\\|".
		appender = new WriterAppender(new PatternLayout("%c|%m%n"), log);
		appender.setThreshold(Level.ALL);
		Logger.getRootLogger().addAppender(appender);
		// Lowering this package to TRACE, together with the appender's ALL threshold, lets the
		// session listeners' messages reach the log whatever level they use.
		Logger.getLogger("com.zallenor.http.session").setLevel(Level.TRACE);

		server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		// Port 0 asks the OS for a free port; the real number is read back only after start().
		connector.setPort(0);
		server.addConnector(connector);
		WebAppContext ctx = new WebAppContext(app.getPath(), "/wc");
		// The app directory holds only web.xml, so the servlet, filter and listener classes,
		// including these nested test classes, must come from the test class path through the
		// parent loader.
		ctx.setParentLoaderPriority(true);
		// the cross-domain filters read the allowed origins from this context attribute
		ctx.setAttribute("environment.crossdomain.domain", new ArrayList<String>(Arrays.asList("http://one.test", "http://two.test")));
		server.setHandler(ctx);
		server.start();
		port = connector.getLocalPort();
	}

	@AfterClass
	public static void stop() throws Exception {
		// Removed first, so later test classes no longer write into this class's StringWriter.
		Logger.getRootLogger().removeAppender(appender);
		if (server != null) {
			server.stop();
		}
	}

	private static HttpURLConnection get(String path, String origin) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/wc" + path).openConnection();
		// Redirects are not followed, so the 302 and its Location header stay visible to the test.
		conn.setInstanceFollowRedirects(false);
		// As the note on rawGet says, this Origin does not reach the server; tests that need the
		// header sent use rawGet.
		if (origin != null) {
			conn.setRequestProperty("Origin", origin);
		}
		return conn;
	}

	private static String body(HttpURLConnection conn) throws IOException {
		// getInputStream throws IOException on an error status, so body() suits only successful
		// responses.
		InputStream in = conn.getInputStream();
		try {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	@Test
	public void queryParamsEncodeValuesOnlyWhenAsked() {
		// By default values are form-encoded: the space becomes "+" and "&" becomes "%26".
		assertEquals("?q=a+b%26c", new QueryParams().add("q", "a b&c").toQueryString());
		// values that are encoded already go out as given
		assertEquals("?q=a%20b%26c&q=d", new QueryParams(false, "UTF-8").add("q", "a%20b%26c").add("q", "d").toQueryString());
	}

	@Test
	public void queryParamsCopyKeepsItsOwnValues() {
		QueryParams base = new QueryParams().add("q", "1");
		// The copy receives its own values, so adding "2" to it leaves base at "?q=1".
		QueryParams copy = new QueryParams(base).add("q", "2");
		assertEquals("?q=1", base.toQueryString());
		assertEquals("?q=1&q=2", copy.toQueryString());
	}

	@Test
	public void redirectKeepsSchemePortPathAndQuery() throws Exception {
		HttpURLConnection conn = get("/redirect/some/where?a=1&b=2", null);
		assertEquals(302, conn.getResponseCode());
		assertEquals("http://localhost:" + port + "/wc/redirect/some/where?a=1&b=2", conn.getHeaderField("Location"));
	}

	/**
	 * HttpURLConnection does not send an Origin header, so this request is written by hand; the
	 * answer comes back with its status line and headers.
	 */
	private static String rawGet(String path, String origin) throws IOException {
		Socket socket = new Socket("127.0.0.1", port);
		try {
			// HTTP/1.1 needs the Host line; "Connection: close" makes the server close the socket
			// after replying, which is what lets readAllBytes return.
			String req = "GET /wc" + path + " HTTP/1.1\r\nHost: 127.0.0.1\r\n" + (origin == null ? "" : "Origin: " + origin + "\r\n")
					+ "Connection: close\r\n\r\n";
			socket.getOutputStream().write(req.getBytes(StandardCharsets.US_ASCII));
			return new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			socket.close();
		}
	}

	@Test
	public void smartFilterEchoesAllowedOriginOnly() throws Exception {
		String rsp = rawGet("/smart/x", "http://two.test");
		assertTrue(rsp, rsp.startsWith("HTTP/1.1 200") && rsp.endsWith("ok /wc/smart/x"));
		assertTrue(rsp, rsp.contains("Access-Control-Allow-Origin: http://two.test\r\n"));
		assertTrue(rsp, rsp.contains("Access-Control-Allow-Credentials: true\r\n"));
		// An origin missing from the context attribute's list, or no Origin at all, still gets the
		// page but no CORS header.
		rsp = rawGet("/smart/x", "http://evil.test");
		assertTrue(rsp, rsp.startsWith("HTTP/1.1 200") && !rsp.contains("Access-Control-Allow-Origin"));
		rsp = rawGet("/smart/x", null);
		assertTrue(rsp, rsp.startsWith("HTTP/1.1 200") && !rsp.contains("Access-Control-Allow-Origin"));
	}

	@Test
	public void enableFilterEchoesOnlyTheAllowedOriginThatAsks() throws Exception {
		HttpURLConnection conn = get("/enable/x", "http://evil.test");
		assertEquals("ok /wc/enable/x", body(conn));
		// browsers refuse several Access-Control-Allow-Origin values: only the allowed domain that asks is named
		assertNull(conn.getHeaderField("Access-Control-Allow-Origin"));
		// nosniff is set even though no Origin reached the server on this request.
		assertEquals("nosniff", conn.getHeaderField("X-Content-Type-Options"));
		String rsp = rawGet("/enable/x", "http://two.test");
		assertTrue(rsp, rsp.startsWith("HTTP/1.1 200") && rsp.endsWith("ok /wc/enable/x"));
		// Splitting into exactly two parts means the header name appears once.
		assertEquals(rsp, 2, rsp.split("Access-Control-Allow-Origin").length);
		assertTrue(rsp, rsp.contains("Access-Control-Allow-Origin: http://two.test\r\n"));
		// outside the filter's mapping no header is added
		assertNull(get("/other", "http://one.test").getHeaderField("Access-Control-Allow-Origin"));
	}

	@Test
	public void performanceFiltersWriteOneLinePerRequest() throws Exception {
		assertEquals("ok /wc/perf/api", body(get("/perf/api", null)));
		assertEquals("ok /wc/rewrite/user/42", body(get("/rewrite/user/42", null)));
		assertEquals("ok /wc/rewrite/user/43", body(get("/rewrite/user/43", null)));
		String plain = read(perfDir, "api", ".plg");
		// The whole file must match, so exactly one line is allowed: a date and time, the full
		// path and a decimal number, separated by commas.
		assertTrue(plain, plain.matches("(?s)\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d,/wc/perf/api,\\d+\\.\\d+\n"));
		// the rewriting filter logs both requests under the path without its last segment
		String rewritten = read(perfDir, "user", ".rlg");
		// Requests for /user/42 and /user/43 both land in the "user" file, one line each.
		assertEquals(rewritten, 2, rewritten.split("\n").length);
		assertTrue(rewritten, rewritten.contains(",/wc/rewrite/user,"));
	}

	/**
	 * Concatenates every file in dir whose name has this prefix and suffix, in listFiles order;
	 * listFiles returns null, and the loop throws, if perfDir was never created.
	 */
	private static String read(File dir, String prefix, String suffix) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (File f : dir.listFiles()) {
			if (f.getName().startsWith(prefix) && f.getName().endsWith(suffix)) {
				sb.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
			}
		}
		return sb.toString();
	}

	@Test
	public void accessAndSessionLogs() throws Exception {
		assertEquals("ok /wc/access/item/7", body(get("/access/item/7?c=infra&v=3", null)));
		assertEquals("session done", body(get("/session", null)));
		String lines = log.toString();
		// The access line is pipe-separated: the path without its last segment, then 0, an empty
		// field, the remote and local address, then the query values infra and 3 in order.
		assertTrue(lines, lines.contains("|/wc/access/item|0||127.0.0.1|127.0.0.1|infra|3|"));
		assertTrue(lines, lines.matches("(?s).*HttpSessionLogListener\\|sid:\\S+ Created\\..*"));
		assertTrue(lines, lines.matches("(?s).* Attribute Added\\. key=colour value=\\S+Colour@\\w+\\[name=red\\].*"));
		// Replaced logs the old value, red, while Removed logs the value that was current at
		// removal, blue.
		assertTrue(lines, lines.matches("(?s).* Attribute Replaced\\. key=colour value=\\S+Colour@\\w+\\[name=red\\].*"));
		assertTrue(lines, lines.matches("(?s).* Attribute Removed\\. key=colour value=\\S+Colour@\\w+\\[name=blue\\].*"));
		assertTrue(lines, lines.contains(" Value Bound. key=bound"));
		assertTrue(lines, lines.contains(" Value Unbound. key=bound"));
		assertTrue(lines, lines.matches("(?s).*HttpSessionLogListener\\|sid:\\S+ Destroyed\\..*"));
	}
}
