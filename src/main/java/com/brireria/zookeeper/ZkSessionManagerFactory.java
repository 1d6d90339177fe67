/*
 * Keeps one ZkSessionManager per channel name in a static map, creating one on the first request
 * and replacing it when it is no longer usable. All methods synchronize on the class.
 */
package com.brireria.zookeeper;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class ZkSessionManagerFactory {
	
	private static HashMap<String, ZkSessionManager> channels = new HashMap<String, ZkSessionManager>();

	public static synchronized ZkSessionManager getZkSessionManager(String channelname, String connectString) throws InterruptedException, ExecutionException{
		// Defaults are a session timeout of 6*1000 and five attempts.
		return getZkSessionManager(channelname, connectString, 6*1000, 5);
	}
	
	public static synchronized ZkSessionManager getZkSessionManager(String channelname, String connectString, int sessionTimeout, int maxAttempts) throws InterruptedException, ExecutionException{
		ZkSessionManager manager = channels.get(channelname);
		// connectString and the limits are used only when a manager is built; a usable cached one
		// is returned as it is.
		if(manager == null){
			manager = new ZkSessionManager(connectString, sessionTimeout, maxAttempts);
			channels.put(channelname, manager);
		}else{
			if(!ZkSessionManager.isUsable(manager)){
				manager = new ZkSessionManager(connectString, sessionTimeout, maxAttempts);
				channels.put(channelname, manager);
			}
		}
		
		return manager;
	}
	
	public static synchronized void shutdownChannels(){
		if(channels != null){
			Set<String> keyset = channels.keySet();
			ZkSessionManager manager = null;
			// Shuts down each manager in turn; an interrupt is printed and the loop goes on, and
			// the map keeps its entries.
			for(String key : keyset){
				manager = channels.get(key);
				if(manager != null){
					try {
						manager.shutdown();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	
}
