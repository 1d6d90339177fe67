/*
 * Creates a ZooKeeper node path one level at a time, like a recursive mkdir, and returns the
 * deepest level as a node object. The shared instance is built eagerly and keeps no state of its
 * own; a session manager supplies the ZooKeeper handle. The one-argument makeNode checks the
 * shared session manager and passes it on. makeHybridNode walks the path the same way with
 * change-tracking nodes, so each level it creates also records a change event.
 */
package com.brireria.zookeeper;

import com.brireria.zookeeper.hybrid.ZKChangeHybridNode;

import org.apache.zookeeper.KeeperException;

public class ZkUtils {

	/**
	 * Built when the class loads, so getInstance needs no locking.
	 */
	private static final ZkUtils thsInstance = new ZkUtils();

	private ZkUtils() {
	}

	public static final ZkUtils getInstance() {
		return thsInstance;
	}

	/**
	 * Throws ConnectionLossException before any ZooKeeper call when there is no session manager or
	 * handle.
	 */
	public ZkNode makeNode(String path) throws KeeperException,
			InterruptedException {

		// ------------------------------------------------------------------- //
		// Step 1 --> Test if zookeeper connected //
		// ------------------------------------------------------------------- //
		if (null == ZkSessionManager.instance()
				|| null == ZkSessionManager.instance().zooKeeper)
			throw new KeeperException.ConnectionLossException();

		return makeNode(path, ZkSessionManager.instance());
	}

	public ZkNode makeNode(String path, ZkSessionManager zkSessionMgr)
			throws KeeperException, InterruptedException {

		// ------------------------------------------------------------------- //
		// Step 1 --> Test if zookeeper connected //
		// ------------------------------------------------------------------- //
		if (null == zkSessionMgr || null == zkSessionMgr.zooKeeper)
			throw new KeeperException.ConnectionLossException();

		// ------------------------------------------------------------------- //
		// Step 2 --> Start to create node //
		// ------------------------------------------------------------------- //
		String pathElem[] = path.split("/");
		StringBuilder buf = new StringBuilder();
		ZkNode target = null;
		// For "/a/b" the split gives "", "a", "b"; starting at index 1, the loop checks "/a" and
		// then "/a/b", creating each missing level with null data. The path must begin with "/",
		// or its first segment is dropped.
		for (int i = 1; i < pathElem.length; i++) {

			buf.append("/").append(pathElem[i]);

			ZkNode node = new ZkNode(buf.toString(), zkSessionMgr.zooKeeper);

			if (null == node.exists()) {
				node.create(null);
			}

			target = node;
		}

		// Null when the split has no element past index 0, so the loop never runs.
		return target;
	}

	public ZKChangeHybridNode makeHybridNode(String path,
			ZkSessionManager zkSessionMgr) throws KeeperException,
			InterruptedException {

		// ------------------------------------------------------------------- //
		// Step 1 --> Test if zookeeper connected //
		// ------------------------------------------------------------------- //
		if (null == zkSessionMgr || null == zkSessionMgr.zooKeeper)
			throw new KeeperException.ConnectionLossException();

		// ------------------------------------------------------------------- //
		// Step 2 --> Start to create node //
		// ------------------------------------------------------------------- //
		String pathElem[] = path.split("/");
		StringBuilder buf = new StringBuilder();
		ZKChangeHybridNode target = null;
		for (int i = 1; i < pathElem.length; i++) {

			buf.append("/").append(pathElem[i]);

			ZKChangeHybridNode node = new ZKChangeHybridNode(buf.toString(),
					zkSessionMgr.zooKeeper);

			// ZKChangeHybridNode overrides create, so each level made here also adds an event
			// record; levels that already exist add none.
			if (null == node.exists()) {
				node.create(null);
			}

			target = node;
		}

		return target;
	}

}
