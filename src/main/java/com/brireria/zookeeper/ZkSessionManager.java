package com.brireria.zookeeper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.log4j.Logger;
import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;

/**
 * One ZooKeeper session: connects with a bounded number of attempts, and when the session expires
 * opens a new one and resynchronizes the registered primitives on it. A process-wide instance is
 * kept by initializeInstance/instance.
 */
public class ZkSessionManager implements Watcher {
	private static final Logger log = Logger.getLogger(ZkSessionManager.class);
	/**
	 * Used both as the session timeout and as the wait per attempt: 6000 ms times 5 attempts is
	 * about 30 s before connect gives up.
	 */
	private static final int DEFAULT_SESSION_TIMEOUT = 6 * 1000;
	private static final int DEFAULT_MAX_ATTEMPTS = 5;

	private static volatile ZkSessionManager theInstance;

	ZooKeeper zooKeeper;

	private final String connectString;
	private final int sessionTimeout;
	private final int maxAttempts;
	/**
	 * Identity set: primitives are told apart by reference, not by equals.
	 */
	private final Set<ZkSyncPrimitive> primitives = Collections.newSetFromMap(new IdentityHashMap<ZkSyncPrimitive, Boolean>());
	private volatile boolean shutdown;
	/**
	 * Volatile because process reads it on the event thread while connect swaps it on each
	 * attempt.
	 */
	private volatile CountDownLatch connectedSignal = new CountDownLatch(1);

	/**
	 * Keeps the current instance while it is usable and has the same connect string; otherwise a
	 * new session replaces it.
	 */
	public static synchronized void initializeInstance(String connectString) throws InterruptedException, ExecutionException {
		initializeInstance(connectString, DEFAULT_SESSION_TIMEOUT, DEFAULT_MAX_ATTEMPTS);
	}

	public static synchronized void initializeInstance(String connectString, int sessionTimeout, int maxAttempts) throws InterruptedException, ExecutionException {
		// Same connect string and a live session: the instance is kept as it is.
		if (isUsable(theInstance) && theInstance.connectString.equals(connectString)) {
			return;
		}
		// The old session is closed and its primitives dropped before the new one is made.
		if (theInstance != null && !theInstance.shutdown) {
			theInstance.shutdown();
		}
		theInstance = new ZkSessionManager(connectString, sessionTimeout, maxAttempts);
	}

	/**
	 * Null until initializeInstance has succeeded once; a shut down instance stays here, unusable,
	 * until the next initializeInstance.
	 */
	public static ZkSessionManager instance() {
		return theInstance;
	}

	public static boolean isUsable(ZkSessionManager manager) {
		return manager != null && !manager.shutdown && manager.zooKeeper != null && manager.zooKeeper.getState().isAlive();
	}

	public ZkSessionManager(String connectString, int sessionTimeout, int maxAttempts) throws InterruptedException, ExecutionException {
		this.connectString = connectString;
		this.sessionTimeout = sessionTimeout;
		// A count below 1 is taken as 1 attempt.
		this.maxAttempts = Math.max(1, maxAttempts);
		connect();
	}

	private void connect() throws InterruptedException, ExecutionException {
		Exception last = null;
		for (int attempt = 1; attempt <= maxAttempts && !shutdown; attempt++) {
			// A new latch for each attempt, so this attempt is counted as connected only by its
			// own connection event.
			CountDownLatch signal = new CountDownLatch(1);
			connectedSignal = signal;
			ZooKeeper zk = null;
			try {
				zk = new ZooKeeper(connectString, sessionTimeout, this);
				// Waits at most sessionTimeout ms for SyncConnected or ConnectedReadOnly.
				if (signal.await(sessionTimeout, TimeUnit.MILLISECONDS)) {
					// Set only once connected; after failed attempts the field keeps its previous
					// client.
					zooKeeper = zk;
					log.info("ZooKeeper session 0x" + Long.toHexString(zk.getSessionId()) + " connected to " + connectString);
					return;
				}
				last = new TimeoutException("no connection to " + connectString + " within " + sessionTimeout + " ms");
			} catch (IOException e) {
				last = e;
			}
			if (zk != null) {
				// The failed client is closed so it stops trying to connect in the background.
				zk.close();
			}
			log.warn("ZooKeeper connect attempt " + attempt + "/" + maxAttempts + " failed: " + last.getMessage());
		}
		// Also reached when shutdown stops the loop; if no attempt ran, the cause is null.
		throw new ExecutionException("unable to connect to ZooKeeper " + connectString, last);
	}

	@Override
	public void process(WatchedEvent event) {
		// Node events go to the primitives' own watchers; this watcher handles session state only.
		if (event.getType() != Event.EventType.None) {
			return;
		}
		switch (event.getState()) {
		case SyncConnected:
		case ConnectedReadOnly:
			// A read-only connection also counts as connected.
			connectedSignal.countDown();
			break;
		case Expired:
			if (!shutdown) {
				log.warn("ZooKeeper session expired, reconnecting to " + connectString);
				// An expired session cannot come back, so a new client is built; nothing is
				// rebuilt after shutdown.
				resurrect();
			}
			break;
		default:
			log.debug("ZooKeeper session event:" + event);
			break;
		}
	}

	/**
	 * Opens a new session on another thread (the event thread must not block) and then lets every
	 * registered primitive rebuild itself on it.
	 */
	private void resurrect() {
		// Runs off the event thread, because connect waits on a latch that only that thread counts
		// down.
		Thread t = new Thread("ZkSessionManager-resurrect") {
			@Override
			public void run() {
				// Taken before connect replaces the zooKeeper field.
				ZooKeeper old = zooKeeper;
				try {
					connect();
					// The old client is closed only after the new session is up.
					if (old != null) {
						old.close();
					}
				} catch (Exception e) {
					log.error("ZooKeeper reconnect failed:" + connectString, e);
					// On failure the primitives are not resynchronized, and no further attempt is
					// made here.
					return;
				}
				List<ZkSyncPrimitive> list;
				synchronized (primitives) {
					// A copy is taken under the lock, so resynchronize runs without it and may
					// register primitives again.
					list = new ArrayList<ZkSyncPrimitive>(primitives);
				}
				for (ZkSyncPrimitive primitive : list) {
					try {
						// One failing primitive does not stop the others.
						primitive.resynchronize();
					} catch (RuntimeException e) {
						log.error("resynchronize failed:" + primitive, e);
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	/**
	 * Registers a primitive for resynchronization after the next new session; registering it
	 * again has no further effect.
	 */
	public void resurrectPrimitive(ZkSyncPrimitive primitive) {
		synchronized (primitives) {
			primitives.add(primitive);
		}
	}

	public ZooKeeper getZooKeeper() {
		return zooKeeper;
	}

	public void shutdown() throws InterruptedException {
		// Set first, so an Expired event that arrives while closing does not start a reconnect.
		shutdown = true;
		synchronized (primitives) {
			primitives.clear();
		}
		if (zooKeeper != null) {
			zooKeeper.close();
		}
	}
}
