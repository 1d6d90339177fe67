/*
 * Wraps one ZooKeeper path with the client calls used on it: existence check, create, read, write
 * and recursive delete, plus watch-aware variants of the reads. Nodes are created with the open
 * ACL from ZooDefs.Ids and the mode given at construction, persistent by default. Equality and
 * hashing use only the path, so two wrappers of one path are interchangeable in sets. Writes and
 * deletes pass version -1, which ZooKeeper treats as matching any version.
 */
package com.brireria.zookeeper;

import java.util.List;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.ACL;
import org.apache.zookeeper.data.Stat;

public class ZkNode extends ZkPrimitive{
	
	private static final String SLASH = "/";
	private List<ACL> acl = ZooDefs.Ids.OPEN_ACL_UNSAFE;
	private CreateMode createMode;
	private String path;
	private String name;
	/**
	 * Length of the root prefix "/"; a path no longer than this has no name and no parent.
	 */
	private transient int prefixLength = 1;
		
	public ZkNode(String path) {
		super();
		this.initPath(path);
		this.createMode = CreateMode.PERSISTENT;
	}
	
	/**
	 * Joins parent and path with a slash; a node built this way is created persistent.
	 */
	public ZkNode(String parent, String path) {
		super();
		this.initPath(new StringBuffer().append(parent).append(SLASH).append(path).toString());
		this.createMode = CreateMode.PERSISTENT;
	}

	public ZkNode(String path, ZooKeeper zooKeeper) {
		this(path, zooKeeper, CreateMode.PERSISTENT);
	}

	public ZkNode(String path, ZooKeeper zooKeeper, CreateMode createMode) {
		super(zooKeeper);
		this.initPath(path);
		this.createMode = createMode;
	}


	/**
	 * The name is the text after the last slash, so "/a/b" gives "b"; for "/" the name stays null.
	 */
	private void initPath(String path){
		this.path = path;
		if(path.length() > prefixLength){
			name = path.substring(path.lastIndexOf(SLASH) + 1);
		}		
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public List<String> getChildren() throws KeeperException, InterruptedException {
		return getChildren(false);
	}

	/**
	 * Returns null rather than throwing when the node does not exist.
	 */
	public List<String> getChildren(boolean watch) throws KeeperException, InterruptedException {
		if(exists() != null){
			return zooKeeper.getChildren(getPath(), watch);
		}else{
			return null;
		}
	}

	public List<String> getChildren(Watcher watcher) throws KeeperException, InterruptedException {
		if(exists() != null){
			return zooKeeper.getChildren(getPath(), watcher);
		}else{
			return null;
		}
	}

	public String create(byte[] data) throws KeeperException, InterruptedException {
		return zooKeeper.create(path, data, acl, createMode);
	}

	public Stat exists() throws KeeperException, InterruptedException {
		return zooKeeper.exists(path, false);
	}

	public void delete() throws InterruptedException, KeeperException{
		zooKeeper.delete(path, -1);
	}

	/**
	 * Deletes all descendants depth first and then the node itself, because ZooKeeper refuses to
	 * delete a node that still has children.
	 */
	public void deleteDir() throws InterruptedException, KeeperException{
		List<String> children = zooKeeper.getChildren(path, false);
		delete(path, children);
		this.delete();
	}

	/**
	 * Builds each child's full path from the parent, deletes that child's subtree, then deletes
	 * the child.
	 */
	private void delete(String parent, List<String> paths) throws InterruptedException, KeeperException{
		for(String path : paths){
			String fullpath = new StringBuffer().append(parent).append(SLASH).append(path).toString() ;
			List<String> children = zooKeeper.getChildren(fullpath, false);
			if(children != null){
				delete(fullpath, children);
			}
			zooKeeper.delete(fullpath, -1);
		}
	}

	public byte[] getData() throws KeeperException, InterruptedException {
		return getData(false);
	}

	public byte[] getData(boolean watch) throws KeeperException, InterruptedException {
		return zooKeeper.getData(path, watch, null);
	}

	public byte[] getData(Watcher watcher) throws KeeperException, InterruptedException {
		return zooKeeper.getData(path, watcher, null);
	}

	public Stat setData(byte[] data) throws KeeperException, InterruptedException {
		return zooKeeper.setData(path, data, -1);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if(obj instanceof ZkNode){
			return path.equals(((ZkNode)obj).path);
		}else{
			return false;
		}
	}

	@Override
	public int hashCode() {
		return path.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ZkNode [path=");
		builder.append(path);
		builder.append(", getData()=");
		try {
			builder.append(getData());
		} catch (Exception e) {
			// If the read fails, the error is printed and the string closes without data.
			e.printStackTrace();
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Worked cases: "/a/b" has its last slash at 2 and gives "/a"; "/a" has it at 0, below the
	 * prefix, and gives "/"; "/" is too short and gives null.
	 */
	public String getParent() {
		final int index = path.lastIndexOf(SLASH);
		if(index < prefixLength){
			if(prefixLength > 0 && path.length() > prefixLength){
				return path.substring(0, prefixLength);
			}
			return null;
		}
		return path.substring(0, index);
	}

}
