/*
 * Opens its own queue connection and a non-transacted, auto-acknowledge session just to browse a
 * queue without consuming its messages. The constructor starts the connection, then creates the
 * session and the browser. Callers read messages through getEnumeration and must call close, which
 * passes all three resources to JMSUtils.closeQuietly together.
 */
package com.zallenor.utils.jms;

import java.util.Enumeration;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

public class JMSQueueBrowser implements JMSComponent {

	boolean closed;
	QueueConnection conn;
	QueueSession session;
	QueueBrowser browser;
	
	JMSQueueBrowser(QueueConnectionFactory connfactory, String queue, String messageSelector) throws JMSException {
		this.conn = connfactory.createQueueConnection();
		this.conn.start();
		this.session = this.conn.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
		// A null messageSelector, as passed by the two-argument constructor, means no selector, so
		// every message is browsed.
		this.browser = this.session.createBrowser(this.session.createQueue(queue), messageSelector);
	}

	JMSQueueBrowser(QueueConnectionFactory connfactory, String queue) throws JMSException {
		this(connfactory, queue, null);
	}
	
	@Override
	public void close() {
		// The closed flag turns every close call after the first into a no-op.
		if (!this.closed) {
			this.closed = true;
			JMSUtils.closeQuietly(conn, session, browser);
		}		
	}
	
	public boolean isClosed() {
		return this.closed;
	}

	public Enumeration getEnumeration() throws JMSException {
		return this.browser.getEnumeration();
	}

	public String getMessageSelector() throws JMSException {
		return this.browser.getMessageSelector();
	}

	public Queue getQueue() throws JMSException {
		return this.browser.getQueue();
	}
	
	
}
