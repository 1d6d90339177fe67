/*
 * Maps one row of the UserServiceQuota table, keyed by Account, onto a mutable object that keeps
 * one dirty flag per column. The no-argument, all-argument and copy constructors and every setter
 * raise flags, while the ResultSet constructor leaves them all false, so a freshly loaded row
 * writes nothing until it is changed. insert and update each build their SQL text from the flags
 * and then bind values by walking the same flags in the same column order, so each SQL builder and
 * its binding code must stay in step. delete, equals and hashCode look only at Account.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

public class UserServiceQuotaModel {	
	/**
	 * Row key: it fills the WHERE placeholder in update and delete and is the only input to equals
	 * and hashCode.
	 */
	private long Account = 0;

	private int PackageId = 0;

	private String PackageDisplay = null;

	private int Capacity = 0;

	private int DownloadBandwidth = 0;

	private int UploadBandwidth = 0;

	private int Download = 0;

	private int Upload = 0;

	private int ConcurrentSession = 0;

	private int MaxFileSize = 0;

	private int ShareGroup = 0;

	private boolean HasEncryption = false;

	private String Expire = null;

	private Timestamp Time = null;

	/**
	 * The only field with a non-zero default; since the no-argument constructor marks it dirty, an
	 * insert from a bare object writes 3 unless setMaxBackupPC is called first.
	 */
	private int MaxBackupPC = 3;

	private String FeatureList = null;

	/**
	 * Boxed so it can carry SQL NULL: the ResultSet constructor maps a NULL column to null, and
	 * insert and update bind null with setNull.
	 */
	private Integer StorageType = null;

	private int IsEmailConfirmed = 0;

	/**
	 * The flags are transient, so Java serialization leaves them out and a deserialized copy has
	 * every flag false, the same state makeClean gives.
	 */
	private transient boolean _dirty_Account = false;

	private transient boolean _dirty_PackageId = false;

	private transient boolean _dirty_PackageDisplay = false;

	private transient boolean _dirty_Capacity = false;

	private transient boolean _dirty_DownloadBandwidth = false;

	private transient boolean _dirty_UploadBandwidth = false;

	private transient boolean _dirty_Download = false;

	private transient boolean _dirty_Upload = false;

	private transient boolean _dirty_ConcurrentSession = false;

	private transient boolean _dirty_MaxFileSize = false;

	private transient boolean _dirty_ShareGroup = false;

	private transient boolean _dirty_HasEncryption = false;

	private transient boolean _dirty_Expire = false;

	private transient boolean _dirty_Time = false;

	private transient boolean _dirty_MaxBackupPC = false;

	private transient boolean _dirty_FeatureList = false;

	private transient boolean _dirty_StorageType = false;

	private transient boolean _dirty_IsEmailConfirmed = false;

	/**
	 * Marks every column dirty, so insert writes all of them, including the zero defaults, the
	 * null strings and MaxBackupPC 3, and update writes every non-key column.
	 */
	public UserServiceQuotaModel() {
			_dirty_Account = true;
			_dirty_PackageId = true;
			_dirty_PackageDisplay = true;
			_dirty_Capacity = true;
			_dirty_DownloadBandwidth = true;
			_dirty_UploadBandwidth = true;
			_dirty_Download = true;
			_dirty_Upload = true;
			_dirty_ConcurrentSession = true;
			_dirty_MaxFileSize = true;
			_dirty_ShareGroup = true;
			_dirty_HasEncryption = true;
			_dirty_Expire = true;
			_dirty_Time = true;
			_dirty_MaxBackupPC = true;
			_dirty_FeatureList = true;
			_dirty_StorageType = true;
			_dirty_IsEmailConfirmed = true;
	}

	/**
	 * Every field is marked dirty, so an insert from this object lists all 18 columns.
	 */
	public UserServiceQuotaModel(long Account, int PackageId,
			 String PackageDisplay, int Capacity,
			int DownloadBandwidth, int UploadBandwidth, int Download,
			int Upload, int ConcurrentSession, int MaxFileSize,
			int ShareGroup, boolean HasEncryption,
			 String Expire, Timestamp Time,
			int MaxBackupPC, String FeatureList, Integer StorageType,
			int IsEmailConfirmed) {
		this.Account = Account;
		_dirty_Account = true;
		this.PackageId = PackageId;
		_dirty_PackageId = true;
		this.PackageDisplay = PackageDisplay;
		_dirty_PackageDisplay = true;
		this.Capacity = Capacity;
		_dirty_Capacity = true;
		this.DownloadBandwidth = DownloadBandwidth;
		_dirty_DownloadBandwidth = true;
		this.UploadBandwidth = UploadBandwidth;
		_dirty_UploadBandwidth = true;
		this.Download = Download;
		_dirty_Download = true;
		this.Upload = Upload;
		_dirty_Upload = true;
		this.ConcurrentSession = ConcurrentSession;
		_dirty_ConcurrentSession = true;
		this.MaxFileSize = MaxFileSize;
		_dirty_MaxFileSize = true;
		this.ShareGroup = ShareGroup;
		_dirty_ShareGroup = true;
		this.HasEncryption = HasEncryption;
		_dirty_HasEncryption = true;
		this.Expire = Expire;
		_dirty_Expire = true;
		this.Time = Time;
		_dirty_Time = true;
		this.MaxBackupPC = MaxBackupPC;
		_dirty_MaxBackupPC = true;
		this.FeatureList = FeatureList;
		_dirty_FeatureList = true;
		this.StorageType = StorageType;
		_dirty_StorageType = true;
		this.IsEmailConfirmed = IsEmailConfirmed;
		_dirty_IsEmailConfirmed = true;
	}

	/**
	 * Copies field values and references, so the String, Timestamp and Integer fields point at the
	 * same objects as the source; the flags are all set to true whatever the source's flags were.
	 */
	public UserServiceQuotaModel(UserServiceQuotaModel that) {
		this.Account = that.Account;
				_dirty_Account = true;
		this.PackageId = that.PackageId;
				_dirty_PackageId = true;
		this.PackageDisplay = that.PackageDisplay;
				_dirty_PackageDisplay = true;
		this.Capacity = that.Capacity;
				_dirty_Capacity = true;
		this.DownloadBandwidth = that.DownloadBandwidth;
				_dirty_DownloadBandwidth = true;
		this.UploadBandwidth = that.UploadBandwidth;
				_dirty_UploadBandwidth = true;
		this.Download = that.Download;
				_dirty_Download = true;
		this.Upload = that.Upload;
				_dirty_Upload = true;
		this.ConcurrentSession = that.ConcurrentSession;
				_dirty_ConcurrentSession = true;
		this.MaxFileSize = that.MaxFileSize;
				_dirty_MaxFileSize = true;
		this.ShareGroup = that.ShareGroup;
				_dirty_ShareGroup = true;
		this.HasEncryption = that.HasEncryption;
				_dirty_HasEncryption = true;
		this.Expire = that.Expire;
				_dirty_Expire = true;
		this.Time = that.Time;
				_dirty_Time = true;
		this.MaxBackupPC = that.MaxBackupPC;
				_dirty_MaxBackupPC = true;
		this.FeatureList = that.FeatureList;
				_dirty_FeatureList = true;
		this.StorageType = that.StorageType;
				_dirty_StorageType = true;
		this.IsEmailConfirmed = that.IsEmailConfirmed;
				_dirty_IsEmailConfirmed = true;
	}

	/**
	 * Reads the row under the cursor's current position by column name and leaves every flag
	 * false, so the object starts clean. getInt yields 0 for a NULL int column and getString
	 * yields null, so only StorageType keeps a separate null.
	 */
	public UserServiceQuotaModel(ResultSet rset) throws SQLException {
	    this.Account = rset.getLong("Account");
		this.PackageId = rset.getInt("PackageId");
		this.PackageDisplay = rset.getString("PackageDisplay");
		this.Capacity = rset.getInt("Capacity");
		this.DownloadBandwidth = rset.getInt("DownloadBandwidth");
		this.UploadBandwidth = rset.getInt("UploadBandwidth");
		this.Download = rset.getInt("Download");
		this.Upload = rset.getInt("Upload");
		this.ConcurrentSession = rset.getInt("ConcurrentSession");
		this.MaxFileSize = rset.getInt("MaxFileSize");
		this.ShareGroup = rset.getInt("ShareGroup");
		this.HasEncryption = rset.getBoolean("HasEncryption");
		this.Expire = rset.getString("Expire");
		this.Time = rset.getTimestamp("Time");
		this.MaxBackupPC = rset.getInt("MaxBackupPC");
		this.FeatureList = rset.getString("FeatureList");
		this.StorageType = rset.getInt("StorageType");
		// wasNull reports on the most recently read column, so this check has to come straight
		// after the StorageType read and before IsEmailConfirmed is read.
		if (rset.wasNull()) this.StorageType = null;
		this.IsEmailConfirmed = rset.getInt("IsEmailConfirmed");
	}

	/**
	 * Writes only the columns whose dirty flag is set, matching the row by Account. Account itself
	 * is never part of the SET list, so setAccount changes which row is targeted rather than the
	 * stored key. Returns the row count from executeUpdate, which is 0 when no row has that
	 * Account, or 0 without a statement when no column is dirty.
	 */
	public int update(Connection conn) throws SQLException {
		// Account is left out of this test because it never appears in the SET list; an object
		// whose only dirty flag is Account returns 0 here without touching the database. Without
		// this guard makeUpdateSQL would produce "set  where", which is not valid SQL.
		if (!(_dirty_PackageId || _dirty_PackageDisplay || _dirty_Capacity || _dirty_DownloadBandwidth || _dirty_UploadBandwidth
				|| _dirty_Download || _dirty_Upload || _dirty_ConcurrentSession || _dirty_MaxFileSize || _dirty_ShareGroup
				|| _dirty_HasEncryption || _dirty_Expire || _dirty_Time || _dirty_MaxBackupPC || _dirty_FeatureList
				|| _dirty_StorageType || _dirty_IsEmailConfirmed)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
	
			// i follows the placeholders in the order makeUpdateSQL appends them; with only
			// Capacity and Time dirty, Capacity binds to 1, Time to 2 and Account to 3.
			int i = 1;
			if (_dirty_PackageId) {
				stmt.setInt(i++, PackageId);
			}
	
			if (_dirty_PackageDisplay) {
				stmt.setString(i++, PackageDisplay);
			}
	
			if (_dirty_Capacity) {
				stmt.setInt(i++, Capacity);
			}
	
			if (_dirty_DownloadBandwidth) {
				stmt.setInt(i++, DownloadBandwidth);
			}
	
			if (_dirty_UploadBandwidth) {
				stmt.setInt(i++, UploadBandwidth);
			}
	
			if (_dirty_Download) {
				stmt.setInt(i++, Download);
			}
	
			if (_dirty_Upload) {
				stmt.setInt(i++, Upload);
			}
	
			if (_dirty_ConcurrentSession) {
				stmt.setInt(i++, ConcurrentSession);
			}
	
			if (_dirty_MaxFileSize) {
				stmt.setInt(i++, MaxFileSize);
			}
	
			if (_dirty_ShareGroup) {
				stmt.setInt(i++, ShareGroup);
			}
	
			if (_dirty_HasEncryption) {
				stmt.setBoolean(i++, HasEncryption);
			}
	
			if (_dirty_Expire) {
				stmt.setString(i++, Expire);
			}
	
			if (_dirty_Time) {
				stmt.setTimestamp(i++, Time);
			}
	
			if (_dirty_MaxBackupPC) {
				stmt.setInt(i++, MaxBackupPC);
			}
	
			if (_dirty_FeatureList) {
				stmt.setString(i++, FeatureList);
			}
	
			// A null StorageType is bound as an SQL NULL of INTEGER type, because passing it to
			// setInt would unbox null and throw NullPointerException.
			if (_dirty_StorageType) {
				if (StorageType == null) {
					stmt.setNull(i++, Types.INTEGER);
				} else {
					stmt.setInt(i++, StorageType);
				}
			}
	
			if (_dirty_IsEmailConfirmed) {
				stmt.setInt(i++, IsEmailConfirmed);
			}
	
			// Account always takes the last placeholder, the one in the WHERE clause, after all
			// the dirty columns.
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		} finally  {
			if (stmt != null) {
				stmt.close();
			}
		}
	}
	
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update UserServiceQuota set ");

		// After the first assignment is appended needcomma becomes true, so every later one is
		// preceded by ", "; with PackageId and Capacity dirty the result is "update
		// UserServiceQuota set PackageId = ?, Capacity = ? where Account = ?".
		boolean needcomma = false;
		if (_dirty_PackageId) {
			sb.append("PackageId = ?");
			needcomma = true;
		}

		if (_dirty_PackageDisplay) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("PackageDisplay = ?");
			needcomma = true;
		}

		if (_dirty_Capacity) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("Capacity = ?");
			needcomma = true;
		}

		if (_dirty_DownloadBandwidth) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("DownloadBandwidth = ?");
			needcomma = true;
		}

		if (_dirty_UploadBandwidth) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("UploadBandwidth = ?");
			needcomma = true;
		}

		if (_dirty_Download) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("Download = ?");
			needcomma = true;
		}

		if (_dirty_Upload) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("Upload = ?");
			needcomma = true;
		}

		if (_dirty_ConcurrentSession) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("ConcurrentSession = ?");
			needcomma = true;
		}

		if (_dirty_MaxFileSize) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("MaxFileSize = ?");
			needcomma = true;
		}

		if (_dirty_ShareGroup) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("ShareGroup = ?");
			needcomma = true;
		}

		if (_dirty_HasEncryption) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("HasEncryption = ?");
			needcomma = true;
		}

		if (_dirty_Expire) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("Expire = ?");
			needcomma = true;
		}

		if (_dirty_Time) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("Time = ?");
			needcomma = true;
		}

		if (_dirty_MaxBackupPC) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("MaxBackupPC = ?");
			needcomma = true;
		}

		if (_dirty_FeatureList) {
			if (needcomma) 
				sb.append(", ");                        
			sb.append("FeatureList = ?");
			needcomma = true;
		}

		if (_dirty_StorageType) {
			if (needcomma) 
				sb.append(", ");                     
			sb.append("StorageType = ?");
			needcomma = true;
		}

		if (_dirty_IsEmailConfirmed) {
			if (needcomma) 
				sb.append(", ");                        
			// The last column does not set needcomma because nothing else is appended to the SET
			// list.
			sb.append("IsEmailConfirmed = ?");
		}
		
		sb.append(" where Account = ?");
		return sb.toString();
	}

	/**
	 * Marks every column for writing; after a ResultSet load this makes the next update rewrite
	 * every non-key column and the next insert write all 18 columns.
	 */
	public void makeDirty() {
		_dirty_Account = true;
		_dirty_PackageId = true;
		_dirty_PackageDisplay = true;
		_dirty_Capacity = true;
		_dirty_DownloadBandwidth = true;
		_dirty_UploadBandwidth = true;
		_dirty_Download = true;
		_dirty_Upload = true;
		_dirty_ConcurrentSession = true;
		_dirty_MaxFileSize = true;
		_dirty_ShareGroup = true;
		_dirty_HasEncryption = true;
		_dirty_Expire = true;
		_dirty_Time = true;
		_dirty_MaxBackupPC = true;
		_dirty_FeatureList = true;
		_dirty_StorageType = true;
		_dirty_IsEmailConfirmed = true;
	}

	/**
	 * Clears every flag. After this, update writes nothing and returns 0 until a setter marks
	 * one.
	 */
	public void makeClean() {
		_dirty_Account = false;
		_dirty_PackageId = false;
		_dirty_PackageDisplay = false;
		_dirty_Capacity = false;
		_dirty_DownloadBandwidth = false;
		_dirty_UploadBandwidth = false;
		_dirty_Download = false;
		_dirty_Upload = false;
		_dirty_ConcurrentSession = false;
		_dirty_MaxFileSize = false;
		_dirty_ShareGroup = false;
		_dirty_HasEncryption = false;
		_dirty_Expire = false;
		_dirty_Time = false;
		_dirty_MaxBackupPC = false;
		_dirty_FeatureList = false;
		_dirty_StorageType = false;
		_dirty_IsEmailConfirmed = false;
	}

	/**
	 * Writes only the dirty columns, so columns left out get whatever the table supplies for them.
	 * Neither insert nor update clears the flags afterwards, so a later update writes the same
	 * columns again unless makeClean is called. Returns the executeUpdate row count.
	 */
	public int insert(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			
			// Binding order must match makeInsertSQL exactly, with Account first when it is dirty;
			// a column added in one place but not the other shifts every later parameter.
			int i = 1;
			if (_dirty_Account) {
				stmt.setLong(i++, Account);
			}

			if (_dirty_PackageId) {
				stmt.setInt(i++, PackageId);
			}

			if (_dirty_PackageDisplay) {
				stmt.setString(i++, PackageDisplay);
			}

			if (_dirty_Capacity) {
				stmt.setInt(i++, Capacity);
			}

			if (_dirty_DownloadBandwidth) {
				stmt.setInt(i++, DownloadBandwidth);
			}

			if (_dirty_UploadBandwidth) {
				stmt.setInt(i++, UploadBandwidth);
			}

			if (_dirty_Download) {
				stmt.setInt(i++, Download);
			}

			if (_dirty_Upload) {
				stmt.setInt(i++, Upload);
			}

			if (_dirty_ConcurrentSession) {
				stmt.setInt(i++, ConcurrentSession);
			}

			if (_dirty_MaxFileSize) {
				stmt.setInt(i++, MaxFileSize);
			}

			if (_dirty_ShareGroup) {
				stmt.setInt(i++, ShareGroup);
			}

			if (_dirty_HasEncryption) {
				stmt.setBoolean(i++, HasEncryption);
			}

			if (_dirty_Expire) {
				stmt.setString(i++, Expire);
			}

			if (_dirty_Time) {
				stmt.setTimestamp(i++, Time);
			}

			if (_dirty_MaxBackupPC) {
				stmt.setInt(i++, MaxBackupPC);
			}

			if (_dirty_FeatureList) {
				stmt.setString(i++, FeatureList);
			}

			if (_dirty_StorageType) {
				if (StorageType == null) {
					stmt.setNull(i++, Types.INTEGER);
				} else {
					stmt.setInt(i++, StorageType);
				}
			}

			if (_dirty_IsEmailConfirmed) {
				stmt.setInt(i++, IsEmailConfirmed);
			}

			return stmt.executeUpdate();
		} finally  {
			if (stmt != null) {
				stmt.close();
			}
		}				
	}

	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);

		sb.append("insert into UserServiceQuota (");
		// Counts the columns listed; the count decides whether a comma is needed and how many
		// placeholders follow "values".
		int fieldcount = 0;
		if (_dirty_Account) { 
			sb.append("Account ");
			fieldcount++;
		}

		if (_dirty_PackageId) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("PackageId ");
			fieldcount++;
		}

		if (_dirty_PackageDisplay) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("PackageDisplay ");
			fieldcount++;
		}

		if (_dirty_Capacity) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("Capacity ");
			fieldcount++;
		}

		if (_dirty_DownloadBandwidth) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("DownloadBandwidth ");
			fieldcount++;
		}

		if (_dirty_UploadBandwidth) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("UploadBandwidth ");
			fieldcount++;
		}

		if (_dirty_Download) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("Download ");
			fieldcount++;
		}

		if (_dirty_Upload) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("Upload ");
			fieldcount++;
		}

		if (_dirty_ConcurrentSession) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("ConcurrentSession ");
			fieldcount++;
		}

		if (_dirty_MaxFileSize) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("MaxFileSize ");
			fieldcount++;
		}

		if (_dirty_ShareGroup) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("ShareGroup ");
			fieldcount++;
		}

		if (_dirty_HasEncryption) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("HasEncryption ");
			fieldcount++;
		}

		if (_dirty_Expire) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("Expire ");
			fieldcount++;
		}

		if (_dirty_Time) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("Time ");
			fieldcount++;
		}

		if (_dirty_MaxBackupPC) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("MaxBackupPC ");
			fieldcount++;
		}

		if (_dirty_FeatureList) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("FeatureList ");
			fieldcount++;
		}

		if (_dirty_StorageType) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("StorageType ");
			fieldcount++;
		}

		if (_dirty_IsEmailConfirmed) { 
			if (fieldcount > 0) sb.append(',');
			sb.append("IsEmailConfirmed ");
			fieldcount++;
		}
		sb.append(") values (");

		// The post-decrement tests the old value, so the loop runs fieldcount times and skips the
		// separator on the last pass; with 3 columns it appends "?, ", "?, ", then "?", giving "?,
		// ?, ?".
		while(fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0) sb.append(", ");
		}
		sb.append(')');		        

		return sb.toString();
	}		
	
	/**
	 * Delete object from database
	 *
	 */
	public int delete(Connection conn) throws SQLException {
	    PreparedStatement delst = null;
	    try {
	        // Ignores the dirty flags and removes the row matching the current Account, returning
	        // the affected row count, which is 0 when no row matches.
	        delst = conn.prepareStatement(
	                "DELETE FROM UserServiceQuota WHERE Account=?");

	        int i = 1;
	        delst.setLong(i++, Account);
	        
	        return delst.executeUpdate();
	    } finally {
	        // The statement is released in the finally block through DBUtils.closeQuietly, whether
	        // or not executeUpdate succeeds.
	        DBUtils.closeQuietly(delst);
	    }
	}

	public long getAccount() {
		return Account;
	}

	public int getPackageId() {
		return PackageId;
	}

	public String getPackageDisplay() {
		return PackageDisplay;
	}

	public int getCapacity() {
		return Capacity;
	}

	public int getDownloadBandwidth() {
		return DownloadBandwidth;
	}

	public int getUploadBandwidth() {
		return UploadBandwidth;
	}

	public int getDownload() {
		return Download;
	}

	public int getUpload() {
		return Upload;
	}

	public int getConcurrentSession() {
		return ConcurrentSession;
	}

	public int getMaxFileSize() {
		return MaxFileSize;
	}

	public int getShareGroup() {
		return ShareGroup;
	}

	public boolean getHasEncryption() {
		return HasEncryption;
	}

	public String getExpire() {
		return Expire;
	}

	public Timestamp getTime() {
		return Time;
	}

	public int getMaxBackupPC() {
		return MaxBackupPC;
	}

	public String getFeatureList() {
		return FeatureList;
	}

	public Integer getStorageType() {
		return StorageType;
	}

	public int getIsEmailConfirmed() {
		return IsEmailConfirmed;
	}

	
	/**
	 * For insert this sets the key that is written; for update it only changes which row the WHERE
	 * clause targets, since Account is never part of the SET list.
	 */
	public void setAccount(long Account) {
		this.Account = Account;
			_dirty_Account = true;
	}

	
	public void setPackageId(int PackageId) {
		this.PackageId = PackageId;
			_dirty_PackageId = true;
	}

	
	public void setPackageDisplay(String PackageDisplay) {
		this.PackageDisplay = PackageDisplay;
			_dirty_PackageDisplay = true;
	}

	
	public void setCapacity(int Capacity) {
		this.Capacity = Capacity;
			_dirty_Capacity = true;
	}

	
	public void setDownloadBandwidth(int DownloadBandwidth) {
		this.DownloadBandwidth = DownloadBandwidth;
			_dirty_DownloadBandwidth = true;
	}

	
	public void setUploadBandwidth(int UploadBandwidth) {
		this.UploadBandwidth = UploadBandwidth;
			_dirty_UploadBandwidth = true;
	}

	
	public void setDownload(int Download) {
		this.Download = Download;
			_dirty_Download = true;
	}

	
	public void setUpload(int Upload) {
		this.Upload = Upload;
			_dirty_Upload = true;
	}

	
	public void setConcurrentSession(int ConcurrentSession) {
		this.ConcurrentSession = ConcurrentSession;
			_dirty_ConcurrentSession = true;
	}

	
	public void setMaxFileSize(int MaxFileSize) {
		this.MaxFileSize = MaxFileSize;
			_dirty_MaxFileSize = true;
	}

	
	public void setShareGroup(int ShareGroup) {
		this.ShareGroup = ShareGroup;
			_dirty_ShareGroup = true;
	}

	
	public void setHasEncryption(boolean HasEncryption) {
		this.HasEncryption = HasEncryption;
			_dirty_HasEncryption = true;
	}

	
	public void setExpire(String Expire) {
		this.Expire = Expire;
			_dirty_Expire = true;
	}

	
	public void setTime(Timestamp Time) {
		this.Time = Time;
			_dirty_Time = true;
	}

	
	public void setMaxBackupPC(int MaxBackupPC) {
		this.MaxBackupPC = MaxBackupPC;
			_dirty_MaxBackupPC = true;
	}

	
	public void setFeatureList(String FeatureList) {
		this.FeatureList = FeatureList;
			_dirty_FeatureList = true;
	}

	
	/**
	 * Accepts null, which insert and update then write as SQL NULL.
	 */
	public void setStorageType(Integer StorageType) {
		this.StorageType = StorageType;
			_dirty_StorageType = true;
	}

	
	public void setIsEmailConfirmed(int IsEmailConfirmed) {
		this.IsEmailConfirmed = IsEmailConfirmed;
			_dirty_IsEmailConfirmed = true;
	}

	
	/**
	 * Equality rests on Account alone, so two objects holding different quota values for the same
	 * Account are equal; this matches hashCode, which also uses only Account.
	 */
	@Override
	public boolean equals(Object rhs) {
		if (this == rhs) return true;
		if (!(rhs instanceof UserServiceQuotaModel)) return false;
		UserServiceQuotaModel o = (UserServiceQuotaModel)rhs;
          
		return this.Account == o.Account;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit key into 32 bits by XOR of its high and low halves; Account 5 hashes to
		// 5, and Account 1L<<32 hashes to 1.
		return (int) (Account ^ (Account >>> 32));
	}


	/**
	 * toString() support
	 */
	@Override
	public String toString() {
		// Lists every field value, with null fields printed as "null"; the dirty flags are not
		// shown.
		StringBuilder sb = new StringBuilder("UserServiceQuotaModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" PackageId:").append(PackageId);
		sb.append(" PackageDisplay:").append(PackageDisplay);
		sb.append(" Capacity:").append(Capacity);
		sb.append(" DownloadBandwidth:").append(DownloadBandwidth);
		sb.append(" UploadBandwidth:").append(UploadBandwidth);
		sb.append(" Download:").append(Download);
		sb.append(" Upload:").append(Upload);
		sb.append(" ConcurrentSession:").append(ConcurrentSession);
		sb.append(" MaxFileSize:").append(MaxFileSize);
		sb.append(" ShareGroup:").append(ShareGroup);
		sb.append(" HasEncryption:").append(HasEncryption);
		sb.append(" Expire:").append(Expire);
		sb.append(" Time:").append(Time);
		sb.append(" MaxBackupPC:").append(MaxBackupPC);
		sb.append(" FeatureList:").append(FeatureList);
		sb.append(" StorageType:").append(StorageType);
		sb.append(" IsEmailConfirmed:").append(IsEmailConfirmed);
		return sb.toString();
	}

}
