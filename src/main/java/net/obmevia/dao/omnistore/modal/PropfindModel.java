/*
 * Carries one entry's properties: account, id, display name, deletion and encryption flags,
 * status, folder flag and size. Each field has a matching transient dirty flag, which every
 * setter, the field-wise constructors and the copy constructor set to true. The ResultSet
 * constructor reads all eight columns by name and leaves every dirty flag false, so an object
 * loaded from the database starts clean until a setter marks a field.
 */
package net.obmevia.dao.omnistore.modal;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PropfindModel {
	private long Account = 0;
	private long Id = 0;
	private String Display = null;
	private boolean IsOrigDeleted = false;
	private boolean IsEncrypted = false;
	private int Status = 0;
	/**
	 * Kept as an int, unlike the two boolean flags above; getIsFolder returns the raw number.
	 */
	private int IsFolder = 0;
	private long Size = 0;

	/**
	 * Each flag is set to true when its matching field is written; no code here resets any of them
	 * to false.
	 */
	private transient boolean _dirty_Account = false;
	private transient boolean _dirty_Id = false;
	private transient boolean _dirty_Display = false;
	private transient boolean _dirty_IsOrigDeleted = false;
	private transient boolean _dirty_IsEncrypted = false;
	private transient boolean _dirty_Status = false;
	private transient boolean _dirty_IsFolder = false;
	private transient boolean _dirty_Size = false;

	// //////////////////////////////////////////////
	public PropfindModel() {
		_dirty_Account = true;
		_dirty_Id = true;
		_dirty_Display = true;
		_dirty_IsOrigDeleted = true;
		_dirty_IsEncrypted = true;
		_dirty_Status = true;
		_dirty_IsFolder = true;
		_dirty_Size = true;
	}

	// //////////////////////////////////////////////
	public PropfindModel(
			long Account
			, long Id
			, String Display
			, boolean IsOrigDeleted
			, boolean IsEncrypted
			, int Status
			, int IsFolder
	) {
		this.Account = Account;
		_dirty_Account = true;
		this.Id = Id;
		_dirty_Id = true;
		this.Display = Display;
		_dirty_Display = true;
		this.IsOrigDeleted = IsOrigDeleted;
		_dirty_IsOrigDeleted = true;
		this.IsEncrypted = IsEncrypted;
		_dirty_IsEncrypted = true;
		this.Status = Status;
		_dirty_Status = true;
		this.IsFolder = IsFolder;
		_dirty_IsFolder = true;
		this.Size = Size;
		_dirty_Size = true;
	}

	// //////////////////////////////////////////////
	public PropfindModel(PropfindModel that) {
		this.Account = that.Account;
		_dirty_Account = true;
		this.Id = that.Id;
		_dirty_Id = true;
		this.Display = that.Display;
		_dirty_Display = true;
		this.IsOrigDeleted = that.IsOrigDeleted;
		_dirty_IsOrigDeleted = true;
		this.IsEncrypted = that.IsEncrypted;
		_dirty_IsEncrypted = true;
		this.Status = that.Status;
		_dirty_Status = true;
		this.IsFolder = that.IsFolder;
		_dirty_IsFolder = true;
		this.Size = that.Size;
		_dirty_Size = true;
	}

	// //////////////////////////////////////////////
	public PropfindModel(ResultSet rset) throws SQLException {
		Account = rset.getLong("Account");
		Id = rset.getLong("Id");
		Display = rset.getString("Display");
		IsOrigDeleted = rset.getBoolean("IsOrigDeleted");
		IsEncrypted = rset.getBoolean("IsEncrypted");
		Status = rset.getInt("Status");
		IsFolder = rset.getInt("IsFolder");
		Size = rset.getLong("Size");
	}

	// //////////////////////////////////////////////
	public long getAccount() { return Account; }
	public long getId() { return Id; }
	public String getDisplay() { return Display; }
	public boolean getIsOrigDeleted() { return IsOrigDeleted; }
	public boolean getIsEncrypted() { return IsEncrypted; }
	public int getStatus() { return Status; }
	public int getIsFolder() { return IsFolder; }
	public long getSize() { return Size; }

	public void setAccount(long Account) {
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setId(long Id) {
		this.Id = Id;
		_dirty_Id = true;
	}

	public void setDisplay(String Display) {
		this.Display = Display;
		_dirty_Display = true;
	}

	public void setIsOrigDeleted(boolean IsOrigDeleted) {
		this.IsOrigDeleted = IsOrigDeleted;
		_dirty_IsOrigDeleted = true;
	}

	public void setIsEncrypted(boolean IsEncrypted) {
		this.IsEncrypted = IsEncrypted;
		_dirty_IsEncrypted = true;
	}

	public void setStatus(int Status) {
		this.Status = Status;
		_dirty_Status = true;
	}

	public void setIsFolder(int IsFolder) {
		this.IsFolder = IsFolder;
		_dirty_IsFolder = true;
	}

	public void setSize(long size) {
		this.Size = size;
		_dirty_Size = true;
	}
	
	// //////////////////////////////////////////////
	public String toString() {
		StringBuilder sb = new StringBuilder("PropfindModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" Id:").append(Id);
		sb.append(" Display:").append(Display);
		sb.append(" IsOrigDeleted:").append(IsOrigDeleted);
		sb.append(" IsEncrypted:").append(IsEncrypted);
		sb.append(" Status:").append(Status);
		sb.append(" IsFolder:").append(IsFolder);
		sb.append(" Size:").append(Size);
		return sb.toString();
	}
}
