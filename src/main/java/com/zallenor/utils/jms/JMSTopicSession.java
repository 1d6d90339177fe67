/*
 * Opens a topic connection, starts it and creates one topic session on it, which every publisher
 * and subscriber built from this object then shares. The isConnected flag makes close act once: it
 * closes the session and then the connection. The same close runs when the connection reports an
 * exception.
 */
package com.zallenor.utils.jms;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;

public class JMSTopicSession {

	/**
	 * Set true only after the session exists, so if the constructor throws, close does nothing.
	 */
	boolean isConnected = false;
	TopicConnection conn;
	TopicSession session;

	JMSTopicSession(TopicConnectionFactory connfactory, boolean transacted,
			int acknowledgeMode) throws JMSException {
		conn = connfactory.createTopicConnection();
		// The provider calls this listener on its own thread, so close can run while other code is
		// still using the session.
		conn.setExceptionListener(new ExceptionListener() {
			@Override
			public void onException(JMSException e) {
				e.printStackTrace();
				close();
			}
		});
		// Delivery to subscribers on this connection starts here.
		conn.start();

		session = conn.createTopicSession(transacted, acknowledgeMode);

		isConnected = true;
	}

	JMSTopicSession(TopicConnectionFactory connfactory) throws JMSException {
		// With transacted true, JMS ignores the acknowledge mode, so delivery is settled only by
		// commit or rollback.
		this(connfactory, true, Session.AUTO_ACKNOWLEDGE);
	}

	public TopicSession getTopicSession() {
		return session;
	}

	public JMSTopicPublisher createPublisher(String topicname)
			throws JMSException {
		return new JMSTopicPublisher(this, topicname);
	}

	public JMSTopicSubscriber createSubscriber(String topicname)
			throws JMSException {
		return new JMSTopicSubscriber(this, topicname);
	}

	public JMSTopicSubscriber createSubscriber(String topicname,
			String messageSelector) throws JMSException {
		return new JMSTopicSubscriber(this, topicname, messageSelector);
	}

	public void close() {
		if (isConnected) {
			isConnected = false;
			// The session is closed before its connection.
			JMSUtils.closeQuietly(session);
			JMSUtils.closeQuietly(conn);
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JMSTopicSession [isConnected=");
		builder.append(isConnected);
		builder.append(", conn=");
		builder.append(conn);
		builder.append(", session=");
		builder.append(session);
		builder.append("]");
		return builder.toString();
	}

}
