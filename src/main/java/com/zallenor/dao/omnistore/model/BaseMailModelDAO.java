/*
 * Reads and writes rows of the Mail table, where a row is keyed by Account. The class is abstract
 * and keeps no singleton, so a subclass supplies the ConnectionFactory through the protected
 * constructor. Every operation has one overload that borrows a connection and closes it in
 * finally, and one that runs on the caller's connection and leaves it open. Insert, update and
 * model-based delete leave the SQL to MailModel. Account-based delete, selectAll and
 * findByPrimaryKey prepare their statements here.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseMailModelDAO {

    private ConnectionFactory connFactory;

    protected BaseMailModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Gets a new connection from the subclass-supplied factory on each call; the overloads that
     * call this close it themselves.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Returns what model.insert reports, and closes the borrowed connection even when the insert
     * throws.
     */
    public int insert(MailModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int insert(Connection conn, MailModel model) throws SQLException {
        return model.insert(conn);
    }

    public int update(MailModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Leaves conn open and uncommitted, so the caller can group this with other work.
     */
    public int update(Connection conn, MailModel model) throws SQLException {
        return model.update(conn);
    }

    public List<MailModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Collects every Mail row into a LinkedList in the order the driver returns them; an empty
     * table gives an empty list. The statement and result set are closed here, the connection is
     * not.
     */
    public List<MailModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from Mail");
            rset = stmt.executeQuery();
            List<MailModel> list = new LinkedList<MailModel>();
            while (rset.next()) {
                list.add(new MailModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    /**
     * Returns the number of rows deleted; an Account that matches no row gives 0.
     */
    public int delete(String Account) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, Account);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, String Account) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM Mail WHERE Account=?");
            int i = 1;
            // Binds Account to the first placeholder; the counter keeps this binding in line with
            // the order of the SQL's placeholders.
            stmt.setString(i++, Account);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Lets MailModel run its own delete, unlike the Account overloads whose SQL is written here.
     */
    public int delete(MailModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, MailModel model) throws SQLException {
        return model.delete(conn);
    }

    public MailModel findByPrimaryKey(String Account) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, Account);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public MailModel findByPrimaryKey(Connection conn, String Account) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM Mail WHERE Account=?");
            int i = 1;
            stmt.setString(i++, Account);
            rset = stmt.executeQuery();
            // An unknown Account gives null rather than an exception; when rows match, only the
            // first is turned into a MailModel.
            if (!rset.next()) {
                return null;
            }
            return new MailModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }
}
