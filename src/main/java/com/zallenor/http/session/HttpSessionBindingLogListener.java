/*
 * Traces the binding of an instance of this class to and from a session. The container calls these
 * methods on an object that implements the listener when that object is stored in or removed from
 * a session. Each call logs the session id, the attribute name and a reflection dump of the value
 * at trace level.
 */
package com.zallenor.http.session;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

public class HttpSessionBindingLogListener implements HttpSessionBindingListener {

	private static Logger log = Logger.getLogger(HttpSessionBindingLogListener.class);

	@Override
	public void valueBound(HttpSessionBindingEvent e) {
		StringBuffer sb = new StringBuffer("sid:");
		sb.append(e.getSession().getId());
		sb.append(" Value Bound. key=").append(e.getName());
		sb.append(" value=").append(ToStringBuilder.reflectionToString(e.getValue()));
		log.trace(sb);
	}

	@Override
	public void valueUnbound(HttpSessionBindingEvent e) {
		StringBuffer sb = new StringBuffer("sid:");
		sb.append(e.getSession().getId());
		sb.append(" Value Unbound. key=").append(e.getName());
		sb.append(" value=").append(ToStringBuilder.reflectionToString(e.getValue()));
		log.trace(sb);
	}

}
