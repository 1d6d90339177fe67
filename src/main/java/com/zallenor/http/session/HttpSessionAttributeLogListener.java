/*
 * Logs each session attribute change at trace level. Each of the three callbacks builds one line
 * from the session id, the attribute name and a reflection-based dump of the attribute value, then
 * writes it through one logger shared by the whole class.
 */
package com.zallenor.http.session;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.log4j.Logger;

public class HttpSessionAttributeLogListener implements HttpSessionAttributeListener {

	private static Logger log = Logger.getLogger(HttpSessionAttributeLogListener.class);

	@Override
	public void attributeAdded(HttpSessionBindingEvent e) {
		StringBuilder sb = new StringBuilder("sid:");
		sb.append(e.getSession().getId());
		sb.append(" Attribute Added. key=").append(e.getName());
		sb.append(" value=").append(ToStringBuilder.reflectionToString(e.getValue()));
		log.trace(sb);
	}

	@Override
	public void attributeRemoved(HttpSessionBindingEvent e) {
		StringBuilder sb = new StringBuilder("sid:");
		sb.append(e.getSession().getId());
		sb.append(" Attribute Removed. key=").append(e.getName());
		sb.append(" value=").append(ToStringBuilder.reflectionToString(e.getValue()));
		log.trace(sb);
	}

	@Override
	public void attributeReplaced(HttpSessionBindingEvent e) {
		StringBuilder sb = new StringBuilder("sid:");
		sb.append(e.getSession().getId());
		sb.append(" Attribute Replaced. key=").append(e.getName());
		// For a replacement the servlet event carries the value that was replaced, so this line
		// shows the old value, not the new one.
		sb.append(" value=").append(ToStringBuilder.reflectionToString(e.getValue()));
		log.trace(sb);
	}

}
