/*
 * Sends messages to one queue through a QueueSender bound to the session of a JMSQueueSession, and
 * builds messages of each JMS body type from that same session. In a transacted session, sent
 * messages only take effect after commit, and rollback discards them. JMSQueueSenderPool validates
 * a sender through isConnected and destroys it with closeSessionAndConnection, which closes the
 * producer and then the session and connection.
 */
package com.zallenor.utils.jms;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;

public class JMSQueueSender implements JMSComponent {


	private JMSQueueSession session;
	private QueueSender producer;
	private boolean isConnected = true;

	/**
	 * Sets no delivery mode, so the provider default applies. JMSQueueSession.createSender uses
	 * this constructor.
	 */
	JMSQueueSender(JMSQueueSession qs, String queuename) throws JMSException {
		this.session = qs;
		this.producer = qs.getQueueSession().createSender(qs.getQueueSession().createQueue(queuename));
	}
	
	JMSQueueSender(JMSQueueSession qs, String queuename, int deliveryMode) throws JMSException {
		this.session = qs;
		this.producer = qs.getQueueSession().createSender(qs.getQueueSession().createQueue(queuename));		
		// The factory passes its configured mode here, DeliveryMode.PERSISTENT unless the
		// configuration overrides it.
		this.producer.setDeliveryMode(deliveryMode);
	}
	
	public QueueSession getQueueSession() {
		return this.session.getQueueSession();
	}

	public Message createMessage() throws JMSException {
		return this.session.getQueueSession().createMessage();
	}
	
	public BytesMessage createBytesMessage() throws JMSException {		
		return this.session.getQueueSession().createBytesMessage();
	}
	
	public MapMessage createMapMessage() throws JMSException {		
		return this.session.getQueueSession().createMapMessage();
	}
	
	public ObjectMessage createObjectMessage() throws JMSException {		
		return this.session.getQueueSession().createObjectMessage();
	}
	
	public StreamMessage createStreamMessage() throws JMSException {	
		return this.session.getQueueSession().createStreamMessage();
	}
	
	public TextMessage createTextMessage() throws JMSException {		
		return this.session.getQueueSession().createTextMessage();
	}
	
	public void send(Message msg) throws JMSException {
		this.producer.send(msg);
	}
	
	public void commit() throws JMSException {
		// Commits the whole session, including work from any other producer or consumer sharing
		// it. Sends on a transacted session take effect only after this call.
		JMSUtils.commit(this.session.getQueueSession());
	}

	public Queue getQueue() throws JMSException {
		return this.producer.getQueue();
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
		// Rollback errors go to JMSUtils.rollbackQuietly instead of being thrown, so this method
		// declares no JMSException.
		JMSUtils.rollbackQuietly(this.session.getQueueSession());
	}
	
	public void closeSessionAndConnection() {
		this.close();
		this.session.close();
	}

	public boolean isConnected() {
		// Reads the shared session's flag. The pool's validation therefore rejects a sender once
		// its session has closed, for example after the connection's exception listener fires.
		// Calling close() alone does not change the result.
		return this.session.isConnected;
	}
	
	@Override
	public void close() {
		if (this.isConnected) {
			this.isConnected = false;
			JMSUtils.closeQuietly(this.producer);
		}		
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JMSQueueSender [session=");
		builder.append(this.session);
		builder.append(", producer=");
		builder.append(this.producer);
		builder.append(", isConnected=");
		builder.append(this.isConnected);
		builder.append("]");
		return builder.toString();
	}
	
	
}
