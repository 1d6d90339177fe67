/*
 * Wraps a TopicSubscriber made on the shared session of a JMSTopicSession, and passes receive and
 * listener calls straight to it. commit and rollback act on that whole session, so they also cover
 * other work done through it. close closes this consumer and then the owning JMSTopicSession,
 * which ends that session for every publisher and subscriber built on it.
 */
package com.zallenor.utils.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

public class JMSTopicSubscriber implements JMSComponent {

	JMSTopicSession session;
	TopicSubscriber consumer;
	/**
	 * Starts true so that the first close does its work and any later call does nothing.
	 */
	private boolean isConnected = true;

	JMSTopicSubscriber(JMSTopicSession qs, String topicname)
			throws JMSException {
		this.session = qs;
		consumer = qs.getTopicSession().createSubscriber(
				qs.getTopicSession().createTopic(topicname));
	}

	JMSTopicSubscriber(JMSTopicSession qs, String topicname,
			String messageSelector) throws JMSException {
		session = qs;
		// noLocal is false, so messages published on this same connection are delivered to this
		// subscriber too.
		consumer = qs.getTopicSession()
				.createSubscriber(
						qs.getTopicSession().createTopic(topicname),
						messageSelector, false);
	}

	public JMSTopicSession getJMSQueueSession() {
		return session;
	}

	public void setMessageListener(MessageListener listener)
			throws JMSException {
		consumer.setMessageListener(listener);
	}

	public MessageListener getMessageListener() throws JMSException {
		return consumer.getMessageListener();
	}

	/**
	 * Blocks until a message arrives or the consumer is closed; in the second case it returns
	 * null.
	 */
	public Message receive() throws JMSException {
		return consumer.receive();
	}

	public Message receive(long timeout) throws JMSException {
		return consumer.receive(timeout);
	}

	/**
	 * Returns null at once when no message is waiting.
	 */
	public Message receiveNoWait() throws JMSException {
		return consumer.receiveNoWait();
	}

	public void commit() throws JMSException {
		// Does nothing unless the shared session is transacted.
		JMSUtils.commit(session.getTopicSession());
	}

	public Topic getTopic() throws JMSException {
		return consumer.getTopic();
	}

	public void rollback() {
		JMSUtils.rollbackQuietly(session.getTopicSession());
	}

	/**
	 * Consumer first, then session and connection, as in the queue receiver.
	 */
	public void closeSessionAndConnection() {
		this.close();
		// close has already closed the session; the session's own flag turns this second call into
		// a no-op.
		this.session.close();
	}

	@Override
	public void close() {
		if (isConnected) {
			isConnected = false;
			JMSUtils.closeQuietly(consumer);
			// Closing the consumer before the session keeps the consumer, session, connection
			// order.
			getJMSQueueSession().close();
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JMSTopicSubscriber [session=");
		builder.append(session);
		builder.append(", consumer=");
		builder.append(consumer);
		builder.append(", isConnected=");
		builder.append(isConnected);
		builder.append("]");
		return builder.toString();
	}

}
