/*
 * Fetches the PackageAttr row for a package id as a PackageAttrModel, or returns null when there
 * is none. The id-only form opens and closes a connection around the Connection form. Both forms
 * rethrow a SQLException as a new SQLException that carries only a prefixed copy of the message. A
 * query error that passes through both forms therefore gets both prefixes.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.PackageAttrModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class PackageAttrDAO {

	private final static String GET_BY_PACKAGEID = "SELECT * FROM PackageAttr (NOLOCK) WHERE PackageId = ?";

	
	public static PackageAttrModel getByPackageId(long id) throws SQLException { 
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return getByPackageId(conn,id);					
		} catch(SQLException e) {
			// This also catches query errors rethrown by the Connection form, not only errors
			// while connecting.
			throw new SQLException("Connection fail:" + e.getMessage());					
		} finally {
			DBUtils.close(conn);
		}
	}
	public static PackageAttrModel getByPackageId(Connection conn,long id) throws SQLException { 
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_BY_PACKAGEID);
			stmt.setLong(1, id);
			
			rset = stmt.executeQuery();
			// Only the first matching row is turned into a model.
			if (!rset.next()) {
				return null;
			}	
			return new PackageAttrModel(rset);
		} catch(SQLException e) {
			throw new SQLException("getKindByAccount fail:" + e.getMessage());						
		} finally {
			DBUtils.close(stmt, rset);
		}	
	}
}
