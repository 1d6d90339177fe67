package com.zallenor.utils.jms;

import java.util.Properties;

import javax.jms.ConnectionFactory;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.configuration.Configuration;

/**
 * <p>Classe per la creazione di Componenti JMS (Connessioni, Sessioni, Sender, Receiver, Publisher, Subscriber, ...).
 * <br>Utilizza un oggetto QueueConnectionFactory e/o un oggetto TopicConnectionFactory per creare i componenti necessari.
 * </p>
 * <p>
 * La classe com.zallenor.utils.jms.JMSComponentFactory &egrave; stata ideata affinch&egrave; il <b>client</b> si occupi solo di come 
 * configurare e gestire i differenti componenti JMS e <b>NON</b> di come 
 * recuperare/costruire gli oggetti 
 * (QueueConnectionFactory/TopicConnectionFactory, QueueConnection, Queue, QueueSession, ...) necessari 
 * alla configurazione dei componenti JMS.
 * </p>
 * <p>
 * L'implementazione prevede di demandare l'inizializzazione, la configurazione dei componenti JMS ad un oggetto <i>factory</i> passandogli
 * tutte le informazioni necessarie alla costruzione degli oggetti (QueueConnectionFactory/TopicConnectionFactory, ...).
 * <br>
 * In tal modo, quando si cambia la sorgente Queue/Topic (file di configurazione, provider, ...), i programmi <b>NON</b> subiscono alcun cambiamento, in quanto l'oggetto
 * deputato alla gestione dei componenti JMS &egrave; stato informato del cambiamento e si occuper&agrave; di creare/reperire gli oggetti necessari.</p>
 *
 */
public class JMSComponentFactory {
	// Transacted: session will be internally transactional
	private boolean transacted;
	// Acknowledge mode used for the sessions created by this factory
	private int acknowledgeMode;
	// Delivery mode used for the senders/publishers created by this factory
	private int deliveryMode;
		
	/**
	 * Either factory may be null when its JNDI name was not given; queue or topic methods then
	 * fail on first use.
	 */
	private QueueConnectionFactory qcf;
	private TopicConnectionFactory tcf;


    /*****************************************************
  	 * Metodi builder statici
  	 *****************************************************/
  	/**
  	 * Crea una istanza di JMSComponentFactory passandogli come argomento un {@code Configuration}.<br>
  	 * La {@code Configuration} DEVE esportare le seguenti propriet&agrave;:
  	 * <ul>
  	 * <li><b>jms.config.initialcontextfactory</b>: classe JNDI InitialContextFactory utilizzata per generare 
  	 *     il contesto iniziale.</li>
  	 * <li><b>jms.config.providerurl</b>: url per il contatto con il provider JMS</li>
  	 * <li><b>jms.config.queueconnectionfactory</b>: queue connection factory</li>
  	 * <li><b>jms.config.topicconnectionfactory</b>: topic connection factory</li>
  	 * </ul> 
  	 * La {@code Configuration} POTREBBE esportare le seguenti propriet&agrave;:
  	 * <ul>
  	 * <li><b>jms.config.transacted</b>: transacted session (default: true)</li>
  	 * <li><b>jms.config.acknowledge_mode</b>: acknowledge mode (default: Session.AUTO_ACKNOWLEDGE)</li>
  	 * <li><b>jms.config.delivery_mode</b>: delivery mode (default: DeliveryMode.PERSISTENT)</li>
  	 * </ul>
  	 * 
  	 * @param conf oggetto di tipo {@link Configuration}
  	 * @return oggetto di tipo {@link JMSComponentFactory} 
  	 * @throws JMSException in caso di errori di connessione al provider
  	 */
    public static JMSComponentFactory newInstance(Configuration conf) throws JMSException {
    	// The four names have no default and may come back null; a null topic or queue name skips
    	// that lookup.
    	return JMSComponentFactory.newInstance(
    			conf.getString("jms.config.initialcontextfactory"), 
    			conf.getString("jms.config.providerurl"), 
    			conf.getString("jms.config.queueconnectionfactory"), 
    			conf.getString("jms.config.topicconnectionfactory"),
    			conf.getBoolean("jms.config.transacted", true),
    			conf.getInt(   "jms.config.acknowledge_mode", Session.AUTO_ACKNOWLEDGE),
    			conf.getInt(   "jms.config.delivery_mode", DeliveryMode.PERSISTENT)
    			);
	}

    /**
     * Crea una istanza di JMSComponentFactory passandogli come argomento un {@code javax.jms.ConnectionFactory}.<br>
     * 
     * Vengono usati i seguenti valori di default:
	 * <ul>
	 * <li>transacted: transacted session (default: true)</li>
	 * <li>acknowledge mode: acknowledge mode (default: Session.AUTO_ACKNOWLEDGE)</li>
	 * <li>delivery mode: delivery mode (default: DeliveryMode.PERSISTENT)</li>
	 * </ul>
	 *  
     * @param connfactory oggetto di tipo {@link ConnectionFactory} 
     * @return oggetto di tipo {@link JMSComponentFactory}
     */
    public static JMSComponentFactory newInstance(ConnectionFactory connfactory) {
    	// Casts to both interfaces, so the ConnectionFactory must implement both or a
    	// ClassCastException is thrown here.
    	return new JMSComponentFactory((QueueConnectionFactory)connfactory, (TopicConnectionFactory)connfactory, true, Session.AUTO_ACKNOWLEDGE, DeliveryMode.PERSISTENT);
    }
    
    /**
     * Crea una istanza di JMSComponentFactory passandogli come argomenti 
     * il {@code javax.jms.QueueConnectionFactory} ed il {@code javax.jms.TopicConnectionFactory}
     * 
     * @param qcf oggetto di tipo {@link QueueConnectionFactory} 
     * @param tcf oggetto di tipo {@link TopicConnectionFactory} 
     * @return oggetto di tipo {@link JMSComponentFactory}
     */
    public static JMSComponentFactory newInstance(QueueConnectionFactory qcf, TopicConnectionFactory tcf) {
    	return new JMSComponentFactory(qcf, tcf, true, Session.AUTO_ACKNOWLEDGE, DeliveryMode.PERSISTENT);
    }
    
    /**
     * Crea una istanza di JMSComponentFactory passandogli come argomenti 
     * il {@code javax.jms.QueueConnectionFactory} ed il {@code javax.jms.TopicConnectionFactory}
     * 
     * @param qcf oggetto di tipo {@link QueueConnectionFactory} 
     * @param tcf oggetto di tipo {@link TopicConnectionFactory} 
     * @param transacted se true la sessione sarà transazionale.
     * @param acknowledgeMode modalità di conferma. Tipo {@link Session}.DUPS_OK_ACKNOWLEDGE ...
     * @param deliveryMode modalità di invio. Tipo {@link DeliveryMode}.PERSISTENT ...
     * @return oggetto di tipo {@link JMSComponentFactory}
     */
    public static JMSComponentFactory newInstance(QueueConnectionFactory qcf, TopicConnectionFactory tcf, boolean transacted, int acknowledgeMode, int deliveryMode) {
    	return new JMSComponentFactory(qcf, tcf, transacted, acknowledgeMode, deliveryMode);
    }

    /**
     * Crea una istanza di JMSComponentFactory dopo aver recuperato
     * un oggetto ConnectionFactory utilizzando un InitialContext. <br>
     * Default: persistent delivery, auto acknowledge, transacted session.
     * @param jndiname nome JNDI della ConnectionFactory
     * @return oggetto di tipo {@link JMSComponentFactory}
     * @throws JMSException in caso di errori nella ricerca JNDI
     */
    public static JMSComponentFactory newInstance(
    		String jndiname)
    				throws JMSException {
    	try {
    		// Uses the default JNDI environment, so the context factory and provider url come from
    		// system or jndi properties.
    		return JMSComponentFactory.newInstance(new InitialContext(), jndiname);
		} catch (NamingException e) {
			// The NamingException is kept as cause so callers only handle JMSException.
			JMSException jmse = new JMSException(e.getMessage());
			jmse.initCause(e);
			throw jmse;
		}
    }
    
    /**
     * Crea una istanza di JMSComponentFactory dopo aver recuperato
     * un oggetto ConnectionFactory utilizzando un InitialContext
     * @param ctx contesto JNDI da usare per la ricerca
     * @param jndiname nome JNDI della ConnectionFactory
     * @return oggetto di tipo {@link JMSComponentFactory}
     * @throws JMSException in caso di errori nella ricerca JNDI
     */
    public static JMSComponentFactory newInstance(
    		InitialContext ctx,
    		String jndiname)
    				throws JMSException {
    	try {
    		// The looked-up object must be a ConnectionFactory that also serves as queue and topic
    		// factory, as the overload below casts it to both.
    		ConnectionFactory cf = (ConnectionFactory) ctx.lookup(jndiname);
    		return JMSComponentFactory.newInstance(cf);
		} catch (NamingException e) {
			JMSException jmse = new JMSException(e.getMessage());
			jmse.initCause(e);
			throw jmse;
		}
    }
    

    /**
     * Crea una istanza di JMSComponentFactory dopo aver recuperato
     * gli oggetti QueueConnectionFactory e TopicConnectionFactory utilizzando un InitialContext, 
     * inizializzato con <b>initialContextFactory</b> e <b>providerURI</b>. <br>
     * Default: persistent delivery, auto acknowledge, transacted session.
     * <br>I valori di <b>queueConnFactoryName</b> e <b>topicConnFactoryName</b> sono gli stessi utilizzati nella classe {@link InitialContext}
     * 
     * @param initialContextFactory   java.naming.factory.initial
     * @param providerURI             java.naming.provider.url
     * @param queueConnFactoryName    queue connection factory name
     * @param topicConnFactoryName    topic connection factory name
     * @return un oggetto {@link JMSComponentFactory}
     * @throws JMSException
     */
    public static JMSComponentFactory newInstance(
    		String initialContextFactory, 
    		String providerURI,
    		String queueConnFactoryName,
    		String topicConnFactoryName)
    				throws JMSException {
    	// Defaults match the other builders: transacted, AUTO_ACKNOWLEDGE, PERSISTENT.
    	return JMSComponentFactory.newInstance(initialContextFactory, providerURI, queueConnFactoryName, topicConnFactoryName, true, Session.AUTO_ACKNOWLEDGE, DeliveryMode.PERSISTENT);
    }

	/**
	 * Crea una istanza di JMSComponentFactory dopo aver recuperato
	 * gli oggetti QueueConnectionFactory e TopicConnectionFactory utilizzando un InitialContext, 
	 * inizializzato con <b>initialContextFactory</b> e <b>providerURI</b>. <br>
     * <br>I valori di <b>queueConnFactoryName</b> e <b>topicConnFactoryName</b> sono gli stessi utilizzati nella classe {@link InitialContext}
     * 
	 * @param initialContextFactory   java.naming.factory.initial
     * @param providerURI             java.naming.provider.url
     * @param queueConnFactoryName    queue connection factory name
     * @param topicConnFactoryName    topic connection factory name
     * @return un oggetto {@link JMSComponentFactory}
     * @throws JMSException
	 */
    public static JMSComponentFactory newInstance(
    		String initialContextFactory, 
    		String providerURI,
    		String queueConnFactoryName,
    		String topicConnFactoryName,
    		boolean transacted,
    		int acknowledgeMode,
			int deliveryMode)
    				throws JMSException {
    	// Properties rejects null values, so a null context factory or provider url fails here
    	// with NullPointerException, not a JMSException.
    	Properties props = new Properties();
		props.setProperty("java.naming.factory.initial", initialContextFactory);
		props.setProperty("java.naming.provider.url", providerURI);
		try {
			QueueConnectionFactory  qcf = null;
			TopicConnectionFactory  tcf = null;
			// A null name leaves that factory unset, allowing a queue-only or topic-only instance.
			if (queueConnFactoryName != null)
				qcf = (QueueConnectionFactory)new InitialContext(props).lookup(queueConnFactoryName);
			if (topicConnFactoryName != null)
				tcf = (TopicConnectionFactory)new InitialContext(props).lookup(topicConnFactoryName);
			// A separate InitialContext is built per lookup and never closed.
			return new JMSComponentFactory(qcf, tcf, transacted, acknowledgeMode, deliveryMode);
		} catch (NamingException e) {
			JMSException jmse = new JMSException(e.getMessage());
			jmse.initCause(e);
			throw jmse;
		}
    }
    

    /*****************************************************
  	 * Costruttore
  	 *****************************************************/
    /**
     * Costruttore
     */
	private JMSComponentFactory(QueueConnectionFactory qcf, TopicConnectionFactory tcf, boolean transacted, int acknowledgeMode, int deliveryMode) {
		this.qcf = qcf;
		this.tcf = tcf;
		this.transacted = transacted;
		this.acknowledgeMode = acknowledgeMode;
		this.deliveryMode = deliveryMode;
	}

    /*****************************************************
  	 * Metodi pubblici per la creazione di oggetti JMS
  	 * Queue
  	 *****************************************************/
    public QueueConnection newQueueConnection() throws JMSException {
    	// Each call opens a new connection that the caller must close.
    	return this.qcf.createQueueConnection();
    }
    
	/**
	 * Crea un {@link JMSQueueBrowser}, ovvero un componente JMS 
	 * per esplorare la queue.
	 * @param queuename nome della queue
	 * @return {@link JMSQueueBrowser}
	 * @throws JMSException
	 */
	public JMSQueueBrowser newQueueBrowser(String queuename) throws JMSException {
		// The browser opens its own connection and non-transacted session, ignoring this factory's
		// transacted and acknowledge settings.
		return new JMSQueueBrowser(this.qcf, queuename);
	}

	/**
	 * Crea un {@link JMSQueueBrowser}, ovvero un componente JMS 
	 * per esplorare la queue, specificando anche un selettore.
	 * @param queuename nome della queue
	 * @param messageSelector selettore per la queue
	 * @return {@link JMSQueueBrowser}
	 * @throws JMSException
	 */
	public JMSQueueBrowser newQueueBrowser(String queuename, String messageSelector) throws JMSException {
		return new JMSQueueBrowser(this.qcf, queuename, messageSelector);
	}

	/**
	 * Crea un {@link JMSQueueSession}, ovvero un componente JMS 
	 * per la gestione di una sessione sulla Queue. 
	 * <br/>
	 * La nuova sessione verrà creata con le proprietà di default
	 * @return {@link JMSQueueSession} handle sulla sessione JMS 
	 * @throws JMSException
	 */
	public JMSQueueSession newQueueSession() throws JMSException {
		return new JMSQueueSession(this.qcf, this.transacted, this.acknowledgeMode);
	}
	
	/**
	 * Crea un {@link JMSQueueSession}, ovvero un componente JMS 
	 * per la gestione di una sessione sulla Queue.
	 * @param transacted sessione transazionale?
	 * @param acknowledgeMode tipo di acknowledge
	 * @return {@link JMSQueueSession} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueSession newQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return new JMSQueueSession(this.qcf, transacted, acknowledgeMode);
	}
	
	/**
	 * Crea un {@link JMSQueueSender}, ovvero un componente JMS 
	 * per l'invio di messaggi su una sessione JMS.
	 * 
	 * @param queuename nome della queue
	 * @return {@link JMSQueueSender} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueSender newQueueSender(String queuename) throws JMSException {
		// Every sender gets its own session and connection; closing the sender alone leaves them
		// open, so use closeSessionAndConnection.
		JMSQueueSession session = new JMSQueueSession(this.qcf, this.transacted, this.acknowledgeMode);
		return new JMSQueueSender(session, queuename, this.deliveryMode);
	}

	/**
	 * Crea un {@link JMSQueueSender}, ovvero un componente JMS 
	 * per l'invio di messaggi su una sessione JMS.
	 * 
	 * @param queuename nome della queue
	 * @param transacted sessione transazionale?
	 * @param acknowledgeMode tipo di acknowledge
	 * @param deliveryMode modo di spedire i messaggi: persistente/non persistente
	 * @return {@link JMSQueueSender} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueSender newQueueSender(String queuename, boolean transacted, int acknowledgeMode, int deliveryMode) throws JMSException {
		JMSQueueSession session = new JMSQueueSession(this.qcf, transacted, acknowledgeMode);
		return new JMSQueueSender(session, queuename, deliveryMode);
	}

	/**
	 * Crea un {@link JMSQueueReceiver}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param queuename nome della queue
	 * @return {@link JMSQueueReceiver} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueReceiver newQueueReceiver(String queuename) throws JMSException {
		// Each receiver owns a new session and connection, created already started so messages can
		// be received at once.
		JMSQueueSession session = new JMSQueueSession(this.qcf, this.transacted, this.acknowledgeMode);
		return new JMSQueueReceiver(session, queuename);
	}
	
	/**
	 * Crea un {@link JMSQueueReceiver}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param queuename nome della queue
	 * @param messageSelector selettore per la queue
	 * @return {@link JMSQueueReceiver} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueReceiver newQueueReceiver(String queuename, String messageSelector) throws JMSException {
		JMSQueueSession session = new JMSQueueSession(this.qcf, this.transacted, this.acknowledgeMode);
		return new JMSQueueReceiver(session, queuename, messageSelector);
	}
	
	/**
	 * Crea un {@link JMSQueueReceiver}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param queuename nome della queue
	 * @return {@link JMSQueueReceiver} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueReceiver newQueueReceiver(String queuename, boolean transacted, int acknowledgeMode) throws JMSException {
		// Delivery mode is irrelevant for receivers, so only session settings are overridden here.
		JMSQueueSession session = new JMSQueueSession(this.qcf, transacted, acknowledgeMode);
		return new JMSQueueReceiver(session, queuename);
	}
	
	/**
	 * Crea un {@link JMSQueueReceiver}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param queuename nome della queue
	 * @param messageSelector selettore per la queue
	 * @return {@link JMSQueueReceiver} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSQueueReceiver newQueueReceiver(String queuename, boolean transacted, int acknowledgeMode, String messageSelector) throws JMSException {
		JMSQueueSession session = new JMSQueueSession(this.qcf, transacted, acknowledgeMode);
		return new JMSQueueReceiver(session, queuename, messageSelector);
	}

    /*****************************************************
  	 * Metodi pubblici per la creazione di oggetti JMS
  	 * Topic
  	 *****************************************************/
	public TopicConnection newTopicConnection() throws JMSException {
		// Throws NullPointerException if no topic factory was configured.
		return this.tcf.createTopicConnection();
	}
	
	/**
	 * Crea un {@link JMSTopicSession}, ovvero un componente JMS 
	 * per la gestione di una sessione sul Topic. 
	 * <br/>
	 * La nuova sessione verrà creata con le proprietà di default
	 * @return {@link JMSTopicSession} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicSession newTopicSession() throws JMSException {
		return new JMSTopicSession(this.tcf, this.transacted, this.acknowledgeMode);
	}
	
	/**
	 * Crea un {@link JMSTopicSession}, ovvero un componente JMS 
	 * per la gestione di una sessione sul Topic.
	 * @param transacted sessione transazionale?
	 * @param acknowledgeMode tipo di acknowledge
	 * @return {@link JMSTopicSession} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicSession newTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
		return new JMSTopicSession(this.tcf, transacted, acknowledgeMode);
	}
	
	/**
	 * Crea un {@link JMSTopicPublisher}, ovvero un componente JMS 
	 * per l'invio di messaggi su una sessione JMS.
	 * <br/>
	 * La nuova sessione verrà creata con le proprietà di default.
	 * 
	 * @param topicname nome del topic
	 * @return {@link JMSTopicPublisher} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicPublisher newTopicPublisher(String topicname) throws JMSException {
		// The publisher's session is private to it; release both with closeSessionAndConnection.
		JMSTopicSession session = new JMSTopicSession(this.tcf, this.transacted, this.acknowledgeMode);
		return new JMSTopicPublisher(session, topicname, this.deliveryMode);
	}

	/**
	 * Crea un {@link JMSTopicPublisher}, ovvero un componente JMS 
	 * per la pubblicazione di messaggi su una sessione JMS.
	 * 
	 * @param topicname nome del topic
	 * @param transacted sessione transazionale?
	 * @param acknowledgeMode tipo di acknowledge
	 * @param deliveryMode modo di spedire i messaggi: persistente/non persistente
	 * @return {@link JMSTopicPublisher} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicPublisher newTopicPublisher(String topicname, boolean transacted, int acknowledgeMode, int deliveryMode) throws JMSException {
		JMSTopicSession session = new JMSTopicSession(this.tcf, transacted, acknowledgeMode);
		return new JMSTopicPublisher(session, topicname, deliveryMode);
	}

	/**
	 * Crea un {@link JMSTopicSubscriber}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param topicname nome del topic
	 * @return {@link JMSTopicSubscriber} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicSubscriber newTopicSubscriber(String topicname) throws JMSException {
		JMSTopicSession session = new JMSTopicSession(this.tcf, this.transacted, this.acknowledgeMode);
		return new JMSTopicSubscriber(session, topicname);
	}
	
	/**
	 * Crea un {@link JMSTopicSubscriber}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param topicname nome del topic
	 * @param messageSelector selettore per il topic
	 * @return {@link JMSTopicSubscriber} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicSubscriber newTopicSubscriber(String topicname, String messageSelector) throws JMSException {
		JMSTopicSession session = new JMSTopicSession(this.tcf, this.transacted, this.acknowledgeMode);
		return new JMSTopicSubscriber(session, topicname, messageSelector);
	}
	
	/**
	 * Crea un {@link JMSTopicSubscriber}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param topicname nome del topic
	 * @return {@link JMSTopicSubscriber} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicSubscriber newTopicSubscriber(String topicname, boolean transacted, int acknowledgeMode) throws JMSException {
		JMSTopicSession session = new JMSTopicSession(this.tcf, transacted, acknowledgeMode);
		return new JMSTopicSubscriber(session, topicname);
	}
	
	/**
	 * Crea un {@link JMSTopicSubscriber}, ovvero un componente JMS 
	 * per la ricezione di messaggi da una sessione JMS.
	 * 
	 * @param topicname nome del topic
	 * @param messageSelector selettore per il topic
	 * @return {@link JMSTopicSubscriber} handle sulla sessione JMS
	 * @throws JMSException
	 */
	public JMSTopicSubscriber newTopicSubscriber(String topicname, boolean transacted, int acknowledgeMode, String messageSelector) throws JMSException {
		JMSTopicSession session = new JMSTopicSession(this.tcf, transacted, acknowledgeMode);
		return new JMSTopicSubscriber(session, topicname, messageSelector);
	}

}
