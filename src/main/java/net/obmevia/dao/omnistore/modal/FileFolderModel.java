/*
 * Holds one row's account, id, raw name, deletion, backup, sharing and folder values, each paired
 * with a transient dirty flag. Setters and the value constructors mark fields dirty. The ResultSet
 * constructor reads columns by name and leaves every flag false, so a freshly loaded row starts
 * with no pending changes. The copy constructor takes every value from another instance and marks
 * the copied fields dirty as well.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class FileFolderModel {

	/**
	 * Values default to zero, null or false when the no-argument constructor runs; only the dirty
	 * flags differ between the construction paths.
	 */
	private long Account = 0;

	private long Id = 0;

	private String rawName = null;

	private boolean IsOrigDeleted = false;

	private boolean IsDeleted = false;

	private boolean IsBackup = false;

	private int IsSharing = 0;
	
	private int IsFolder = 0;

	/**
	 * The dirty flags are transient, so Java serialization skips them and a deserialized instance
	 * has every flag reset to false.
	 */
	private transient boolean _dirty_Account = false;

	private transient boolean _dirty_Id = false;

	private transient boolean _dirty_rawName = false;

	private transient boolean _dirty_IsOrigDeleted = false;

	private transient boolean _dirty_IsDeleted = false;

	private transient boolean _dirty_IsBackup = false;

	private transient boolean _dirty_IsSharing = false;

	private transient boolean _dirty_IsFolder = false;

	/**
	 * Leaves every value at its default but flags all of them dirty, so the defaults count as
	 * pending changes.
	 */
	public FileFolderModel() {
		_dirty_Account = true;
		_dirty_Id = true;
		_dirty_rawName = true;
		_dirty_IsOrigDeleted = true;
		_dirty_IsDeleted = true;
		_dirty_IsBackup = true;
		_dirty_IsSharing = true;
		_dirty_IsFolder = true;
	}

	public FileFolderModel(long Account, long Id, String rawName,
			boolean IsOrigDeleted, boolean IsDeleted, boolean IsBackup,
			int IsSharing,int IsFolder) {
		this.Account = Account;
		this._dirty_Account = true;
		this.Id = Id;
		this._dirty_Id = true;
		this.rawName = rawName;
		this._dirty_rawName = true;
		this.IsOrigDeleted = IsOrigDeleted;
		this.IsDeleted = IsDeleted;
		this._dirty_IsOrigDeleted = true;
		this.IsBackup = IsBackup;
		this._dirty_IsBackup = true;
		this.IsSharing = IsSharing;
		this._dirty_IsSharing = true;
		this.IsFolder = IsFolder;
		this._dirty_IsFolder = true;
	}

	/**
	 * Copies field by field; rawName is a String, so both instances share the same immutable
	 * reference.
	 */
	public FileFolderModel(FileFolderModel that) {
		this.Account = that.Account;
		this._dirty_Account = true;
		this.Id = that.Id;
		this._dirty_Id = true;
		this.rawName = that.rawName;
		this._dirty_rawName = true;
		this.IsOrigDeleted = that.IsOrigDeleted;
		this.IsDeleted = that.IsDeleted;
		this._dirty_IsOrigDeleted = true;
		this.IsBackup = that.IsBackup;
		this._dirty_IsBackup = true;
		this.IsSharing = that.IsSharing;
		this._dirty_IsSharing = true;
		this.IsFolder = that.IsFolder;
		this._dirty_IsFolder = true;
	}

	/**
	 * Reads the row the cursor currently points at and throws SQLException if a column label is
	 * absent. JDBC getBoolean and getInt return false and 0 for SQL NULL, so a null column cannot
	 * be told apart from a stored false or zero. getString returns null.
	 */
	public FileFolderModel(ResultSet rset) throws SQLException {
		this.Account = rset.getLong("Account");
		this.Id = rset.getLong("Id");
		this.rawName = rset.getString("rawName");
		this.IsOrigDeleted = rset.getBoolean("IsOrigDeleted");
		this.IsDeleted = rset.getBoolean("IsDeleted");
		this.IsBackup = rset.getBoolean("IsBackup");
		this.IsSharing = rset.getInt("IsSharing");
		this.IsFolder = rset.getInt("IsFolder");
	}

	public long getAccount() {
		return Account;
	}

	public long getId() {
		return Id;
	}

	public String getrawName() {
		return rawName;
	}

	public boolean getIsOrigDeleted() {
		return IsOrigDeleted;
	}

	public boolean getIsDeleted() {
		return IsDeleted;
	}

	public boolean getIsBackup() {
		return IsBackup;
	}

	public int getIsSharing() {
		return IsSharing;
	}

	public int getIsFolder() {
		return IsFolder;
	}

	/**
	 * Each setter marks its field dirty even when the new value equals the old one.
	 */
	public void setAccount(long Account) {
		this.Account = Account;
		this._dirty_Account = true;
	}

	public void setId(long Id) {
		this.Id = Id;
		this._dirty_Id = true;
	}

	public void setrawName(String rawName) {
		this.rawName = rawName;
		this._dirty_rawName = true;
	}

	public void setIsOrigDeleted(boolean IsOrigDeleted) {
		this.IsOrigDeleted = IsOrigDeleted;
		this._dirty_IsOrigDeleted = true;
	}

	public void setIsDeleted(boolean IsDeleted) {
		this.IsDeleted = IsDeleted;
		this._dirty_IsDeleted = true;
	}

	public void setIsBackup(boolean IsBackup) {
		this.IsBackup = IsBackup;
		this._dirty_IsBackup = true;
	}

	public void setIsSharing(int IsSharing) {
		this.IsSharing = IsSharing;
		this._dirty_IsSharing = true;
	}

	public void setIsFolder(int IsFolder) {
		this.IsFolder = IsFolder;
		this._dirty_IsFolder = true;
	}

	/**
	 * Builds a single-line dump of the eight values for logging; the dirty flags are not included.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("UserFileModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" Id:").append(Id);
		sb.append(" rawName:").append(rawName);
		sb.append(" IsOrigDeleted:").append(IsOrigDeleted);
		sb.append(" IsDeleted:").append(IsDeleted);
		sb.append(" IsBackup:").append(IsBackup);
		sb.append(" IsSharing:").append(IsSharing);
		sb.append(" IsFolder:").append(IsFolder);
		return sb.toString();
	}
}
