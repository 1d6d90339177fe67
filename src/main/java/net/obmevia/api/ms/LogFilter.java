/*
 * Writes one pipe-separated log line per request after the rest of the filter chain has run, with
 * fields drawn from the local host address, a request attribute, the peer address and several
 * cookies. The time field is computed from cookie "t", and getCookieValue supplies "" for any
 * cookie that is missing.
 */
package net.obmevia.api.ms;

import java.io.IOException;
import java.net.InetAddress;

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
 * 日志记录过滤器
 * 
 * 
 */
public class LogFilter implements Filter
{

    private static Logger               logger = Logger.getLogger(LogFilter.class);

    public void init(FilterConfig config) throws ServletException
    {
    }

    public void destroy()
    {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException,
            ServletException
    {
        final HttpServletRequest req = (HttpServletRequest) request;

        // The line is logged only after the servlet returns, so attributes set downstream, such as
        // "sgapi.userid", can be read.
        chain.doFilter(request, response);
        // log line: server IP|user id|client IP|OMNISTORE_VER|URI|time from cookie "t"|d|l|
        Cookie[] cookies = req.getCookies();
        StringBuilder builder = new StringBuilder();
        // The local host is looked up on every request; a lookup failure surfaces as an
        // IOException from doFilter.
        builder.append(InetAddress.getLocalHost().getHostAddress()).append('|');
        // A missing attribute is appended by StringBuilder as the text "null".
        builder.append(request.getAttribute("sgapi.userid")).append('|');
        builder.append(req.getRemoteAddr()).append('|');
        builder.append(getCookieValue(cookies, "OMNISTORE_VER")).append('|');
        builder.append(req.getRequestURI()).append('|');
        String ts = getCookieValue(cookies, "t");
        if (ts != null && ts.trim().length() > 0)
        {
            ts = ts.replaceAll(",", "");
            // Commas are removed first; other non-digits leave the "t" part empty.
            try
            {
                long t = Long.parseLong(ts.trim());
                // Divides by 10000, then splits into whole thousands and remainder: 12345678901234
                // becomes 1234567890, logged as "1234567.890". The remainder is not zero-padded,
                // so 1005 logs as "1.5".
                t = t / 10000;
                builder.append(t / 1000).append('.').append(t % 1000);
            }
            catch (NumberFormatException e)
            {
                // leave the "t" part empty
            }
        }

        builder.append('|');
        builder.append(getCookieValue(cookies, "d")).append('|');
        builder.append(getCookieValue(cookies, "l")).append('|');
        logger.info(builder.toString());
    }

    /**
     * Returns the value of the first cookie with that name; getCookies gives null when the request
     * has no cookies, and that case returns "".
     */
    private static String getCookieValue(Cookie[] cookies, String key)
    {
        if (cookies == null || key == null)
        {
            return "";
        }

        for (Cookie c : cookies)
        {
            if (key.equals(c.getName()))
                return c.getValue();
        }

        return "";
    }
}
