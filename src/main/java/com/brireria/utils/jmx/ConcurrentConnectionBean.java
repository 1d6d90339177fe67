/*
 * A JMX StandardMBean that exposes a named, thread-safe connection counter through the
 * ConcurrentConnectionCounter interface. Callers increase and decrease the count around each
 * connection, and they call registerToMBeanServer once to publish the bean under
 * "com.brireria.jmx:type=ConcurrentConnectionBean,name=<name>".
 */
package com.brireria.utils.jmx;

import java.util.concurrent.atomic.AtomicInteger;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

public class ConcurrentConnectionBean extends StandardMBean implements
		ConcurrentConnectionCounter {
	private ObjectName objName;
	private String name;
	private AtomicInteger count = new AtomicInteger();

	public String getName() {
		return name;
	}

	public ConcurrentConnectionBean(String name)
			throws NotCompliantMBeanException, MalformedObjectNameException {
		super(ConcurrentConnectionCounter.class);
		this.name = name;
		// The name is inserted unquoted, so characters such as ',', '=' or ':' make this throw
		// MalformedObjectNameException.
		objName = new ObjectName(
				"com.brireria.jmx:type=ConcurrentConnectionBean,name=" + name);
	}

	public ObjectName getObjectName() {
		return objName;
	}

	public int getCurrentConnection() {
		return count.get();
	}

	public void increaseCount() {
		count.incrementAndGet();
	}

	public void decreaseCount() {
		// There is no lower bound, so unbalanced calls can push the count below zero.
		count.decrementAndGet();
	}

	public void registerToMBeanServer() throws InstanceAlreadyExistsException,
			MBeanRegistrationException, NotCompliantMBeanException {
		// Registering a second bean with the same name throws InstanceAlreadyExistsException.
		ACJMXUtils.registerMBean(this, getObjectName());
	}

}
