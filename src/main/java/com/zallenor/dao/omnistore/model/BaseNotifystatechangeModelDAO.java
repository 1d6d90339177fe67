/*
 * Maps rows of the Notifystatechange table, identified by a single string Account column, to
 * NotifystatechangeModel objects over JDBC. For every operation there is one overload that opens
 * its own connection from the ConnectionFactory and closes it in finally. A second overload works
 * on a connection the caller passes in and leaves it open for further use. Inserts, updates and
 * deletes given a model defer to that model's methods, while the queries and the delete by Account
 * run prepared SQL in this class and build models from the result rows.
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

public abstract class BaseNotifystatechangeModelDAO {
    /**
     * Consulted only by the overloads that manage their own connection.
     */
    private ConnectionFactory connFactory;

    protected BaseNotifystatechangeModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Each call gets a new connection from the factory, and the caller must close it.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Opens and, in finally, closes a connection around the model's own insert, passing back its
     * result.
     */
    public int insert(NotifystatechangeModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int insert(Connection conn, NotifystatechangeModel model)
            throws SQLException {
        return model.insert(conn);
    }

    public int update(NotifystatechangeModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, NotifystatechangeModel model)
            throws SQLException {
        return model.update(conn);
    }

    public List<NotifystatechangeModel> selectAll()
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Reads the whole Notifystatechange table into a list, one model per row; no rows gives an
     * empty list. The statement and result set are closed here, but the supplied conn is not.
     */
    public List<NotifystatechangeModel> selectAll(Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from Notifystatechange");
            rset = stmt.executeQuery();
            List<NotifystatechangeModel> list = new LinkedList<NotifystatechangeModel>();
            while (rset.next()) {
                list.add(new NotifystatechangeModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public int delete(String Account)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, Account);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Removes rows whose Account equals the argument and returns how many went, 0 when none
     * matched; conn stays open.
     */
    public int delete(Connection conn, String Account)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM Notifystatechange WHERE Account=?");
            int i = 1;
            stmt.setString(i++, Account);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public int delete(NotifystatechangeModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, NotifystatechangeModel model)
            throws SQLException {
        return model.delete(conn);
    }

    public NotifystatechangeModel findByPrimaryKey(String Account)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, Account);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Returns null when no row has this Account; otherwise builds the model from the first row
     * only.
     */
    public NotifystatechangeModel findByPrimaryKey(Connection conn, String Account)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM Notifystatechange WHERE Account=?");
            int i = 1;
            stmt.setString(i++, Account);
            rset = stmt.executeQuery();
            if (!rset.next()) return null;
            return new NotifystatechangeModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

}
