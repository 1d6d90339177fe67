/*
 * Maps rows of the PackageAttr table, keyed by an integer PackageId, to PackageAttrModel objects
 * over JDBC. Every operation exists in two forms. One obtains a connection from the
 * ConnectionFactory and closes it in finally. The other uses a caller-supplied connection and does
 * not close it, which lets several calls share one connection or transaction. Model-based insert,
 * update and delete call into the model, while the full scan, the lookup by PackageId and the
 * delete by PackageId run prepared statements here.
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

public abstract class BasePackageAttrModelDAO {
    /**
     * Only the self-connecting overloads draw on this factory.
     */
    private ConnectionFactory connFactory;

    protected BasePackageAttrModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    /**
     * Returns a new connection from the factory on every call; the caller closes it.
     */
    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    public int insert(PackageAttrModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int insert(Connection conn, PackageAttrModel model)
            throws SQLException {
        return model.insert(conn);
    }

    /**
     * Wraps the model's update in a connection opened here and closed in finally, returning the
     * model's own result.
     */
    public int update(PackageAttrModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, PackageAttrModel model)
            throws SQLException {
        return model.update(conn);
    }

    public List<PackageAttrModel> selectAll()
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
     * Creates one model for each PackageAttr row, in result-set order; an empty table returns an
     * empty list. The supplied conn is left open.
     */
    public List<PackageAttrModel> selectAll(Connection conn)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from PackageAttr");
            rset = stmt.executeQuery();
            List<PackageAttrModel> list = new LinkedList<PackageAttrModel>();
            while (rset.next()) {
                list.add(new PackageAttrModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    public int delete(int PackageId)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, PackageId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * PackageId is bound with setInt, so the key is matched as a number. Returns the number of
     * rows deleted, 0 when the id is absent.
     */
    public int delete(Connection conn, int PackageId)
            throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM PackageAttr WHERE PackageId=?");
            int i = 1;
            stmt.setInt(i++, PackageId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    public int delete(PackageAttrModel model)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, PackageAttrModel model)
            throws SQLException {
        return model.delete(conn);
    }

    public PackageAttrModel findByPrimaryKey(int PackageId)
            throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, PackageId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Returns null when no row carries this PackageId, otherwise a model built from the first
     * matching row.
     */
    public PackageAttrModel findByPrimaryKey(Connection conn, int PackageId)
            throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM PackageAttr WHERE PackageId=?");
            int i = 1;
            stmt.setInt(i++, PackageId);
            rset = stmt.executeQuery();
            if (!rset.next()) return null;
            return new PackageAttrModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

}
