/*
 * Keeps an in-memory set of the accounts whose ContentProviderAccount row has Kind 1, so lookups
 * avoid the database. A caller loads it once through the shared instance's cacheAll, then asks
 * isContentProvider for each account. Before loading, every lookup answers false.
 */
package com.zallenor.impl.sdfilecleaner.legacy.util;

import com.zallenor.core.LoggerManager;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * 快取供應商帳號(Kind=1)。
 *
 */
public class ContentProviderCache extends DBObject {
    private static final String SELECT_ACCOUNT_FROM_CONTENT_PROVIDER_ACCOUNT_WHERE_KIND_1 = "SELECT Account FROM [ContentProviderAccount] WHERE [Kind] = 1";
    private static ContentProviderCache provider = new ContentProviderCache();
    /**
     * Only the keys matter; every value put here is 0.
     */
    private HashMap<Long, Integer> contentProvider = new HashMap<Long, Integer>();
    private static Logger logger = LoggerManager.system;

    public static ContentProviderCache getInstance() {
	return provider;
    }

    /**
     * 載入所有供應商帳號。
     * 
     * @throws Exception
     */
    public void cacheAll() throws Exception {
	PreparedStatement stmt = null;
	ResultSet rset = null;
	Integer i = 0;
	try {
	    logger.info("ContentProviderCache start");
	    stmt = getConnection().prepareStatement(SELECT_ACCOUNT_FROM_CONTENT_PROVIDER_ACCOUNT_WHERE_KIND_1);
	    rset = stmt.executeQuery();
	    logger.info("ContentProviderCache  ");
	    while (rset.next()) {
		// getLong yields 0 for a SQL NULL account, so such a row is cached as account 0; repeated
		// accounts collapse into one key.
		contentProvider.put(rset.getLong("Account"), i);
	    }
	    logger.info("ContentProviderCache  size=" + contentProvider.size());
	} finally {
	    DBUtils.close(stmt, rset);
	}

    }

    /**
     * 
     * @param account
     * @return true 供應商
     */
    public boolean isContentProvider(Long account) {
	// A null account finds no entry and gives false.
	if (contentProvider.get(account) != null) {
	    return true;
	}
	return false;
    }

}
