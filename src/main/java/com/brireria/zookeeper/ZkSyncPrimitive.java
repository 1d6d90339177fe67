package com.brireria.zookeeper;

/**
 * A primitive bound to a session manager; after the manager opens a new session (the old one
 * expired) it calls resynchronize on every primitive registered by resurrectPrimitive.
 */
public class ZkSyncPrimitive {

	private final ZkSessionManager session;

	public ZkSyncPrimitive(ZkSessionManager session) {
		this.session = session;
	}

	public ZkSessionManager getSession() {
		return session;
	}

	/**
	 * Rebuilds watches and state on the session's current connection.
	 */
	public void resynchronize() {
	}

	public boolean isUsable() {
		// Usable while the session exists, is not shut down and its client is alive.
		return ZkSessionManager.isUsable(session);
	}
}
