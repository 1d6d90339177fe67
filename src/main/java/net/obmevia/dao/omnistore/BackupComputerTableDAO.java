/*
 * Reads and writes backup-computer rows in BackupComputerTable, each tied to an account and a home
 * folder row in UserFolderTable. Every operation comes as a pair: one overload gets a connection
 * from ConnectionUtil, delegates, and passes it to DBUtils.close in finally, while the overload
 * that takes a Connection runs the statements and leaves that connection to its caller. initBackup
 * is the one multi-statement write: it inserts a folder row, reads the new identity, and inserts
 * the backup-computer row inside one transaction. When nothing matches, lookups return an empty
 * string, false, null or an empty list, except checkComputerSeqByAccount, which throws.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.BackupComputerModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.apache.log4j.Logger;

public class BackupComputerTableDAO
{
	private static Logger logger = Logger.getLogger(BackupComputerTableDAO.class);
	/**
	 * Every statement below binds its parameters in order through a ++i counter, so the
	 * placeholder order in each string must match the order of the setter calls in the method that
	 * uses it.
	 */
	private static String GETBCOMPUTERSEQBYACCOUNT = ""
			+ "SELECT * FROM BackupComputerTable  WHERE Account=? and computerseq=?";
	private static String GETBYACCOUNTFOLDERID = ""
			+ "SELECT * FROM BackupComputerTable WHERE Account=? and HomeFolderId=?";
	private static String UPDATERULEBYACCOUNT = ""
			+ "UPDATE BackupComputerTable SET BackupRule=? WHERE Account=? and HomeFolderId=?";
	/**
	 * The inner join keeps only backup computers whose HomeFolderId has a UserFolderTable row for
	 * the same account, and it filters on uft.Account.
	 */
	private static String GETID_COMPUTERSEQ_FOLDERIDBYACCOUNT = ""
			+ "SELECT bc.ID,bc.ComputerSeq,uft.FolderId,uft.Display,bc.CreatedTime,uft.RawFolderName FROM BackupComputerTable bc INNER JOIN UserFolderTable uft ON "
			+ "bc.Account = uft.Account AND bc.HomeFolderId = uft.FolderId WHERE uft.Account =?";
	private static String UPDATEBYCOMPUTERSEQ_ACCOUNT_ID = ""
			+ "UPDATE BackupComputerTable SET ComputerSeq=? WHERE Account=? AND ID=?";
	private static String DELETEBYACCOUNTFOLDERID = ""
			+ "DELETE FROM BackupComputerTable WHERE Account=? and HomeFolderId=?";
	private static String INSERTBackupComputerTable = ""
			+ "INSERT INTO BackupComputerTable (Account,ComputerSeq,HomeFolderId,CreatedTime) VALUES (?,?,?,GetDate())";
	/**
	 * Only six values are bound here; Time comes from the database's GetDate() and the other
	 * columns are fixed literals, so every folder created by initBackup gets the same flag and
	 * root values.
	 */
	private static String INSERTUSERFORDER = ""
			+ "INSERT INTO UserFolderTable (Account,Parent,Display,Attribute,IsEncrypted,Time,IsBackupFolder,IsOrigDeleted,RawFolderName,RootFolderId) "
			+ "VALUES (?,?,?,?,?,GetDate(),1,0,?,-3)";
	private static String SELECTIDENTITY = ""
			+ "SELECT @@IDENTITY AS FolderId";
	
	/**
	 * The catch rethrows the exception unchanged, and the connection is closed whether the lookup
	 * returns or throws.
	 */
	public static String[] getIdComputerSeqFolderIdByAccount(long account,
			String decodedDisplay)  throws Exception
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			logger.trace("initailbackup getIdComputerSeqFolderIdByAccount conn open!");
			return getIdComputerSeqFolderIdByAccount(account,
					decodedDisplay, conn);
		}catch(Exception e){
			
			throw e;
		}finally
		{
			DBUtils.close(conn);
			logger.trace("initailbackup getIdComputerSeqFolderIdByAccount conn close!");
		}
	}
	
	/**
	 * Scans the account's joined rows in result order, Base64-decodes each Display as UTF-8 and
	 * compares it case-insensitively with decodedDisplay. It returns {ID, FolderID, count}, where
	 * count is the number of rows skipped before the match, or all rows when none match. Example:
	 * rows A, B, C with B matching gives {B's ID, B's folder, "1"}; with no match it gives {"",
	 * "", "3"}.
	 */
	public static String[] getIdComputerSeqFolderIdByAccount(long account,
			String decodedDisplay, Connection conn) throws Exception
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String[] ret = new String[3];
		String Display = "";
		int backupComputerNumber=0;
		try
		{
			int i = 0;
			ret[0] = "";
			ret[1] = "";
			ret[2] = "";
			stmt = conn.prepareStatement(GETID_COMPUTERSEQ_FOLDERIDBYACCOUNT);
			stmt.setLong(++i, account);
			rset = stmt.executeQuery();
			while (rset != null && rset.next())
			{
				try
                {
					// A decode failure becomes an SQLException that stops the scan; the statement
					// and result set are still closed in finally.
					Display=Base64.decodeFastToString(rset.getString("Display"),"UTF-8");
                }
                catch (Exception e)
                {
	                throw new SQLException("Display decode fail:" + e.getMessage());
                }
				
				if(Display.equalsIgnoreCase(decodedDisplay))
				{
					ret[0] =rset.getString("ID");
					ret[1] =rset.getString("FolderID");
					break;
				}
				// The counter counts only rows that did not match, because a match breaks out of
				// the loop first.
				backupComputerNumber++;
			}
			ret[2] =String.valueOf(backupComputerNumber);
			return ret;
		} finally
		{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static String getComputerSeqByAccount(long account, String seq)
			throws SQLException, APIException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			logger.trace("initailbackup getComputerSeqByAccount conn open!");
			return getComputerSeqByAccount(account, seq, conn);
		} finally
		{
			DBUtils.close(conn);
			logger.trace("initailbackup getComputerSeqByAccount conn close!");
		}
	}
	
	/**
	 * Returns the stored ComputerSeq of the first row that matches both account and seq, or ""
	 * when no row matches.
	 */
	public static String getComputerSeqByAccount(long account, String seq,
			Connection conn) throws SQLException, APIException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(GETBCOMPUTERSEQBYACCOUNT);
			stmt.setLong(++i, account);
			stmt.setString(++i, seq);
			rset = stmt.executeQuery();
			if (rset != null && rset.next())
			{
				return rset.getString("ComputerSeq");
			}
			else
			{
				return "";
			}
		} finally
		{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static boolean checkComputerSeqByAccount(long account, String seq)
			throws SQLException, APIException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return checkComputerSeqByAccount(account, seq, conn);
		} finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Runs the same query as getComputerSeqByAccount, but a missing row raises APIException code
	 * 999, so this method either returns true or throws and never returns false.
	 */
	public static boolean checkComputerSeqByAccount(long account, String seq,
			Connection conn) throws SQLException, APIException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(GETBCOMPUTERSEQBYACCOUNT);
			stmt.setLong(++i, account);
			stmt.setString(++i, seq);
			rset = stmt.executeQuery();
			if (rset != null && rset.next())
			{
				return true;
			}
			else
			{
				throw new APIException(999,
						"ComputerSeq can't be found in  BackupComputerTable");
			}
		} finally
		{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static ArrayList<BackupComputerModel> getFolderIdByAccount(
			long account) throws SQLException, APIException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return getFolderIdByAccount(account, conn);
		} finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Builds one model per joined row, holding the raw folder name, the folder id and CreatedTime
	 * formatted as "yyyy-MM-dd HH:mm:ss". An account with no rows yields an empty list, not null.
	 */
	public static ArrayList<BackupComputerModel> getFolderIdByAccount(
			long account, Connection conn) throws SQLException, APIException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			int i = 0;
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe and
			// these methods are static.
			DateFormat Date_Out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			stmt = conn.prepareStatement(GETID_COMPUTERSEQ_FOLDERIDBYACCOUNT);
			stmt.setLong(++i, account);
			rset = stmt.executeQuery();
			ArrayList<BackupComputerModel> ret = new ArrayList<BackupComputerModel>();
			while (rset != null && rset.next())
			{
				BackupComputerModel bcm = new BackupComputerModel();
				bcm.setRawName(rset.getString("RawFolderName"));
				bcm.setCreatedTime(Date_Out.format(rset
						.getTimestamp("CreatedTime")));
				bcm.setHomeFolderId(rset.getLong("FolderId"));
				ret.add(bcm);
			}
			return ret;
		} finally
		{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static boolean checkBackupComputerByAccountFolderid(long account,
			long folderid) throws SQLException, APIException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return checkBackupComputerByAccountFolderid(account, folderid, conn);
		} finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns true when at least one row matches both account and folder.
	 */
	public static boolean checkBackupComputerByAccountFolderid(long account,
			long folderid, Connection conn) throws SQLException, APIException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(GETBYACCOUNTFOLDERID);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderid);
			rset = stmt.executeQuery();
			if (rset != null && rset.next())
			{
				return true;
			}
			else
			{
				return false;
			}
		} finally
		{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static BackupComputerModel getBackupRuleByAccountFolderid(
			long account, long folderid) throws SQLException, APIException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return getBackupRuleByAccountFolderid(account, folderid, conn);
		} finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns null when no row matches; otherwise it returns a model from the first row with only
	 * BackupRule set.
	 */
	public static BackupComputerModel getBackupRuleByAccountFolderid(
			long account, long folderid, Connection conn) throws SQLException,
			APIException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try
		{
			int i = 0;
			stmt = conn.prepareStatement(GETBYACCOUNTFOLDERID);
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderid);
			rset = stmt.executeQuery();
			BackupComputerModel bcm = null;
			if (rset != null && rset.next())
			{
				bcm = new BackupComputerModel();
				bcm.setBackupRule(rset.getString("BackupRule"));
			}
			return bcm;
		} finally
		{
			DBUtils.close(stmt, rset);
		}
	}
	
	public static int updateBackupRule(long account, String backuprule,
			long homefolderid) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return updateBackupRule(account, backuprule, homefolderid, conn);
		} finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Returns the affected row count, so 0 means no row matched the account and folder. The rule
	 * is bound first because SET comes before WHERE.
	 */
	public static int updateBackupRule(long account, String backuprule,
			long homefolderid, Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(UPDATERULEBYACCOUNT);
			int i = 0;
			stmt.setString(++i, backuprule);
			stmt.setLong(++i, account);
			stmt.setLong(++i, homefolderid);
			return stmt.executeUpdate();
		} finally
		{
			DBUtils.close(stmt);
		}
	}
	
	public static int updateByAccountComputerseqId(long account,
			String computerSeq, String bcId) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			logger.trace("initailbackup updateByAccountComputerseqId conn open!");
			return updateByAccountComputerseqId(account,
					computerSeq, bcId, conn);
		} finally
		{
			DBUtils.close(conn);
			logger.trace("initailbackup updateByAccountComputerseqId conn close!");
		}
	}
	
	/**
	 * bcId is bound as a string against ID, and the return value is the number of rows updated.
	 */
	public static int updateByAccountComputerseqId(long account,
			String computerSeq, String bcId, Connection conn)
			throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(UPDATEBYCOMPUTERSEQ_ACCOUNT_ID);
			int i = 0;
			stmt.setString(++i, computerSeq);
			stmt.setLong(++i, account);
			stmt.setString(++i, bcId);
			return stmt.executeUpdate();
		} finally
		{
			DBUtils.close(stmt);
		}
	}
	
	public static int deleteBackupComputerByAccountFolderid(long account,
			long folderid) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			return deleteBackupComputerByAccountFolderid(account,
					folderid, conn);
		} finally
		{
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Deletes only the BackupComputerTable row and returns how many rows were removed. The
	 * UserFolderTable row is not touched.
	 */
	public static int deleteBackupComputerByAccountFolderid(long account,
			long folderid, Connection conn) throws SQLException
	{
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement(DELETEBYACCOUNTFOLDERID);
			int i = 0;
			stmt.setLong(++i, account);
			stmt.setLong(++i, folderid);
			return stmt.executeUpdate();
		} finally
		{
			DBUtils.close(stmt);
		}
	}
	
	public static String initBackup(long accountId, long folderId,
			String folderDisplay, String folderAttribute, int isEncrypted,
			String rawFolderName, String computerSeq) throws SQLException
	{
		Connection conn = null;
		try
		{
			conn = ConnectionUtil.getConnection();
			logger.trace("initailbackup initBackup conn open!");
			return initBackup(accountId, folderId, folderDisplay,
					folderAttribute, isEncrypted, rawFolderName,
					computerSeq, conn);
		} finally
		{
			DBUtils.close(conn);
			logger.trace("initailbackup initBackup conn close!");
		}
	}
	
	/**
	 * Runs three statements in order on one connection: insert the folder under parent folderId,
	 * read its new identity, then insert the backup-computer row that points to it. It returns the
	 * new folder id as a string.
	 */
	public static String initBackup(long accountId, long folderId,
			String folderDisplay, String folderAttribute, int isEncrypted,
			String rawFolderName, String computerSeq, Connection conn)
			throws SQLException
	{
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String newFolderID = null;
		try
		{
			int i = 0;
			// Auto-commit is turned off so both inserts are committed, or rolled back, as one
			// unit.
			conn.setAutoCommit(false);
			
			stmt = conn.prepareStatement(INSERTUSERFORDER);
			stmt.setLong(++i, accountId);
			stmt.setLong(++i, folderId);
			stmt.setString(++i, folderDisplay);
			stmt.setString(++i, folderAttribute);
			stmt.setInt(++i, isEncrypted);
			stmt.setString(++i, rawFolderName);
			stmt.executeUpdate();
			// Each statement is closed before stmt is reassigned, because the finally block can
			// only close whichever statement stmt holds last.
			stmt.close();

			stmt = conn.prepareStatement(SELECTIDENTITY);
			rset = stmt.executeQuery();
			if (rset != null && rset.next())
			{
				// If the identity query returns no row, newFolderID stays null and is bound as
				// null into HomeFolderId.
				newFolderID = rset.getString("FolderId");
			}
			rset.close();
			stmt.close();
			
			stmt = conn.prepareStatement(INSERTBackupComputerTable);
			i = 0;
			stmt.setLong(++i, accountId);
			stmt.setString(++i, computerSeq);
			stmt.setString(++i, newFolderID);
			stmt.executeUpdate();
			stmt.close();
			conn.commit();
			return newFolderID;
		} catch (SQLException e)
		{
			conn.rollback();
			throw e;
		} finally
		{
			DBUtils.close(stmt);
		}
	}
	
}
