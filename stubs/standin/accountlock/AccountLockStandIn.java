/*
 * Stand-in for the account-lock list of the inforelay servers (GET <inforelay>/system/accountlock/),
 * which have no server in this code base. The tools lock an account by writing it into the
 * LockedAccount table (util.LockedAccount) and then check that every inforelay server lists it; an
 * inforelay server reads that table. This stand-in answers the same way: the accounts of the
 * LockedAccount table of the database it is given, as a JSON array of strings.
 */
package standin.accountlock;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AccountLockStandIn {
	private static final Logger log = Logger.getLogger(AccountLockStandIn.class);

	public static final String URI = "/system/accountlock/";
	public static final String DEFAULT_JDBC_URL = "jdbc:sqlserver://127.0.0.1:1433;databaseName=osdb";
	private static final String DRIVER = "com.microsoft.sqlserver.jdbc.SQLServerDriver";

	private final String jdbcUrl;
	private HttpServer http;

	private AccountLockStandIn(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public static AccountLockStandIn start(int port) throws IOException {
		return start(port, DEFAULT_JDBC_URL);
	}

	/**
	 * Listens on 127.0.0.1:port (0 = ephemeral) and answers from the LockedAccount table at jdbcUrl.
	 */
	public static AccountLockStandIn start(int port, String jdbcUrl) throws IOException {
		AccountLockStandIn standIn = new AccountLockStandIn(jdbcUrl);
		standIn.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		standIn.http.createContext(URI, standIn::serve);
		standIn.http.start();
		log.info("account-lock stand-in listening on http://127.0.0.1:" + standIn.getPort() + URI);
		return standIn;
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private List<String> lockedAccounts() throws Exception {
		Class.forName(DRIVER);
		List<String> list = new ArrayList<String>();
		Connection conn = DriverManager.getConnection(jdbcUrl);
		try {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT Account FROM LockedAccount");
			while (rs.next()) {
				list.add(rs.getString(1).trim());
			}
			rs.close();
			stmt.close();
		} finally {
			conn.close();
		}
		return list;
	}

	private void serve(HttpExchange ex) throws IOException {
		int code;
		byte[] body;
		try {
			if (!"GET".equalsIgnoreCase(ex.getRequestMethod()) || !URI.equals(ex.getRequestURI().getPath())) {
				code = 404;
				body = ("no such path: " + ex.getRequestURI().getPath()).getBytes("utf-8");
			} else {
				code = 200;
				body = new Gson().toJson(lockedAccounts()).getBytes("utf-8");
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			}
		} catch (Exception e) {
			log.error("account-lock stand-in failed", e);
			code = 500;
			body = String.valueOf(e).getBytes("utf-8");
		}
		try {
			ex.sendResponseHeaders(code, body.length);
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		} finally {
			ex.close();
		}
	}

	/**
	 * args[0]: port (default 18480), args[1]: JDBC URL of the database holding LockedAccount.
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18480;
		String url = args.length > 1 ? args[1] : DEFAULT_JDBC_URL;
		start(port, url);
	}
}
