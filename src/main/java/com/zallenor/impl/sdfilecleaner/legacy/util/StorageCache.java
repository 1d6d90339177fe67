/*
 * Caches StorageDrive rows keyed by address and drive letter, so callers can ask whether a drive
 * is healthy without querying. cacheAll builds a fresh map and swaps it in only when the query
 * returned rows, so an empty result keeps the previous cache. isHealth answers true for everything
 * while the cache is empty; otherwise it answers true only for drives that are cached and report
 * healthy.
 */
package com.zallenor.impl.sdfilecleaner.legacy.util;

import com.zallenor.impl.conf.SDFileCleanerConf;
import com.zallenor.impl.sdfilecleaner.legacy.bean.StorageModal;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

/**
 * 確認storage是否還存活，沒有storage資料時都回傳true
 * 
 *
 */
public class StorageCache extends DBObject {
    private static final String STR_and = "&";
    private static StorageCache _storageCache = new StorageCache(SDFileCleanerConf.JDBC_MD);
    /**
     * Static and replaced whole by cacheAll rather than edited in place, so readers see either the
     * old map or the new one.
     */
    private static Map<String, StorageModal> _storageSet = new HashMap<String, StorageModal>();
    private static final String _GET_STORAGE_DATA = "SELECT IP,DriveName,DriveGroupId,State  FROM StorageDrive";

    public StorageCache(String dbname) {
        super(dbname);
    }

    public static StorageCache getInstance() {
        return _storageCache;
    }

    public void cacheAll() throws Exception {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {

            conn = getConnection();
            stmt = conn.prepareStatement(_GET_STORAGE_DATA);
            rset = stmt.executeQuery();
            Map<String, StorageModal> tmp = new HashMap<String, StorageModal>();
            while (rset.next()) {
                StorageModal storage = new StorageModal(rset);
                StringBuilder key = new StringBuilder();
                // The key is address, ampersand, drive letter; for example host and D give
                // "host&D", and isHealth must build it the same way.
                key.append(storage.getAddress()).append(STR_and).append(storage.getDriveLetter());
                tmp.put(key.toString(), storage);
            }
            if (tmp.size() > 0) {
                _storageSet = tmp;
            }
        } finally {
            DBUtils.close(conn);
        }

    }

    public boolean isHealth(String address, String driveLetter) {

        if (_storageSet.size() > 0) {
            StringBuilder key = new StringBuilder();
            key.append(address).append(STR_and).append(driveLetter);
            StorageModal storage = _storageSet.get(key.toString());
            // Once any storage data is loaded, an unknown drive counts as unhealthy.
            if (storage == null || (!storage.isHealth())) {
                return false;
            }
        }

        return true;
    }

    public int size() {
        return _storageSet.size();
    }
}
