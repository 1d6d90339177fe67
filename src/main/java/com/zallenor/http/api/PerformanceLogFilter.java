/*
 * Times each request through the rest of the filter chain and appends "uri,seconds" to a log file
 * for that URI. Settings come from init parameters with the defaults listed above. Each URI gets
 * its logger on its first request: a rolling file appender named after the URI's last path segment
 * is attached, and the logger is cached in the servlet context under "logger." plus the URI.
 * destroy removes those context entries and their appenders.
 */
package com.zallenor.http.api;

import com.zallenor.utils.log.PeriodRollingFileAppander;

import java.io.IOException;
import java.util.Collections;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * <p>
 * The logger name will be the request URI
 * </p>
 * <p>
 * the initParams:
 * <ul>
 * <li>directory: the logging output directory , default to
 * <code>log/$(ServletContextName)/performance</code></li>
 * <li>datePattern: logfile datePattern, default to
 * <code>.yyyyMMdd-HHmm</code></li>
 * <li>suffix: the logfile extension, default to <code>.plg</code></li>
 * <li>period: the logfile rolling period, default to 1</li>
 * <li>layout: the layout pattern of the csv, default to <code>%d{
 * yyyy/MM/dd HH:mm:ss},%m%n</code></li>
 * </ul>
 * </p>
 */
public class PerformanceLogFilter implements Filter {
	private ServletContext	ctx;
	private String			directory;
	private String			datePattern;
	private String			suffix;
	private String			layout;
	/**
	 * The rolling period handed to PeriodRollingFileAppander, read from the "period" init
	 * parameter.
	 */
	private long			period;

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		ctx = filterConfig.getServletContext();
		directory = readParameter(filterConfig, "directory", "log/"
				+ ctx.getServletContextName() + "/performance");
		datePattern = readParameter(filterConfig, "datePattern", ".yyyyMMdd-HHmm");
		suffix = readParameter(filterConfig, "suffix", ".plg");
		layout = readParameter(filterConfig, "layout", "%d{yyyy/MM/dd HH:mm:ss},%m%n");
		try {
			// A non-numeric period prints the stack trace and falls back to 1.
			period = Long.parseLong(readParameter(filterConfig, "period", "1"));
		} catch (Exception e) {
			e.printStackTrace();
			period = 1;
		}
	}

	private static String readParameter(FilterConfig filterConfig, String key,
			String default_value) {
		String value = filterConfig.getInitParameter(key);
		return (value == null) ? default_value : value;
	}

	@Override
	public void destroy() {
		// Collections.list copies the attribute names first, so removing attributes inside the
		// loop does not disturb the iteration.
		for (String name : Collections.list(ctx.getAttributeNames())) {
			if (name.startsWith("logger.")) {
				Object log = ctx.getAttribute(name);
				if (log instanceof Logger) {
					((Logger) log).removeAllAppenders();
				}
				ctx.removeAttribute(name);
			}
		}
	}

	@Override
	public void doFilter(ServletRequest req, ServletResponse rsp,
			FilterChain chain) throws IOException, ServletException {
		// The timing covers the whole downstream chain, including later filters. If the chain
		// throws, nothing is logged for the request.
		long start = System.currentTimeMillis();
		chain.doFilter(req, rsp);
		long end = System.currentTimeMillis();

		String uri = getURI((HttpServletRequest) req);
		StringBuilder sb = new StringBuilder(uri);
		sb.append(',');
		// The milliseconds are converted to seconds as a float; for example, 1234 ms logs as
		// 1.234.
		sb.append((end - start) / 1000F); // s

		// The lookup uses the full URI, so each distinct URI gets its own logger and its own file.
		Logger log = (Logger) ctx.getAttribute("logger." + uri);
		if (log == null) {
			// "/mywebapp/api" splits into "", "mywebapp" and "api", giving the prefix "api". "/"
			// splits into an empty array, giving an empty prefix.
			String[] strs = uri.split("/");
			String perfix = strs.length > 0 ? strs[strs.length - 1] : "";
			Appender app = new PeriodRollingFileAppander(directory, datePattern,
					perfix, suffix, period);
			app.setLayout(new PatternLayout(layout));
			log = Logger.getLogger(uri);
			// Drops appenders already attached to the log4j logger of this name; additivity is
			// untouched, so parent loggers still receive the line.
			log.removeAllAppenders();
			// INFO ensures the info call below passes whatever level is inherited.
			log.setLevel(Level.INFO);
			log.addAppender(app);
			ctx.setAttribute("logger." + uri, log);
		}
		// /mywebapp/api,1.23
		log.info(sb.toString());
	}

	/**
	 * An overridable hook that picks the URI used both as the logger key and as the source of the
	 * file prefix.
	 */
	protected String getURI(HttpServletRequest req) {
		return req.getRequestURI();
	}
}
