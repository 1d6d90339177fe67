/*
 * Offers create, read, update and delete for Provision rows keyed by a single long Account column,
 * through a lazily created shared instance over the default ConnectionFactory. Each form without a
 * Connection opens one, delegates to the Connection form or the model, and closes it in a finally
 * block whether the call returns or throws. The Connection forms use the caller's connection and
 * close only the statement and result set they create. Insert, update and model-based delete let
 * the model write its own SQL, while key-based delete and lookup bind the key here.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BaseProvisionModelDAO  {

    /**
     * Null until the first getInstance call, which creates it, and every later call returns that
     * same object.
     */
    private static BaseProvisionModelDAO _instance;
    private ConnectionFactory connFactory;

    public static BaseProvisionModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseProvisionModelDAO(connFactory);
        }
        return _instance;
    }

    /**
     * Protected so a subclass can pass another factory; inside this class, getInstance is its only
     * caller.
     */
    protected BaseProvisionModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    
    public int insert(ProvisionModel model) throws SQLException{
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    
    public int insert(Connection conn,ProvisionModel model) throws SQLException{
        return model.insert(conn);
    }


    
    public int update(ProvisionModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, ProvisionModel model) throws SQLException {
        return model.update(conn);
    }

    
    public java.util.List<ProvisionModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    /**
     * The list keeps whatever order the database returns, since the query has no ORDER BY.
     */
    public java.util.List<ProvisionModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from Provision");
            rset = stmt.executeQuery();
            java.util.List<ProvisionModel> list = new java.util.LinkedList<ProvisionModel>();
            while (rset.next()) {
                list.add(new ProvisionModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    
    public int delete(long Account) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, Account);
        } finally {
        	DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Returns the number of rows removed: 0 when no Provision row has this Account, which is not
     * raised as an error.
     */
    public int delete(Connection conn, long Account) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM Provision WHERE Account=?");
            int i = 1;
            stmt.setLong(i++, Account);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Unlike delete(long), this lets the model pick the WHERE clause from its own fields.
     */
    public int delete(ProvisionModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, ProvisionModel model) throws SQLException {
        return model.delete(conn);
    }

    
    public ProvisionModel findByPrimaryKey(long Account) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, Account);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    /**
     * Only the first row is read. A missing key gives null rather than an exception, so for
     * example findByPrimaryKey(42) with no Account 42 stored returns null and callers must check
     * for it.
     */
    public ProvisionModel findByPrimaryKey(Connection conn,long Account) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM Provision WHERE Account=?");
            int i = 1;
            stmt.setLong(i++,Account);
            rset = stmt.executeQuery();
            if (!rset.next()) {
                return null;
            }
            return new ProvisionModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

   
}
