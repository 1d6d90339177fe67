/*
 * Sets up and tears down the server's background services with the servlet context, and looks up
 * the metadata host list. On startup it fills in logging system properties, starts a heartbeat
 * thread that runs the health reporter task every interval (config key healthstatus.interval in
 * seconds, default 10), configures log4j and registers the MBeans. On shutdown it asks that thread
 * to stop and shuts down the ZooKeeper session. pingAmosReporter replaces the heartbeat thread
 * when its last run is older than three intervals. resolveMDhostList caches the host list, trying
 * ZooKeeper first when the system property is set and falling back to the configured list.
 */
package com.zallenor.cloud.amos;

import com.brireria.cloud.amos.jmx.AmosHelathReporter;
import com.brireria.cloud.amos.jmx.AmosServer;
import com.brireria.utils.LicenseManager;
import com.brireria.zookeeper.ZkNode;
import com.brireria.zookeeper.ZkNodeFactory;
import com.brireria.zookeeper.ZkSessionManager;
import com.zallenor.utils.IPUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import javax.management.InstanceAlreadyExistsException;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.apache.zookeeper.KeeperException;

public class ContextListener implements ServletContextListener, AmosServerConfig {
	public static final String KEY_CONFIG = "com.zallenor.cloud.amos.server.config";
	private static final Logger log = Logger.getLogger(ContextListener.class);
	private static ReporterThread theReporterThread;
	//Interval to exe AmosHelathReporter.ReporterTask.
	//unit: millisecond
	private static final long theHealthStatusIntervalInMillis = TimeUnit.SECONDS.toMillis(conf.getLong("healthstatus.interval", 10));
	public void contextInitialized(ServletContextEvent sce) {	
		//Setting ThreadLocalLogger
		ThreadLocalLogger.getInstance().init(log, "AMOS's ContextListener");
		
		try {
			// init the log4j service.root
			if (StringUtils.isBlank(System.getProperty("service.logging.root"))) {
				System.setProperty("service.logging.root", "log");
			}
			// A non-empty configured path overrides both an inherited property and the "log"
			// default, so the default only survives when no path is configured.
			if (null != LOG4J_LOG_PATH && !LOG4J_LOG_PATH.isEmpty())
				System.setProperty("service.logging.root", LOG4J_LOG_PATH);

			if (StringUtils.isBlank(System.getProperty("uploadfailure.logging.root"))) {
				System.setProperty("uploadfailure.logging.root", "/amos/uploadfailure");
			}
			if (null != UPLOADFAILURE_LOGGING_PATH && !UPLOADFAILURE_LOGGING_PATH.isEmpty())
				System.setProperty("uploadfailure.logging.root", UPLOADFAILURE_LOGGING_PATH);
			
			theReporterThread = new ReporterThread(new AmosHelathReporter.ReporterTask(), theHealthStatusIntervalInMillis);
			theReporterThread.start();
			
			// The logging properties are set before this call because DOMConfigurator substitutes
			// system properties while it reads the configuration.
			DOMConfigurator.configure(PATH_LOG4J);
			try {
				AmosServer.registerAmosServerMBeans();
			} catch (InstanceAlreadyExistsException e) {
				// the app was started before in this JVM; its beans are still registered
				log.warn("AmosServer MBeans already registered: " + e.getMessage());
			}
		} catch (Exception e) {
			// Any other startup failure is logged and rethrown unchecked, so the container sees
			// that context initialization failed.
			log.error(e);
			throw new RuntimeException(e);
		}
	}

	public void contextDestroyed(ServletContextEvent sce) {
		// Clearing the flag only asks the loop to stop; the thread ends after its current run and
		// sleep finish.
		if (theReporterThread != null)
			theReporterThread.setRunning(false);
		closeZkSession();
	}
	
	//Check status, if is not running, restart it.
	public static void pingAmosReporter() {
		// With the default 10 s interval the limit is 30000 ms: a last run 25 s ago returns here,
		// while one 31 s ago leads to a restart. A new thread counts from its construction time,
		// so it gets a full grace period.
		if (theReporterThread != null
				&& System.currentTimeMillis() - theReporterThread.getLastRunMillis() < 3*theHealthStatusIntervalInMillis)
			return;
		
		// The old thread is signalled but not joined, so it may still finish its current run while
		// the new one starts.
		if (null != theReporterThread) {
			theReporterThread.setRunning(false);
			log.warn("Stop the not working ReportThread.");
		}
		
		theReporterThread = new ReporterThread(new AmosHelathReporter.ReporterTask(), theHealthStatusIntervalInMillis);
		theReporterThread.start();
		log.warn("ReporterThread restarted.");
	}
	/**
	 * An interrupted shutdown is rethrown unchecked because contextDestroyed cannot declare
	 * checked exceptions.
	 */
	private void closeZkSession(){
		if(ZkSessionManager.instance() != null){
			try {
				ZkSessionManager.instance().shutdown();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			
		}
	}
	/**
	 * Runs the task in a loop until stopped, catching every Throwable so that one failed run does
	 * not end the heartbeat.
	 */
	public static class ReporterThread extends Thread {
		
			private final Runnable work;
			private final long sleepIntervalInMillis;
			/**
			 * Volatile so that a setRunning call from another thread is seen by the loop.
			 */
			private volatile boolean running;
			//Record the last timestamp when run. unit:millisecond
			private long lastRunMillis;
			public ReporterThread(AmosHelathReporter.ReporterTask work, long sleepIntervalInMillis) {
				if (null == work) {
					String msg = "ReporterThread's constructor: Argument ReporterTask \"work\" is null!";
					log.error(msg);
					throw new IllegalArgumentException(msg);
				}
				this.work = work;
				this.sleepIntervalInMillis = sleepIntervalInMillis;
				this.running = true;
				this.lastRunMillis = System.currentTimeMillis();
			}
	
			@Override
			public void run() {
				while (this.running) {
					try {
						work.run();
					} catch (Throwable e) {
						log.error("Heartbeat: there is something wrong. error be logged and continue.", e);
					}
					// The timestamp is updated even when the run threw, so staleness shows only
					// when a run or sleep takes too long or the loop has ended.
					lastRunMillis = System.currentTimeMillis();
					ThreadUtils.sleepQuietly(sleepIntervalInMillis);
				}
				log.info(String.format("%s - Heartbeat Thread Terminated.", work.getClass().getSimpleName()));
			}
	
			public void setRunning(boolean running) {
				this.running = running;
			}
			
			public long getLastRunMillis() {
				return this.lastRunMillis;
			}
		
	}
	
	/**
	 * Cache of the resolved list; only a non-empty list is reused, so an empty result is resolved
	 * again on the next call.
	 */
	private static List<String> theMDHostList = null;
	/**
	 * getting metadata hosts list from ZooKeeper, if it failed,
	 * get from the server config.
	 */
	public static List<String> resolveMDhostList(){
		if (theMDHostList != null && !theMDHostList.isEmpty())
			return theMDHostList;
		
		// ZooKeeper is tried only when this property is set; otherwise the configured MD_HOSTS is
		// used directly.
		if (System.getProperty("com.brireria.zkserver.hosts") != null) {
			theMDHostList = getMetadataServerListFromZkServer();
			ThreadLocalLogger.getInstance().info(com.zallenor.utils.StringUtils.objcat("Metadata Server List from ZooKeeper=",theMDHostList));
		}
		
		// A null or empty ZooKeeper result, for example after a connection failure, also falls
		// back to the configured list.
		if (theMDHostList == null || theMDHostList.isEmpty()) {
			theMDHostList = AmosServerConfig.MD_HOSTS;
			ThreadLocalLogger.getInstance().info(com.zallenor.utils.StringUtils.objcat("Metadata Server List from config=",theMDHostList));
		}

		logMDHostList(theMDHostList);
		return theMDHostList;

	}
	
	private static void logMDHostList(List<String> mdList) {
		if (null == mdList) {
			ThreadLocalLogger.getInstance().error("MDHostList is null.");
		} else if (mdList.isEmpty()) {
			ThreadLocalLogger.getInstance().error("MDHostList is empty.");
		} else {
			ThreadLocalLogger.getInstance().info(com.zallenor.utils.StringUtils.objcat("MDHostList contains ", mdList.toString()));
		}
	}
	
	/**
	 * Builds the ZooKeeper session from the license's host string and reads the children of
	 * /Servers/MetadataHosts. Each child whose name passes IPUtils.selectValidHosts becomes an
	 * entry made of its name followed directly by its data, decoded as UTF-8, with no separator. A
	 * failing child is logged and skipped. A ZooKeeper error is logged and the entries collected
	 * so far are returned, which can be an empty list.
	 */
	private static List<String> getMetadataServerListFromZkServer() {
		List<String> mdList = new ArrayList<String>();
		try {
			/*Get ZK server hosts from License*/
			String allReadonlyZkHosts = LicenseManager.getInstance().getZooKeeperHosts();
			log.info(com.zallenor.utils.StringUtils.objcat("ZkHosts=",allReadonlyZkHosts));
			ZkSessionManager.initializeInstance(allReadonlyZkHosts);
			ZkNode mdRoot = new ZkNode("/Servers/MetadataHosts");
			ZkNodeFactory nodeFactory = new ZkNodeFactory(ZkSessionManager.instance().getZooKeeper());
			Collection<ZkNode> mdNodeList = nodeFactory.getChildrenNode(mdRoot);
			for (ZkNode md : mdNodeList) {
				try{
					StringBuilder host = new StringBuilder(md.getName());
					List<String> availableMd = IPUtils.selectValidHosts(Arrays.asList(new String[]{host.toString()}));
					if (availableMd != null && !availableMd.isEmpty()) {
						host.append(new String(md.getData(),"utf-8"));
						mdList.add(host.toString());
					}
				} catch (Exception e) {
					log.error(com.zallenor.utils.StringUtils.objcat("fetch Metadata Server host failed! ZkNode=", md.getName()), e);
				}

			}
		} catch (InterruptedException e) {
			log.error("ZooKeeper operation failed!", e);
		} catch (ExecutionException e) {
			log.error("ZooKeeper operation failed!", e);
		} catch (KeeperException e) {
			log.error("ZooKeeper operation failed!", e);
		} 
		return mdList;
	}

}
