package com.brireria.portal.packageattr.cache;

import com.brireria.dao.omnistore.PackageAttrDAO;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Fills the package attribute cache of PackageAttrDAO from the PackageAttr table.
 */
public class PackageAttrLoader {
	private static final Logger logger = Logger.getLogger(PackageAttrLoader.class);
	/**
	 * Created eagerly. The constructor does nothing, so creating it cannot fail when the class
	 * loads.
	 */
	private static final PackageAttrLoader instance = new PackageAttrLoader();

	private PackageAttrLoader() {
	}

	public static PackageAttrLoader getInstance() {
		return instance;
	}

	/**
	 * Reads every package's attributes into the cache. The database name is the one the settings
	 * give for the PackageAttr table; it is read through the account database pool.
	 */
	public void load(String db) throws APIException {
		logger.info("loading package attributes from " + db);
		try {
			PackageAttrDAO.getInstance().cacheAll();
		} catch (SQLException e) {
			// A database failure is reported as APIException 999.
			throw new APIException(999, e);
		}
	}
}
