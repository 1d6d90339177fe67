package com.zallenor.core;

import com.zallenor.util.StartLogUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs one batch tool. start() goes through initial() (settings and logging), writeStartLog(),
 * trylock() (one instance at a time), init(), selfTest(), the work manager (or the single request
 * of a SingleThreadClientManager) until all work is done, and finish(). A failing step is logged
 * and ends the run; the lock is released in any case and the JVM is not exited.
 */
public abstract class ClientManager {
	private static Logger logger = LoggerManager.system;

	/**
	 * Settings file read when a manager names none.
	 */
	public static final String DEFAULT_CONFIGFILE = "./etc/config.xml";

	private static final String LOG4J_CONFIGURATION = "log4j:configuration";
	private static final String LOCK_SUFFIX = ".lock";

	/**
	 * Locks held by this JVM, by name.
	 */
	private static final HashMap<String, FileLockHolder> locks = new HashMap<String, FileLockHolder>();

	private final WorkManager workManager;
	private String configfile;
	private boolean writeStartLog = true;
	private String lockname;

	public ClientManager(WorkManager workManager) {
		this.workManager = workManager;
	}

	public WorkManager getWorkManager() {
		return workManager;
	}

	/**
	 * The settings file set by setConfigfile, null if none was set.
	 */
	public String getConfigfile() {
		return configfile;
	}

	public void setConfigfile(String configfile) {
		this.configfile = configfile;
	}

	public void setWriteStartLog(boolean writeStartLog) {
		this.writeStartLog = writeStartLog;
	}

	public abstract void init() throws Exception;

	public abstract void selfTest() throws Exception;

	public abstract void finish() throws Exception;

	/**
	 * Loads Config from getConfigfile() (DEFAULT_CONFIGFILE if null) and configures log4j from the
	 * log4j:configuration element embedded in the same file, if it has one.
	 */
	public void initial() throws Exception {
		String file = getConfigfile();
		if (file == null) {
			file = DEFAULT_CONFIGFILE;
		}
		Config.init(file);
		NodeList nodes = Config.getConfig().getConf().getDocument().getDocumentElement()
				.getElementsByTagName(LOG4J_CONFIGURATION);
		// Only the first log4j:configuration element is used. Without one, log4j keeps its current
		// setup.
		if (nodes.getLength() > 0) {
			DOMConfigurator.configure((Element) nodes.item(0));
		}
		logger.info("config " + file);
	}

	/**
	 * Appends the start time to start.log in the start log folder.
	 */
	public void writeStartLog() throws IOException {
		StartLogUtil.writeStartLog();
	}

	/**
	 * Takes the lock named after the manager class, so one instance of a tool runs at a time.
	 */
	public void trylock() throws IOException {
		String name = getClass().getName();
		// The lock is taken after writeStartLog, so a second instance still appends to start.log
		// before it fails here.
		if (!file_lock(name)) {
			throw new IOException(name + " is already running (lock " + getLockFile(name) + ")");
		}
		// Set only on success, so the finally block in start never releases a lock this manager
		// did not take.
		lockname = name;
	}

	/**
	 * Takes the file lock of the given name in the start log folder; false if another process or
	 * manager holds it.
	 */
	public boolean file_lock(String name) throws IOException {
		File file = getLockFile(name);
		synchronized (locks) {
			// Checked first so a second request from this JVM gets false and not an exception.
			if (locks.containsKey(name)) {
				return false;
			}
			if (file.getParentFile() != null) {
				// Creates the start log folder if needed. The default "./log" resolves against the
				// working directory.
				file.getParentFile().mkdirs();
			}
			// "rw" creates the lock file if it is absent; the file is left in place after release.
			RandomAccessFile raf = new RandomAccessFile(file, "rw");
			FileLock lock = null;
			try {
				lock = raf.getChannel().tryLock();
			} catch (OverlappingFileLockException e) {
				lock = null;
			} finally {
				// The file stays open on success because closing the channel would release the
				// lock.
				if (lock == null) {
					raf.close();
				}
			}
			if (lock == null) {
				return false;
			}
			locks.put(name, new FileLockHolder(raf, lock));
			return true;
		}
	}

	/**
	 * Releases the file lock of the given name if this JVM holds it.
	 */
	public void file_unlock(String name) {
		FileLockHolder holder;
		synchronized (locks) {
			holder = locks.remove(name);
		}
		if (holder != null) {
			holder.release();
		}
	}

	private File getLockFile(String name) {
		return new File(Config.getConfig().getStartLogPath(), name + LOCK_SUFFIX);
	}

	/**
	 * Runs the work: the work manager until its provider has no more requests.
	 */
	protected void execute() throws Exception {
		// Without a work manager nothing runs, and finish() follows straight away.
		if (workManager != null) {
			workManager.start();
		}
	}

	public void start() {
		String name = getClass().getName();
		try {
			initial();
			// The start log is written before the lock is taken.
			if (writeStartLog) {
				writeStartLog();
			}
			trylock();
			logger.info(name + " init");
			init();
			logger.info(name + " selfTest");
			selfTest();
			logger.info(name + " start");
			execute();
			logger.info(name + " finish");
			finish();
		} catch (Throwable t) {
			logger.error(name + " stopped: " + t.getMessage(), t);
			LoggerManager.error.error(name + " stopped: " + t.getMessage(), t);
		} finally {
			if (lockname != null) {
				file_unlock(lockname);
				lockname = null;
			}
		}
	}

	private static class FileLockHolder {
		private final RandomAccessFile raf;
		private final FileLock lock;

		FileLockHolder(RandomAccessFile raf, FileLock lock) {
			this.raf = raf;
			this.lock = lock;
		}

		/**
		 * Each step has its own try, so a failing release still closes the file.
		 */
		void release() {
			try {
				lock.release();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
			try {
				raf.close();
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
			}
		}
	}

}
