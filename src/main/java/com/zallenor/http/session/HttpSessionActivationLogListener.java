/*
 * Writes a trace-level log line with the session id whenever the servlet container reports that a
 * session is about to be passivated or has just been activated.
 */
package com.zallenor.http.session;

import javax.servlet.http.HttpSessionActivationListener;
import javax.servlet.http.HttpSessionEvent;

import org.apache.log4j.Logger;

public class HttpSessionActivationLogListener implements HttpSessionActivationListener {

	private static Logger log = Logger.getLogger(HttpSessionActivationLogListener.class);

	public void sessionDidActivate(HttpSessionEvent e) {
		log.trace("sid:" + e.getSession().getId() + " Did Activate.");
	}

	public void sessionWillPassivate(HttpSessionEvent e) {
		log.trace("sid:" + e.getSession().getId() + " Will Passivate.");
	}

}
