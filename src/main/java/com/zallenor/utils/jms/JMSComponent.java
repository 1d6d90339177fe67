/*
 * Common contract for the wrappers here: each releases its JMS resources through close.
 */
package com.zallenor.utils.jms;

import javax.jms.JMSException;

public interface JMSComponent {

	void close() throws JMSException;
	
}
