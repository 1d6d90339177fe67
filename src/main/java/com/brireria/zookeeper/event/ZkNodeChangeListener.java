package com.brireria.zookeeper.event;

/**
 * listener that will be called when a property changed.
 *
 */
public interface ZkNodeChangeListener {
	/**
	 * Takes no arguments, so a listener must reread whatever state it watches.
	 */
	public void nodeChanged();
}
