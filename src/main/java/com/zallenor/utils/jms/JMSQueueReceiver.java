/*
 * Wraps a QueueReceiver created on the session of a JMSQueueSession, so the receiver shares that
 * session's connection. Messages arrive either through a MessageListener or through the receive
 * variants. Commit and rollback act on the whole session, not just this consumer. close releases
 * only the receiver, while closeSessionAndConnection also closes the owning session and its
 * connection.
 */
package com.zallenor.utils.jms;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueReceiver;

public class JMSQueueReceiver implements JMSComponent {

	private JMSQueueSession session;
	private QueueReceiver consumer;
	private boolean isConnected = true;

	JMSQueueReceiver(JMSQueueSession qs, String queuename) throws JMSException {
		this.session = qs;
		this.consumer = qs.getQueueSession().createReceiver(qs.getQueueSession().createQueue(queuename));
	}

	
	
	JMSQueueReceiver(JMSQueueSession qs, String queuename, String messageSelector) throws JMSException {
		this.session = qs;
		// The selector filters which messages this receiver takes from the queue.
		this.consumer = qs.getQueueSession().createReceiver(qs.getQueueSession().createQueue(queuename), messageSelector);
	}
	
	public JMSQueueSession getJMSQueueSession() {
		return this.session;
	}

	public void setMessageListener(MessageListener listener) throws JMSException {
		this.consumer.setMessageListener(listener);
	}
	
	public MessageListener getMessageListener() throws JMSException {
		return this.consumer.getMessageListener();
	}
	
	public Message receive() throws JMSException {
		return this.consumer.receive();
	}
	
	public Message receive(long timeout) throws JMSException {
		return this.consumer.receive(timeout);
	}
	
	public Message receiveNoWait() throws JMSException {		
		return this.consumer.receiveNoWait();
	}
	
	public void commit() throws JMSException {
		// In a transacted session this also commits work done by any other producer or consumer on
		// the same session.
		JMSUtils.commit(this.session.getQueueSession());
	}

	public Queue getQueue() throws JMSException {
		return this.consumer.getQueue();
	}
	
	public void rollback() {
		JMSUtils.rollbackQuietly(this.session.getQueueSession());
	}
	
	public void closeSessionAndConnection() {
		this.close();
		// The consumer is closed first, while its session is still open.
		this.session.close();
	}

	public boolean isConnected() {
		// Reports the session's flag, not this receiver's own, so it stays true after close()
		// until the session itself closes.
		return this.session.isConnected;
	}
	
	@Override
	public void close() {
		if (this.isConnected) {
			this.isConnected = false;
			JMSUtils.closeQuietly(this.consumer);
		}		
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("JMSQueueReceiver [session=");
		builder.append(this.session);
		builder.append(", consumer=");
		builder.append(this.consumer);
		builder.append(", isConnected=");
		builder.append(this.isConnected);
		builder.append("]");
		return builder.toString();
	}
	
	
}
