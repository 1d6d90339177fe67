/*
 * Records and lists UpdateTreeSizeAndQuota models, which are stored in the table
 * PendingUpdateTreeSizeAndQuota rather than in one named after the model. A shared instance is
 * created on first use over the default ConnectionFactory. Insert hands the SQL to the model, and
 * selectAll reads every row. Methods without a Connection open and close one per call, and methods
 * taking one leave it open.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BaseUpdateTreeSizeAndQuotaModelDAO {

    /**
     * Created by the first getInstance call, and later calls get the same object.
     */
    private static BaseUpdateTreeSizeAndQuotaModelDAO _instance;
    private ConnectionFactory connFactory;

    public static BaseUpdateTreeSizeAndQuotaModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseUpdateTreeSizeAndQuotaModelDAO(connFactory);
        }
        return _instance;
    }

    protected BaseUpdateTreeSizeAndQuotaModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    
    public int insert(UpdateTreeSizeAndQuotaModel model) throws SQLException{
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    
    public int insert(Connection conn,UpdateTreeSizeAndQuotaModel model) throws SQLException{
        return model.insert(conn);
    }

    
    public java.util.List<UpdateTreeSizeAndQuotaModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    public java.util.List<UpdateTreeSizeAndQuotaModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            // Reads all pending rows with no filter or order and maps each through the model's
            // ResultSet constructor. Only the statement and result set are closed here, never the
            // caller's connection.
            stmt = conn.prepareStatement("select * from PendingUpdateTreeSizeAndQuota");
            rset = stmt.executeQuery();
            java.util.List<UpdateTreeSizeAndQuotaModel> list = new java.util.LinkedList<UpdateTreeSizeAndQuotaModel>();
            while (rset.next()) {
                list.add(new UpdateTreeSizeAndQuotaModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

 
}
