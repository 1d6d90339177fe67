/*
 * Thin data access for the Provision table. Inserts are handed to the ProvisionModel itself, and
 * lookups by account build a model from the first matching row. Each operation has a form that
 * opens and closes its own connection and a form that uses the caller's connection.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.ProvisionModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ProvisionDAO {

    private static Logger logger = Logger.getLogger(ProvisionDAO.class);
	
	private static final String SQL_SELECTBYACCOUNT = "SELECT * FROM Provision WHERE Account = ?";	
	
	
	/**
	 * Returns whatever int the model's own insert returns on the connection.
	 */
	public static int insert(ProvisionModel model) throws SQLException {
		Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            return insert(conn, model);
        } finally {
        	DBUtils.close(conn);
        }
	}

	public static int insert(Connection conn, ProvisionModel model) throws SQLException {
		return model.insert(conn);
	}

	public static ProvisionModel selectByAccount(long account) throws SQLException {
		Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
            logger.trace("folderbrowse selectProvisionByAccount conn open!");
            return selectByAccount(conn, account);
        } finally {
        	DBUtils.close(conn);
        	logger.trace("folderbrowse selectProvisionByAccount conn close!");
        }
	}
	
	/**
	 * Returns null when the account has no Provision row. The ProvisionModel is built from the
	 * current row before the finally block closes the result set, so the constructor must copy
	 * everything it needs.
	 */
	public static ProvisionModel selectByAccount(Connection conn, long account) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement(SQL_SELECTBYACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null && rset.next()) {
				return new ProvisionModel(rset);
			}
		} finally {
        	DBUtils.close(stmt, rset);
        }
		return null;
	}
	
	

}
