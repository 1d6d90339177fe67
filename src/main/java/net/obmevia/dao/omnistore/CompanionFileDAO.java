/*
 * Persists companion files that are linked to an original file, across several tables: snapshot
 * links, companion text links, and CompanionFileTable records keyed by original file id and type.
 * The most involved path, InsertCompanionFile, runs in one transaction: it creates a UserFileTable
 * row, reads its generated id back into the passed object, links that id to the original file, and
 * charges the folder size and user quota. Each operation has a self-connecting form that closes
 * its connection quietly and a form that works on a caller's connection without closing it.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.CompanionFileModal;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.obmevia.dao.omnistore.modal.UserFileTable;

public class CompanionFileDAO {
	/**
	 * State codes for companion processing. Success is 0, and the other states run from 10 to 80
	 * in steps of 10.
	 */
	public static final int COMPANION_STATE_INITIAL = 10;
	public static final int COMPANION_STATE_QUEUEING = 20;
	public static final int COMPANION_STATE_PROCESSING = 30;
	public static final int COMPANION_STATE_NOT_SUPPORTED = 40;
	public static final int COMPANION_STATE_FAILURE = 50;
	public static final int COMPANION_STATE_TIME_OUT = 60;
	public static final int COMPANION_STATE_FILE_TOO_LARGE = 70;
	public static final int COMPANION_STATE_NOT_NEED_TO_CONVERT = 80;
	public static final int COMPANION_STATE_SUCCESS = 0;
	
   private static final String INSERT_VIDEO_SNAPSHOT = "INSERT INTO CompanionVideoSnapshot (FileId, OrigFileId) VALUES (?,?)";
   
   public static boolean InsertVideoSnapshot(long fileId, long orgFileId) throws SQLException {
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return InsertVideoSnapshot(fileId, orgFileId, conn);
       } finally {
           DBUtils.closeQuietly(conn);
       }
  }

  public static boolean InsertVideoSnapshot(long fileId, long orgFileId,
           Connection conn) throws SQLException {
       PreparedStatement stmt = null;

       try {
           int i = 0;
           stmt = conn.prepareStatement(
                   INSERT_VIDEO_SNAPSHOT);
           stmt.setLong(++i, fileId);
           stmt.setLong(++i, orgFileId);
           int iAffected = stmt.executeUpdate();
           // True when at least one row was inserted; a failing insert surfaces as an SQLException
           // rather than as false.
           return (iAffected > 0) ? true : false;
       } finally {
           DBUtils.closeQuietly(stmt);
       }
   }
  
   /**
    * 建立檔案(為原始檔案的附屬檔案)
    *
    * @param file
    * @param orgFileId
    * @param kind
    * @return
    * @throws SQLException
    */
   public static boolean InsertCompanionFile(UserFileTable file, long orgFileId, int kind) throws SQLException {
       // Opens its own connection, so the transaction in the overload below covers only this one
       // call.
       Connection conn = null;
       try {
           conn = ConnectionUtil.getConnection();
           return InsertCompanionFile(file, orgFileId, kind, conn);
       } finally {
           DBUtils.closeQuietly(conn);
       }
   }

  /**
   * There are twenty-one columns but nineteen placeholders, because [Time] and LastScanTime come
   * from GETDATE(). The bind order in InsertCompanionFile skips those two.
   */
  private static String INSERT_USERFILE_STMT = "INSERT INTO UserFileTable "
          + "(Account,Parent,Display,FileSize,Location1,Location2,Attribute,IsEncrypted, "
          + "TotalTrunk,[Time],Version,UploadIP,IsInfected,LastScanTime, "
          + "VirusPatternFileVersion,FileExtension,RawFileName,MimeType,IsBackupFile,"
          + "[Status],LastChangeTime) VALUES (?,?,?,?,?,?,?,?,?,GETDATE(),?,?,?,GETDATE(),?,?,?,?,?,?,?)";

  /**
   * 建立檔案(為原始檔案的附屬檔案), 並在同一交易中更新資料夾大小與quota
   * 
   * @param file
   * @param orgFileId
   * @param kind
   * @param conn
   * @return
   * @throws SQLException
   */

  private static String INSERT_COMPANION_FILE = "INSERT INTO CompanionTextFile (OrigFileId, FileId, Kind) VALUES (?,?,?)";
  /**
   * The caller's connection is switched out of auto-commit, and the finally block puts it back
   * into auto-commit whatever mode it was in before. Any uncommitted work already pending on the
   * connection is committed or rolled back together with these inserts.
   */
  public static boolean InsertCompanionFile(UserFileTable file, long orgFileId, int kind,
          Connection conn) throws SQLException {
      PreparedStatement stmt = null;
      ResultSet rset = null;
      try {
          conn.setAutoCommit(false);
          int i = 0;
          stmt = conn.prepareStatement(
                  INSERT_USERFILE_STMT, Statement.RETURN_GENERATED_KEYS);
          stmt.setLong(++i, file.getAccount());
          stmt.setLong(++i, file.getParent());
          stmt.setString(++i, file.getDisplay());
          stmt.setLong(++i, file.getFilesize());
          stmt.setString(++i, file.getLocation1());
          stmt.setString(++i, file.getLocation2());
          stmt.setString(++i, file.getAttribute());
          stmt.setShort(++i, (short)file.getIsencrypted());
          stmt.setLong(++i, file.getTotalTrunk());
          stmt.setInt(++i, file.getVersion());
          stmt.setString(++i, file.getUploadIP());               // UploadIP
          stmt.setShort(++i, (short)file.getIsinfected());      // IsInfected
          stmt.setString(++i, file.getVirusPatternFileVersion());      // VirusPatternFileVersion
          stmt.setString(++i, file.getFileextension());
          stmt.setString(++i, file.getRawfilename());
          stmt.setString(++i, file.getMimetype());
          stmt.setShort(++i, (short)file.getIsbackup());
          stmt.setInt(++i, file.getStatus());
          // LastChangeTime is an object here and setLong cannot take null, so a missing value is
          // bound as SQL NULL of type BIGINT. Either way the index advances to 19.
          if ( file.getLastChangeTime() != null ) {
              stmt.setLong(++i, file.getLastChangeTime());
          } else {
              stmt.setNull(++i, java.sql.Types.BIGINT);
          }
          stmt.executeUpdate();
          // The generated key is the new file id. Without it the companion link cannot be written,
          // so the method throws and the catch block rolls back the user-file insert.
          rset = stmt.getGeneratedKeys();
          if (!rset.next()) {
              throw new SQLException("Could not get fileId");
          }
          // The id is written back into the caller's object, so file.getFileid() returns the new
          // id afterwards. It stays set even if a later step fails and the transaction is rolled
          // back.
          file.setFileid(rset.getLong(1));

          // Closed here because stmt and i are reused for the second insert; the finally block
          // only sees the last statement.
          DBUtils.close(stmt,rset);
          
          // Save Companion Info
          i = 0;
          stmt = conn.prepareStatement(
                  INSERT_COMPANION_FILE);
          stmt.setLong(++i, orgFileId);
          stmt.setLong(++i, file.getFileid());
          stmt.setInt(++i, kind);
          stmt.executeUpdate();

          // Counts one new file of file.getFilesize() bytes against folder file.getParent() of
          // account file.getAccount(). Any result other than exactly 1 aborts the whole
          // transaction.
          if (UserFolderTableDAO.updateFolderSizeAndQuota(conn,
                  file.getAccount(), file.getParent(), 1, file.getFilesize()) != 1) {
              throw new SQLException("Update folder size and user quota fail!");
          }
          conn.commit();
          
          return true;
      } catch (SQLException e) {
          conn.rollback();
          throw e;
      } finally {
          DBUtils.closeQuietly(stmt, rset);
          // Auto-commit is restored on both success and failure, after the statement and result
          // set are closed.
          conn.setAutoCommit(true);
      }
  }

  /**
   * CompanionFileTable relative fun
   */
  private static final String UPDATE_COMPANIONFILETABLE = "UPDATE CompanionFileTable SET "
		+ "IsOrigFile = ?,"
		+ "Location1 = ?,"
		+ "Location2 = ?,"
		+ "FileSize = ?,"
		+ "LastAccessTime = GETDATE(),"
		+ "State = ?,"
		+ "Remark = ? "
		+ "WHERE OrigFileId = ? and Type = ?";
  /**
   * The key is OrigFileId plus Type, the same pair that the update and delete statements use.
   */
  private static final String SELECTFORMODEL = "SELECT * FROM CompanionFileTable WHERE OrigFileId = ? AND Type = ?";
  /**
   * There are twelve columns but ten placeholders, because the database sets CreatedTime and
   * LastAccessTime.
   */
  private static final String INSERT_COMPANIONFILETABLE = "INSERT INTO CompanionFileTable "
		  + "(OrigFileId, Type, CompanionID, IsOrigFile, Location1, Location2, FileSize, Arguments, CreatedTime, LastAccessTime, State, Remark) "
		  + "VALUES (?,?,?,?,?,?,?,?,GETDATE(),GETDATE(),?,?)";
  
  public static int updateCompanionFileTable(CompanionFileModal companionFileModal) throws SQLException {
      Connection conn = null;
      try {
          conn = ConnectionUtil.getConnection();
          return updateCompanionFileTable(companionFileModal, conn);
      } finally {
          DBUtils.closeQuietly(conn);
      }
  }
  
  /**
   * 更新CompanionFileTable
   * OrigFileId
   * Type
   * IsOrigFile
   * Location1
   * Location2
   * FileSize
   * State
   * Remark
   * @param companionFileModal
   * @param conn
   * @return
   * @throws SQLException
   */
  public static int updateCompanionFileTable(CompanionFileModal companionFileModal, Connection conn)
          throws SQLException {
      // Binds start at 1 with post-increment, giving the same 1-based positions as the ++i style
      // elsewhere. The six SET values come first and the key pair last.
      PreparedStatement stmt = null;
      try {
    	  stmt = conn.prepareStatement(UPDATE_COMPANIONFILETABLE);
      	  int i = 1;
	      stmt.setBoolean(i++, companionFileModal.getIsOrigFile());
	      stmt.setString(i++, companionFileModal.getLocation1());
	      stmt.setString(i++, companionFileModal.getLocation2());
	      stmt.setLong(i++, companionFileModal.getFileSize());
	      stmt.setInt(i++, companionFileModal.getState());
	      stmt.setString(i++, companionFileModal.getRemark());
	      stmt.setLong(i++, companionFileModal.getOrigFileId());
	      stmt.setString(i++, companionFileModal.getType());
    	  // Returns the affected-row count, so 0 tells the caller that no row had this OrigFileId
    	  // and Type.
    	  return stmt.executeUpdate();
      } finally {
          DBUtils.closeQuietly(stmt);
      }
  } 
 
  public static CompanionFileModal getCompanionFileByIdType(long FileId, String Type) throws SQLException {
    Connection conn = null;
    try {
        conn = ConnectionUtil.getConnection();
        return getCompanionFileByIdType(FileId, Type, conn);
    } finally {
        DBUtils.closeQuietly(conn);
    }
  }   
   
  public static CompanionFileModal getCompanionFileByIdType(long FileId, String Type,
          Connection conn) throws SQLException {
      PreparedStatement stmt = null;
      ResultSet rset = null;
      try {
          stmt = conn.prepareStatement(SELECTFORMODEL);
          int i = 1;
          stmt.setLong(i++, FileId);
          stmt.setString(i++, Type);
          rset = stmt.executeQuery();
          // No matching row yields null. If several rows match, only the first is wrapped, and
          // there is no ORDER BY to fix which one that is.
          if (!rset.next()) {
              return null;
          }
          // The constructor reads from the result set's current row, so it must be built before
          // the finally block closes rset.
          return new CompanionFileModal(rset);
      } finally {
          DBUtils.closeQuietly(stmt, rset);
      }
  }

  public static int insertCompanionFileTable(CompanionFileModal companionFileModal) throws SQLException {
      Connection conn = null;
      try {
          conn = ConnectionUtil.getConnection();
          return insertCompanionFileTable(companionFileModal, conn);
      } finally {
          DBUtils.closeQuietly(conn);
      }
  }
   
  /**
   * 插入CompanionFileTable
   * OrigFileId
   * Type
   * CompanionID
   * IsOrigFile
   * Location1
   * Location2
   * FileSize
   * Arguments
   * State
   * Remark
   * @param companionFileModal
   * @param conn
   * @return
   * @throws SQLException
   */
  public static int insertCompanionFileTable(CompanionFileModal companionFileModal, Connection conn) throws SQLException {
      PreparedStatement stmt = null;
      try {
          // Binds all ten placeholders in column order, including CompanionID and Arguments, which
          // the update statement never changes.
          stmt = conn.prepareStatement(INSERT_COMPANIONFILETABLE);
          int i = 1;
          stmt.setLong(i++, companionFileModal.getOrigFileId());
          stmt.setString(i++, companionFileModal.getType());
          stmt.setString(i++, companionFileModal.getCompanionID());
          stmt.setBoolean(i++, companionFileModal.getIsOrigFile());
          stmt.setString(i++, companionFileModal.getLocation1());
          stmt.setString(i++, companionFileModal.getLocation2());
          stmt.setLong(i++, companionFileModal.getFileSize());
          stmt.setString(i++, companionFileModal.getArguments());
          stmt.setInt(i++, companionFileModal.getState());
          stmt.setString(i++, companionFileModal.getRemark());
          return stmt.executeUpdate();
      } finally {
          DBUtils.closeQuietly(stmt);
      }
  }   
  
  private static final String DELETE_COMPANIONFILETABLE = "DELETE FROM CompanionFileTable WHERE OrigFileId = ? and Type = ?";
  public static void deleteCompanionFileTable(CompanionFileModal companionFileModal) throws SQLException {
      Connection conn = null;
      try {
          conn = ConnectionUtil.getConnection();
          deleteCompanionFileTable(companionFileModal, conn);
      } finally {
          DBUtils.closeQuietly(conn);
      }
  }
   
  /**
   * Only OrigFileId and Type are taken from the model. The deleted-row count is discarded, so
   * deleting a missing entry does nothing and reports nothing.
   */
  public static void deleteCompanionFileTable(CompanionFileModal companionFileModal, Connection conn) throws SQLException {
      PreparedStatement stmt = null;
      try {
          stmt = conn.prepareStatement(DELETE_COMPANIONFILETABLE);
          int i = 1;
          stmt.setLong(i++, companionFileModal.getOrigFileId());
          stmt.setString(i++, companionFileModal.getType());
          stmt.executeUpdate();
      } finally {
          DBUtils.closeQuietly(stmt);
      }
  }
}
