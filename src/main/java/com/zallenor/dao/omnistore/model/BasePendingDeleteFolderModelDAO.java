/*
 * Maps rows of the PendingDeleteFolder table, identified by Account, FolderId and LastModifiedTime
 * together, to PendingDeleteFolderModel objects over JDBC. Unlike abstract DAOs, this class can be
 * used directly: getInstance lazily builds one shared instance wired to
 * ConnectionFactory.getInstance(). Each operation has one overload that opens and closes its own
 * connection and another that runs on the caller's connection without closing it. Besides the
 * usual model writes, full scan, key lookup and key delete, it offers a lookup by account and
 * folder that selects only rows whose status and deletion flags mark them as pending.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.LinkedList;
import java.util.List;

public class BasePendingDeleteFolderModelDAO {
    /**
     * Shared instance, left null until the first getInstance call and returned unchanged after
     * that.
     */
    private static BasePendingDeleteFolderModelDAO _instance;
    private ConnectionFactory connFactory;

    /**
     * Creates the instance on first use with the global connection factory, so every later caller
     * shares that factory. The protected constructor still allows subclasses or same-package code
     * to build an instance with a different factory.
     */
    public static BasePendingDeleteFolderModelDAO getInstance(){
        if(_instance == null){
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BasePendingDeleteFolderModelDAO(connFactory);
        }
        return _instance;
    }

    protected BasePendingDeleteFolderModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Hands out a new connection from the factory on each call; closing it is up to the caller.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Opens a connection for this call alone, closes it in finally, and returns what the model's
     * insert reports.
     */
    public int insert(PendingDeleteFolderModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int insert(Connection conn, PendingDeleteFolderModel model)
            throws SQLException {
        return model.insert(conn);
    }

    public int update(PendingDeleteFolderModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, PendingDeleteFolderModel model)
            throws SQLException {
        return model.update(conn);
    }

    public List<PendingDeleteFolderModel> selectAll()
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
     * Loads every PendingDeleteFolder row into a list, one model per row; no rows gives an empty
     * list. The supplied conn is not closed.
     */
    public List<PendingDeleteFolderModel> selectAll(Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from PendingDeleteFolder");
            rset = stmt.executeQuery();
            List<PendingDeleteFolderModel> list = new LinkedList<PendingDeleteFolderModel>();
            while (rset.next()) {
                list.add(new PendingDeleteFolderModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public int delete(long Account,long FolderId,Timestamp LastModifiedTime)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, Account,FolderId,LastModifiedTime);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * All three key parts must match. LastModifiedTime is compared as a timestamp, so a value that
     * differs from the stored one even in a fraction of a second matches nothing and the method
     * returns 0. Otherwise it returns the number of rows deleted.
     */
    public int delete(Connection conn, long Account,long FolderId,Timestamp LastModifiedTime)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM PendingDeleteFolder WHERE Account=? AND FolderId=? AND LastModifiedTime=?");
            int i = 1;
            stmt.setLong(i++, Account);
            stmt.setLong(i++, FolderId);
            stmt.setTimestamp(i++, LastModifiedTime);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public int delete(PendingDeleteFolderModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, PendingDeleteFolderModel model)
            throws SQLException {
        return model.delete(conn);
    }

    public PendingDeleteFolderModel findByPrimaryKey(long Account,long FolderId,Timestamp LastModifiedTime)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, Account,FolderId,LastModifiedTime);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Same three-part exact match as the delete; returns null when no row matches, otherwise the
     * first row as a model.
     */
    public PendingDeleteFolderModel findByPrimaryKey(Connection conn, long Account,long FolderId,Timestamp LastModifiedTime)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM PendingDeleteFolder WHERE Account=? AND FolderId=? AND LastModifiedTime=?");
            int i = 1;
            stmt.setLong(i++, Account);
            stmt.setLong(i++, FolderId);
            stmt.setTimestamp(i++, LastModifiedTime);
            rset = stmt.executeQuery();
            if (!rset.next()) return null;
            return new PendingDeleteFolderModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    /**
     * Borrows a connection only for the filtered lookup and closes it in finally.
     */
    public PendingDeleteFolderModel findByAccountAndFolderId(long Account,long FolderId)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByAccountAndFolderId(conn, Account,FolderId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Ignores LastModifiedTime and instead requires status 0 plus at least one non-zero flag among
     * IsOrigDeleted and IsDeleted. For example, a row with status 0, IsOrigDeleted 0 and IsDeleted
     * 1 qualifies, while a row with status 1, or with both flags 0, does not.
     */
    public PendingDeleteFolderModel findByAccountAndFolderId(Connection conn, long Account,long FolderId)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM PendingDeleteFolder WHERE account = ? AND folderid = ? AND status = 0 AND (IsOrigDeleted != 0 OR IsDeleted != 0)");
            int i = 1;
            stmt.setLong(i++, Account);
            stmt.setLong(i++, FolderId);
            rset = stmt.executeQuery();
            // Several rows for the same account and folder can pass the filter; only the first one
            // the result set returns becomes the model, and null means none qualified.
            if (!rset.next()) return null;
            return new PendingDeleteFolderModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

}
