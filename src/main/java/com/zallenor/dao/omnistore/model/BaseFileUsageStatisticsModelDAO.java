/*
 * Inserts FileUsageStatisticsModel rows and reads them back as a list. It offers no update, delete
 * or key lookup. Each operation comes both with a connection borrowed from the shared
 * ConnectionFactory and closed afterwards, and with a connection the caller supplies and keeps
 * open.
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

public class BaseFileUsageStatisticsModelDAO {

    /**
     * Null until getInstance first runs, then reused for every later call.
     */
    private static BaseFileUsageStatisticsModelDAO _instance;
    private ConnectionFactory connFactory;

    public static BaseFileUsageStatisticsModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseFileUsageStatisticsModelDAO(connFactory);
        }
        return _instance;
    }

    protected BaseFileUsageStatisticsModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * The insert SQL lives in the model; this method only supplies the connection and closes it in
     * finally, even if the insert throws.
     */
    public int insert(FileUsageStatisticsModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int insert(Connection conn, FileUsageStatisticsModel model) throws SQLException {
        return model.insert(conn);
    }

    public List<FileUsageStatisticsModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Builds one model per row through its ResultSet constructor and gathers them in a LinkedList,
     * which is empty, not null, when no rows come back. The statement and result set are closed
     * here, while the caller's connection stays open.
     */
    public List<FileUsageStatisticsModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from ");
            rset = stmt.executeQuery();
            List<FileUsageStatisticsModel> list = new LinkedList<FileUsageStatisticsModel>();
            while (rset.next()) {
                list.add(new FileUsageStatisticsModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }
}
