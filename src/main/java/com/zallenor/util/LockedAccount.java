/*
 * Tracks locked accounts under this machine's IP address through LockedAccountDB, and checks lock
 * state against every configured info-relay URL. Each relay is asked over HTTP GET for a JSON
 * string array of locked account numbers. A relay that gives no OK response after its retries
 * makes a check return false. The relay list and local IP are static and shared by all instances,
 * so initInforelayURLS should be called before checks run.
 */
package com.zallenor.util;

import com.zallenor.bean.HttpReturnBean;
import com.zallenor.core.LoggerManager;
import com.zallenor.db.LockedAccountDB;
import com.google.gson.Gson;

import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;

public class LockedAccount {

	private LockedAccountDB db;

	private static ArrayList<String> inforelayurls = new ArrayList<String>();
	private static String localip;
	private static String URI;

	static {
		InetAddress ip;
		try {
			ip = InetAddress.getLocalHost();
			// If the local host cannot be resolved, localip stays null, and that null is what add
			// and clearall pass to the database.
			localip = ip.getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		URI = "/system/accountlock/";
	}

	public static void initInforelayURLS(ArrayList<String> urls) {
		// Stores the caller's list itself, not a copy.
		inforelayurls = urls;
	}

	public LockedAccount() throws Exception {
		db = new LockedAccountDB();
	}

	public LockedAccount(LockedAccountDB _db) throws Exception {
		this.db = _db;
	}

	public void add(long account) {
		db.intsertLockedAccount(account, localip);
	}

	public void remove(long account) {
		db.deleteLockedAccount(account);
	}

	public void clearall() {
		// Removes every lock recorded under this machine's IP, not just those added by this
		// instance.
		db.deleteLockedAccount_by_ip(localip);
	}

	/**
	 * Requires every relay to list the account, then runs the two-argument check with contain
	 * true, so each relay is queried twice. With no relays configured it returns true.
	 */
	public boolean checkAccountList(long account) throws SQLException, Exception {
		for (String uri : inforelayurls) {
			List<String> list = this.getLockedACount(uri);

			if (list == null) {
				return false;
			}

			// Accounts are compared as decimal strings, so the relay must return numbers in the
			// same form as String.valueOf(long).
			if (!list.contains(String.valueOf(account))) {
				StringBuilder sb = new StringBuilder();
				sb.append("check uri fail ");
				sb.append(uri);
				sb.append(" account ");
				sb.append(account);
				sb.append(" from inforelay ");
				sb.append(list.toString());
				LoggerManager.system.info(sb.toString());
				return false;
			}
		}

		return checkAccountList(account, true);
	}

	/**
	 * With contain true every relay must list the account; with false no relay may list it. The
	 * first relay that fails logs the reason and stops the loop.
	 */
	public boolean checkAccountList(long account, boolean contain) throws SQLException, Exception {
		boolean check = false;
		for (String uri : inforelayurls) {
			List<String> list = this.getLockedACount(uri);

			if (list == null) {
				return false;
			}

			if (contain) {
				check = list.contains(String.valueOf(account));
			} else {
				check = !list.contains(String.valueOf(account));
			}

			if (!check) {
				StringBuilder sb = new StringBuilder();
				sb.append("check uri fail ");
				sb.append(uri);
				sb.append(" account ");
				sb.append(account);
				sb.append(" from inforelay ");
				sb.append(list.toString());
				LoggerManager.system.info(sb.toString());
				return false;
			}
		}

		return true;
	}

	public List<String> getLockedACount(String uri) {
		HttpReturnBean httpReturnBean = null;
		// Makes up to 10 attempts and sleeps one second after each non-OK reply, including the
		// last one, before giving up.
		for (int i = 0; i < 10; i++) {
			httpReturnBean = process(uri, null, URI);
			if (httpReturnBean.getHttpStatuscode() == HttpURLConnection.HTTP_OK) {
				break;
			}

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		if (httpReturnBean.getHttpStatuscode() != HttpURLConnection.HTTP_OK) {
			LoggerManager.error.error(new StringBuilder("load inforelay ").append(uri).append(" ").append(httpReturnBean.getHttpStatuscode()).toString());
			return null;
		}

		Gson gson = new Gson();
		String[] array = gson.fromJson(httpReturnBean.getResponse(), String[].class);
		// The list is backed by the parsed array and has a fixed size.
		List<String> list = Arrays.asList(array);
		return list;
	}

	// /////////////////////////////////////////////// REST FUNCTIONS
	// /////////////////////////////////////////////////////

	private static final int MAXConnection = Integer.MAX_VALUE;

	/**
	 * Each call builds and then shuts down its own connection manager, so no connections are
	 * pooled between calls. Connect and read timeouts are both 3000 ms, and any failure is
	 * reported as status -1.
	 */
	private static HttpReturnBean process(String host, String port, String uri) {
		String url = getUrl(host, port, uri);

		HttpReturnBean bean = new HttpReturnBean();

		GetMethod fileget = new GetMethod(url);

		MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();

		manager.getParams().setDefaultMaxConnectionsPerHost(MAXConnection);
		manager.getParams().setMaxTotalConnections(MAXConnection);

		HttpClient client = new HttpClient(manager);
		try {
			client.getHttpConnectionManager().getParams().setConnectionTimeout(3000);
			client.getHttpConnectionManager().getParams().setSoTimeout(3000);
			int status = client.executeMethod(fileget);
			bean.setHttpStatuscode(status);
			bean.setResponseBody(fileget.getResponseBody());
		} catch (BindException be) {
			/*
			 * do not write any log
			 */

			bean.setHttpStatuscode(-1);

		} catch (Throwable e) {

			LoggerManager.error.error(e, e);
			bean.setHttpStatuscode(-1);
		} finally {
			fileget.releaseConnection();
			manager.shutdown();
		}

		return bean;
	}

	private static String getUrl(String host, String port, String uri) {
		if (host == null || uri == null) {
			return null;
		}
		if (!host.startsWith("http://") && !host.startsWith("https://")) {
			host = new StringBuilder("http://").append(host).toString();
		}

		StringBuilder sb = new StringBuilder(host);
		if (!StringUtil.isNullString(port)) {
			sb.append(":").append(port);
		}

		if (!StringUtil.isNullString(uri)) {
			sb.append(uri);
		}

		return sb.toString();
	}
}
