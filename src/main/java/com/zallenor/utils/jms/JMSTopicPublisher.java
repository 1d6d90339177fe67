/*
 * Publishes messages to one topic through a TopicPublisher bound to the session of a
 * JMSTopicSession, and builds messages of each JMS body type from that session. Commit and
 * rollback act on the whole topic session. close releases only the publisher, while
 * closeSessionAndConnection also closes the session and its connection.
 */
package com.zallenor.utils.jms;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class JMSTopicPublisher implements JMSComponent {

	private JMSTopicSession session;
	private TopicPublisher producer;
	private boolean isConnected = true;

	JMSTopicPublisher(JMSTopicSession session, String topic) throws JMSException {
		this.session = session;
		// No delivery mode is set here, so the provider default applies.
		this.producer = session.getTopicSession().createPublisher(session.getTopicSession().createTopic(topic));
	}
	
	JMSTopicPublisher(JMSTopicSession session, String topic, int deliveryMode) throws JMSException {
		this.session = session;
		this.producer = session.getTopicSession().createPublisher(session.getTopicSession().createTopic(topic));		
		// The factory supplies its configured delivery mode, DeliveryMode.PERSISTENT unless
		// overridden.
		this.producer.setDeliveryMode(deliveryMode);
	}
	
	/**
	 * Returns the wrapped TopicSession, on which messages or other producers can be created
	 * directly.
	 */
	public TopicSession getQueueSession() {
		return this.session.getTopicSession();
	}

	public Message createMessage() throws JMSException {
		return this.session.getTopicSession().createMessage();
	}
	
	public BytesMessage createBytesMessage() throws JMSException {		
		return this.session.getTopicSession().createBytesMessage();
	}
	
	public MapMessage createMapMessage() throws JMSException {		
		return this.session.getTopicSession().createMapMessage();
	}
	
	public ObjectMessage createObjectMessage() throws JMSException {		
		return this.session.getTopicSession().createObjectMessage();
	}
	
	public StreamMessage createStreamMessage() throws JMSException {	
		return this.session.getTopicSession().createStreamMessage();
	}
	
	public TextMessage createTextMessage() throws JMSException {		
		return this.session.getTopicSession().createTextMessage();
	}
	
	public void send(Message msg) throws JMSException {
		// Publishes to the topic given at construction, using the producer's current delivery
		// mode, priority and time to live.
		this.producer.send(msg);
	}
	
	public void commit() throws JMSException {
		// In a transacted session, published messages reach subscribers only after this commit,
		// which also covers anything else done on the session.
		JMSUtils.commit(this.session.getTopicSession());
	}

	public Topic getTopic() throws JMSException {
		return this.producer.getTopic();
	}

	public int getPriority() throws JMSException {
		return this.producer.getPriority();
	}

	public long getTimeToLive() throws JMSException {
		return this.producer.getTimeToLive();
	}

	public void setPriority(int defaultPriority) throws JMSException {
		this.producer.setPriority(defaultPriority);		
	}

	public void setTimeToLive(long timeToLive) throws JMSException {
		this.producer.setTimeToLive(timeToLive);
	}
	
	public void rollback() {
		// Errors are passed to JMSUtils.rollbackQuietly instead of being thrown.
		JMSUtils.rollbackQuietly(this.session.getTopicSession());
	}
	
	public void closeSessionAndConnection() {
		this.close();
		// The publisher closes first, then the session it was created from.
		this.session.close();
	}
	
	@Override
	public void close() {
		// The flag makes close idempotent. Unlike the queue wrappers, this class has no
		// isConnected method, so the flag is read only here and in toString.
		if (this.isConnected) {
			this.isConnected = false;
			JMSUtils.closeQuietly(this.producer);
		}		
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JMSTopicPublisher [session=");
		builder.append(this.session);
		builder.append(", producer=");
		builder.append(this.producer);
		builder.append(", isConnected=");
		builder.append(this.isConnected);
		builder.append("]");
		return builder.toString();
	}
	
	
}
