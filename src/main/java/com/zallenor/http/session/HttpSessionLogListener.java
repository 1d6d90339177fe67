/*
 * Writes one trace-level line, keyed by the session id, each time the container creates or
 * destroys an HTTP session, through a single class-wide logger.
 */
package com.zallenor.http.session;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

public class HttpSessionLogListener implements HttpSessionListener {

	private static Logger log = Logger.getLogger(HttpSessionLogListener.class);

	@Override
	public void sessionCreated(HttpSessionEvent e) {
		log.trace("sid:" + e.getSession().getId() + " Created.");
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent e) {
		log.trace("sid:" + e.getSession().getId() + " Destroyed.");
	}

}
