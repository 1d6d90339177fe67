/*
 * Reads and writes rows of the FileRelayConfig table, where a row is keyed by the pair RelayId and
 * Type. Each operation has two forms. One borrows a connection from the shared ConnectionFactory
 * and closes it in a finally block. The other runs on a connection the caller passes in and leaves
 * it open, so several calls can share one connection or transaction. Insert, update and
 * model-based delete hand the connection to FileRelayConfigModel, which runs its own statement.
 * Key-based delete, selectAll and findByPrimaryKey write their SQL here and build each model from
 * the current ResultSet row.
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

public class BaseFileRelayConfigModelDAO {

    /**
     * Starts null and is set on the first getInstance call, then reused by every later call.
     */
    private static BaseFileRelayConfigModelDAO _instance;
    private ConnectionFactory connFactory;

    /**
     * Builds the instance from the factory returned by ConnectionFactory.getInstance() on first
     * use; after that it returns the same object without touching the factory.
     */
    public static BaseFileRelayConfigModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseFileRelayConfigModelDAO(connFactory);
        }
        return _instance;
    }

    /**
     * Protected, so only getInstance or a subclass supplies the factory; the factory is used only
     * when a method needs a connection of its own.
     */
    protected BaseFileRelayConfigModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Asks the factory for a connection on each call; the methods that call this close that
     * connection in their finally blocks.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Returns whatever count model.insert reports, and closes the borrowed connection even when
     * the insert throws.
     */
    public int insert(FileRelayConfigModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * The caller owns conn: it is not closed here, and nothing here commits or rolls back.
     */
    public int insert(Connection conn, FileRelayConfigModel model) throws SQLException {
        return model.insert(conn);
    }

    public int update(FileRelayConfigModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, FileRelayConfigModel model) throws SQLException {
        return model.update(conn);
    }

    public List<FileRelayConfigModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Collects every row into a LinkedList in the order the driver returns them, so an empty table
     * gives an empty list rather than null. The statement and result set are closed here; the
     * connection is not.
     */
    public List<FileRelayConfigModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from FileRelayConfig");
            rset = stmt.executeQuery();
            List<FileRelayConfigModel> list = new LinkedList<FileRelayConfigModel>();
            while (rset.next()) {
                list.add(new FileRelayConfigModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    /**
     * Returns the number of rows removed, which is 0 when no row matches both RelayId and Type.
     */
    public int delete(java.lang.String RelayId, java.lang.String Type) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, RelayId, Type);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, java.lang.String RelayId, java.lang.String Type) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM FileRelayConfig WHERE RelayId=? AND Type=?");
            // The counter numbers the placeholders in order, so RelayId binds to 1 and Type to 2,
            // matching their order in the WHERE clause.
            int i = 1;
            stmt.setString(i++, RelayId);
            stmt.setString(i++, Type);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Leaves the SQL to the model's own delete method, unlike the key-based overloads whose
     * statement is written here.
     */
    public int delete(FileRelayConfigModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, FileRelayConfigModel model) throws SQLException {
        return model.delete(conn);
    }

    public FileRelayConfigModel findByPrimaryKey(java.lang.String RelayId, java.lang.String Type) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, RelayId, Type);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public FileRelayConfigModel findByPrimaryKey(Connection conn, java.lang.String RelayId, java.lang.String Type) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM FileRelayConfig WHERE RelayId=? AND Type=?");
            int i = 1;
            stmt.setString(i++, RelayId);
            stmt.setString(i++, Type);
            rset = stmt.executeQuery();
            // A key with no row gives null rather than an exception; only the first row of the
            // result is turned into a model.
            if (!rset.next()) {
                return null;
            }
            return new FileRelayConfigModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }
}
