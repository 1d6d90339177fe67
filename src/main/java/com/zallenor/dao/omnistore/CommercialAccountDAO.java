/*
 * Reads and writes rows of the CommercialAccount table, which links accounts to a commercial id
 * along with an admin flag, expiry date, user states, nickname and avatar URL. Each public
 * operation comes in two overloads. The one without a Connection opens its own from the named
 * pool, delegates, and closes it in a finally block. The one taking a Connection runs on it and
 * leaves it open, so a caller can group several calls on one connection or transaction. All access
 * goes through the single instance returned by getInstance.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommercialAccountDAO {

    private CommercialAccountDAO() {
    }

    public static CommercialAccountDAO getInstance() {
        return theInstance;
    }

    /**
     * Each call asks DBUtils for a new connection from the pool named by this string; the wrapper
     * overloads own and close what it returns.
     */
    private Connection getConnection() throws SQLException {
        return DBUtils.getConnectionFromDriverManager(
                "proxool.msdb");
    }

    /**
     * Placeholder order here must match the parameter indexes set one by one in update, with the
     * two key columns last.
     */
    private static final String UPDATE =
            "UPDATE CommercialAccount SET IsAdmin = ?, ExpiredDate = ?, UserState = ?, LastUserState = ?, Nickname = ?, AvatarURL = ? WHERE CommercialId = ? AND Account = ?";
    /**
     * WITH (NOLOCK) is a SQL Server table hint, so these reads can see uncommitted rows from other
     * transactions.
     */
    private static final String LOAD =
            "SELECT * FROM CommercialAccount WITH (NOLOCK) WHERE CommercialId = ? AND Account = ?";
    private static final String LIST_MEMBERS =
            "SELECT * FROM CommercialAccount WITH (NOLOCK) WHERE CommercialId = ?";

    /**
     * Created eagerly during class initialization, so getInstance never returns null.
     */
    private static CommercialAccountDAO theInstance =
            new CommercialAccountDAO();

    /**
     * Only rows flagged as admin match, so a non-admin account yields no row.
     */
    private static final String SELECT_COMMERCIAL_ID_BY_ACCOUNT =
            "SELECT commercialId, isAdmin, Nickname, LastUserState, UserState, ExpiredDate, AvatarURL FROM CommercialAccount WITH (NOLOCK)"
                    + " WHERE account = ? and IsAdmin = 1";


    private static final String SELECT_ADMIN_ACCOUNT_BY_COMMERCIALID =
            "select account from CommercialAccount (NOLOCK) where CommercialId=? and isAdmin = 1";

    /**
     * Unlike LIST_MEMBERS, only the Account column is fetched, and admin rows are included.
     */
    private static final String FIND_TEAM_MEMBER_CONTAIN_ADMIN_BY_COMMERCIAL_ID = "SELECT Account FROM CommercialAccount (NOLOCK) WHERE CommercialId = ?";

    /**
     * Convenience form that borrows a pooled connection and closes it afterwards.
     */
    public CommercialAccount load(long commercialId, long account)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return load(commercialId, account, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Looks up one row by its two key columns and returns null when no row matches; the caller's
     * connection stays open.
     */
    public CommercialAccount load(long commercialId, long account,
                                  Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(LOAD);
            stmt.setLong(1, commercialId);
            stmt.setLong(2, account);

            rs = stmt.executeQuery();
            if (!rs.next()) {
                return null;
            }

            // UserState and LastUserState are read through getObject, so a SQL NULL stays null
            // instead of becoming the 0 that getInt would give.
            CommercialAccount member = new CommercialAccount(commercialId, account, rs.getBoolean("IsAdmin"),
                    rs.getTimestamp("ExpiredDate"), (Integer) rs.getObject("UserState"),
                    (Integer) rs.getObject("LastUserState"), rs.getString("Nickname"), rs.getString("AvatarURL"));

            return member;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Same pattern as load: it opens and then closes its own connection.
     */
    public CommercialAccount readCommercialIdByAccount(long account)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return readCommercialIdByAccount(account, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Finds the commercial id for which the given account is an admin, or returns null if it is
     * admin of none. If it is admin of several, only the first row the database returns is used,
     * since the query has no ORDER BY.
     */
    public CommercialAccount readCommercialIdByAccount(long account,
                                                       Connection conn) throws SQLException {

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            //commercialId, isAdmin, Nickname, LastUserState, UserState, ExpiredDate, AvatarURL

            stmt = conn.prepareStatement(SELECT_COMMERCIAL_ID_BY_ACCOUNT);
            stmt.setLong(1, account);

            rs = stmt.executeQuery();
            if (!rs.next()) {
                return null;
            }
            // The commercial id comes from the row, while the account is the argument that was
            // matched.
            CommercialAccount member = new CommercialAccount(
                    rs.getLong("CommercialId"), account, rs.getBoolean("IsAdmin"),
                    rs.getTimestamp("ExpiredDate"), (Integer) rs.getObject("UserState"),
                    (Integer) rs.getObject("LastUserState"), rs.getString("Nickname"), rs.getString("AvatarURL"));

            return member;
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }

    /**
     * Opens and closes its own connection around the listing.
     */
    public List<CommercialAccount> listMembers(long commercialId)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return listMembers(commercialId, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Returns every account row under the commercial id, admins included, in a new list; it is
     * empty rather than null when there are none.
     */
    public List<CommercialAccount> listMembers(long commercialId,
                                               Connection conn) throws SQLException {
        ArrayList<CommercialAccount> list = new ArrayList<CommercialAccount>();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(LIST_MEMBERS);
            stmt.setLong(1, commercialId);

            rs = stmt.executeQuery();
            while (rs.next()) {

                CommercialAccount member = new CommercialAccount(commercialId,
                        rs.getLong("Account"), rs.getBoolean("IsAdmin"),
                        rs.getTimestamp("ExpiredDate"), (Integer) rs.getObject("UserState"),
                        (Integer) rs.getObject("LastUserState"), rs.getString("Nickname"), rs.getString("AvatarURL"));
                list.add(member);
            }
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }

        return list;
    }

    public void update(CommercialAccount model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            update(model, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Writes all mutable fields of the model over the row keyed by its commercial id and account;
     * nothing is inserted when no row matches.
     */
    public void update(CommercialAccount model, Connection conn)
            throws SQLException {

        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(UPDATE);
            // Pre-incrementing from 0 yields JDBC's 1-based indexes 1 through 8, so adding a field
            // here shifts every later index and must be matched in the SQL.
            int i = 0;
            stmt.setBoolean(++i, model.isAdmin());
            // A null expiry date is stored as SQL NULL.
            stmt.setTimestamp(++i, date2Timestamp(model.getExpiredDate()));
            stmt.setObject(++i, model.getUserState());
            stmt.setObject(++i, model.getLastUserState());
            stmt.setString(++i, model.getNickname());
            stmt.setString(++i, model.getAvatarURL());
            stmt.setLong(++i, model.getCommercialId());
            stmt.setLong(++i, model.getAccount());

            stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public Set<Long> findMembersByCommercialId(long commercialId) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findMembersByCommercialId(commercialId, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }


    /**
     * Collects the account numbers under the commercial id; the Set drops duplicate accounts, and
     * an unknown id gives an empty set.
     */
    public Set<Long> findMembersByCommercialId(long commercialId, Connection conn)
            throws SQLException {
        Set<Long> memberAccountList = new HashSet<Long>();


        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.prepareStatement(FIND_TEAM_MEMBER_CONTAIN_ADMIN_BY_COMMERCIAL_ID);
            stmt.setLong(1, commercialId);
            rs = stmt.executeQuery();
            while (rs.next()) {
                memberAccountList.add(new Long(rs.getLong(1)));
            }
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }

        return memberAccountList;

    }

    /**
     * Opens and closes its own connection around the lookup.
     */
    public Long readAdminAccountByCommercialId(long commercialId) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return readAdminAccountByCommercialId(commercialId, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Returns the admin's account for the commercial id, or null when there is no admin; with
     * several admins, only the first row is read.
     */
    public Long readAdminAccountByCommercialId(long commercialId, Connection conn) throws SQLException {


        PreparedStatement stmt = null;
        ResultSet rs = null;
        try {


            stmt = conn.prepareStatement(SELECT_ADMIN_ACCOUNT_BY_COMMERCIALID);
            stmt.setLong(1, commercialId);

            rs = stmt.executeQuery();
            if (!rs.next()) {
                return null;
            }


            return rs.getLong("account");
        } finally {
            DBUtils.closeQuietly(stmt, rs);
        }
    }


    /**
     * Keeps millisecond precision, and null passes through as null.
     */
    private Timestamp date2Timestamp(Date d) {
        return (d != null) ? new Timestamp(d.getTime()) : null;
    }

}
