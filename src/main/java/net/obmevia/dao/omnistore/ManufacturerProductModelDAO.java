/*
 * Looks up one ManufacturerProductName row by manufacturer and product name and wraps it in a
 * ManufacturerProductModel, or returns null if none matches. The form without a Connection opens a
 * connection, delegates to the Connection form and closes it. The Connection form closes only its
 * statement and result set. The (nolock) hint lets the read go ahead without waiting on locks, at
 * the cost of possibly seeing uncommitted data.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.ManufacturerProductModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ManufacturerProductModelDAO {
	private static Logger logger = Logger.getLogger(ManufacturerProductModelDAO.class);

	private static final String SelectByPrimaryKey = "SELECT * FROM ManufacturerProductName (nolock) WHERE Manufacturer=? AND ProductName=?";
	
	public static ManufacturerProductModel findByPrimaryKey(String Manufacturer,String ProductName )
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("find ManufacturerProduct ByPrimaryKey conn open!");
			
			return findByPrimaryKey(conn,Manufacturer,ProductName);
			
		} finally {
			DBUtils.close(conn);
			logger.trace("find ManufacturerProduct By PrimaryKey conn close!");
		}

	}
	
	public static ManufacturerProductModel findByPrimaryKey(Connection conn,String Manufacturer,String ProductName )
	throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(SelectByPrimaryKey);
			
			int i=1;   
			// Counting up from 1 binds Manufacturer to the first placeholder and ProductName to
			// the second.
			stmt.setString(i++, Manufacturer);
			stmt.setString(i++, ProductName);
			   	
			rset = stmt.executeQuery();
			// Only the first row is used; any more matches are ignored.
			if (!rset.next()) {
				return null;
			}
			return new ManufacturerProductModel(rset);	
			
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
	
}
