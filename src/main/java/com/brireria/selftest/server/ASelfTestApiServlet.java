/*
 * Servlet base that passes a request to doProcess only when the caller's IP is in the trusted
 * ranges. init reads a file path from a system property, loads that XML file and adds each
 * trustedsite.host entry to the InetRange stored under "SelfTest". service checks
 * req.getRemoteAddr() against that range and sends 403 otherwise. If the range is absent or empty,
 * every request is refused.
 */
package com.brireria.selftest.server;

import com.brireria.version.server.VersionConstants;
import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.InetRange;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.configuration.Configuration;

public abstract class ASelfTestApiServlet extends HttpServlet implements
		VersionConstants {
	private static final String TRUSTEDSITE_HOST = "trustedsite.host";
	private static final String SELF_TEST = "SelfTest";
	private static final String NET_OBMEVIA_API_CONFIG_IPFILTER = "net.obmevia.api.config.ipfilter";
	private static final long serialVersionUID = 1L;

	/**
	 * 初始化本類別專屬的ip過濾區段
	 */
	@Override
	public final void init() throws ServletException {
		// Null comes back when the property is unset or blank or loading throws. init then leaves
		// the range untouched.
		List<String> list = getIPRangeList();
		if (list == null || list.size() == 0) {
			return; // return if no trusted ip ranges are configured.
		}
		// The range is fetched by the same "SelfTest" key that service reads, so entries added
		// here are the ones service checks against.
		InetRange inetRange = InetRange.getInetRange(SELF_TEST);
		for (String iprange : list) {
			inetRange.addIPRange(iprange);
		}
	}

	private List<String> getIPRangeList() {
		try {
			String filepath = ConfigUtils.getSystemProperties().getString(
					NET_OBMEVIA_API_CONFIG_IPFILTER);
			if (filepath == null || filepath.length() <= 0) {
				return null;
			}
			Configuration conf = ConfigUtils.loadXML(filepath);
			return (List) conf.getList(TRUSTEDSITE_HOST);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void service(HttpServletRequest req,
			HttpServletResponse resp) throws ServletException, IOException {
		// Deny by default: access is granted only when a non-empty range exists and contains the
		// caller.
		boolean isFORBIDDEN = true;
		InetRange inetRange = InetRange.getInetRange(SELF_TEST);
		if (inetRange != null && inetRange.getAll() != null
				&& inetRange.getAll().length > 0) {
			String remoteip = req.getRemoteAddr();
			// getRemoteAddr gives a literal IP address, which InetAddress.getByName parses without
			// a name lookup.
			isFORBIDDEN = !inetRange.contains(InetAddress.getByName(remoteip));
		}
		
		if (isFORBIDDEN) {
			resp.sendError(HttpServletResponse.SC_FORBIDDEN,
					"Exception:RemoteIP(" + req.getRemoteAddr()
							+ ") not in trusted list");
			return;
		}
		doProcess(req, resp);
	}

	/**
	 * 通過IP過濾後處理請求
	 * 
	 * @param req
	 * @param resp
	 * @throws IOException
	 */
	public abstract void doProcess(HttpServletRequest req,
			HttpServletResponse resp) throws IOException;

	/**
	 * 取得connector的請求
	 * 
	 * @param req
	 *            :來源連線請求
	 * @return 傳入參數串列
	 */
	public HashMap<String, String> parameterToMap(HttpServletRequest req) {
		// Only the first value of each parameter is kept, as getParameter returns it. For example,
		// a=1&a=2 yields a=1. A request with no parameters gives an empty map.
		HashMap<String, String> map = new HashMap<String, String>();

		Enumeration<?> paramNames = req.getParameterNames();
		String paramName = null;
		while (paramNames.hasMoreElements()) {
			paramName = (String) paramNames.nextElement();
			map.put(paramName, req.getParameter(paramName) ); 
		}
		return map;
	}
}
