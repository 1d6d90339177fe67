/*
 * Starts one embedded ZooKeeper for the whole class and then checks a ZkSessionManager and the
 * node helpers built on its handle. The main test covers path creation, overwrite, child listing,
 * change watching, the hybrid node's change log and recursive delete. The second test expects
 * construction to fail when it points at a dead address.
 */
package com.brireria.zookeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brireria.zookeeper.event.ChangeMode;
import com.brireria.zookeeper.event.NodeChangeConstants;
import com.brireria.zookeeper.event.ZkNodeChangeListener;
import com.brireria.zookeeper.hybrid.NodeChangeEvent;
import com.brireria.zookeeper.hybrid.ZKChangeHybridNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.ZooKeeper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The session manager and the node primitives against an embedded ZooKeeper 3.8.
 */
public class ZkPrimitivesTest {
	private static EmbeddedZooKeeper zk;

	@BeforeClass
	public static void startZooKeeper() throws Exception {
		zk = new EmbeddedZooKeeper();
	}

	@AfterClass
	public static void stopZooKeeper() {
		zk.stop();
	}

	@Test
	public void nodesWatchesAndChangeLog() throws Exception {
		// The same constructor is given a dead address in the last test, where it must throw
		// ExecutionException instead of returning.
		ZkSessionManager session = new ZkSessionManager(zk.getConnectString(), 6000, 3);
		try {
			assertTrue(ZkSessionManager.isUsable(session));
			ZooKeeper zooKeeper = session.getZooKeeper();
			ZkNodeFactory factory = new ZkNodeFactory(zooKeeper);

			// mkdirs has to create the missing ancestors /t and /t/a as well, because the child
			// listing below reads /t/a.
			factory.mkdirs("/t/a/b");
			assertTrue(new ZkNode("/t/a/b", zooKeeper).exists() != null);
			factory.createOrUpdatePersitentNode("/t/a/c", "1".getBytes("utf-8"));
			// The second call on an existing path has to update the data rather than fail; the
			// read that follows expects "2".
			factory.createOrUpdatePersitentNode("/t/a/c", "2".getBytes("utf-8"));
			assertArrayEquals("2".getBytes("utf-8"), factory.getNodeData("/t/a/c"));
			Collection<ZkNode> children = factory.getChildrenNode(new ZkNode("/t/a", zooKeeper));
			List<String> names = new ArrayList<String>();
			for (ZkNode child : children) {
				names.add(child.getName());
			}
			// Exactly two children are expected, b and c; c gains its own child only later, under
			// the watch.
			assertEquals(2, names.size());
			assertTrue(names.contains("b") && names.contains("c"));

			// a watched node reports each change once per change, on a new thread
			final Semaphore changes = new Semaphore(0);
			// Each callback releases one permit, so each tryAcquire below consumes exactly one
			// reported change and a missing report times out after 5 seconds.
			ZkSyncChangedNode watched = new ZkSyncChangedNode(session, "/t/a/c", new ZkNodeChangeListener() {
				public void nodeChanged() {
					changes.release();
				}
			});
			assertTrue(watched.isUsable());
			new ZkNode("/t/a/c", zooKeeper).setData("3".getBytes("utf-8"));
			assertTrue("data change not reported", changes.tryAcquire(5, TimeUnit.SECONDS));
			// A new child under the watched node must also be reported, so the watch has to be set
			// again after the data change.
			factory.createOrUpdatePersitentNode("/t/a/c/d", null);
			assertTrue("child change not reported", changes.tryAcquire(5, TimeUnit.SECONDS));

			// the hybrid node writes its change log under /nodechangeevent/event (the log's own
			// folders, made by hybrid nodes too, are logged there as well)
			ZKChangeHybridNode hybrid = new ZKChangeHybridNode("/t/h", zooKeeper);
			hybrid.create("x".getBytes("utf-8"));
			hybrid.delete();
			List<ChangeMode> modes = new ArrayList<ChangeMode>();
			// Walks every entry in the change log, including entries from other writers, and keeps
			// only the modes of events whose path is /t/h.
			for (String e : zooKeeper.getChildren(NodeChangeConstants.NODECHANGEEVENTPATH, false)) {
				NodeChangeEvent event = new NodeChangeEvent();
				event.deserialize(zooKeeper.getData(NodeChangeConstants.NODECHANGEEVENTPATH + "/" + e, false, null));
				if ("/t/h".equals(event.getPath())) {
					modes.add(event.getMode());
				}
			}
			// The create and the delete above give exactly one event each, with the modes Create
			// and Detete.
			assertEquals(2, modes.size());
			assertTrue(modes.contains(ChangeMode.Create) && modes.contains(ChangeMode.Detete));

			// /t still holds /t/a/b and /t/a/c/d here, so deleteNode must remove the whole subtree
			// for getNode to return null.
			factory.deleteNode("/t");
			assertNull(factory.getNode("/t"));
		} finally {
			// The session is shut down even when an assertion fails, and after that isUsable must
			// report false.
			session.shutdown();
		}
		assertFalse(ZkSessionManager.isUsable(session));
	}

	/**
	 * With a 500 timeout and 2 as the last argument, the failure to connect has to surface from
	 * the constructor as ExecutionException.
	 */
	@Test(expected = ExecutionException.class)
	public void connectFailsAfterAttempts() throws Exception {
		// nothing listens on port 1
		new ZkSessionManager("127.0.0.1:1", 500, 2);
	}
}
