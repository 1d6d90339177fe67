/*
 * Builds ZkNode wrappers on one shared ZooKeeper client and offers path-level helpers: lookup that
 * returns null for absent nodes, child listing, create-or-update, recursive delete and mkdirs.
 * Each call makes fresh wrappers, so the factory keeps no state beyond the client.
 */
package com.brireria.zookeeper;

import com.brireria.zookeeper.hybrid.ZKChangeHybridNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.Watcher;
import org.apache.zookeeper.ZooKeeper;

public class ZkNodeFactory {

	private ZooKeeper zk;
	
	private static final String SEPARATORCHAR = "/";
	
	public ZkNodeFactory(ZooKeeper zk) {
		super();
		this.zk = zk;
	}

	public byte[] getNodeData(String path) throws KeeperException, InterruptedException{
    	ZkNode node = getNode(path);
    	return node != null? node.getData():null;
    }
    
    public ZkNode getNode(String path) throws KeeperException, InterruptedException{
    	ZkNode node = new ZkNode(path, zk);
    	return node.exists() != null ? node:null;
    }
    
    public Collection<ZkNode> getChildrenNode(ZkNode node) throws KeeperException, InterruptedException{
    	return getChildrenNode(node, null);
    }
    
    /**
     * Child names are joined to the parent path with no extra slash under the root, so "/" and "x"
     * give "/x" and not "//x". The set is read-only and is empty when the parent is absent.
     */
    public Collection<ZkNode> getChildrenNode(ZkNode node, Watcher watch) throws KeeperException, InterruptedException{
    	List<String> children = node.getChildren(watch);
    	if(children == null){
    		return Collections.emptySet();
    	}
    	
    	Set<ZkNode> childrenSet = new HashSet<ZkNode>(children.size());
    	
    	for(String name : children){
    		boolean isrootNode = node.getPath().equals(SEPARATORCHAR);
    		ZkNode child = getNode(node.getPath() + (isrootNode ? "" : SEPARATORCHAR) + name);
    		childrenSet.add(child);
    	}
    	return Collections.unmodifiableSet(childrenSet);
    }

    public ZkNode createOrUpdatePersitentNode(String path, byte[] data) throws KeeperException, InterruptedException{
    	return createOrUpdate(path, data, CreateMode.PERSISTENT);
    }
    
    /**
     * Creates the node with the given mode when it is absent and otherwise overwrites its data at
     * any version, so the mode matters only on creation.
     */
    public ZkNode createOrUpdate(String path, byte[] data, CreateMode createMode) throws KeeperException, InterruptedException{
    	ZkNode node = new ZkNode(path, zk, createMode);
    	if(node.exists() == null){
    		node.create(data);
    	}else{
    		node.setData(data);
    	}
    	return node;
    }
    
    public void deleteNode(String path) throws InterruptedException, KeeperException{
    	// Removes the node and everything below it.
    	ZkNode node = new ZkNode(path, zk);
    	node.deleteDir();
    }
    
    public void mkdirs(String path) throws InterruptedException, KeeperException{
    	mkdirs(path, true);
    }
    
    /**
     * Walks up from path collecting each ancestor until the root, then creates the missing ones
     * top down with null data; for example "/a/b/c" yields /a, /a/b, /a/b/c. The zknode flag
     * chooses plain ZkNode or ZKChangeHybridNode wrappers.
     */
    public void mkdirs(String path, boolean zknode) throws InterruptedException, KeeperException{
    	CreateMode createMode = CreateMode.PERSISTENT;
    	ArrayList<ZkNode> nodes = new ArrayList<ZkNode>();
    	
    	ZkNode node = getZkNode(path, createMode, zknode);
    	nodes.add(node);
		String parent = null;
    	// Stops when getParent returns "/" or null, so the root itself is never added.
    	while((parent = node.getParent()) != null && !parent.equals(SEPARATORCHAR)){
    		node = getZkNode(parent, createMode, zknode);
    		nodes.add(node);
    	}
    	
    	// create from the topmost ancestor down
    	Collections.reverse(nodes);
    	for(ZkNode createnode : nodes){
    		if(createnode.exists() == null){
    			createnode.create(null);
    		}
    	}
    }

	private ZkNode getZkNode(String path, CreateMode createMode, boolean zknode) {
		return zknode?new ZkNode(path, zk, createMode):new ZKChangeHybridNode(path, zk, createMode);
	}
}
