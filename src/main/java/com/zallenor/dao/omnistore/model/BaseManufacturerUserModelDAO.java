/*
 * Maps rows of the ManufacturerUser table, keyed by Manufacturer together with UserId, to
 * ManufacturerUserModel objects over JDBC. Each operation is offered twice. One version borrows a
 * connection from the ConnectionFactory and closes it in finally. The other runs on a connection
 * the caller supplies and keeps it open, so several operations can share one connection or
 * transaction. Writes made through a model are handed to the model's insert, update or delete,
 * while the lookups and the key-based delete issue prepared statements here and wrap each result
 * row in a new model.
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

public abstract class BaseManufacturerUserModelDAO {
    /**
     * Used only by the overloads that open their own connection; the connection-taking overloads
     * never touch it.
     */
    private ConnectionFactory connFactory;

    protected BaseManufacturerUserModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Fetches a fresh connection from the factory on each call; closing it is the caller's job.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * The connection lives only for this call and is closed in finally whether model.insert
     * returns or throws; the return value is whatever the model reports.
     */
    public int insert(ManufacturerUserModel model)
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
     * Leaves conn open so this insert can run alongside other statements on the caller's
     * connection.
     */
    public int insert(Connection conn, ManufacturerUserModel model)
            throws SQLException {
        return model.insert(conn);
    }

    public int update(ManufacturerUserModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, ManufacturerUserModel model)
            throws SQLException {
        return model.update(conn);
    }

    public List<ManufacturerUserModel> selectAll()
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
     * Turns each row of ManufacturerUser into a model, in the order the result set yields them;
     * with no rows the list is empty rather than null. The statement and result set are closed
     * here, but conn is not.
     */
    public List<ManufacturerUserModel> selectAll(Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from ManufacturerUser");
            rset = stmt.executeQuery();
            List<ManufacturerUserModel> list = new LinkedList<ManufacturerUserModel>();
            while (rset.next()) {
                list.add(new ManufacturerUserModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public int delete(String Manufacturer,String UserId)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, Manufacturer,UserId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * The counter i binds Manufacturer to the first placeholder and UserId to the second, so both
     * must match for a row to go. Returns the count of deleted rows, 0 if the pair is absent.
     */
    public int delete(Connection conn, String Manufacturer,String UserId)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM ManufacturerUser WHERE Manufacturer=? AND UserId=?");
            int i = 1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, UserId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public int delete(ManufacturerUserModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, ManufacturerUserModel model)
            throws SQLException {
        return model.delete(conn);
    }

    public ManufacturerUserModel findByPrimaryKey(String Manufacturer,String UserId)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, Manufacturer,UserId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * A missing pair gives null rather than an exception; when more than one row matches, only the
     * first is read.
     */
    public ManufacturerUserModel findByPrimaryKey(Connection conn, String Manufacturer,String UserId)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM ManufacturerUser WHERE Manufacturer=? AND UserId=?");
            int i = 1;
            stmt.setString(i++, Manufacturer);
            stmt.setString(i++, UserId);
            rset = stmt.executeQuery();
            if (!rset.next()) return null;
            return new ManufacturerUserModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public LinkedList<ManufacturerUserModel> findByManufacturer(String manufactur)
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
     * Returns every row for this manufacturer as a LinkedList, empty when none match; conn stays
     * open while the statement and result set are closed.
     */
    public LinkedList<ManufacturerUserModel> findByManufacturer(Connection conn, String manufactur)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM ManufacturerUser WHERE Manufacturer = ?");
            int i = 1;
            stmt.setString(i++, manufactur);
            rset = stmt.executeQuery();
            LinkedList<ManufacturerUserModel> ret =  new LinkedList<ManufacturerUserModel>();
            while (rset.next()) {
                ManufacturerUserModel model = new ManufacturerUserModel(rset);
                ret.add(model);
            }
            return ret;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

}
