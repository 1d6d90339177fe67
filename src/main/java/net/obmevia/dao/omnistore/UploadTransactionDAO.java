/*
 * Reads and writes rows of the UploadTransaction table through JDBC, keyed by a transaction id,
 * with a batched purge of rows older than a given time. Insert and update build their SQL at run
 * time so that it names only the columns whose values are non-null. A second pass then binds
 * values in exactly the same order, so each Compose method and its matching bind method must be
 * changed together. Every operation has two overloads. One opens and closes its own connection via
 * ConnectionUtil. The other runs on a connection the caller supplies and leaves it open.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import net.obmevia.dao.omnistore.modal.UploadTransaction;

public class UploadTransactionDAO {
	public static final String SQL_INSERT_TRANSACTION_BASE 		= "INSERT INTO UploadTransaction";
	public static final String SQL_UPDATE_TRANSACTION_BASE 		= "UPDATE UploadTransaction SET ";	
	public static final String SQL_UPDATE_TRANSACTION_COND 		= " WHERE TransactionId=? ";
	public static final String SQL_FETCH_TRANSACTION_DATA 		= "SELECT * FROM UploadTransaction WHERE TransactionId = ? ";
	private static final String SQL_DELETE_TRANSACTION				= "DELETE FROM UploadTransaction WHERE TransactionId = ?";
	/**
	 * Uses T-SQL TOP(100), so one execution removes at most 100 matching rows, and a larger purge
	 * needs repeated calls.
	 */
	private static final String SQL_DELETETOP_TRANSACTION				= "DELETE TOP(100) FROM UploadTransaction WHERE Time < ? ";
	
	/**
	 * Borrows a connection for this single insert and closes it in finally, even when the insert
	 * throws.
	 */
	public static int InsertUploadTransaction(UploadTransaction upload) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return InsertUploadTransaction(upload,conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Runs on the caller's connection and never closes it, only the statement it prepares.
	 */
	public static int InsertUploadTransaction(UploadTransaction upload, Connection conn) throws SQLException
	{
		if(upload == null)
			throw new SQLException("Input value is empty!");
		
		if(conn == null)
			throw new SQLException("Get db connection fail!");
		
		PreparedStatement stmt = null;
		// The column list depends on which fields are null, so the SQL is rebuilt per call rather
		// than held in a constant.
		String sql = ComposeInsertSQL(upload);
		try
		{
			// i counts bound parameters. Every branch below must match a column added by
			// ComposeInsertSQL, in the same order, or values shift into the wrong columns.
			int i = 0;
			stmt = conn.prepareStatement(sql);
			// TransactionId and FileDisplay are trimmed before binding on insert; the other
			// strings are bound as given.
			if(upload.getTransactionId() != null){
				stmt.setString(++i, upload.getTransactionId().trim());
			}
			
			// UploaderAccount, IsEncrypted and IsBackup are always bound, matching the columns
			// ComposeInsertSQL always emits.
			stmt.setObject(++i, upload.getUploaderAccount());
			
			if(upload.getFileDisplay() != null){
				stmt.setString(++i, upload.getFileDisplay().trim());
			}
			if(upload.getParent() != null){
				stmt.setLong(++i, upload.getParent());
			}
			if(upload.getChecksum() != null){
				stmt.setString(++i, upload.getChecksum());
			}			
			if(upload.getFileId() != null){
				stmt.setLong(++i, upload.getFileId());
			}			
			if(upload.getFileSize() != null){
				stmt.setLong(++i, upload.getFileSize());
			}			
			if(upload.getAttribute() != null){
				stmt.setString(++i, upload.getAttribute());
			}			
			stmt.setInt(++i, upload.getIsEncrypted());
			stmt.setInt(++i, upload.getIsBackup());
			if(upload.getSyncFolderId() != null){
				stmt.setLong(++i, upload.getSyncFolderId());
			}			
			// Each list element fills one numbered column, so element 0 goes to Location1 and
			// element 1 to Location2.
			if(upload.getLocation() != null){
				for(int j = 0; j < upload.getLocation().size(); j++){
					stmt.setString(++i, upload.getLocation().get(j));
				}
			}
			if(upload.getOrgLocation() != null){
				for(int j = 0; j < upload.getOrgLocation().size(); j++){
					stmt.setString(++i, upload.getOrgLocation().get(j));
				}
			}
			
			if(upload.getPairId() != null){
				stmt.setString(++i, upload.getPairId());
			}			
			// Bound only when set; otherwise the SQL already holds GETDATE() for [Time] and there
			// is no placeholder left to fill.
			if(upload.getTime() != null){
				stmt.setTimestamp(++i, upload.getTime());
			}			
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}		
	}
	
	public static int UpdateUploadTransaction(UploadTransaction upload) throws SQLException 
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return UpdateUploadTransaction(upload,conn);
		} finally {
			DBUtils.close(conn);
		}		
	}
	
	/**
	 * Parameter order follows ComposeUpdateSQL: FileDisplay first, then UploaderAccount, and the
	 * transaction id last for the WHERE clause.
	 */
	public static int UpdateUploadTransaction(UploadTransaction upload, Connection conn) throws SQLException
	{
		if(upload == null)
			throw new SQLException("Input value is empty!");
		
		if(conn == null)
			throw new SQLException("Get db connection fail!");
		
		PreparedStatement stmt = null;
		// Null fields are left out of the SET list, so an update keeps those columns' stored
		// values instead of clearing them.
		String sql = ComposeUpdateSQL(upload);
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(sql);
			
			if(upload.getFileDisplay() != null){
				stmt.setString(++i, upload.getFileDisplay());
			}
			stmt.setObject(++i, upload.getUploaderAccount());			
			
			if(upload.getParent() != null){
				stmt.setLong(++i, upload.getParent());
			}
			if(upload.getChecksum() != null){
				stmt.setString(++i, upload.getChecksum());
			}			
			if(upload.getFileId() != null){
				stmt.setLong(++i, upload.getFileId());
			}			
			if(upload.getFileSize() != null){
				stmt.setLong(++i, upload.getFileSize());
			}	
			if(upload.getAttribute() != null){
				stmt.setString(++i, upload.getAttribute());
			}			
			stmt.setInt(++i, upload.getIsEncrypted());
			stmt.setInt(++i, upload.getIsBackup());
			if(upload.getSyncFolderId() != null){
				stmt.setLong(++i, upload.getSyncFolderId());
			}		
			if(upload.getLocation() != null){
				for(int j = 0; j < upload.getLocation().size(); j++){
					stmt.setString(++i, upload.getLocation().get(j));
				}
			}
			if(upload.getOrgLocation() != null){
				for(int j = 0; j < upload.getOrgLocation().size(); j++){
					stmt.setString(++i, upload.getOrgLocation().get(j));
				}
			}
			if(upload.getPairId() != null){
				stmt.setString(++i, upload.getPairId());
			}			
			if(upload.getTime() != null){
				stmt.setTimestamp(++i, upload.getTime());
			}	
			// ChecksumGen always has a placeholder. When it is null, it is bound as SQL NULL of
			// type CHAR, so this column, unlike the others, is cleared.
			if(upload.getChecksumGen() != null){
				stmt.setString(++i, upload.getChecksumGen());
			} else {
				stmt.setNull(++i, Types.CHAR);
			}
			// Fills the single WHERE TransactionId=? placeholder. It is not trimmed here, unlike
			// on insert.
			stmt.setString(++i, upload.getTransactionId());
			
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}				
	}	
	
	
	/**
	 * Builds "INSERT INTO UploadTransaction (cols) VALUES (...)". For example, with TransactionId
	 * set, two locations and the others null, the columns are TransactionId, UploaderAccount,
	 * IsEncrypted, IsBackup, Location1, Location2 and [Time]. The count is 6, giving six "?"
	 * followed by GETDATE().
	 */
	protected static String ComposeInsertSQL(UploadTransaction upload)
	{
		StringBuilder sql = new StringBuilder(SQL_INSERT_TRANSACTION_BASE);
		// count is the number of placeholders before [Time]. It also decides whether a comma is
		// needed before the next column.
		int count = 0;
		
		sql.append(" (");
		//Columns Region
		if(upload.getTransactionId() != null){
			sql.append("TransactionId");
			count++;
		}
		
		// UploaderAccount is always present, so count is at least 1 from here on and every later
		// column gets a leading comma.
		if(count > 0) sql.append(",");
		sql.append("UploaderAccount");
		count++;
		
		if(upload.getFileDisplay() != null){
			if(count > 0)sql.append(",");
			sql.append("FileDisplay");
			count++;
		}
		
		if(upload.getParent() != null){
			if(count > 0)sql.append(",");
			sql.append("Parent");
			count++;
		}
		
		if(upload.getChecksum() != null){
			if(count > 0)sql.append(",");
			sql.append("Checksum");
			count++;
		}		
		
		if(upload.getFileId() != null){
			if(count > 0)sql.append(",");
			sql.append("FileId");
			count++;
		}		
		
		if(upload.getFileSize() != null){
			if(count > 0)sql.append(",");
			sql.append("FileSize");
			count++;
		}		
		
		if(upload.getAttribute() != null){
			if(count > 0)sql.append(",");
			sql.append("Attribute");
			count++;
		}		
		
		// IsEncrypted and IsBackup count as two placeholders because they are appended as one text
		// piece.
		if(count > 0)sql.append(",");
		sql.append("IsEncrypted, IsBackup");
		count += 2;		
				
		if(upload.getSyncFolderId() != null){
			if(count > 0)sql.append(",");
			sql.append("SyncFolderId");
			count++;
		}		
		
		// A list longer than the table's numbered LocationN columns produces a column name the
		// database does not have.
		if(upload.getLocation() != null){
			for(int i = 0; i < upload.getLocation().size(); i++){
				if(count > 0)sql.append(",");
				sql.append("Location").append((i + 1));
				count++;
			}
		}
		
		if(upload.getOrgLocation() != null){
			for(int i = 0; i < upload.getOrgLocation().size(); i++){
				if(count > 0)sql.append(",");
				sql.append("OrgLocation").append((i + 1));
				count++;
			}
		}
		
		if(upload.getPairId() != null){
			if(count > 0)sql.append(",");
			sql.append("PairId");
			count++;
		}		
		
		// [Time] is always listed but is not counted, because its value is either a placeholder or
		// GETDATE(), chosen below.
		if(count > 0)sql.append(",");
		sql.append("[Time]");		
		sql.append(") VALUES (");
		
		//Values Region
		for(int i = 0; i < count; i++){
			// The comma goes between placeholders only, so count entries give count question
			// marks.
			if(i > 0) sql.append(",");
			sql.append("?");
		}
		
		// Because count is at least 3, prefixing a comma here always follows an existing
		// placeholder.
		if(upload.getTime() == null){
			sql.append(",GETDATE()");
		} else {
			sql.append(",?");
		}
		
		sql.append(");");		
		return sql.toString();
	}	
	
	public static UploadTransaction FetchUploadTransaction(String transactionId) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return FetchUploadTransaction(transactionId,conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Unlike the other keyed calls, this does not check conn for null before preparing.
	 */
	public static UploadTransaction FetchUploadTransaction(String transactionId, Connection conn) throws SQLException
	{
		if(transactionId == null || transactionId.trim().length() == 0)
			throw new SQLException("Search key 'transactionId' is empty!");
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			stmt = conn.prepareStatement(SQL_FETCH_TRANSACTION_DATA);
			stmt.setString(1, transactionId);
			rset = stmt.executeQuery();
			// Only the first matching row is mapped, through the UploadTransaction constructor
			// that reads the current ResultSet row.
			if(rset.next()){
				return new UploadTransaction(rset);
			}
		} finally {
			DBUtils.close(stmt, rset);
		}		
		// Reached when no row matches, so callers get null rather than an exception for an unknown
		// id.
		return null;
	}
	
	/**
	 * Builds "UPDATE UploadTransaction SET a=?,b=?,... WHERE TransactionId=?". Its clause order
	 * must stay in step with the bind order in UpdateUploadTransaction.
	 */
	protected static String ComposeUpdateSQL(UploadTransaction upload)
	{
		StringBuilder sql = new StringBuilder(SQL_UPDATE_TRANSACTION_BASE);
		int count = 0;
		
		//Table Columns to Update.
		if(upload.getFileDisplay() != null){
			if(count > 0) sql.append(",");
			sql.append("FileDisplay=?");
			count++;
		}
		
		if(count > 0) sql.append(",");
		sql.append("UploaderAccount=?");
		count++;		
		
		if(upload.getParent() != null){
			if(count > 0) sql.append(",");
			sql.append("Parent=?");
			count++;
		}
		
		if(upload.getChecksum() != null){
			if(count > 0) sql.append(",");
			sql.append("Checksum=?");
			count++;
		}
		
		if(upload.getFileId() != null){
			if(count > 0) sql.append(",");
			sql.append("FileId=?");
			count++;
		}
		
		if(upload.getFileSize() != null){
			if(count > 0) sql.append(",");
			sql.append("FileSize=?");
			count++;
		}		
		
		if(upload.getAttribute() != null){
			if(count > 0) sql.append(",");
			sql.append("Attribute=?");
			count++;
		}
		
		if(count > 0) sql.append(",");
		sql.append("IsEncrypted=?, IsBackup=?");
		count += 2;

		if(upload.getSyncFolderId() != null){
			if(count > 0) sql.append(",");
			sql.append("SyncFolderId=?");
			count++;
		}
		
		if(upload.getLocation() != null){
			for(int i = 0; i < upload.getLocation().size(); i++){
				if(count > 0) sql.append(",");
				sql.append("Location").append(i + 1).append("=?");
				count++;
			}
		}
		
		if(upload.getOrgLocation() != null){
			for(int i = 0; i < upload.getOrgLocation().size(); i++){
				if(count > 0) sql.append(",");
				sql.append("OrgLocation").append(i + 1).append("=?");
				count++;
			}
		}
		
		if(upload.getPairId() != null){
			if(count > 0) sql.append(",");
			sql.append("PairId=?");
			count++;
		}
		
		// [Time] is always set, either from the bound value or from the server clock. So an update
		// without a time stamps the row with the current time.
		if(upload.getTime() != null){
			if(count > 0) sql.append(",");
			sql.append("[Time]=?");
		} else {
			if(count > 0) sql.append(",");
			sql.append("[Time]=GETDATE()");
		}
		
		// ChecksumGen is written unconditionally, after [Time] and before the WHERE clause.
		if(count > 0) sql.append(",");
		sql.append("ChecksumGen=?");
		//Condition Region
		sql.append(SQL_UPDATE_TRANSACTION_COND);
		
		return sql.toString();
	}	
	
	
	public static int DeleteUploadTransaction(String transactionId) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return DeleteUploadTransaction(transactionId,conn);
		} finally {
			DBUtils.close(conn);
		}
	}	
	
	/**
	 * Returns the affected row count, which is 0 when no row has this id.
	 */
	public static int DeleteUploadTransaction(String transactionId, Connection conn) throws SQLException 
	{
		if(transactionId == null || transactionId.trim().length() == 0)
			throw new SQLException("Search key 'transactionId' is empty!");
		
		PreparedStatement stmt = null;	
		try
		{			
			stmt = conn.prepareStatement(SQL_DELETE_TRANSACTION);
			stmt.setString(1, transactionId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}	
	
	
	/**
	 * Opens its own connection for one batch of at most 100 deletions and closes it afterward.
	 */
	public static int deleteTopUploadTransaction(long time) throws SQLException 
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return deleteTopUploadTransaction(time, conn);
		} finally {
			DBUtils.close(conn);
		}
	}	
	
	public static int deleteTopUploadTransaction(long time, Connection conn) throws SQLException 
	{
		PreparedStatement stmt = null;
		try
		{			
			stmt = conn.prepareStatement(SQL_DELETETOP_TRANSACTION);
			// The time is epoch milliseconds converted to a Timestamp. Only rows with [Time]
			// strictly earlier are deleted.
			stmt.setTimestamp(1, new Timestamp(time));
			return stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}	
	
}
