/*
 * Maps rows of the ManufacturerProductName table, keyed by the Manufacturer and ProductName pair,
 * to ManufacturerProductModel objects over JDBC. Each operation comes as a pair of overloads. One
 * opens a connection from the ConnectionFactory and closes it in a finally block. The other takes
 * the caller's connection and leaves it open, so several calls can share one connection or
 * transaction. Insert, update and delete-by-model pass the connection to the model's own methods,
 * while the queries and the key-based delete run prepared SQL here and build one model per result
 * row.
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

public abstract class BaseManufacturerProductModelDAO {
    /**
     * Source of every connection this DAO opens for itself; only the overloads without a
     * Connection parameter use it.
     */
    private ConnectionFactory connFactory;

    protected BaseManufacturerProductModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Asks the factory for a connection on every call; whoever calls this owns closing the result.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Opens a connection just for this call and returns whatever the model's insert reports; the
     * finally block closes the connection even when the insert throws.
     */
    public int insert(ManufacturerProductModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Does not close conn, so the caller can group this insert with other work on the same
     * connection.
     */
    public int insert(Connection conn, ManufacturerProductModel model)
            throws SQLException {
        return model.insert(conn);
    }

    public int update(ManufacturerProductModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, ManufacturerProductModel model)
            throws SQLException {
        return model.update(conn);
    }

    /**
     * Closes the connection only after the delegate has read every row into the list, so the
     * returned list no longer depends on the connection.
     */
    public List<ManufacturerProductModel> selectAll()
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
     * Builds one model per row of ManufacturerProductName, in result-set order; an empty table
     * gives an empty list, not null. The statement and result set are closed here, but conn is
     * left open.
     */
    public List<ManufacturerProductModel> selectAll(Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from ManufacturerProductName");
            rset = stmt.executeQuery();
            List<ManufacturerProductModel> list = new LinkedList<ManufacturerProductModel>();
            while (rset.next()) {
                list.add(new ManufacturerProductModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public int delete(String Manufacturer,String ProductName)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, Manufacturer,ProductName);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Placeholders are filled by position through the counter i, so Manufacturer binds to the
     * first and ProductName to the second. Returns the number of rows removed, which is 0 when no
     * row has that pair.
     */
    public int delete(Connection conn, String Manufacturer,String ProductName)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM ManufacturerProductName WHERE Manufacturer=? AND ProductName=?");
            int i = 1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, ProductName);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public int delete(ManufacturerProductModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, ManufacturerProductModel model)
            throws SQLException {
        return model.delete(conn);
    }

    public ManufacturerProductModel findByPrimaryKey(String Manufacturer,String ProductName)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, Manufacturer,ProductName);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Returns null instead of throwing when no row matches; if several rows match, only the first
     * becomes a model.
     */
    public ManufacturerProductModel findByPrimaryKey(Connection conn, String Manufacturer,String ProductName)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM ManufacturerProductName WHERE Manufacturer=? AND ProductName=?");
            int i = 1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, ProductName);
            rset = stmt.executeQuery();
            if (!rset.next()) return null;
            return new ManufacturerProductModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public LinkedList<ManufacturerProductModel> findByManufacturer(String manufactur)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByManufacturer(conn, manufactur);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Collects every row whose Manufacturer equals the argument into a LinkedList. The list is
     * empty, never null, when nothing matches.
     */
    public LinkedList<ManufacturerProductModel> findByManufacturer(Connection conn, String manufactur)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM ManufacturerProductName WHERE Manufacturer = ?");
            int i = 1;
            stmt.setString(i++, manufactur);
            rset = stmt.executeQuery();
            LinkedList<ManufacturerProductModel> ret =  new LinkedList<ManufacturerProductModel>();
            while (rset.next()) {
                ManufacturerProductModel model = new ManufacturerProductModel(rset);
                ret.add(model);
            }
            return ret;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

}
