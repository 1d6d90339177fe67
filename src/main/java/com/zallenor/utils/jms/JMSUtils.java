/*
 * Static helpers for settling transactions and closing JMS resources. Both commit and rollback act
 * only on transacted sessions. The close family passes any JMSException on at once, so a failure
 * skips the resources after it. The closeQuietly family prints the stack trace and goes on to the
 * next resource. The multi-argument forms close the innermost object first (consumer, producer or
 * browser), then the session, then the connection. Every single-resource form skips null.
 */
package com.zallenor.utils.jms;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;

public class JMSUtils {

	/**
	 * JMS throws IllegalStateException when commit is called on a session that is not transacted,
	 * so this check turns that case into a no-op. The session must not be null.
	 */
	public static void commit(Session session) throws JMSException {
		if (session.getTransacted()) {
			session.commit();
		}
	}

	public static void rollback(Session session) throws JMSException {
		if (session.getTransacted()) {
			session.rollback();
		}
	}

	/**
	 * Errors go to standard error and are not rethrown, so this can run in cleanup paths.
	 */
	public static void rollbackQuietly(Session session) {
		try {
			if (session.getTransacted()) {
				session.rollback();
			}
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Browser first, then session, then connection; each step runs even if the one before it
	 * failed.
	 */
	public static void closeQuietly(QueueConnection conn, QueueSession session,
			QueueBrowser browser) {
		closeQuietly(browser);
		closeQuietly(session);
		closeQuietly(conn);
	}

	public static void close(QueueConnection conn, QueueSession session,
			QueueBrowser browser) throws JMSException {
		// If closing the browser throws, the session and connection are left as they are.
		close(browser);
		close(session);
		close(conn);
	}

	public static void closeQuietly(Connection conn, Session session,
			MessageConsumer consumer) {
		closeQuietly(consumer);
		closeQuietly(session);
		closeQuietly(conn);
	}

	public static void closeQuietly(Connection conn, Session session,
			MessageProducer producer) {
		closeQuietly(producer);
		closeQuietly(session);
		closeQuietly(conn);
	}

	public static void closeQuietly(Session session, MessageConsumer consumer) {
		closeQuietly(consumer);
		closeQuietly(session);
	}

	public static void closeQuietly(Session session, MessageProducer producer) {
		closeQuietly(producer);
		closeQuietly(session);
	}

	public static void close(Connection conn, Session session,
			MessageConsumer consumer) throws JMSException {
		close(consumer);
		close(session);
		close(conn);
	}

	public static void close(Connection conn, Session session,
			MessageProducer producer) throws JMSException {
		close(producer);
		close(session);
		close(conn);
	}

	public static void close(Session session, MessageConsumer consumer)
			throws JMSException {
		close(consumer);
		close(session);
	}

	public static void close(Session session, MessageProducer producer)
			throws JMSException {
		close(producer);
		close(session);
	}

	/**
	 * A null connection is ignored, so callers may pass fields that were never set.
	 */
	public static void close(Connection conn) throws JMSException {
		if (conn != null) {
			conn.close();
		}
	}

	public static void close(Session session) throws JMSException {
		if (session != null) {
			session.close();
		}
	}

	public static void close(MessageProducer producer) throws JMSException {
		if (producer != null) {
			producer.close();
		}
	}

	public static void close(MessageConsumer consumer) throws JMSException {
		if (consumer != null) {
			consumer.close();
		}
	}

	public static void close(QueueBrowser browser) throws JMSException {
		if (browser != null) {
			browser.close();
		}
	}

	/**
	 * Any JMSException is printed and swallowed; the caller gets no sign that the close failed.
	 */
	public static void closeQuietly(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeQuietly(Session session) {
		if (session != null) {
			try {
				session.close();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeQuietly(MessageProducer producer) {
		if (producer != null) {
			try {
				producer.close();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeQuietly(MessageConsumer consumer) {
		if (consumer != null) {
			try {
				consumer.close();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeQuietly(QueueBrowser browser) {
		if (browser != null) {
			try {
				browser.close();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}

	public static void close(JMSComponent component) throws JMSException {
		if (component != null) {
			component.close();
		}
	}

	/**
	 * Catching JMSException here shows that JMSComponent.close declares it. This helper turns it
	 * into a printed stack trace.
	 */
	public static void closeQuietly(JMSComponent component) {
		if (component != null) {
			try {
				component.close();
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
	}
}
