/*
 * Fills the two manufacturer caches in order and tests a SQLException's vendor error code against
 * one fixed value.
 */
package com.zallenor.dao.omnistore;

import java.sql.SQLException;

public class DAOUtils {

    /**
     * Must run before the manufacturer lookups, whose maps stay unset until cacheAll fills them.
     */
    public static void loadCache() throws SQLException {
        ManufacturerProductDAO.getInstance().cacheAll();
        ManufacturerUserDAO.getInstance().cacheAll();
    }

    public static boolean isDuplicateKey(SQLException se) {
        return 2627 == se.getErrorCode();
    }
}
