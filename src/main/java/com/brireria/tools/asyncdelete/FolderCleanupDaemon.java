/*
 * Runs the pending folder cleanup as a batch loop. main loads the XML configuration, optionally
 * configures log4j from its embedded element, and builds the daemon, which reads batch size, round
 * count and thread count and, unless proxoolable is set, registers a pooled omnistore factory.
 * start repeatedly calls enqueueCleaner, which reads up to queue pending rows with status 0 and
 * submits one XFolderCleaner per row to the pool, then waits on a latch sized to the batch before
 * the next round.
 */
package com.brireria.tools.asyncdelete;

import com.brireria.tools.NothingToDoException;
import com.brireria.utils.proxool.DecryptTool;
import com.brireria.utils.proxool.DecryptToolFactory;
import com.zallenor.utils.ConfigUtils;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;
import com.zallenor.utils.jdbc.DBCPConnectionFactory;
import com.zallenor.utils.log.Log4JUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.obmevia.dao.omnistore.ConnectionUtil;

import org.apache.commons.configuration.XMLConfiguration;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Element;

public class FolderCleanupDaemon {
	final static Logger log = Log4JUtils.getClassnameLogger();
	private ExecutorService pool;
	/**
	 * Recreated for every batch and handed to each cleaner; start waits on it before selecting
	 * again.
	 */
	private CountDownLatch counter;
	/**
	 * Batches left before a non-daemon run stops; daemon mode ignores it.
	 */
	private int round;
	private final int queue;

	/**
	 * Relies on the constructor having set useProxool; the omnistore factory is registered only
	 * when proxoolable is false.
	 */
	static Connection getDBConnection() throws SQLException {
		if (useProxool) {
			return ConnectionUtil.getConnection();
		} else {
			return ConnectionFactory.getFactory("omnistore").getConnection();
		}
	}

	public static void main(String... args) throws Exception {
		String configFile = (args.length > 0) ? args[0] : "etc/asyncdel.xml";
		XMLConfiguration conf = ConfigUtils.loadXML(configFile);
		if (!conf.getBoolean("sharedlog4j", false)) {
			DOMConfigurator.configure((Element) conf.getDocument()
					.getDocumentElement()
					.getElementsByTagName("log4j:configuration").item(0));
		}
		new FolderCleanupDaemon(conf).start(conf.getBoolean("daemon", false));
	}

	private static boolean useProxool = false;

	public FolderCleanupDaemon(XMLConfiguration conf) throws Exception {
		round = conf.getInt("round", 100);
		queue = conf.getInt("queue", 100);
		useProxool = conf.getBoolean("proxoolable", false);
		if (!useProxool) {
			Properties props = ConfigUtils.convertProperties(conf);
			String decryptclass = conf.getString("jdbc.decrypt-class");
			if (decryptclass != null) {
				DecryptTool dec = DecryptToolFactory
						.getDecrypTool(decryptclass);
				props.setProperty("jdbc.password",
						dec.decrypt(props.getProperty("jdbc.password")));
				if (conf.getBoolean("jdbc.decrypt-user", false)) {
					props.setProperty("jdbc.username",
							dec.decrypt(props.getProperty("jdbc.username")));
				}
			}
			ConnectionFactory.registerFactory("omnistore",
					DBCPConnectionFactory.class.getName(), props);
		}
		// Pool size comes from thread, default 1; queue, not the pool, limits how many folders are
		// submitted per batch.
		pool = Executors.newFixedThreadPool(conf.getInt("thread", 1));
	}

	/**
	 * With the defaults a non-daemon run handles at most 100 batches of 100 folders and stops
	 * early on a batch with no pending rows; daemon mode sleeps 300000 ms when idle. Any other
	 * exception ends the loop.
	 */
	private void start(boolean daemonMode) {
		while (true) {
			counter = new CountDownLatch(queue);
			try {
				enqueueCleaner();
				try {
					counter.await();
					round--;
					if (round > 0 || daemonMode) {
						continue;
					} else {
						pool.shutdown();
						return;
					}
				} catch (InterruptedException e) {
					log.error("main thread interrupted. should be stop", e);
					pool.shutdown();
					return;
				}
			} catch (NothingToDoException e) {
				if (daemonMode) {
					log.info("no more folder to clean, sleep 5 mins");
					ThreadUtils.sleepQuietly(300000);
					continue;
				} else {
					log.info("no more folder to clean, exiting...");
					pool.shutdown();
					return;
				}
			} catch (Exception e) {
				log.info("db error on select folder to clean, stopped.", e);
				e.printStackTrace();
				pool.shutdown();
				return;
			}
		}
	}

	private void enqueueCleaner() throws NothingToDoException, SQLException {
		log.info("select pendingDeleteFolder start...");
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = getDBConnection();
			// queue is concatenated into the SQL as the TOP count; rows stay at status 0 while
			// their cleaners run, and the next SELECT happens only after await returns.
			stmt = conn
					.prepareStatement("SELECT top " + queue + " * FROM PendingDeleteFolder (nolock) WHERE status = 0");
			rset = stmt.executeQuery();
			int numOfResult = 0;
			while (rset.next()) {
				XFolder folder = new XFolder(rset.getLong("account"),
						rset.getLong("folderid"));
				folder.setIsDeleted(rset.getInt("IsDeleted"));
				folder.setIsOrigDeleted(rset.getInt("IsOrigDeleted"));
				folder.setFileIsOrigDeleted(rset.getInt("FileIsOrigDeleted"));
				folder.setFileIsDeleted(rset.getInt("FileIsDeleted"));
				folder.setLastModifiedTime(rset.getTimestamp("LastModifiedTime"));
				pool.execute(new XFolderCleaner(folder, counter));
				log.trace("enqueue:" + folder);
				numOfResult++;
			}
			// start never awaits after this exception, so the unused latch slots do not matter
			// here.
			if (numOfResult == 0) {
				throw new NothingToDoException();
			}
			// release the latch slots that no cleaner will count down
			if (numOfResult < queue) {
				for (int i = queue - numOfResult; i > 0; i--) {
					counter.countDown();
				}
			}
		} catch (SQLException e) {
			log.error("error on select pendingDeleteFolder.", e);
			throw e;
		} finally {
			DBUtils.closeQuietly(conn, stmt, rset);
		}
		log.info("select pendingDeleteFolder done.");
	}
}
