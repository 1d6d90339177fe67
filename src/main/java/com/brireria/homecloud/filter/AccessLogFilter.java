/*
 * Writes one access log line per request that passes through it. Before the rest of the chain
 * runs, it stores a request UUID as an attribute and gathers the remote address and session id
 * from a parameter header or from cookies. After the chain returns, it reads the user id, status
 * and message that servlets and filters left as request attributes, adds the client details, and
 * logs the record. No log line is written if the chain throws, because the logging follows the
 * chain call directly.
 */
package com.brireria.homecloud.filter;

import com.brireria.homecloud.config.ServerConfig;
import com.brireria.homecloud.accesslog.AccessRecord;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiUtil;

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

/**
 * Access Log Filter.
 */
public class AccessLogFilter implements Filter {

    private static Logger logger = Logger.getLogger(AccessLogFilter.class);

    @Override
    public void destroy() {
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        HttpServletRequest httpReq = (HttpServletRequest) request;
        AccessRecord record = new AccessRecord();
        String uuid = ApiUtil.getUuid(request);
        // The UUID is stored before the chain runs so that downstream code can tie its work to the
        // same UUID that is logged.
        request.setAttribute("servicegateway.UUID", uuid);
        
        
        String cookieStr = httpReq.getHeader("Cookie");
        Map<String, Cookie> cookies = com.brireria.api.util.CommonUtil.parseCookies(cookieStr, ";");

        // The header named by ServerConfig.paramHeaderName carries several parameters in one
        // value, and getParam checks it ahead of cookies.
        Map<String, List<String>> headers = com.brireria.api.util.CommonUtil.parseHeaderParams(httpReq.getHeader(ServerConfig.paramHeaderName));
        record.setUuid(uuid);
        record.setRequestUri(httpReq.getRequestURI());
        
        // The forwarded address comes from that parameter header or a cookie, not from a real
        // X-Forwarded-For header. A blank value falls back to the socket's remote address.
        String remoteIp = getParam("X-Forwarded-For", cookies, headers);
        if (remoteIp == null || remoteIp.trim().length() == 0) {
            remoteIp = httpReq.getRemoteAddr();
        }

        record.setLocalAddress(request.getLocalAddr() + ":" + request.getLocalPort());
        record.setRemoteIp(remoteIp);
        
        String sessionId = getParam("sid", cookies, headers);
        
        chain.doFilter(request, response);
        
        // This is read only after the chain returns, because the action servlets set it while
        // handling the request.
        String userId = (String) request.getAttribute("servicegateway.userid");
        if (userId != null) {
            record.setUserId(userId);
        }
        
        APIException ae = (APIException)request.getAttribute("key.apiexception");
        String status = null;
        String message = null;
        // With no exception attribute, a missing status defaults to 0 and a missing message to OK.
        // When an exception attribute is present, its code and message take precedence over both
        // status attributes.
        if (ae == null) {
            if (request.getAttribute("servicegateway.status") == null) {
                status = "0";
            } else {
                status = (String) request.getAttribute("servicegateway.status");
            }
            if (request.getAttribute("servicegateway.message") == null) {
                message = "OK";
            } else {
                message = (String) request.getAttribute("servicegateway.message");
            }
        } else {
            status = String.valueOf(ae.getErrorCode());
            message = ae.getMessage();
        }
        if (status != null) {
            record.setStatus(status);
        }
        if (message != null) {
            record.setMessage(message);
        }
        
        record.setClient(getParam("c", cookies, headers));
        record.setVersion(getParam("v", cookies, headers));
        record.setXVersion(getParam("x-v", cookies, headers));

        record.setManufacturer(getParam("EEE_MANU", cookies, headers));
        record.setProduct(getParam("EEE_PROD", cookies, headers));
        record.setSessionId(sessionId);
        
        record.setOsVersion(getParam("OS_VER", cookies, headers));
        record.setSkuNumber(getParam("x-skunum", cookies, headers));
        record.setLanguage(getParam("l", cookies, headers));
        record.setDevice(getParam("d", cookies, headers));
        String tmp = getParam("t", cookies, headers);
        // getParam returns an empty string rather than null when the name is absent, so the length
        // check always has a value to test. A value longer than 12 characters, such as a
        // 13-character one, is logged as 0.
        if (tmp.length() > 12){
            record.setTime("0");
        } else {
            // getParam is called again here and returns the same value already held in tmp.
            record.setTime(getParam("t", cookies, headers));
        }
        
        logger.info(record.toString());
    }

    /**
     * Returns the first header parameter value for the name, else the cookie value, else an empty string.
     */
    @SuppressWarnings("unchecked")
    public static String getParam(String name, Map<String, Cookie> cookies,
            Map<String, List<String>> headers) {
        String value = "";
        // An empty list counts the same as no header entry, so the cookie is tried next.
        List<String> valueList = headers.get(name);
        if (valueList != null && !valueList.isEmpty()) {
            value = valueList.get(0);
        } else {
            Cookie cookieTmp = cookies.get(name);
            if (cookieTmp != null && cookieTmp.getValue() != null) {
                value = cookieTmp.getValue();
            }
        }
        return value;
    }
}
