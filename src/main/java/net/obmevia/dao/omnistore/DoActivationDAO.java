/*
 * Activates an account by writing three records in one transaction, all taken from a
 * DoActivationInfo: an AccountInfo row, a UserServiceQuota row, and the user's default folders
 * made by a stored procedure. Autocommit is turned off first, so a failure in any step rolls back
 * the earlier ones. Autocommit is turned back on before the connection is closed.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.DoActivationInfo;

import org.apache.log4j.Logger;

public class DoActivationDAO {
	private static Logger logger = Logger.getLogger(DoActivationDAO.class); 

	/**
	 * Only Account, Language and UserId are bound. Email, Status and LastAccessIp are fixed
	 * literals, and both time columns take the database server's GetDate() rather than a client
	 * clock.
	 */
	private static final String ADDACCOUNTINFO ="INSERT INTO AccountInfo("+
			"Account,"+
			"Language,"+
			"UserId,"+
			"Email,"+
			"Status,"+
			"LastAccessIp,"+
			"LastAccessTime,"+
			"CreateTime) "+
			"VALUES (?,?,?,'email','0','127.0.0.1',GetDate(),GetDate())";
	
	/**
	 * The thirteen placeholders are bound in this column order from DoActivationInfo, and Time
	 * comes from GetDate(). Adding a column means adding a placeholder and a setter call at the
	 * matching position.
	 */
	private static final String ADDUSERSERVICEQUOTA = "INSERT INTO UserServiceQuota ("+
			"Account,"+
			"PackageId,"+
			"PackageDisplay,"+
			"Capacity,"+
			"DownloadBandwidth,"+
			"UploadBandwidth,"+
			"Download,"+
			"Upload,"+
			"ConcurrentSession,"+
			"MaxFileSize,"+
			"ShareGroup,"+
			"HasEncryption,"+
			"Expire,"+
			"Time) "+
			"VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,GetDate())";
	
	/**
	 * Calls a stored procedure with the account and language, in that order.
	 */
	private static final String INSERTDEFAULTFOLDERS="EXECUTE usp_insertDefaultFolders ?,?";
	
	/**
	 * Returns true only after all three steps have committed. On any SQLException it rolls back
	 * and rethrows, so the method either returns true or throws.
	 */
	public static boolean insertActivation(DoActivationInfo act) throws SQLException{
		
		logger.info("Preparing for doing activation");
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try{
			// i is the 1-based JDBC parameter index. It is incremented before each set call and
			// reset to 0 before each new statement.
			int i =0;
			conn = ConnectionUtil.getConnection();
			conn.setAutoCommit(false);
			/*
			 * Create a user to the AccountInfo Table of Profile
			 */
			logger.info("Insert into AccountInfo");
			stmt = conn.prepareStatement(ADDACCOUNTINFO);
			i++;stmt.setLong(i, act.getAccount());
			i++;stmt.setString(i, act.getLanguage());
			i++;stmt.setString(i, act.getUserid());
			stmt.executeUpdate();
			// Each statement is closed before the variable is reused. Setting it to null keeps the
			// finally block from closing it a second time.
			DBUtils.closeQuietly(stmt);stmt=null;
			logger.info("Insert into AccountInfo OK");

			/*
			 * Set up quota information to the UserServiceQuota Table of Profile
			 */
			logger.info("Insert into UserServiceQuota");
			i=0;
			stmt = conn.prepareStatement(ADDUSERSERVICEQUOTA);
			i++;stmt.setLong(i, act.getAccount());
			i++;stmt.setInt(i, act.getPackageid());
			i++;stmt.setString(i, act.getPackagedisplay());
			i++;stmt.setInt(i, act.getCapacity());
			i++;stmt.setInt(i, act.getDownloadbandwidth());
			i++;stmt.setInt(i, act.getUploadbandwidth());
			i++;stmt.setInt(i, act.getDownload());
			i++;stmt.setInt(i, act.getUpload());
			i++;stmt.setInt(i, act.getConcurrentsession());
			i++;stmt.setInt(i, act.getMaxfilesize());
			i++;stmt.setInt(i, act.getSharegroup());
			i++;stmt.setInt(i, act.getHasencryption());
			// Expire is bound as a String, which leaves its conversion to the database column
			// type.
			i++;stmt.setString(i, act.getExpire());
			stmt.executeUpdate();
			DBUtils.closeQuietly(stmt);stmt=null;
			logger.info("Insert into UserServiceQuota OK");
			
			/*
			 * Create the user's Default Folders
			 */
			logger.info("Create user's default folders");
			i=0;
			stmt = conn.prepareStatement(INSERTDEFAULTFOLDERS);
			i++;stmt.setLong(i, act.getAccount());
			i++;stmt.setString(i, act.getLanguage());
			stmt.execute();
			// The commit comes after the procedure call, so none of the three writes becomes
			// permanent until all have succeeded.
			conn.commit();
			logger.info("Create user's default folders OK");
			
			logger.info("Doing activation successful");
			return true;
		} catch (SQLException e) {
			logger.warn(e.getMessage());
			if (conn != null){
				// Undoes whichever inserts ran before the failing step.
				conn.rollback();
			}
			throw e;
		} finally {
			if (conn != null){
				// Restores autocommit on the connection before it is closed, even after a
				// rollback.
				conn.setAutoCommit(true);
			}			
			DBUtils.closeQuietly(conn, stmt, rset);
		}
	
	}

}
