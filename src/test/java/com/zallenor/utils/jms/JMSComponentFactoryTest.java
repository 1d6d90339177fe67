/*
 * Exercises the JMS wrapper classes on an embedded ActiveMQ broker started once for the class. It
 * covers queue senders, receivers and browsers, a sender pool, topic publishers and subscribers,
 * and a session shared by a sender and a receiver. JMSComponentFactory is built four ways: from
 * configuration keys, from explicit JNDI arguments, from an ActiveMQConnectionFactory, and from an
 * InitialContext with a factory name. Each test uses its own destination names, so messages left
 * by one never reach another. Transacted components need a commit before sent messages arrive or
 * received ones are removed.
 */
package com.zallenor.utils.jms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.commons.configuration.BaseConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The JMS wrappers against an embedded ActiveMQ 5.18 broker (vm:// transport, no persistence),
 * built through JNDI and through a direct connection factory.
 */
public class JMSComponentFactoryTest {
	private static final String BROKER_URL = "vm://infra-jms?create=false";
	private static final String JNDI_FACTORY = "org.apache.activemq.jndi.ActiveMQInitialContextFactory";
	private static BrokerService broker;

	@BeforeClass
	public static void startBroker() throws Exception {
		broker = new BrokerService();
		broker.setBrokerName("infra-jms");
		broker.setPersistent(false);
		// Messages are kept in memory only, and JMX and advisory topics are off.
		broker.setUseJmx(false);
		broker.setAdvisorySupport(false);
		broker.start();
		broker.waitUntilStarted();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		broker.stop();
		broker.waitUntilStopped();
	}

	/**
	 * The sender creates the message, so it belongs to the sender's session.
	 */
	private static TextMessage text(JMSQueueSender sender, String body) throws JMSException {
		TextMessage m = sender.createTextMessage();
		m.setText(body);
		return m;
	}

	@Test
	public void queueThroughJndiWithSenderPoolAndBrowser() throws Exception {
		// Both connection factory names are looked up in the ActiveMQ JNDI context, whose provider
		// URL is the broker's.
		BaseConfiguration conf = new BaseConfiguration();
		conf.setProperty("jms.config.initialcontextfactory", JNDI_FACTORY);
		conf.setProperty("jms.config.providerurl", BROKER_URL);
		conf.setProperty("jms.config.queueconnectionfactory", "QueueConnectionFactory");
		conf.setProperty("jms.config.topicconnectionfactory", "TopicConnectionFactory");
		JMSComponentFactory factory = JMSComponentFactory.newInstance(conf);

		// the pool's senders work on transacted sessions: nothing arrives before commit
		JMSQueueSenderPool pool = new JMSQueueSenderPool(factory);
		JMSQueueSender sender = pool.borrowSender("infra.q");
		sender.send(text(sender, "first"));
		JMSQueueBrowser browser = factory.newQueueBrowser("infra.q");
		// The browser sees no message, because "first" is not committed yet.
		assertFalse(browser.getEnumeration().hasMoreElements());
		browser.close();
		sender.send(text(sender, "second"));
		sender.commit();
		pool.returnSender(sender);
		// a returned sender is lent again
		JMSQueueSender again = pool.borrowSender("infra.q");
		// Borrowing for the same queue again returns the instance just returned.
		assertSame(sender, again);
		again.send(text(again, "third"));
		// "third" is rolled back, so it never reaches the queue.
		again.rollback();
		pool.returnSender(again);

		browser = factory.newQueueBrowser("infra.q");
		List<String> seen = new ArrayList<String>();
		for (Enumeration<?> e = browser.getEnumeration(); e.hasMoreElements();) {
			seen.add(((TextMessage) e.nextElement()).getText());
		}
		browser.close();
		assertTrue(browser.isClosed());
		// Browsing leaves the messages on the queue for the receiver below.
		assertEquals("[first, second]", seen.toString());

		JMSQueueReceiver receiver = factory.newQueueReceiver("infra.q");
		assertEquals("first", ((TextMessage) receiver.receive(5000)).getText());
		assertEquals("second", ((TextMessage) receiver.receive(5000)).getText());
		// taken on a transacted session: back on the queue after a rollback
		receiver.rollback();
		assertEquals("first", ((TextMessage) receiver.receive(5000)).getText());
		assertEquals("second", ((TextMessage) receiver.receive(5000)).getText());
		// The commit removes both messages, and the queue is then empty.
		receiver.commit();
		assertNull(receiver.receive(200));
		receiver.closeSessionAndConnection();
		assertFalse(receiver.isConnected());
		pool.close();
		// Closing the pool also disconnected the sender it had lent.
		assertFalse(sender.isConnected());
	}

	@Test
	public void senderWithClosedSessionGoesBackToThePool() throws Exception {
		BaseConfiguration conf = new BaseConfiguration();
		conf.setProperty("jms.config.initialcontextfactory", JNDI_FACTORY);
		conf.setProperty("jms.config.providerurl", BROKER_URL);
		conf.setProperty("jms.config.queueconnectionfactory", "QueueConnectionFactory");
		conf.setProperty("jms.config.topicconnectionfactory", "TopicConnectionFactory");
		JMSQueueSenderPool pool = new JMSQueueSenderPool(JMSComponentFactory.newInstance(conf));
		JMSQueueSender sender = pool.borrowSender("infra.closed");
		sender.closeSessionAndConnection();
		pool.returnSender(sender);
		// the closed sender is dropped, and the next one is a new, connected one
		JMSQueueSender next = pool.borrowSender("infra.closed");
		assertNotSame(sender, next);
		assertTrue(next.isConnected());
		pool.returnSender(next);
		pool.close();
	}

	@Test
	public void selectorAndNonTransactedQueue() throws Exception {
		// These explicit JNDI arguments name no topic factory and ask for a non-transacted
		// session, auto acknowledgement and non-persistent delivery, so sends arrive without a
		// commit.
		JMSComponentFactory factory = JMSComponentFactory.newInstance(JNDI_FACTORY, BROKER_URL, "QueueConnectionFactory", null,
				false, Session.AUTO_ACKNOWLEDGE, DeliveryMode.NON_PERSISTENT);
		JMSQueueSender sender = factory.newQueueSender("infra.sel");
		for (String colour : new String[] { "red", "blue", "red" }) {
			TextMessage m = text(sender, colour);
			m.setStringProperty("colour", colour);
			sender.send(m);
		}
		// The selector limits the browse to the one blue message.
		JMSQueueBrowser browser = factory.newQueueBrowser("infra.sel", "colour = 'blue'");
		Enumeration<?> e = browser.getEnumeration();
		assertEquals("blue", ((TextMessage) e.nextElement()).getText());
		assertFalse(e.hasMoreElements());
		browser.close();
		JMSQueueReceiver reds = factory.newQueueReceiver("infra.sel", "colour = 'red'");
		assertEquals("red", ((TextMessage) reds.receive(5000)).getText());
		assertEquals("red", ((TextMessage) reds.receive(5000)).getText());
		// Only the two red messages are received; the blue one stays on the queue.
		assertNull(reds.receive(200));
		reds.closeSessionAndConnection();
		sender.closeSessionAndConnection();
		// no topic factory was named
		try {
			// With no topic factory name given, creating a publisher throws NullPointerException.
			factory.newTopicPublisher("infra.none");
			fail("topic publisher without a topic factory");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void topicThroughConnectionFactory() throws Exception {
		JMSComponentFactory factory = JMSComponentFactory.newInstance(new ActiveMQConnectionFactory(BROKER_URL));
		// Both subscribers exist before anything is published, since a topic delivers only to
		// subscribers present at publish time.
		JMSTopicSubscriber first = factory.newTopicSubscriber("infra.t", false, Session.AUTO_ACKNOWLEDGE);
		JMSTopicSubscriber urgent = factory.newTopicSubscriber("infra.t", "urgent = true");
		JMSTopicPublisher publisher = factory.newTopicPublisher("infra.t");
		TextMessage m = publisher.createTextMessage();
		m.setText("news");
		m.setBooleanProperty("urgent", false);
		publisher.send(m);
		m = publisher.createTextMessage();
		m.setText("alarm");
		m.setBooleanProperty("urgent", true);
		publisher.send(m);
		// The publisher's session is transacted, so nothing reaches subscribers before this
		// commit.
		publisher.commit();

		assertEquals("news", ((TextMessage) first.receive(5000)).getText());
		assertEquals("alarm", ((TextMessage) first.receive(5000)).getText());
		// The urgent selector passes only the message whose urgent property is true.
		assertEquals("alarm", ((TextMessage) urgent.receive(5000)).getText());
		// urgent's session is transacted, and its commit acknowledges alarm.
		urgent.commit();
		assertNull(urgent.receive(200));
		// a subscriber that joins later gets nothing published before
		JMSTopicSubscriber late = factory.newTopicSubscriber("infra.t");
		assertNull(late.receive(200));
		late.closeSessionAndConnection();
		first.closeSessionAndConnection();
		urgent.closeSessionAndConnection();
		publisher.closeSessionAndConnection();
	}

	@Test
	public void sharedSessionFromAnInitialContext() throws Exception {
		Properties env = new Properties();
		env.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNDI_FACTORY);
		env.setProperty(Context.PROVIDER_URL, BROKER_URL);
		JMSComponentFactory factory = JMSComponentFactory.newInstance(new InitialContext(env), "ConnectionFactory");
		// The session is not transacted, so the receiver sees the message without a commit.
		JMSQueueSession session = factory.newQueueSession(false, Session.AUTO_ACKNOWLEDGE);
		JMSQueueSender sender = session.createSender("infra.shared");
		JMSQueueReceiver receiver = session.createReceiver("infra.shared");
		sender.send(text(sender, "hello"));
		assertEquals("hello", ((TextMessage) receiver.receive(5000)).getText());
		// Closing the session closes both components made from it.
		session.close();
		assertFalse(receiver.isConnected());
		try {
			sender.send(text(sender, "after close"));
			fail("sent on a closed session");
		} catch (JMSException expected) {
		}
	}

	@Test
	public void unknownJndiNameIsAJmsException() throws Exception {
		try {
			JMSComponentFactory.newInstance(JNDI_FACTORY, BROKER_URL, "NoSuchFactory", null);
			fail("unknown factory name accepted");
		} catch (JMSException e) {
			// The JNDI lookup failure is wrapped, with the NamingException kept as the cause.
			assertNotNull(e.getCause());
			assertTrue(e.getCause() instanceof NamingException);
		}
	}
}
