/*
 * Serves PersonalSystemFolderName entries from a static in-memory map keyed by raw folder name,
 * reloading the whole table when the map is empty or older than ten minutes. Both public lookups
 * go through the synchronized getTotalMap, which decides whether to reload and then swaps in a
 * freshly built map. A lookup therefore sees either the old complete map or the new one.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.PersonalSystemFolderName;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import net.obmevia.dao.omnistore.ConnectionUtil;

public class PersonalSystemFolderNameDAO {
    private PersonalSystemFolderNameDAO() {
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class LazyHolder {
        private static final PersonalSystemFolderNameDAO INSTANCE = new PersonalSystemFolderNameDAO();
    }

    public static PersonalSystemFolderNameDAO getInstance() {
        return LazyHolder.INSTANCE;
    }

    private static Map<String, PersonalSystemFolderName> theMap;
    private static final String GET_ALL =
            "SELECT id ,RawFolderName ,Parent ,Remark FROM PersonalSystemFolderName";

    /**
     * Copies the cached values into a new set, so callers can change the set without touching the
     * cache.
     */
    public Set<PersonalSystemFolderName> getAll() {
        HashSet<PersonalSystemFolderName> set = new HashSet<PersonalSystemFolderName>();
        for (PersonalSystemFolderName folder : getTotalMap().values()) {
            set.add(folder);
        }

        return set;
    }

    public PersonalSystemFolderName getPersonalSystemFolderName(String rawFolderName) {
        return getTotalMap().get(rawFolderName);
    }

    private void cacheAll(Map<String, PersonalSystemFolderName> m) throws SQLException {
        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            cacheAll(m, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * A later row with the same RawFolderName replaces the earlier one in the map.
     */
    private void cacheAll(Map<String, PersonalSystemFolderName> map,
                          Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(GET_ALL);
            rs = stmt.executeQuery();
            while (rs.next()) {
                //id ,RawFolderName ,Parent ,Remark
                PersonalSystemFolderName folder = new PersonalSystemFolderName(
                        rs.getLong("id"), rs.getString("RawFolderName"),
                        rs.getLong("Parent"), rs.getString("Remark"));
                map.put(rs.getString("RawFolderName"), folder);
            }

        } finally {
            DBUtils.closeQuietly(stmt);
        }

    }

    /**
     * Set at class load; the first call still loads because theMap starts null.
     */
    private static long theLastModified = System.currentTimeMillis();
    private static final long REFRESH_TIME_IN_MILLIS = TimeUnit.MINUTES.toMillis(10);

    private synchronized Map<String, PersonalSystemFolderName> getTotalMap() {
        long currTime = System.currentTimeMillis();

        // The comparison is strictly greater. Example: loaded at time t, a call at t plus exactly
        // ten minutes reuses the map, while one a millisecond later reloads.
        if (null == theMap || (currTime - theLastModified) > REFRESH_TIME_IN_MILLIS) {
            Map<String, PersonalSystemFolderName> tmp = new HashMap<String, PersonalSystemFolderName>();
            try {
                // Fills a temporary map, so a failed load leaves the previous map and timestamp
                // untouched. This call logs and throws an unchecked exception, and the next call
                // retries.
                cacheAll(tmp);
            } catch (SQLException e) {
                ThreadLocalLogger.getInstance().error(e, new String[0]);
                throw new RuntimeException(e);
            }
            theMap = tmp;
            theLastModified = currTime;
        }

        return theMap;
    }
}
