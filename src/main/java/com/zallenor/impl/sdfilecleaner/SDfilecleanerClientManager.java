/*
 * Sets up the cleaner's environment. It loads the configuration, registers the source database
 * with DBResource and the MD, Dest and Source connections with DBResourceManager, fills the
 * content provider and storage caches, and then closes all connections. Configuration loading must
 * come first, since every connection setting is read from it. selfTest checks that the four
 * history tables exist and closes the connections in any case.
 */
package com.zallenor.impl.sdfilecleaner;

import com.zallenor.core.ClientManager;
import com.zallenor.core.LoggerManager;
import com.zallenor.core.WorkManager;
import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.db.DeletedFileHistory;
import com.zallenor.impl.sdfilecleaner.legacy.util.ContentProviderCache;
import com.zallenor.impl.sdfilecleaner.legacy.util.StorageCache;
import com.zallenor.resource.DBConfig;
import com.zallenor.resource.DBResource;
import com.zallenor.resource.DBResourceManager;

import org.apache.log4j.Logger;

public class SDfilecleanerClientManager extends ClientManager {

	private static Logger logger = LoggerManager.system;

	public SDfilecleanerClientManager(WorkManager workManager) {
		super(workManager);
	}

	@Override
	public String getConfigfile() {
		// Relative path, resolved against the process working directory.
		return "./etc/SDFileCleaner.xml";
	}

	@Override
	public void init() throws Exception {
		logger.info("init");
		SDFileCleanerConf.init(getConfigfile());
		logger.info("start init Source db");
		DBResource.init(SDFileCleanerConf.getConf().getJdbcDriverClass(),
				SDFileCleanerConf.getConf().getSourceJdbcDriverURL(),
				SDFileCleanerConf.getConf().getSourceJdbcUserName(),
				SDFileCleanerConf.getConf().getSourceJdbcPassword());
		// Each connection is fetched once right after its init, before the caches are built.
		DBResource.get();
		DBConfig dbconfig = new DBConfig();
		logger.info("start init md db");
		dbconfig.init(SDFileCleanerConf.JDBC_MD, SDFileCleanerConf.getConf().getJdbcDriverClass(),
				SDFileCleanerConf.getConf().getmdJdbcDriverURL(), SDFileCleanerConf.getConf().getmdJdbcUserName(),
				SDFileCleanerConf.getConf().getmdJdbcPassword());
		DBResourceManager.init(dbconfig);
		DBResourceManager.get(SDFileCleanerConf.JDBC_MD);
		// A new DBConfig is built for each connection name and registered by its own
		// DBResourceManager.init call.
		dbconfig = new DBConfig();
		logger.info("start init Dest db");
		dbconfig.init(SDFileCleanerConf.JDBC_Dest, SDFileCleanerConf.getConf().getJdbcDriverClass(),
				SDFileCleanerConf.getConf().getDestJdbcDriverURL(), SDFileCleanerConf.getConf().getDestJdbcUserName(),
				SDFileCleanerConf.getConf().getDestJdbcPassword());
		DBResourceManager.init(dbconfig);
		DBResourceManager.get(SDFileCleanerConf.JDBC_Dest);

		// The source settings are registered a second time, under JDBC_Source, so
		// DBResourceManager can also hand out the source connection by name.
		logger.info("start init Source db");
		dbconfig = new DBConfig();
		dbconfig.init(SDFileCleanerConf.JDBC_Source, SDFileCleanerConf.getConf().getJdbcDriverClass(),
				SDFileCleanerConf.getConf().getSourceJdbcDriverURL(),
				SDFileCleanerConf.getConf().getSourceJdbcUserName(),
				SDFileCleanerConf.getConf().getSourceJdbcPassword());
		DBResourceManager.init(dbconfig);
		DBResourceManager.get(SDFileCleanerConf.JDBC_Source);

		logger.info("ContentProviderCache cacheAll");
		ContentProviderCache.getInstance().cacheAll();
		logger.info("StorageCache cacheAll");
		StorageCache.getInstance().cacheAll();
		logger.info("DBResource close");
		// Connections are closed once the caches are filled; the cleaners fetch them again through
		// get when they run.
		DBResource.close();
		DBResourceManager.close();
	}

	@Override
	public void finish() throws Exception {
	}

	@Override
	public void selfTest() throws Exception {
		try {
			DeletedFileHistory deletedFileHistory = new DeletedFileHistory();
			// The non-short-circuit & runs all four checks even after one returns false; any false
			// result throws.
			boolean checkexisted = deletedFileHistory.checkUserFileHistoryErrorExisted()
					& deletedFileHistory.checkUserFileHistoryExisted()
					& deletedFileHistory.checkChecksumTableHistoryExisted()
					& deletedFileHistory.checkChecksumHistoryErrorTableExisted();
			if (!checkexisted) {
				throw new Exception("check HistoryTable existed Fail!");
			}
		} finally {
			// Closed in finally so that a failed check or an exception still releases the
			// connections.
			DBResource.close();
			DBResourceManager.close();
		}
	}

}
