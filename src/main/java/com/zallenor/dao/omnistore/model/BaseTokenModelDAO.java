/*
 * Inserts TokenTable rows and reads the whole table, through a lazily created shared instance over
 * the default ConnectionFactory. The insert SQL is left to the model, and this class only supplies
 * the connection. Forms without a Connection open and close one around the call, while forms
 * taking a Connection leave it open for the caller.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BaseTokenModelDAO  {

    /**
     * Set on the first getInstance call and reused by every call after that.
     */
    private static BaseTokenModelDAO _instance;
    private ConnectionFactory connFactory;

    public static BaseTokenModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseTokenModelDAO(connFactory);
        }
        return _instance;
    }

    protected BaseTokenModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    
    public int insert(TokenModel model) throws SQLException{
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    
    public int insert(Connection conn,TokenModel model) throws SQLException{
        return model.insert(conn);
    }


    
    
    public java.util.List<TokenModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    public java.util.List<TokenModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // Returns every row as a model in a new list, which is empty but not null when the
            // table has no rows. Only the statement and result set are closed here.
            stmt = conn.prepareStatement("select * from TokenTable");
            rset = stmt.executeQuery();
            java.util.List<TokenModel> list = new java.util.LinkedList<TokenModel>();
            while (rset.next()) {
                list.add(new TokenModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

  
}
