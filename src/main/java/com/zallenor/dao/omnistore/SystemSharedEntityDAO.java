/*
 * Resolves, for one manufacturer, the real folder id behind each product's download-center entry,
 * using a connection the caller supplies and leaves open. findRealUtilityFolderIdSet loops over
 * the product names and calls findRealFolderId for each one. It pairs each product with its id in
 * a ProductFolderFile. findRealFolderId builds two identifiers from manufacturer and product and
 * queries the shared-entity table for a folder row.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseSystemSharedEntityModelDAO;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

public class SystemSharedEntityDAO extends BaseSystemSharedEntityModelDAO {
	/**
	 * Grouping by RealFolderId collapses repeated rows that carry the same id; when several
	 * distinct ids match, findRealFolderId keeps only the first row returned.
	 */
	private static final String SQL_SELECT_REALFOLDERID = "SELECT RealFolderId FROM SystemSharedEntityTable "
			+ "WHERE vfid = ? AND fid = ? AND IsFolder = 1 "
			+ "GROUP BY RealFolderId";

	private static SystemSharedEntityDAO _instance;
	/**
	 * The instance is built from the shared ConnectionFactory on the first call only, and later
	 * calls return that same object.
	 */
	public static SystemSharedEntityDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new SystemSharedEntityDAO(connFactory);
        }
        return _instance;
	}
    protected SystemSharedEntityDAO(ConnectionFactory connFactory) {
        super(connFactory);
    }
	
	/**
	 * An empty product set yields an empty set; any product without a match makes findRealFolderId
	 * throw, so no partial set is returned.
	 */
	public Set<ProductFolderFile> findRealUtilityFolderIdSet(Connection conn, String manufacturer, Set<String> prods) throws SQLException {
		Set<ProductFolderFile> parents = new HashSet<ProductFolderFile>(prods.size());
		for ( String prod : prods ) {
			ProductFolderFile pff = new ProductFolderFile();
			pff.setProduct(prod);
			pff.setUtilFolderid(findRealFolderId(conn, manufacturer, prod));
			parents.add(pff);
		}
		return parents;
	}
	public long findRealFolderId(Connection conn, String manufacturer, String product) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// For manufacturer "acme" and product "p1", fid becomes
			// system.downloadcenter.home.acme.p1 and vfid becomes the same string followed by
			// ".folders".
			String fid = "system.downloadcenter.home."+manufacturer+"."+product;
			String vfid = "system.downloadcenter.home."+manufacturer+"."+product+".folders";
			stmt = conn.prepareStatement(SQL_SELECT_REALFOLDERID);
			stmt.setString(1, vfid);
			stmt.setString(2, fid);
			rset = stmt.executeQuery();
			if ( rset.next() ) {
				return rset.getLong("RealFolderId");
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		// Reached only when the query returned no row, after the finally block has already closed
		// the statement and result set.
		throw new SQLException("RealFolderId not found by "+manufacturer+"."+product);
	}
}
