/*
 * Writes one access-log line per request, built partly before and partly after the rest of the
 * filter chain runs. Before the chain it stores a request UUID as the "managerstudio.UUID"
 * attribute, which LogAPIServlet.getUuidPrefix reads, and it collects the client IP and session
 * id. After the chain it reads the outcome attributes that downstream code leaves on the request,
 * such as the status and message set by LogAPIServlet.setResult or LockIpFilter. Client details
 * come from header parameters first and cookies second, through getParam.
 */
package net.obmevia.api.ms;

import com.brireria.api.util.RequestUtils;
import com.brireria.config.server.ServerConfig;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.RequestUuidGenerator;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class AccessLogFilter implements Filter {
	private static Logger logger = Logger.getLogger(AccessLogFilter.class);

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		HttpServletRequest req = (HttpServletRequest) request;
		AccessLogEntry entry = new AccessLogEntry();
		String uuid = RequestUuidGenerator.generate(request);
		request.setAttribute("managerstudio.UUID", uuid);
		String cookie = req.getHeader("Cookie");
		Map<String, Cookie> cookies = RequestUtils.parseCookies(cookie, ";");
		Map<String, List<String>> params = RequestUtils
				.parseHeaderParams(req.getHeader(ServerConfig.paramHeader));

		entry.setUuid(uuid);
		entry.setRequestUri(req.getRequestURI());

		// The whole X-Forwarded-For value is logged as it is; when it is blank the socket peer
		// address is used instead.
		String client_ip = getParam("X-Forwarded-For", cookies, params);
		if (client_ip == null || client_ip.trim().length() == 0) {
			client_ip = req.getRemoteAddr();
		}
		entry.setServerAddress(request.getLocalAddr() + ":" + request.getLocalPort());
		entry.setClientIp(client_ip);
		String sid = getParam("sid", cookies, params);
		// Everything below runs only after the downstream filters and servlet return; an exception
		// thrown from the chain skips the log line, because none of it sits in a finally block.
		chain.doFilter(request, response);
		String userid = (String) request.getAttribute("managerstudio.userid");
		if (userid != null)
			entry.setUserId(userid);
		StringBuilder message = new StringBuilder();
		String status;
		APIException exp = (APIException) request
				.getAttribute("key.apiexception");
		// A stored APIException takes precedence: its code becomes the status and its message the
		// text, and the status/message attributes are then not consulted.
		if (exp!=null) {
			status = String.valueOf(exp.getCode());
			message.append(exp.getMessage());
		}else{
			// With no status attribute the status is "0", and with no message attribute the
			// message is "OK".
			status = request.getAttribute("managerstudio.status")!=null?(String) request
					.getAttribute("managerstudio.status"):"0";
			message.append(request
					.getAttribute("managerstudio.message")!=null?(String) request
					.getAttribute("managerstudio.message"):"OK");
		}
		// Quota changes add to the message; a map holding both keys with newcapacity "500" yields,
		// for example, "OK admin-User_capacity:500 ".
		Map<String,String> admin_ret = (Map<String, String>) request.getAttribute("alter_quota");
		if(admin_ret!=null){
			if(admin_ret.containsKey("managerstudio.admin")){
				message.append(" admin-");
			}
			if(admin_ret.containsKey("managerstudio.newcapacity")){
				message.append("User_capacity:");
				message.append(admin_ret.get("managerstudio.newcapacity")+" ");
			}
		}
		if(status!=null)entry.setStatus(status);
		entry.setMessage(message.toString());
		entry.setClient(this.getParam("c", cookies, params));
		entry.setVersion(this.getParam("v", cookies, params));
		entry.setApiVersion(this.getParam("x-v", cookies, params));
		entry.setManufacturer(this.getParam("EEE_MANU", cookies, params));
		entry.setProduct(this.getParam("EEE_PROD", cookies, params));
		entry.setSid(sid);
		entry.setOsVersion(this.getParam("OS_VER", cookies, params));
		entry.setSkuNumber(this.getParam("x-skunum", cookies, params));
		entry.setLocale(this.getParam("l", cookies, params));
		entry.setDevice(this.getParam("d", cookies, params));
		// getParam never returns null, so the length check is safe; a "t" value longer than 12
		// characters is logged as "0".
		if(this.getParam("t", cookies, params).length()>12){
			entry.setTimestamp("0");
		}else{
			entry.setTimestamp(this.getParam("t", cookies, params));
		}
		logger.info(entry.toString());
	}

	public void init(FilterConfig config) throws ServletException {
	}

	/**
	 * Returns the first value of the header parameter if present, otherwise the cookie value, and
	 * "" when neither exists, so callers never receive null.
	 */
	private static String getParam(String key, Map<String, Cookie> cookies,
			Map<String, List<String>> params) {
		List<String> value = params.get(key);
		if (value != null && !value.isEmpty()) {
			return value.get(0);
		}
		Cookie v = cookies.get(key);
		if (v == null || v.getValue() == null) {
			return "";
		} else {
			return v.getValue();
		}
	}
}
