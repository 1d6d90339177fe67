/*
 * Holds one row of BackupComputerTable, keyed by the numeric Id, and writes it through a caller's
 * JDBC connection with insert, update or delete. Seven per-column dirty flags drive both SQL
 * builders. Setters and the no-arg, field and copy constructors set them, the ResultSet
 * constructor leaves them false, and makeDirty and makeClean set or clear them all at once. insert
 * and update bind values in the same column order that makeInsertSQL and makeUpdateSQL write
 * placeholders. Adding a column therefore means changing the field, its flag, both builders, both
 * binders, makeDirty, makeClean and the constructors together.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

public class BackupComputerModel {

	/**
	 * Primary key: it forms the where clause of update and delete and is the only field equals
	 * compares.
	 */
	private long Id = 0;

	private long Account = 0;

	private String ComputerSeq = null;

	private long HomeFolderId = 0;

	/**
	 * Kept, read and bound as a String, so the stored text passes through without any date
	 * parsing.
	 */
	private String CreatedTime = null;

	private String BackupRule = null;

	private String RawName = null;

	private transient boolean _dirty_Id = false;
	private transient boolean _dirty_Account = false;
	private transient boolean _dirty_ComputerSeq = false;
	private transient boolean _dirty_HomeFolderId = false;
	private transient boolean _dirty_CreatedTime = false;
	private transient boolean _dirty_BackupRule = false;
	private transient boolean _dirty_RawName = false;

	/**
	 * Marks every column dirty, so inserting a bare instance writes Id 0, Account 0, HomeFolderId
	 * 0 and null for the String columns.
	 */
	public BackupComputerModel() {
		_dirty_Id = true;
		_dirty_Account = true;
		_dirty_ComputerSeq = true;
		_dirty_HomeFolderId = true;
		_dirty_CreatedTime = true;
		_dirty_BackupRule = true;
		_dirty_RawName = true;
	}

	public BackupComputerModel(
			long Id,
			long Account,
			String ComputerSeq,
			long HomeFolderId,
			String CreatedTime,
			String BackupRule,
			String RawName) {
		this.Id = Id;
		_dirty_Id = true;
		this.Account = Account;
		_dirty_Account = true;
		this.ComputerSeq = ComputerSeq;
		_dirty_ComputerSeq = true;
		this.HomeFolderId = HomeFolderId;
		_dirty_HomeFolderId = true;
		this.CreatedTime = CreatedTime;
		_dirty_CreatedTime = true;
		this.BackupRule = BackupRule;
		_dirty_BackupRule = true;
		this.RawName = RawName;
		_dirty_RawName = true;
	}

	/**
	 * Copies all seven values and flags every column dirty, so the copy writes everything on its
	 * next insert or update.
	 */
	public BackupComputerModel(BackupComputerModel that) {
		this.Id = that.Id;
		_dirty_Id = true;
		this.Account = that.Account;
		_dirty_Account = true;
		this.ComputerSeq = that.ComputerSeq;
		_dirty_ComputerSeq = true;
		this.HomeFolderId = that.HomeFolderId;
		_dirty_HomeFolderId = true;
		this.CreatedTime = that.CreatedTime;
		_dirty_CreatedTime = true;
		this.BackupRule = that.BackupRule;
		_dirty_BackupRule = true;
		this.RawName = that.RawName;
		_dirty_RawName = true;
	}

	/**
	 * Reads each column by name and sets no flags, so the row starts clean and update does nothing
	 * until a column changes.
	 */
	public BackupComputerModel(java.sql.ResultSet rset) throws java.sql.SQLException {
			this.Id = rset.getLong("Id");
			this.Account = rset.getLong("Account");
			this.ComputerSeq = rset.getString("ComputerSeq");
			this.HomeFolderId = rset.getLong("HomeFolderId");
			this.CreatedTime = rset.getString("CreatedTime");
			this.BackupRule = rset.getString("BackupRule");
			this.RawName = rset.getString("RawName");
	}

	public int update(java.sql.Connection conn) throws java.sql.SQLException {
		// Id is left out of this test because it identifies the row and is never part of the set
		// clause.
		if (!(_dirty_Account || _dirty_ComputerSeq || _dirty_HomeFolderId || _dirty_CreatedTime
				|| _dirty_BackupRule || _dirty_RawName))
			return 0;
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			// The bind index grows only for dirty columns. Example: with Account and RawName dirty
			// the SQL is "update BackupComputerTable set Account = ?, RawName = ? where Id = ?",
			// so Account binds at 1, RawName at 2 and Id at 3.
			int i = 1;
			if (_dirty_Account)
				stmt.setLong(i++, this.Account);
			if (_dirty_ComputerSeq)
				stmt.setString(i++, this.ComputerSeq);
			if (_dirty_HomeFolderId)
				stmt.setLong(i++, this.HomeFolderId);
			if (_dirty_CreatedTime)
				stmt.setString(i++, this.CreatedTime);
			if (_dirty_BackupRule)
				stmt.setString(i++, this.BackupRule);
			if (_dirty_RawName)
				stmt.setString(i++, this.RawName);
			// for the primary key
			stmt.setLong(i++, this.Id);
			// Returns the matched row count. The flags stay set afterwards, so a second call
			// rewrites the same columns.
			return stmt.executeUpdate();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * With every non-key field clean the set clause is empty and the SQL is invalid, so update
	 * returns 0 without calling this.
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update ");
		sb.append("BackupComputerTable");
		sb.append(" set ");
		boolean needcomma = false;
		if (_dirty_Account) {
			sb.append("Account = ?");
			// needcomma records that a column has been written, so every later column gets a
			// leading comma; RawName comes last and does not need to set it.
			needcomma |= true;
		}
		if (_dirty_ComputerSeq) {
			if (needcomma) sb.append(", ");
			sb.append("ComputerSeq = ?");
			needcomma |= true;
		}
		if (_dirty_HomeFolderId) {
			if (needcomma) sb.append(", ");
			sb.append("HomeFolderId = ?");
			needcomma |= true;
		}
		if (_dirty_CreatedTime) {
			if (needcomma) sb.append(", ");
			sb.append("CreatedTime = ?");
			needcomma |= true;
		}
		if (_dirty_BackupRule) {
			if (needcomma) sb.append(", ");
			sb.append("BackupRule = ?");
			needcomma |= true;
		}
		if (_dirty_RawName) {
			if (needcomma) sb.append(", ");
			sb.append("RawName = ?");
		}
		sb.append(" where ");
		sb.append("Id = ?");
		return sb.toString();
	}

	/**
	 * Marks every column, Id included, so the next insert lists all seven columns and update sets
	 * all six non-key ones.
	 */
	public void makeDirty() {
		_dirty_Id = true;
		_dirty_Account = true;
		_dirty_ComputerSeq = true;
		_dirty_HomeFolderId = true;
		_dirty_CreatedTime = true;
		_dirty_BackupRule = true;
		_dirty_RawName = true;
	}

	public void makeClean() {
		_dirty_Id = false;
		_dirty_Account = false;
		_dirty_ComputerSeq = false;
		_dirty_HomeFolderId = false;
		_dirty_CreatedTime = false;
		_dirty_BackupRule = false;
		_dirty_RawName = false;
	}

	/**
	 * Id is bound like any other column and only when dirty, so after makeClean followed by
	 * setters for other columns, the insert leaves Id out.
	 */
	public int insert(java.sql.Connection conn) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			int i = 1;
			if (_dirty_Id)
				stmt.setLong(i++, this.Id);
			if (_dirty_Account)
				stmt.setLong(i++, this.Account);
			if (_dirty_ComputerSeq)
				stmt.setString(i++, this.ComputerSeq);
			if (_dirty_HomeFolderId)
				stmt.setLong(i++, this.HomeFolderId);
			if (_dirty_CreatedTime)
				stmt.setString(i++, this.CreatedTime);
			if (_dirty_BackupRule)
				stmt.setString(i++, this.BackupRule);
			if (_dirty_RawName)
				stmt.setString(i++, this.RawName);
			return stmt.executeUpdate();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Builds the column list from the dirty flags in bind order, then writes fieldcount
	 * placeholders. Example: with Id, Account and RawName dirty the result is "insert into
	 * BackupComputerTable (Id ,Account ,RawName ) values (?, ?, ?)".
	 */
	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into BackupComputerTable (");
		int fieldcount = 0;
		if (_dirty_Id) {
			sb.append("Id ");
			++fieldcount;
		}
		if (_dirty_Account) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("Account ");
			++fieldcount;
		}
		if (_dirty_ComputerSeq) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("ComputerSeq ");
			++fieldcount;
		}
		if (_dirty_HomeFolderId) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("HomeFolderId ");
			++fieldcount;
		}
		if (_dirty_CreatedTime) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("CreatedTime ");
			++fieldcount;
		}
		if (_dirty_BackupRule) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("BackupRule ");
			++fieldcount;
		}
		if (_dirty_RawName) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("RawName ");
			++fieldcount;
		}
		sb.append(") values (");
		// fieldcount is tested before it is decremented, so the loop runs exactly fieldcount times
		// and the comma check sees how many remain; with no dirty columns the result ends in
		// "values ()".
		while(fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0)
				sb.append(", ");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Deletes by Id regardless of the dirty flags and returns the number of rows removed.
	 */
	public int delete(java.sql.Connection conn) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM BackupComputerTable WHERE Id=?");
			int i = 1;
			stmt.setLong(i++, this.Id);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public long getId() {
		return this.Id;
	}

	public long getAccount() {
		return this.Account;
	}

	public String getComputerSeq() {
		return this.ComputerSeq;
	}

	public long getHomeFolderId() {
		return this.HomeFolderId;
	}

	public String getCreatedTime() {
		return this.CreatedTime;
	}

	public String getBackupRule() {
		return this.BackupRule;
	}

	public String getRawName() {
		return this.RawName;
	}

	public void setId(long Id) {
		this.Id = Id;
		_dirty_Id = true;
	}

	public void setAccount(long Account) {
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setComputerSeq(String ComputerSeq) {
		this.ComputerSeq = ComputerSeq;
		_dirty_ComputerSeq = true;
	}

	public void setHomeFolderId(long HomeFolderId) {
		this.HomeFolderId = HomeFolderId;
		_dirty_HomeFolderId = true;
	}

	public void setCreatedTime(String CreatedTime) {
		this.CreatedTime = CreatedTime;
		_dirty_CreatedTime = true;
	}

	public void setBackupRule(String BackupRule) {
		this.BackupRule = BackupRule;
		_dirty_BackupRule = true;
	}

	public void setRawName(String RawName) {
		this.RawName = RawName;
		_dirty_RawName = true;
	}

	/**
	 * Two models are equal when their Id values match, whatever the other columns hold.
	 */
	public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        if (!(rhs instanceof BackupComputerModel))
			return false;
		BackupComputerModel o = (BackupComputerModel) rhs;
		return (Id == o.Id);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("BackupComputerModel=>");
		sb.append(" Id:").append(this.Id);
		sb.append(" Account:").append(this.Account);
		sb.append(" ComputerSeq:").append(this.ComputerSeq);
		sb.append(" HomeFolderId:").append(this.HomeFolderId);
		sb.append(" CreatedTime:").append(this.CreatedTime);
		sb.append(" BackupRule:").append(this.BackupRule);
		sb.append(" RawName:").append(this.RawName);
		return sb.toString();
	}

}
