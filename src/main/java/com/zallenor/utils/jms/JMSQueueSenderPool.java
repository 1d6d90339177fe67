package com.zallenor.utils.jms;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.commons.pool.KeyedPoolableObjectFactory;
import org.apache.commons.pool.impl.GenericKeyedObjectPool;

/**
 * Pool di <b>org.apache.commons.pool.ObjectPool</b> di oggetti 
 * JMSQueueSender, il quale si appoggia all'oggetto
 * JMSComponentFactory per mantenere i parametri di connessione
 * @see JMSQueueSender
 * @see JMSComponentFactory
 */
public class JMSQueueSenderPool {

	/**
	 * Keyed by queue name, so each queue has its own set of idle senders.
	 */
	private GenericKeyedObjectPool<String, JMSQueueSender> pool;

	/**
	 * Queue name used at borrow time for each sender currently out of the pool.
	 */
	private final Map<JMSQueueSender, String> borrowKeys = Collections.synchronizedMap(new IdentityHashMap<JMSQueueSender, String>());

	/**
	 * Prepara il pool con oggetti {@link JMSQueueSender}.<br>
	 * L'oggetto {@link JMSComponentFactory} verrà utilizzato
	 * per creare il pool necessario
	 * @param compFactory il componente da usare per la generazione
	 * di oggetti da aggiungere al pool
	 */
	public JMSQueueSenderPool(JMSComponentFactory compFactory) {
		this.pool = new GenericKeyedObjectPool<String, JMSQueueSender>(new JMSQueueSenderFactory(compFactory));
		// Validation on borrow and return discards senders whose connection was lost.
		this.pool.setTestOnBorrow(true);
		this.pool.setTestOnReturn(true);
	}
	
	/**
	 * Prendi un oggetto dal pool, se esiste.
	 * In caso contrario l'oggetto viene creato on-demand e
	 * restituito al chiamante
	 * @param queuename nome della queue per la quale è 
	 * necessario quell'oggetto
	 * @return un oggetto JMSQueueSender
	 * @throws Exception in caso di errori di connessione all'oggetto JMS
	 */
	public JMSQueueSender borrowSender(String queuename) throws Exception {
		JMSQueueSender sender = this.pool.borrowObject(queuename);
		this.borrowKeys.put(sender, queuename);
		return sender;
	}
	
	/**
	 * Restituisci l'oggetto al pool<br>
	 * L'oggetto è contraddistinto dalla queue per la quale
	 * è stato richiesto; un oggetto null viene ignorato
	 * @param sender JMSQueueSender
	 * @throws Exception in caso di errori nella restituzione al pool
	 */
	public void returnSender(JMSQueueSender sender) throws Exception {
		if (sender != null) {
			// The key recorded at borrow time is used; otherwise it is read back from the producer's queue,
			// so it matches the borrow key only if the provider returns the same name that was passed in.
			String key = this.borrowKeys.remove(sender);
			if (key == null) {
				key = sender.getQueue().getQueueName();
			}
			this.pool.returnObject(key, sender);
		}
	}
	
	/**
	 * Chiudi il pool<br>
	 * Gli oggetti JMSQueueSender contenuti vengono chiusi
	 * @throws Exception
	 */
	public void close() throws Exception {
		this.pool.close();
	}
	
    private static class JMSQueueSenderFactory implements KeyedPoolableObjectFactory<String, JMSQueueSender> {

    	JMSComponentFactory factory;
    	
    	JMSQueueSenderFactory(JMSComponentFactory factory) {
    		this.factory = factory;
		}

		@Override
    	public JMSQueueSender makeObject(String key) throws Exception {
    		JMSQueueSender sender = this.factory.newQueueSender(key);
    		return sender;
    	}

		@Override
    	public void destroyObject(String key, JMSQueueSender obj) throws Exception {
			// Releases the session and connection too, since each pooled sender owns them.
			obj.closeSessionAndConnection();		
    	}

		@Override
    	public boolean validateObject(String key, JMSQueueSender obj) {    
			// Checks session state, not the producer flag.
			return (obj.isConnected());
    	}

		@Override
		public void activateObject(String key, JMSQueueSender obj) throws Exception {
		}

		@Override
		public void passivateObject(String key, JMSQueueSender obj) throws Exception {
		}
		
    	
    }
    
}
