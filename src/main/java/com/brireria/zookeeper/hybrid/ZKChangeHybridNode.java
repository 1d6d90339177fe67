/*
 * A ZooKeeper node that writes a record of each change after create, setData or delete succeeds
 * through the base class. Each record is a new persistent sequential child under the event path
 * and holds the node path and change mode. The base call runs first, so a call that throws there
 * writes no record. initial makes sure the event parent exists before each record is written.
 */
package com.brireria.zookeeper.hybrid;

import com.brireria.zookeeper.ZkNode;
import com.brireria.zookeeper.ZkNodeFactory;
import com.brireria.zookeeper.event.ChangeMode;
import com.brireria.zookeeper.event.NodeChangeConstants;

import java.util.List;

import org.apache.log4j.Logger;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.ACL;
import org.apache.zookeeper.data.Stat;

public class ZKChangeHybridNode extends ZkNode implements NodeChangeConstants {
	private static final Logger LOG = Logger.getLogger( ZKChangeHybridNode.class );
	/**
	 * Given to each event record when it is created, granting open access.
	 */
	private List<ACL> acl = ZooDefs.Ids.OPEN_ACL_UNSAFE;
	public ZKChangeHybridNode(String path) {
		super(path);
	}

	public ZKChangeHybridNode(String parent, String path) {
		super(parent, path);
	}

	public ZKChangeHybridNode(String path, ZooKeeper zooKeeper) {
		super(path, zooKeeper);
	}

	public ZKChangeHybridNode(String path, ZooKeeper zooKeeper,
			CreateMode createMode) {
		super(path, zooKeeper, createMode);
	}
	
	/**
	 * Makes the event parent path when it is missing; failures are only logged, so the sequential
	 * create that follows may still throw.
	 */
	private void initial() {
		try {
			Stat st = this.zooKeeper.exists(NODECHANGEEVENTPATH, false);
			if( st == null ) {
				ZkNodeFactory factory = new ZkNodeFactory(this.zooKeeper);
				factory.mkdirs(NODECHANGEEVENTPATH,false);
			}
		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}

	@Override
	public String create(byte[] data) throws KeeperException,
			InterruptedException {
		String path = super.create(data);
		this.addEvent(ChangeMode.Create,data);
		return path;
	}
	
	private void addEvent(ChangeMode changeMode, byte[] data)
			throws KeeperException, InterruptedException {
		initial();
		NodeChangeEvent event = new NodeChangeEvent();
		event.setPath(this.getPath());
		event.setMode(changeMode);
		// PERSISTENT_SEQUENTIAL makes ZooKeeper append a growing counter to the name, so each
		// change gets its own record, in order of creation.
		zooKeeper.create(NODECHANGEEVENTEVENT, event.serialize(), acl,
				CreateMode.PERSISTENT_SEQUENTIAL);
	}

	@Override
	public void delete() throws InterruptedException, KeeperException {
		super.delete();
		this.addEvent(ChangeMode.Detete,null);
	}

	@Override
	public Stat setData(byte[] data) throws KeeperException,
			InterruptedException {
		Stat stat = super.setData(data);
		this.addEvent(ChangeMode.Update,data);
		return stat;
	}

}
