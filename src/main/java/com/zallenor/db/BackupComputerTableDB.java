/*
 * Deletes or tests for BackupComputerTable rows that match both an account and a home folder id,
 * using the DBObject connection and closing the statement in finally.
 */
package com.zallenor.db;

import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BackupComputerTableDB extends DBObject {

	private static String GETBYACCOUNTFOLDERID = "SELECT * FROM BackupComputerTable WHERE Account=? and HomeFolderId=?" ;
	private static String DELETEBYACCOUNTFOLDERID = "DELETE FROM BackupComputerTable WHERE Account=? and HomeFolderId=?" ;


	/**
	 * Returns the number of rows deleted, which is zero when nothing matched. The ++i counter
	 * binds account to parameter 1 and folderid to 2.
	 */
	public int deleteBackupComputerByAccountFolderid(long account,long folderid ) throws Exception {
		PreparedStatement stmt = null;
		try {
			stmt = getConnection().prepareStatement(DELETEBYACCOUNTFOLDERID);
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderid);
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(stmt);
		}		
	}
	
	public boolean checkBackupComputerByAccountFolderid(long account,long folderid ) throws Exception {
		PreparedStatement stmt = null;		
		ResultSet rset = null;
		try {
			int i=0;
			stmt = getConnection().prepareStatement(GETBYACCOUNTFOLDERID);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderid);
			rset=stmt.executeQuery();
			// Only the existence of a first row matters. The SELECT * columns are never read.
			if (rset!=null && rset.next())
				return true;
			else
				return false;
		} finally {
			DBUtils.close(stmt,rset);
		}		
	}
}
