/*
 * Keeps a ZkChangeNode alive across sessions: it builds one on the session's current client, and
 * resynchronize releases the old watcher and builds a new one with the same path and listener.
 */
package com.brireria.zookeeper;

import com.brireria.zookeeper.event.ZkNodeChangeListener;

import org.apache.log4j.Logger;
import org.apache.zookeeper.KeeperException;

public class ZkSyncChangedNode extends ZkSyncPrimitive{
	
	private ZkNodeChangeListener listener;
	private ZkChangeNode changenode;
	private String path;
	private static Logger logger = Logger.getLogger(ZkChangeNode.class);

	public ZkSyncChangedNode(ZkSessionManager session, String path, ZkNodeChangeListener listener) throws KeeperException, InterruptedException {
		super(session);
		this.path = path;
		this.listener = listener;
		initChangenode();
	}

	@Override
	public void resynchronize(){
		try {
			initChangenode();
		} catch (KeeperException e) {
			logger.error(e.getMessage(), e);
		} catch (InterruptedException e) {
			logger.error(e.getMessage(), e);
		} 
	}
	
	private void initChangenode() throws KeeperException, InterruptedException{
		if(changenode != null){
			changenode.release();
		}
		
		changenode = new ZkChangeNode(path, getSession().zooKeeper, listener);
		getSession().resurrectPrimitive(this);
	}
	
	@Override
	public boolean isUsable(){
		// Usable only when a change node exists and reports itself usable.
		return changenode != null && changenode.isUsable();
	}
	
	public String getPath(){
		return path;
	}
}
