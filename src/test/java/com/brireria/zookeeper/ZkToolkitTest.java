/*
 * Tests the per-channel cache in ZkSessionManagerFactory, node creation through ZkUtils and
 * ZkChangeNode watching, all against one embedded ZooKeeper. Sessions are looked up by channel
 * name and connect string. The class teardown shuts every channel before it stops the server.
 */
package com.brireria.zookeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brireria.zookeeper.concurrent.ManualResetEvent;
import com.brireria.zookeeper.event.ChangeMode;
import com.brireria.zookeeper.event.NodeChangeConstants;
import com.brireria.zookeeper.event.ZkNodeChangeListener;
import com.brireria.zookeeper.hybrid.NodeChangeEvent;
import com.brireria.zookeeper.hybrid.ZKChangeHybridNode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooKeeper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ZkUtils, the per-channel session factory, change nodes with a manual-reset event, against an
 * embedded ZooKeeper 3.8.
 */
public class ZkToolkitTest {
	private static EmbeddedZooKeeper zk;

	@BeforeClass
	public static void startZooKeeper() throws Exception {
		zk = new EmbeddedZooKeeper();
	}

	@AfterClass
	public static void stopZooKeeper() {
		ZkSessionManagerFactory.shutdownChannels();
		zk.stop();
	}

	@Test
	public void makeNodesThroughChannelSessions() throws Exception {
		ZkSessionManager one = ZkSessionManagerFactory.getZkSessionManager("infra-one", zk.getConnectString());
		// Asking again with the same channel name and connect string must return the very same
		// instance, while a different name gives a new one.
		assertSame(one, ZkSessionManagerFactory.getZkSessionManager("infra-one", zk.getConnectString()));
		ZkSessionManager two = ZkSessionManagerFactory.getZkSessionManager("infra-two", zk.getConnectString());
		assertNotSame(one, two);

		// makeNode creates the missing /infra and /infra/a on its way. The returned node splits
		// its path into the name "b" and the parent "/infra/a".
		ZkNode leaf = ZkUtils.getInstance().makeNode("/infra/a/b", one);
		assertEquals("/infra/a/b", leaf.getPath());
		assertEquals("b", leaf.getName());
		assertEquals("/infra/a", leaf.getParent());
		// the other session sees what the first one made
		assertNotNull(new ZkNode("/infra/a/b", two.getZooKeeper()).exists());
		// making it again leaves it as it is
		leaf.setData("v".getBytes("utf-8"));
		// The node already exists and holds "v", and calling makeNode again through the second
		// session must leave that data unchanged.
		ZkUtils.getInstance().makeNode("/infra/a/b", two);
		assertArrayEquals("v".getBytes("utf-8"), new ZkNodeFactory(two.getZooKeeper()).getNodeData("/infra/a/b"));

		// Creates /infra/h and /infra/h/x as hybrid nodes, so each of them should leave a Create
		// event in the change log.
		ZKChangeHybridNode hybrid = ZkUtils.getInstance().makeHybridNode("/infra/h/x", one);
		assertNotNull(hybrid.exists());
		List<String> logged = new ArrayList<String>();
		ZooKeeper zooKeeper = one.getZooKeeper();
		// The log also holds events from earlier tests and from the log's own folders, so this
		// only collects Create paths and checks that both are present.
		for (String e : zooKeeper.getChildren(NodeChangeConstants.NODECHANGEEVENTPATH, false)) {
			NodeChangeEvent event = new NodeChangeEvent();
			event.deserialize(zooKeeper.getData(NodeChangeConstants.NODECHANGEEVENTPATH + "/" + e, false, null));
			if (event.getMode() == ChangeMode.Create) {
				logged.add(event.getPath());
			}
		}
		// The collected paths serve as the failure message, so a mismatch shows what was actually
		// logged.
		assertTrue(logged.toString(), logged.contains("/infra/h") && logged.contains("/infra/h/x"));

		// a shut down channel is replaced on the next request
		ZkSessionManagerFactory.shutdownChannels();
		// After shutdownChannels the old instance is no longer usable, and the next request for
		// the same channel name builds a new one.
		assertFalse(ZkSessionManager.isUsable(one));
		ZkSessionManager again = ZkSessionManagerFactory.getZkSessionManager("infra-one", zk.getConnectString());
		assertNotSame(one, again);
		assertTrue(ZkSessionManager.isUsable(again));
		// Removes the whole /infra tree through the new session, and the null from getNode
		// confirms that the removal happened.
		new ZkNodeFactory(again.getZooKeeper()).deleteNode("/infra");
		assertNull(new ZkNodeFactory(again.getZooKeeper()).getNode("/infra"));
	}

	/**
	 * A null session reaches ZooKeeper as a connection loss, thrown as
	 * KeeperException.ConnectionLossException.
	 */
	@Test(expected = KeeperException.ConnectionLossException.class)
	public void makeNodeWithoutSessionFails() throws Exception {
		ZkUtils.getInstance().makeNode("/infra/none", null);
	}

	@Test
	public void changeNodeReportsCreateAndDelete() throws Exception {
		// A channel name of its own keeps this watch on a session separate from the one the other
		// test shuts down.
		ZkSessionManager session = ZkSessionManagerFactory.getZkSessionManager("infra-watch", zk.getConnectString());
		ZooKeeper zooKeeper = session.getZooKeeper();
		// Once set, the event stays signalled until reset, so waitOne keeps returning true until
		// the reset calls below.
		final ManualResetEvent changed = new ManualResetEvent(false);
		// The watched path does not exist yet, so the first change to report is its creation.
		ZkChangeNode watched = new ZkChangeNode("/infra-watched", zooKeeper, new ZkNodeChangeListener() {
			public void nodeChanged() {
				changed.set();
			}
		});
		// Nothing should be reported within 200 ms of registering, while the node still does not
		// exist.
		assertFalse(changed.waitOne(200, TimeUnit.MILLISECONDS));

		// the node does not exist yet: its creation is reported
		new ZkNode("/infra-watched", zooKeeper).create(null);
		assertTrue("creation not reported", changed.waitOne(5, TimeUnit.SECONDS));
		// the listener is called before the node watches again: give it time to do so
		Thread.sleep(300);
		// The reset clears the creation signal, so the deletion below is seen as a separate
		// report.
		changed.reset();
		assertFalse(changed.isSignalled());

		new ZkNode("/infra-watched", zooKeeper).delete();
		assertTrue("deletion not reported", changed.waitOne(5, TimeUnit.SECONDS));
		// The event is cleared before release, so the check after release starts from an
		// unsignalled state.
		changed.reset();

		// a released node reports nothing more
		watched.release();
		new ZkNode("/infra-watched", zooKeeper).create(null);
		// After release, creating the node again must leave the event unsignalled for 500 ms.
		assertFalse(changed.waitOne(500, TimeUnit.MILLISECONDS));
		// Removes the node created just above.
		new ZkNode("/infra-watched", zooKeeper).delete();
	}
}
