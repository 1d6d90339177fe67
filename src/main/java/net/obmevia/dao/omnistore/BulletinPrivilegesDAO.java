/*
 * Reads and writes rows of the BulletinPrivileges table, where each row ties an account to an
 * entry, a folder flag and an authorities string and is identified by SerialId. Every method is
 * static, and most take the caller's Connection and leave its commit and closing to the caller.
 * The overloads without a Connection open one from ConnectionUtil and close it themselves. Reads
 * map rows into BulletinFolderData, and updateBulletinFilter is the only method that changes the
 * commit mode and commits or rolls back itself.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.BulletinFolderData;

public class BulletinPrivilegesDAO {
	
	/**
	 * The (nolock) hint lets SQL Server read without shared locks, so results may include
	 * uncommitted rows; createTime is selected for ordering but is not passed into
	 * BulletinFolderData.
	 */
	private static final String select_bulletinFiler=" SELECT SerialId, Account, authorities, EntryId, isFolder, createTime from BulletinPrivileges (nolock) where account = ? ";
	
	
	private static final String select_bulletinFiler_byEntryId=" SELECT SerialId, Account, authorities, EntryId, isFolder, createTime from BulletinPrivileges (nolock) where account = ? and entryId = ?";
	
	/**
	 * SerialId and createTime are not inserted, so the database must supply them.
	 */
	private static final String insert_bulletinFiler=" INSERT INTO BulletinPrivileges (Account, EntryId, IsFolder, authorities)  VALUES (?,?,?,?) ";
	
	/**
	 * Removes every privilege row of one account; deleteBulletin uses it when neither SerialId nor
	 * entryId is given.
	 */
	private static final String delete_bulletinFiler_ByAccount=" DELETE BulletinPrivileges where Account = ? ";
	
	private static final String delete_bulletinFiler_ByAccountAndEntryId=" DELETE BulletinPrivileges where Account = ? and EntryId = ? ";
	
	private static final String delete_bulletinFiler_BySerialId=" DELETE BulletinPrivileges where SerialId = ? ";
	
	private static final String update_bulletinFiler=" UPDATE BulletinPrivileges SET authorities = ? where SerialId = ? ";
	
	/**
	 * Inserts one row with filter stored as its authorities text and returns the update count,
	 * normally 1. It does not commit, so with auto-commit off the row stays pending until the
	 * caller commits.
	 */
	public static int insertBulletin(long account,Long entryId,boolean isFolder,String filter,Connection conn) throws SQLException{
		PreparedStatement stmt = null; int status=0;
		try{
			stmt = conn.prepareStatement(insert_bulletinFiler);
			int i=0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, entryId);
			stmt.setBoolean(++i, isFolder);
			stmt.setString(++i, filter);
			
			status=stmt.executeUpdate();
		}finally{
			DBUtils.closeQuietly(stmt);
		}
		return status;
	}
	
	/**
	 * Picks the delete that fits the arguments. A non-null SerialId wins and the other two are
	 * ignored; otherwise account alone deletes all of that account's rows, and account with
	 * entryId deletes only that entry. For example (null, 7, 42) runs the account-and-entry
	 * delete. Returns the number of rows removed.
	 */
	public static int deleteBulletin(Long SerialId,Long account,Long entryId,Connection conn) throws SQLException{
		PreparedStatement stmt = null; int status=0;
		try{
			int i=0;
			if(SerialId!=null){
				stmt = conn.prepareStatement(delete_bulletinFiler_BySerialId);
				stmt.setLong(++i, SerialId);
			}else{
				if(entryId==null){
					stmt = conn.prepareStatement(delete_bulletinFiler_ByAccount);
					stmt.setLong(++i, account);
				}else{
					stmt = conn.prepareStatement(delete_bulletinFiler_ByAccountAndEntryId);
					stmt.setLong(++i, account);
					stmt.setLong(++i, entryId);
				}
			}
			status=stmt.executeUpdate();
		}finally{
			DBUtils.closeQuietly(stmt);
		}
		return status;
	}
	
	/**
	 * Returns one page of the account's rows, or an empty list when none match. The SQL comes from
	 * SQLUtil.dividSQLRows with createTime and desc. startRow and endRow are bound right after the
	 * account, so that helper's output must add exactly two placeholders after the original one.
	 */
	public static List<BulletinFolderData> selectBulletinFilterByAccount(long account,int startRow,int endRow,boolean desc,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
        ResultSet rs = null;
        List<BulletinFolderData> data=new ArrayList<BulletinFolderData>();
        try {
        	String sql=SQLUtil.dividSQLRows(select_bulletinFiler, "createTime", desc);
        	stmt=conn.prepareStatement(sql);
        	int i=0;
        	stmt.setLong(++i, account);
        	stmt.setInt(++i, startRow);
        	stmt.setInt(++i, endRow);
        	rs=stmt.executeQuery();
            while (rs.next()) {
            	BulletinFolderData p = new BulletinFolderData(rs.getLong("SerialId"),rs.getLong("Account"),rs.getLong("EntryId"),rs.getBoolean("isFolder"),rs.getString("authorities"));
				data.add(p);
            }
        } finally {
        	DBUtils.closeQuietly(rs);
            DBUtils.closeQuietly(stmt);
        }
        return data;
	}
	
	/**
	 * Same as the method above but also filtered on entryId, so the page bounds become the third
	 * and fourth parameters.
	 */
	public static List<BulletinFolderData> selectBulletinFilterByAccountAndEntryId(long account,Long entryId,int startRow,int endRow,boolean desc,Connection conn) throws SQLException{
		PreparedStatement stmt = null;
        ResultSet rs = null;
        List<BulletinFolderData> data=new ArrayList<BulletinFolderData>();
        try {
        	String sql=SQLUtil.dividSQLRows(select_bulletinFiler_byEntryId, "createTime", desc);
        	stmt=conn.prepareStatement(sql);
        	int i=0;
        	stmt.setLong(++i, account);
        	stmt.setLong(++i, entryId);
        	stmt.setInt(++i, startRow);
        	stmt.setInt(++i, endRow);
        	rs=stmt.executeQuery();
            while (rs.next()) {
            	BulletinFolderData p = new BulletinFolderData(rs.getLong("SerialId"),rs.getLong("Account"),rs.getLong("EntryId"),rs.getBoolean("isFolder"),rs.getString("authorities"));
				data.add(p);
            }
        } finally {
        	DBUtils.closeQuietly(rs);
            DBUtils.closeQuietly(stmt);
        }
        return data;
	}
	
	/**
	 * Rewrites the authorities of each given row, matched on SerialId through getId, as one JDBC
	 * batch in a single transaction. Auto-commit is switched off here and not switched back, so
	 * the caller's connection stays in manual-commit mode afterwards.
	 */
	public static void updateBulletinFilter(List<BulletinFolderData> bulletinFolderData,Connection conn) throws SQLException, APIException{
		PreparedStatement stmt = null;
		try {
			conn.setAutoCommit(false);
			int i=0;
			for(BulletinFolderData bulletinFolderData_:bulletinFolderData){
				// one statement collects every update of the batch
				if(stmt==null){
					stmt = conn.prepareStatement(update_bulletinFiler);
				}
				// Reset so that each row binds from parameter 1 again.
				i=0;
				stmt.setString(++i, bulletinFolderData_.getAuthorities());
	        	stmt.setLong(++i, bulletinFolderData_.getId());
	        	stmt.addBatch();
			}
			// All queued updates run together, and the commit follows only when the batch call
			// returns normally.
			stmt.executeBatch();
			conn.commit();
        }catch (SQLException e){
        	conn.rollback();
        	throw e;
		} catch (Exception ex) {
			conn.rollback();
			throw new APIException(999,ex);
		} finally {
            DBUtils.closeQuietly(stmt);
        }
	}
	
	/**
	 * Counts rows that match all four values exactly, including the authorities text, so a row
	 * holding a different authorities string does not count.
	 */
	private static final String GET_AUTHORITITES_COUNT = "SELECT COUNT(EntryId) as number FROM BulletinPrivileges (nolock) WHERE Account= ? AND EntryId = ? AND IsFolder = ? AND authorities = ?";
	
	/**
	 * Borrows a connection from ConnectionUtil for this one check and closes it afterwards.
	 */
	public static boolean hasAuthorities(long account,long entryId,boolean isFolder,String authorities) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return hasAuthorities(account,entryId,isFolder,authorities,conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public static boolean hasAuthorities(long account,long entryId,boolean isFolder,String authorities,Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement(GET_AUTHORITITES_COUNT);
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, entryId);
			stmt.setBoolean(++i, isFolder);
			stmt.setString(++i, authorities);
			rset = stmt.executeQuery();
			// COUNT without GROUP BY yields one row. Any non-zero count, even 2 from duplicate
			// rows, gives true, and zero gives false.
			if (rset.next()) {
				if (0 != rset.getInt("number")) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}

	}
	
	/**
	 * Unlike deleteBulletin, this delete also requires the folder flag to match, so a file row and
	 * a folder row with the same EntryId are kept apart.
	 */
	private static final String DELETE = "DELETE FROM BulletinPrivileges WHERE account = ? AND EntryId = ? AND IsFolder = ?";
	public static void delete(long account, long entryId, boolean isFolder)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			delete(account, entryId, isFolder, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * The affected row count is discarded, so deleting nothing is not an error.
	 */
	public static void delete(long account, long entryId, boolean isFolder, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DELETE);
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, entryId);
			stmt.setBoolean(++i, isFolder);
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

}
