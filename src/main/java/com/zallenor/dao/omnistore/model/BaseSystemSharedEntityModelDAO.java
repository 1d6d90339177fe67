/*
 * Provides insert, update, delete, lookup and full scan for SystemSharedEntityTable rows,
 * identified by a four-part key of VFID, Language, FId and IsFolder. A single shared instance is
 * created lazily over the default ConnectionFactory. Methods without a Connection open one,
 * delegate, and close it in a finally block whether the call returns or throws. The Connection
 * forms run on the caller's connection and close only the statement and result set they create, so
 * a caller can group several calls on one connection.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BaseSystemSharedEntityModelDAO {

    /**
     * Null until the first getInstance call, after which that same object is returned.
     */
    private static BaseSystemSharedEntityModelDAO _instance;
    private ConnectionFactory connFactory;

    public static BaseSystemSharedEntityModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseSystemSharedEntityModelDAO(connFactory);
        }
        return _instance;
    }

    protected BaseSystemSharedEntityModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    
    public int insert(SystemSharedEntityModel model) throws SQLException{
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    
    public int insert(Connection conn,SystemSharedEntityModel model) throws SQLException{
        return model.insert(conn);
    }


    
    public int update(SystemSharedEntityModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, SystemSharedEntityModel model) throws SQLException {
        return model.update(conn);
    }

    
    public java.util.List<SystemSharedEntityModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    public java.util.List<SystemSharedEntityModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // The whole table is read with no filter or ordering. Every row becomes a model, and
            // an empty table gives an empty list.
            stmt = conn.prepareStatement("select * from SystemSharedEntityTable");
            rset = stmt.executeQuery();
            java.util.List<SystemSharedEntityModel> list = new java.util.LinkedList<SystemSharedEntityModel>();
            while (rset.next()) {
                list.add(new SystemSharedEntityModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

   
    public int delete(String VFID, String Language, String FId, boolean IsFolder) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, VFID, Language, FId, IsFolder);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * All four key columns must match, and the setters run in placeholder order, so reordering
     * them would bind values to the wrong columns. A row with the same VFID, Language and FId but
     * the other IsFolder value is a different row and is left alone. Returns the count of rows
     * removed, 0 if none match.
     */
    public int delete(Connection conn, String VFID, String Language, String FId, boolean IsFolder) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM SystemSharedEntityTable WHERE VFID=? AND Language=? AND FId=? AND IsFolder=?");
            int i = 1;
            stmt.setString(i++, VFID);
            stmt.setString(i++, Language);
            stmt.setString(i++, FId);
            stmt.setBoolean(i++, IsFolder);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * This form lets the model decide which row to delete from its own fields, instead of taking
     * the key parts as arguments.
     */
    public int delete(SystemSharedEntityModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, SystemSharedEntityModel model) throws SQLException {
        return model.delete(conn);
    }

    public SystemSharedEntityModel findByPrimaryKey(String VFID, String Language, String FId, boolean IsFolder) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, VFID, Language, FId, IsFolder);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    /**
     * Uses the same four-part match as delete. It returns null when nothing matches and maps only
     * the first row otherwise, so IsFolder false will not find a row stored with IsFolder true
     * under the same other key values.
     */
    public SystemSharedEntityModel findByPrimaryKey(Connection conn, String VFID, String Language, String FId, boolean IsFolder) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM SystemSharedEntityTable WHERE VFID=? AND Language=? AND FId=? AND IsFolder=?");
            int i = 1;
            stmt.setString(i++, VFID);
            stmt.setString(i++, Language);
            stmt.setString(i++, FId);
            stmt.setBoolean(i++, IsFolder);
            rset = stmt.executeQuery();
            if (!rset.next()) {
                return null;
            }
            return new SystemSharedEntityModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

 
}
