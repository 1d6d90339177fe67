/*
 * Reads and inserts PrivateCloudGroup rows over JDBC. Each operation has two forms. One borrows a
 * connection from the factory and closes it in a finally block. The other runs on a connection the
 * caller owns and leaves it open, so several calls can share one connection.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Abstract with only a protected constructor, so a subclass must supply the ConnectionFactory.
 */
public abstract class BasePrivateCloudGroupModelDAO {

    private ConnectionFactory connFactory;

    protected BasePrivateCloudGroupModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    
    public int insert(PrivateCloudGroupModel model) throws SQLException{
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    
    /**
     * The insert SQL lives in the model, and this form neither opens nor closes the connection.
     */
    public int insert(Connection conn,PrivateCloudGroupModel model) throws SQLException{
        return model.insert(conn);
    }


    
    public java.util.List<PrivateCloudGroupModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    public java.util.List<PrivateCloudGroupModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // Every row of the table is turned into a model by its ResultSet constructor, and an
            // empty table yields an empty list, never null.
            stmt = conn.prepareStatement("select * from PrivateCloudGroup");
            rset = stmt.executeQuery();
            java.util.List<PrivateCloudGroupModel> list = new java.util.LinkedList<PrivateCloudGroupModel>();
            while (rset.next()) {
                list.add(new PrivateCloudGroupModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

  
}
