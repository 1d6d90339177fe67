/*
 * Maintains the access-control rows that link an account to a shared folder through sharing IDs,
 * and clears a folder's sharing flag when a batch inserts nothing. Each operation has an overload
 * that opens a connection from ConnectionUtil, delegates and closes it, and an overload that runs
 * on a caller's connection so steps can be combined. SQL failures are rethrown as new
 * SQLExceptions whose message is prefixed with the step name. The connection-opening overloads
 * prefix again, so a failed select surfaces as "Connection fail:Select By FolderId And Account
 * fail:...". The list insert can run as its own transaction.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class SharingACLDAO {
	private static Logger logger = Logger.getLogger(SharingACLDAO.class);
	private static final String SQL_SELECTEBYFOLDERIDANDACCOUNT = "Select SharingId FROM SharingAccessControlList WHERE Account=? AND FolderId =?";
	private static final String SQL_DELETEBYSHARINGIDANDACCOUNT = "DELETE FROM SharingAccessControlList WHERE Account=? AND SharingId =?";
	private static final String SQL_DELETEBYFOLDERIDANDACCOUNT= "DELETE FROM SharingAccessControlList WHERE Account=? AND FolderId =?";
	/**
	 * AccessControl is a fixed literal and Time comes from the database clock, so only account,
	 * sharing ID and folder ID are bound, in that order.
	 */
	private static final String SQL_INSERTBYSHARINGIDANDACCOUNT= "INSERT INTO SharingAccessControlList(Account,SharingId,FolderId,AccessControl,Time) VALUES(?,?,?,'192',GETDATE())";
	/**
	 * Used only by the list insert, and only when that batch writes no rows.
	 */
	private static final String SQL_UPDATEISSHARING = "UPDATE UserFolderTable SET IsSharing = 0 WHERE FolderId =?";
	/**
	 * select by folderid and account
	 * @param account
	 * @param folderId
	 * @throws SQLException 
	 */
	public static ArrayList<String> selectByFolderIdAndAccount(
			long account,long folderId) throws SQLException {
		Connection conn = null;
		try {
			
			conn = ConnectionUtil.getConnection();
			logger.trace("GetSharedFolderACL selectByFolderIdAndAccount conn open!");
			
			// Any SQLException, whether from opening the connection or from the query, is
			// rewrapped here with a "Connection fail:" prefix, so callers see only the combined
			// message; the connection is closed in finally either way.
			return selectByFolderIdAndAccount(conn,account, folderId);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
			logger.trace("GetSharedFolderACL selectByFolderIdAndAccount conn close!");
		}
	}
	
	/**
	 * select by folderid and account
	 */
	public static ArrayList<String> selectByFolderIdAndAccount(Connection conn,
			long account, long folderId) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset=null;
		// The list starts empty, so an account with no rows for the folder gets an empty list
		// rather than null.
		ArrayList<String> list=new ArrayList<String>();
		try {
			stmt = conn.prepareStatement(SQL_SELECTEBYFOLDERIDANDACCOUNT);

			// 指定Preparedstatement中的參數
			int i = 0;

			// account
			stmt.setLong(++i, account);
			// FolderId
			stmt.setLong(++i, folderId);
			
			rset = stmt.executeQuery();
			// Each matching row adds its SharingId as a string, in the order the driver returns
			// them.
			while(rset!=null && rset.next() ){
				list.add(rset.getString("SharingId"));
			}
			return list;
		} catch (SQLException e) {
			throw new SQLException("Select By FolderId And Account fail:"
					+ e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}

	}
	
	/**
	 * insert SharingAccessControlList by sharingId And Account
	 * @param account
	 * @param sharingid
	 * @param folderId
	 * @throws SQLException
	 */
	public static int insertBySharingIdAndAccount(long account,String sharingid,long folderId) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return insertBySharingIdAndAccount(conn,account, sharingid, folderId);
		} catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}
	}

	
	/**
	 * insert to SharingAccessControlList use sharingId
	 */
	public static int insertBySharingIdAndAccount(Connection conn, long account,
			String sharingid, long folderId) throws SQLException {
			
		PreparedStatement stmt = null;
		try {
			// Time column is filled with the database system date
			stmt = conn.prepareStatement(SQL_INSERTBYSHARINGIDANDACCOUNT);
			int i = 0;

			stmt.setLong(++i, account);

			stmt.setString(++i, sharingid);

			stmt.setLong(++i, folderId);

			// Returns the driver's update count, which is 1 for the single inserted row.
			return stmt.executeUpdate();

		} catch (SQLException e) {
			throw new SQLException("insert By SharingId And Account fail:"
					+ e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}

		
	}
	
	/**
	 * This overload passes true, so the whole batch commits or rolls back as one transaction on
	 * its own connection.
	 */
	public static int insertBySharingIdList(long account,
			ArrayList contact, long folderId)throws SQLException {
		Connection conn=null;
		try{
			conn=ConnectionUtil.getConnection();
			return insertBySharingIdList(conn,account,contact,folderId,true);
		}catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}	
	}
	
	public static int insertBySharingIdList(long account,
			ArrayList contact, long folderId,boolean isTransation)throws SQLException {
		Connection conn=null;
		try{
			conn=ConnectionUtil.getConnection();
			return insertBySharingIdList(conn,account,contact,folderId,isTransation);
		}catch (SQLException e) {
			throw new SQLException("Connection fail:" + e.getMessage());
		} finally {
			DBUtils.close(conn);
		}	
	}
	
	/**
	 * Passing false leaves commit behaviour to the caller's connection, so the caller controls any
	 * transaction around this batch.
	 */
	public static int insertBySharingIdList(Connection conn,long account,
			ArrayList contact, long folderId)throws SQLException {
		return insertBySharingIdList(conn,account,contact,folderId,false);
	}
	
	public static int insertBySharingIdList(Connection conn,long account,
			ArrayList contact, long folderId,boolean isTransation)throws SQLException {
		PreparedStatement stmt=null;
		try{
			int j=0;
			// With autocommit off, all the inserts and the flag update commit together, or the
			// catch rolls them all back.
			if(isTransation) conn.setAutoCommit(false);
			
			for(int i=0;i<contact.size();i++){
				
				// A fresh statement is prepared and closed for each element, and each element is
				// bound as the sharing ID through toString. Example: three IDs give three rows and
				// a return value of 3.
				stmt = conn.prepareStatement(SQL_INSERTBYSHARINGIDANDACCOUNT);
				stmt.setLong(1, account);
				stmt.setString(2, contact.get(i).toString());
				stmt.setLong(3, folderId);
				stmt.executeUpdate();
				stmt.close();
				j++;
			}
			// nothing shared any more: clear the folder's sharing flag
			if(j==0){
				// On success j equals contact.size(), so this branch runs only for an empty list.
				// In that case no ACL rows are written, only the folder update.
				stmt = conn.prepareStatement(SQL_UPDATEISSHARING);
				stmt.setLong(1, folderId);
				stmt.executeUpdate();
				stmt.close();	
			}
			if(isTransation) conn.commit();
			
			return j;
		}catch (SQLException e) {
			if(isTransation) conn.rollback();
			throw new SQLException("insert By SharingId And Account fail:"+e.getMessage());
		} finally {
			// Autocommit is switched back on whether the batch committed or rolled back, so the
			// connection goes back to the caller in autocommit mode.
			if(isTransation) conn.setAutoCommit(true);
			DBUtils.close(stmt);
		}	
	}
	
	public static int deleteBySharingIdAndAccount(long account,String sharingId) throws SQLException{
		Connection conn=null;
		try{
			conn=ConnectionUtil.getConnection();
			return deleteBySharingIdAndAccount(conn,account,sharingId);
		}catch (SQLException e) {
			throw new SQLException("Connection fail:"+e.getMessage());
		}finally {
			DBUtils.close(conn);
		}
	}
	
	public static int deleteBySharingIdAndAccount(Connection conn,
			long account, String sharingId) throws SQLException{
		PreparedStatement stmt=null;
		try{
			stmt = conn.prepareStatement(SQL_DELETEBYSHARINGIDANDACCOUNT);
			int i = 0;
			// account
			stmt.setLong(++i, account);
			
			// sharingId
			stmt.setString(++i, sharingId);
			// Returns how many rows matched the account and sharing ID, which is 0 when none
			// existed.
			return stmt.executeUpdate();
		}catch (SQLException e) {
			throw new SQLException("deleteBySharingIdAndAccount fail:"+e.getMessage());
		}finally {
			DBUtils.close(stmt);
		}	
	}

	public static int deleteByFolderIdAndAccount(long account,String folderId)throws SQLException {
		Connection conn=null;
		try{
			conn=ConnectionUtil.getConnection();
			return deleteByFolderIdAndAccount(conn,account,folderId);
		}catch (SQLException e) {
			throw new SQLException("Connection fail:"+e.getMessage());
		}finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Deletes every sharing row the account has for that folder and returns the count removed.
	 * Here folderId is a String bound with setString, unlike the long used by the select.
	 */
	public static int deleteByFolderIdAndAccount(Connection conn,long account,String folderId)throws SQLException {
		PreparedStatement stmt = null;
		try {
			
			stmt = conn.prepareStatement(SQL_DELETEBYFOLDERIDANDACCOUNT);
			int i = 0;
			// account
			stmt.setLong(++i, account);
			// FolderId
			stmt.setString(++i, folderId);

			return stmt.executeUpdate();

		} catch (SQLException e) {
			throw new SQLException("deleteBySharingIdAndAccount fail:"
					+ e.getMessage());
		} finally {
			DBUtils.close(stmt);
		}

	}
	
}
