/*
 * Lets a request continue down the filter chain only when the socket peer address is in the
 * configured trusted list. Rejected requests get HTTP 403, and status and message attributes are
 * set so that an enclosing AccessLogFilter can log the rejection.
 */
package net.obmevia.api.ms;

import com.brireria.api.util.RequestUtils;
import com.brireria.config.server.ServerConfig;
import com.brireria.security.network.ip.IpWhitelist;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class LockIpFilter implements Filter {
	private static Logger logger = Logger.getLogger(LockIpFilter.class);

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletResponse resp = (HttpServletResponse) response;
		HttpServletRequest req = (HttpServletRequest) request;
		// Uses the direct connection address, not X-Forwarded-For, so a proxy in front is checked
		// instead of the end client.
		long ip = RequestUtils.ipToLong(request.getRemoteAddr());
		List<?> trustedIps = ServerConfig.trustedIps;
		List<String> ipList = new ArrayList<String>();
		// Each configured entry is converted to its string form, and null entries are passed on as
		// null.
		for (Object item : trustedIps) {
			ipList.add(item != null ? item.toString() : null);
		}
		boolean trusted = IpWhitelist.contains(ipList, ip);
		if (trusted) {
			chain.doFilter(request, response);
		} else {
			logger.error("Exception:RemoteIP("+request.getRemoteAddr()+") not in trusted list");
			// The logged status "502" is separate from the 403 sent to the client.
			req.setAttribute("managerstudio.status","502");
			req.setAttribute("managerstudio.message","Exception:RemoteIP("+request.getRemoteAddr()+") not in trusted list");
			resp.sendError(HttpServletResponse.SC_FORBIDDEN,"Exception:RemoteIP("+request.getRemoteAddr()+") not in trusted list");
			return;
		}
	}

	public void init(FilterConfig config) throws ServletException {

	}
}
