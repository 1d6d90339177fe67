/*
 * Watches one ZooKeeper path and tells a listener whenever that node is created or deleted, or its
 * data or children change. ZooKeeper watches fire once, so after each event the code starts the
 * listener on its own thread and then registers the watches again through addWatcher. The
 * addwatcherror flag records whether the last registration failed.
 */
package com.brireria.zookeeper;

import com.brireria.zookeeper.event.ZkNodeChangeListener;

import org.apache.log4j.Logger;
import org.apache.zookeeper.KeeperException;
import org.apache.zookeeper.ZooKeeper;

public class ZkChangeNode extends ZkPrimitive{

	private String path;
	private ZkNodeChangeListener listener;
	private static Logger logger = Logger.getLogger(ZkChangeNode.class);
	private boolean addwatcherror;
		
	public ZkChangeNode(String path, ZkNodeChangeListener listener) throws KeeperException, InterruptedException {
		super();
		this.path = path;
		this.listener = listener;
		addWatcher();
	}
	
	public ZkChangeNode(String path, ZooKeeper zooKeeper, ZkNodeChangeListener listener) throws KeeperException, InterruptedException {
		super(zooKeeper);
		this.path = path;
		this.listener = listener; 
		addWatcher();
	}

	private void addWatcher() throws KeeperException, InterruptedException {
        // exists leaves a watch even when the node is absent, so a later creation still triggers
        // onNodeCreated; data and child watches are set only once the node exists.
        if(zooKeeper.exists(path, this) != null){
    		addwatcherror = false;
        	try{
        		// register data and children watches
        		zooKeeper.getData(path, this, null);
        		zooKeeper.getChildren(path, this);
        	}catch (KeeperException e) {
        		addwatcherror = true;
        		logger.error(e.getMessage(), e);
        	} catch (InterruptedException e) {
        		addwatcherror = true;
        		logger.error(e.getMessage(), e);
        	}
        }
	}
	
	private Runnable nodeChanged = new Runnable() {
		
		@Override
		public void run() {
			if(listener != null){
				listener.nodeChanged();
			}
		}
	}; 
	
	private void nodeChanged(){
		// The listener runs on a new thread, so a slow listener does not hold up re-registration;
		// a failed re-registration is rethrown unchecked.
		new Thread(nodeChanged).start();
		try{
			addWatcher();
		}catch (Exception e) {
			addwatcherror = true;
    		logger.error(e.getMessage(), e);
    		throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void onNodeCreated(String path) {
		nodeChanged();
	}

	@Override
	protected void onNodeChildrenChanged(String path) {
		nodeChanged();
	}

	@Override
	protected void onNodeDataChanged(String path) {
		nodeChanged();
	}

	@Override
	protected void onNodeDeleted(String path) {
		nodeChanged();
	}

	public boolean isAddwatcherror() {
		return addwatcherror;
	}
}
