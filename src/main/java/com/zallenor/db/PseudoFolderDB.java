/*
 * Loads every row of the PseudoFolder table as PseudoFolder beans holding FolderId and AttrMask.
 * The query has no filter, so the list covers the whole table and is empty when the table is. An
 * SQLException is rethrown after the statement and result set are closed.
 */
package com.zallenor.db;

import com.zallenor.bean.PseudoFolder;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PseudoFolderDB extends DBObject {

	public PseudoFolderDB() throws Exception {

	}

	public PseudoFolderDB(Connection connection) {
		super(connection);
	}

	private static final String SELECT_FOLDER_ID_ATTR_MASK_FROM_PSEUDO_FOLDER = "SELECT FolderId,AttrMask FROM dbo.PseudoFolder ";

	public List<PseudoFolder> getPseudoFolder() throws Exception {
		List<PseudoFolder> list = new ArrayList<PseudoFolder>();
		String sql = SELECT_FOLDER_ID_ATTR_MASK_FROM_PSEUDO_FOLDER;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = getConnection().prepareStatement(sql);
			rs = stmt.executeQuery();
			PseudoFolder row = null;
			while (rs.next()) {
				row = new PseudoFolder();
				row.setFolderId(rs.getLong("FolderId"));
				row.setAttrMask(rs.getInt("AttrMask"));
				list.add(row);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}

		return list;
	}
}
