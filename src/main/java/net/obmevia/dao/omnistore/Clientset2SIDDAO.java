/*
 * Answers whether a clientset is paired with a given SID, using the Clientset2SID table. A single
 * shared instance serves the checks from a static map of clientset to SID set once cacheAll has
 * filled it, and queries the table on each call while the map is empty.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class Clientset2SIDDAO {

    private static Logger log = Logger.getLogger(Clientset2SIDDAO.class);
    private static Clientset2SIDDAO clientSet2Sid = new Clientset2SIDDAO();

    /**
     * Shared by all callers through static state; filled only by cacheAll and never cleared in
     * this class.
     */
    private static Map<String, Set<String>> clientsetMap2SID = new HashMap<String, Set<String>>();
    private static final String GET_Clientset2SID_ALL = "SELECT * FROM Clientset2SID";
    private static final String COUNT_Clientset2SID = "SELECT COUNT(SID) AS NUMBER FROM Clientset2SID WHERE ClientSet = ? AND SID = ? ";

    private Clientset2SIDDAO() {

    }

    public static Clientset2SIDDAO getInstance() {
        return clientSet2Sid;
    }

    public void cacheAll() throws SQLException {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;

        try {
            conn = ConnectionUtil.getConnection();
            stmt = conn.prepareStatement(GET_Clientset2SID_ALL);
            rset = stmt.executeQuery();

            while (rset.next()) {               
                String key = rset.getString("clientset");
                // Rows are grouped by clientset: an existing set is reused so each clientset keeps
                // every SID it appears with, and calling cacheAll again adds to the sets already
                // held.
                Set<String> value = clientsetMap2SID.containsKey(key) ? clientsetMap2SID.get(key) : new HashSet<String>();
                value.add(rset.getString("sid"));
                clientsetMap2SID.put(key, value);
            }
            
            log.info("Load Clientset2SID Cache:" + clientsetMap2SID.size());
        } finally {
            DBUtils.close(conn, stmt, rset);
            log.trace("Clientset2SID cacheAll conn close!");
        }
    }

    public boolean clientset2SIDExist(String key, String value) {

        // An empty map means cacheAll has loaded nothing, so the database is asked directly; once
        // loaded, only the cache is consulted and rows added later are not seen.
        if (clientsetMap2SID.isEmpty())
            return dbCountClientset2SID(key, value);

        if (!clientsetMap2SID.containsKey(key))
            return false;

        Set<String> lsit = clientsetMap2SID.get(key);

        return lsit.contains(value);
    }

    private boolean dbCountClientset2SID(String key, String value) {
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {

            conn = ConnectionUtil.getConnection();
            stmt = conn.prepareStatement(COUNT_Clientset2SID);

            stmt.setString(1, key);
            stmt.setString(2, value);

            rset = stmt.executeQuery();
            if (rset.next()) {

                // True only for a count of at least one; a missing row also gives false.
                if (1 > rset.getInt("NUMBER"))
                    return false;
            } else
                return false;

            return true;
        } catch (SQLException e) {
            // a failed lookup counts as not existing
        } finally {
            DBUtils.closeQuietly(conn, stmt, rset);
        }
        return false;
    }
}
