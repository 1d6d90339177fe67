/*
 * Reads and writes rows of the FileRelayHealthStatus table, where a row is keyed by RelayId alone.
 * Each operation has two forms. One takes a connection from the shared ConnectionFactory and
 * always closes it in a finally block. The other works on a connection the caller supplies and
 * never closes it, which lets several calls run inside one caller-managed transaction. Insert,
 * update and model-based delete pass the connection to FileRelayHealthStatusModel, which runs its
 * own statement. Key-based delete, selectAll and findByPrimaryKey build their SQL here and map
 * each result row through the model's ResultSet constructor.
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

public class BaseFileRelayHealthStatusModelDAO {

    /**
     * Null until the first getInstance call creates it; every later call returns this same object.
     */
    private static BaseFileRelayHealthStatusModelDAO _instance;
    private ConnectionFactory connFactory;

    /**
     * Builds the object from ConnectionFactory.getInstance() on first use, so one factory backs
     * every later call.
     */
    public static BaseFileRelayHealthStatusModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseFileRelayHealthStatusModelDAO(connFactory);
        }
        return _instance;
    }

    protected BaseFileRelayHealthStatusModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Returns a new connection from the factory each time; the overloads without a Connection
     * argument close it themselves.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * The count comes from model.insert, and the borrowed connection is closed even if that call
     * throws.
     */
    public int insert(FileRelayHealthStatusModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Runs on the caller's connection and leaves closing, committing and rollback to the caller.
     */
    public int insert(Connection conn, FileRelayHealthStatusModel model) throws SQLException {
        return model.insert(conn);
    }

    public int update(FileRelayHealthStatusModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, FileRelayHealthStatusModel model) throws SQLException {
        return model.update(conn);
    }

    public List<FileRelayHealthStatusModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Collects each row into a LinkedList, so an empty table gives an empty list, not null. Only
     * the statement and result set are closed before returning.
     */
    public List<FileRelayHealthStatusModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from FileRelayHealthStatus");
            rset = stmt.executeQuery();
            List<FileRelayHealthStatusModel> list = new LinkedList<FileRelayHealthStatusModel>();
            while (rset.next()) {
                list.add(new FileRelayHealthStatusModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    /**
     * Returns how many rows were removed; a RelayId that matches no row gives 0.
     */
    public int delete(java.lang.String RelayId) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, RelayId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, java.lang.String RelayId) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM FileRelayHealthStatus WHERE RelayId=?");
            // The counter starts at 1 because JDBC numbers placeholders from 1; RelayId fills the
            // only one.
            int i = 1;
            stmt.setString(i++, RelayId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Delegates the SQL to the model's delete method, unlike the RelayId overloads whose statement
     * is written here.
     */
    public int delete(FileRelayHealthStatusModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, FileRelayHealthStatusModel model) throws SQLException {
        return model.delete(conn);
    }

    public FileRelayHealthStatusModel findByPrimaryKey(java.lang.String RelayId) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, RelayId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public FileRelayHealthStatusModel findByPrimaryKey(Connection conn, java.lang.String RelayId) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM FileRelayHealthStatus WHERE RelayId=?");
            int i = 1;
            stmt.setString(i++, RelayId);
            rset = stmt.executeQuery();
            // An unknown RelayId gives null instead of an exception; when a row exists it is
            // turned into a model from the current row.
            if (!rset.next()) {
                return null;
            }
            return new FileRelayHealthStatusModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }
}
