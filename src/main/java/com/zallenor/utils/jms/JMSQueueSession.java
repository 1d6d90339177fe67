/*
 * Owns one started queue connection and the single QueueSession created on it. Senders and
 * receivers built through createSender or createReceiver share this session. Those wrappers read
 * the package-private isConnected flag, which becomes false once close runs, whether a caller
 * invokes it or the connection's exception listener does.
 */
package com.zallenor.utils.jms;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;

public class JMSQueueSession implements JMSComponent {
	
	boolean isConnected = false;
	QueueConnection conn;
	QueueSession session;

	JMSQueueSession(QueueConnectionFactory connfactory, boolean transacted, int acknowledgeMode) throws JMSException {
		this.conn = connfactory.createQueueConnection();
		// When the provider reports a connection error, the stack trace is printed and this
		// session closes itself. This also makes every dependent wrapper report itself as
		// disconnected.
		conn.setExceptionListener(new ExceptionListener() {
			
			@Override
			public void onException(JMSException e) {
				e.printStackTrace();
				// close the current connection
				JMSQueueSession.this.close();
			}
		});
		conn.start();
		session = conn.createQueueSession(transacted, acknowledgeMode);
		// Set last, so the flag is true only once both the connection and the session exist.
		this.isConnected = true;
	}

	JMSQueueSession(QueueConnectionFactory connfactory) throws JMSException {
		this(connfactory, true, QueueSession.AUTO_ACKNOWLEDGE);
	}
	
	public QueueSession getQueueSession() {
		return this.session;
	}
	
	public JMSQueueSender createSender(String queuename) throws JMSException {
		return new JMSQueueSender(this, queuename);
	}
	
	public JMSQueueReceiver createReceiver(String queuename) throws JMSException {
		return new JMSQueueReceiver(this, queuename);
	}

	public JMSQueueReceiver createReceiver(String queuename, String messageSelector) throws JMSException {
		return new JMSQueueReceiver(this, queuename, messageSelector);
	}

	@Override
	public void close() {
		// The flag keeps repeated closes, from callers or the listener, to a single pass. The
		// session is closed before its connection.
		if (this.isConnected) {
			this.isConnected = false;
			JMSUtils.closeQuietly(this.session);
			JMSUtils.closeQuietly(this.conn);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JMSQueueSession [isConnected=");
		builder.append(this.isConnected);
		builder.append(", conn=");
		builder.append(this.conn);
		builder.append(", session=");
		builder.append(this.session);
		builder.append("]");
		return builder.toString();
	}
	
}
