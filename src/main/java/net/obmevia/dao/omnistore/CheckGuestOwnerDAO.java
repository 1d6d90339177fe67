/*
 * Lists the unencrypted folders that an account holds directly under a given parent folder, as
 * UserFolderTable objects in result order. The overload without a Connection opens and closes its
 * own connection and delegates to the one taking a Connection. That method builds the SELECT and
 * leaves the connection open for its caller. Usp_CheckGuestOwner_old builds a similar set from the
 * usp_checkguestowner stored procedure instead.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedHashSet;
import java.util.Set;

import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

public class CheckGuestOwnerDAO {

	private static String CHECKGUESTOWNER = "EXECUTE usp_checkguestowner ?,?,?";
	private static Logger logger = Logger.getLogger(CheckGuestOwnerDAO.class);
	
	/**
	 * Wraps the call below with its own connection; SQL errors are logged at warn level and
	 * rethrown.
	 */
	public static Set<UserFolderTable> Usp_CheckGuestOwner(long account,String userid,long folderid, int cmdNo) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return Usp_CheckGuestOwner(account,userid,folderid, cmdNo, conn);
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		}finally{
            DBUtils.closeQuietly(conn);
        }
	}
	
	public static Set<UserFolderTable> Usp_CheckGuestOwner(long account,String userid,long folderid,int cmdNo, Connection conn) throws SQLException{
		Set<UserFolderTable> setUserFolderTable = null;
		PreparedStatement stmt=null;
		ResultSet rset= null;
		logger.info("Fetch User Own Folder");
		UserFolderTable uft=null;
		int i=0;
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append("SELECT * FROM UserFolderTable ");
		stringBuilder.append("WHERE Account = ? AND Parent = ?");
		stringBuilder.append("  AND IsEncrypted = 0 ");
		// -999 means no sharing filter. Any other cmdNo is written into the SQL as an integer
		// literal, so 1 adds AND IsSharing = 1.
		if(cmdNo!=-999){
			stringBuilder.append("  AND IsSharing = ");
			stringBuilder.append(cmdNo);
		}
		
		try {		
			stmt=conn.prepareStatement(stringBuilder.toString());
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderid);
			rset=stmt.executeQuery();
			// i is reused from the bind counter to count fetched rows for the closing log line.
			i=0;
			if(rset!=null){
				// A LinkedHashSet keeps rows in result order, and an empty result gives an empty
				// set rather than null.
				setUserFolderTable = new LinkedHashSet<UserFolderTable>();
				while (rset.next()) {
						++i;
						uft=new UserFolderTable();
						uft.setFolderId(rset.getString("folderId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setAttribute(rset.getString("Attribute"));
						uft.setIssharing(rset.getShort("IsSharing"));
						uft.setIsencrypted(rset.getShort("IsEncrypted"));
						uft.setTime(rset.getDate("Time"));
						setUserFolderTable.add(uft);
						uft=null;
					}
			}
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally{
			// The connection slot is null, so only the statement and result set are handed to
			// DBUtils here.
			DBUtils.closeQuietly(null, stmt, rset);
		}
		StringBuilder stringBuilder2=new StringBuilder();
		stringBuilder2.append("Fetch User Own Folder OK, Got ");
		stringBuilder2.append(String.valueOf(i));
		stringBuilder2.append(" Records");
		logger.info(stringBuilder2.toString());
		return setUserFolderTable;
	}
	
	/**
	 * Calls usp_checkguestowner with account, userid and folderid in that order and maps the same
	 * columns as above except Time, without logging a row count.
	 */
	public static Set<UserFolderTable> Usp_CheckGuestOwner_old(long account,String userid,long folderid,Connection conn) throws SQLException{		
		Set<UserFolderTable> setUserFolderTable = null;
		PreparedStatement stmt=null;
		ResultSet rset= null;
			
		logger.info("Fetch usp_checkguestowner Store Procedure");
		UserFolderTable uft=null;
		int i=0;		
		try {		
			stmt=conn.prepareStatement(CHECKGUESTOWNER);
			stmt.setLong(++i, account);
			stmt.setString(++i, userid);
			stmt.setLong(++i, folderid);
			rset=stmt.executeQuery();
			if(rset!=null){
				setUserFolderTable = new LinkedHashSet<UserFolderTable>();
				while (rset.next()) {
						uft=new UserFolderTable();
						uft.setFolderId(rset.getString("folderId"));
						uft.setDisplay(rset.getString("Display"));
						uft.setAttribute(rset.getString("Attribute"));
						uft.setIssharing(rset.getShort("IsSharing"));
						uft.setIsencrypted(rset.getShort("IsEncrypted"));
						setUserFolderTable.add(uft);
						uft=null;
					}
			}

		} catch (SQLException e) {
			logger.warn(e.getMessage());
			throw e;
		} finally{
			DBUtils.closeQuietly(null, stmt, rset);
		}
		logger.info("Fetch usp_checkguestowner Store Procedure OK");
		return setUserFolderTable;
	}
}
