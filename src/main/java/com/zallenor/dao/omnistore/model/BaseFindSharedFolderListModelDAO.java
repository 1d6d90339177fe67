/*
 * Inserts FindSharedFolderListModel rows and lists every row of FindSharedFolderList. The class is
 * abstract and has no getInstance, so a subclass must pass the ConnectionFactory through the
 * protected constructor. Each operation either borrows a connection from that factory and closes
 * it, or uses a connection the caller supplies and leaves it open.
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

public abstract class BaseFindSharedFolderListModelDAO {

    private ConnectionFactory connFactory;

    protected BaseFindSharedFolderListModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Returns the count from model.insert, which runs its own SQL; the borrowed connection is
     * closed even on failure.
     */
    public int insert(FindSharedFolderListModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int insert(Connection conn, FindSharedFolderListModel model) throws SQLException {
        return model.insert(conn);
    }

    public List<FindSharedFolderListModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Each row becomes a model through its ResultSet constructor, in the order the driver returns
     * them. An empty table gives an empty list. Only the statement and result set are closed here.
     */
    public List<FindSharedFolderListModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from FindSharedFolderList");
            rset = stmt.executeQuery();
            List<FindSharedFolderListModel> list = new LinkedList<FindSharedFolderListModel>();
            while (rset.next()) {
                list.add(new FindSharedFolderListModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }
}
