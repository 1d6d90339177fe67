package com.brireria.zookeeper;

import org.apache.log4j.Logger;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;

/**
 * Base of the node wrappers: holds the connection and turns watch events into the on* hooks.
 * Without a connection given, the one of the shared ZkSessionManager instance is taken.
 */
public class ZkPrimitive implements Watcher {
	private static final Logger log = Logger.getLogger(ZkPrimitive.class);

	protected ZooKeeper zooKeeper;

	/**
	 * Volatile so that a release on one thread is seen by the ZooKeeper event thread.
	 */
	private volatile boolean released;

	public ZkPrimitive() {
		// Without a shared manager the connection is null and isUsable stays false.
		this(ZkSessionManager.instance() == null ? null : ZkSessionManager.instance().zooKeeper);
	}

	public ZkPrimitive(ZooKeeper zooKeeper) {
		this.zooKeeper = zooKeeper;
	}

	/**
	 * Session events (type None) carry no path and are not passed on; a released primitive
	 * ignores every event.
	 */
	@Override
	public void process(WatchedEvent event) {
		if (released) {
			return;
		}
		// Null for session events, which fall into the default branch.
		String path = event.getPath();
		try {
			switch (event.getType()) {
			case NodeCreated:
				onNodeCreated(path);
				break;
			case NodeDeleted:
				onNodeDeleted(path);
				break;
			case NodeDataChanged:
				onNodeDataChanged(path);
				break;
			case NodeChildrenChanged:
				onNodeChildrenChanged(path);
				break;
			default:
				// Session and other events are only logged.
				log.debug("watch event:" + event);
				break;
			}
		} catch (RuntimeException e) {
			log.error("error on handling watch event:" + event, e);
		}
	}

	protected void onNodeCreated(String path) {
	}

	protected void onNodeDeleted(String path) {
	}

	protected void onNodeDataChanged(String path) {
	}

	protected void onNodeChildrenChanged(String path) {
	}

	/**
	 * After release no more hooks are called for this primitive.
	 */
	public void release() {
		released = true;
	}

	public boolean isUsable() {
		// Usable only when not released and the client is not closed or expired.
		return !released && zooKeeper != null && zooKeeper.getState().isAlive();
	}
}
