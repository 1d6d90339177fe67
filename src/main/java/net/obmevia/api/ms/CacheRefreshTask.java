package net.obmevia.api.ms;

import com.brireria.config.server.ServerConfig;
import com.brireria.portal.packageattr.cache.PackageAttrLoader;
import com.brireria.util.header.valid.ManagerValidCache;

import net.obmevia.dao.common.CacheConstant;
import net.obmevia.dao.omnistore.SyncProgkeyDAO;

import org.apache.log4j.Logger;

/**
 * One refresh of the caches the manager studio app reads: the cached constants, the package
 * attributes, the program keys of the SIDs (SIDInfo) and the manager valid list (the file the
 * setting managervalid names). A failing part is logged and the others still run, so the
 * scheduler keeps repeating the task.
 */
public class CacheRefreshTask implements Runnable {
	private static final Logger logger = Logger.getLogger(CacheRefreshTask.class);

	private final ContextListener listener;

	public CacheRefreshTask(ContextListener listener) {
		this.listener = listener;
	}

	public void run() {
		// The listener appears only in this debug line.
		logger.debug("cache refresh for " + listener);
		try {
			// Each part has its own try, so a failing part does not stop the rest. Catching
			// Exception also stops unchecked exceptions from leaving run().
			CacheConstant.load();
		} catch (Exception e) {
			logger.error("loading cache constants failed.", e);
		}
		try {
			PackageAttrLoader.getInstance().load(ServerConfig.config.getString("packageattr.db"));
		} catch (Exception e) {
			logger.error("loading package attributes failed.", e);
		}
		try {
			SyncProgkeyDAO.getInstance().cacheAll(false);
		} catch (Exception e) {
			logger.error("loading program keys failed.", e);
		}
		try {
			// The file named by the setting is read again on every refresh.
			ManagerValidCache.getInstance().cache(ServerConfig.config.getString("managervalid"));
		} catch (Exception e) {
			logger.error("loading the manager valid list failed.", e);
		}
	}
}
