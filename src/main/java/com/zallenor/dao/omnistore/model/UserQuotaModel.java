/*
 * Maps one row of UserQuotaTable to an object keyed by Account and writes it back with SQL built
 * from per-column dirty flags. Setters and every constructor except the ResultSet one mark columns
 * dirty. Insert and update then include only the dirty columns, so the placeholders and the bound
 * values must follow the same fixed column order to keep parameter indexes in step. Neither write
 * clears the flags afterwards; callers reset them with makeClean.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class UserQuotaModel {

	private long Account = 0;
	private long UsedQuota = 0;
	private Timestamp Time = null;
	private Timestamp FileTypeModifyTime = null;
	private Timestamp LastExeTime = null;
	private long UsedSpace = 0;

	/**
	 * One flag per column; true means the column goes into the next insert or update. The
	 * transient modifier keeps the flags out of serialization.
	 */
	private transient boolean _dirty_Account = false;
	private transient boolean _dirty_UsedQuota = false;
	private transient boolean _dirty_Time = false;
	private transient boolean _dirty_FileTypeModifyTime = false;
	private transient boolean _dirty_LastExeTime = false;
	private transient boolean _dirty_UsedSpace = false;

	/**
	 * Marks every column dirty so an insert writes all six, using the zero and null defaults for
	 * any column not set later.
	 */
	public UserQuotaModel() {
		_dirty_Account = true;
		_dirty_UsedQuota = true;
		_dirty_Time = true;
		_dirty_FileTypeModifyTime = true;
		_dirty_LastExeTime = true;
		_dirty_UsedSpace = true;
	}

	// Initialize all fields
	public UserQuotaModel(long Account, long UsedQuota, Timestamp Time, Timestamp FileTypeModifyTime, Timestamp LastExeTime, long UsedSpace) {
		this.Account = Account;
		_dirty_Account = true;
		this.UsedQuota = UsedQuota;
		_dirty_UsedQuota = true;
		this.Time = Time;
		_dirty_Time = true;
		this.FileTypeModifyTime = FileTypeModifyTime;
		_dirty_FileTypeModifyTime = true;
		this.LastExeTime = LastExeTime;
		_dirty_LastExeTime = true;
		this.UsedSpace = UsedSpace;
		_dirty_UsedSpace = true;
	}

	/**
	 * Copies field values, so both objects share the same Timestamp instances. The copy is fully
	 * dirty whatever the source's flags were.
	 */
	public UserQuotaModel(UserQuotaModel that) {
		this.Account = that.Account;
		_dirty_Account = true;
		this.UsedQuota = that.UsedQuota;
		_dirty_UsedQuota = true;
		this.Time = that.Time;
		_dirty_Time = true;
		this.FileTypeModifyTime = that.FileTypeModifyTime;
		_dirty_FileTypeModifyTime = true;
		this.LastExeTime = that.LastExeTime;
		_dirty_LastExeTime = true;
		this.UsedSpace = that.UsedSpace;
		_dirty_UsedSpace = true;

	}

	/**
	 * Reads by column label and leaves every flag false, so a loaded row updates nothing until a
	 * setter or makeDirty runs.
	 */
	public UserQuotaModel(ResultSet rset) throws SQLException {
		this.Account = rset.getLong("Account");
		this.UsedQuota = rset.getLong("UsedQuota");
		this.Time = rset.getTimestamp("Time");
		this.FileTypeModifyTime = rset.getTimestamp("FileTypeModifyTime");
		this.LastExeTime = rset.getTimestamp("LastExeTime");
		this.UsedSpace = rset.getLong("UsedSpace");
	}

	public int update(Connection conn) throws SQLException {
		// Account is left out of this check because it is only the WHERE key. If Account alone is
		// dirty, this returns 0 without touching the database.
		if (!(_dirty_UsedQuota || _dirty_Time || _dirty_FileTypeModifyTime || _dirty_LastExeTime || _dirty_UsedSpace)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			int i = 1;
			if (_dirty_UsedQuota) {
				stmt.setLong(i++, UsedQuota);
			}
			if (_dirty_Time) {
				stmt.setTimestamp(i++, Time);
			}
			if (_dirty_FileTypeModifyTime) {
				stmt.setTimestamp(i++, FileTypeModifyTime);
			}
			if (_dirty_LastExeTime) {
				stmt.setTimestamp(i++, LastExeTime);
			}
			if (_dirty_UsedSpace) {
				stmt.setLong(i++, UsedSpace);
			}
			// Account is bound last to match the trailing where clause. For example, with only
			// Time and UsedSpace dirty, Time binds to index 1, UsedSpace to 2 and Account to 3.
			stmt.setLong(i++, Account);

			return stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * Valid only when at least one non-key flag is set, which update checks before calling it. The
	 * column order here must match the binding order in update.
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update UserQuotaTable set ");
		boolean needcomma = false;
		if (_dirty_UsedQuota) {
			sb.append("UsedQuota = ?");
			needcomma = true;
		}
		if (_dirty_Time) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("Time = ?");
			needcomma = true;
		}
		if (_dirty_FileTypeModifyTime) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("FileTypeModifyTime = ?");
			needcomma = true;
		}
		if (_dirty_LastExeTime) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("LastExeTime = ?");
			needcomma = true;
		}
		if (_dirty_UsedSpace) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("UsedSpace = ?");
		}
		// The key is the current Account value, so after setAccount an update targets the row with
		// the new value.
		sb.append(" where Account = ?");
		return sb.toString();

	}

	public void makeDirty() {
		_dirty_Account = true;
		_dirty_UsedQuota = true;
		_dirty_Time = true;
		_dirty_FileTypeModifyTime = true;
		_dirty_LastExeTime = true;
		_dirty_UsedSpace = true;
	}

	public void makeClean() {
		_dirty_Account = false;
		_dirty_UsedQuota = false;
		_dirty_Time = false;
		_dirty_FileTypeModifyTime = false;
		_dirty_LastExeTime = false;
		_dirty_UsedSpace = false;
	}

	/**
	 * No dirty check is made here; with nothing dirty the statement lists no columns at all.
	 */
	public int insert(Connection conn) throws SQLException {
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			int i = 1;
			if (_dirty_Account) {
				stmt.setLong(i++, Account);
			}
			if (_dirty_UsedQuota) {
				stmt.setLong(i++, UsedQuota);
			}
			if (_dirty_Time) {
				stmt.setTimestamp(i++, Time);
			}
			if (_dirty_FileTypeModifyTime) {
				stmt.setTimestamp(i++, FileTypeModifyTime);
			}
			if (_dirty_LastExeTime) {
				stmt.setTimestamp(i++, LastExeTime);
			}
			if (_dirty_UsedSpace) {
				stmt.setLong(i++, UsedSpace);
			}

			return stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}

	}

	/**
	 * For example, with Account and Time dirty this builds "insert into UserQuotaTable (Account
	 * ,Time ) values (?, ?)".
	 */
	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into UserQuotaTable (");
		int fieldcount = 0;
		if (_dirty_Account) {
			sb.append("Account ");
			fieldcount++;
		}
		if (_dirty_UsedQuota) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("UsedQuota ");
			fieldcount++;
		}
		if (_dirty_Time) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("Time ");
			fieldcount++;
		}
		if (_dirty_FileTypeModifyTime) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("FileTypeModifyTime ");
			fieldcount++;
		}
		if (_dirty_LastExeTime) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("LastExeTime ");
			fieldcount++;
		}
		if (_dirty_UsedSpace) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("UsedSpace ");
			fieldcount++;
		}
		sb.append(") values (");
		// Post-decrement emits exactly fieldcount markers. For fieldcount 2, the test sees 2,
		// leaving 1: append "?" and then ", " because 1 > 0. The next test sees 1, leaving 0:
		// append "?" with no comma, and the loop ends.
		while (fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0) {
				sb.append(", ");
			}
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Deletes by Account whatever the dirty flags hold. The statement is closed through DBUtils
	 * instead of a direct close call.
	 */
	public int delete(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM UserQuotaTable WHERE Account=?");
			int i = 1;
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public long getAccount() {
		return this.Account;
	}

	public long getUsedQuota() {
		return this.UsedQuota;
	}

	public Timestamp getTime() {
		return this.Time;
	}

	public Timestamp getFileTypeModifyTime() {
		return this.FileTypeModifyTime;
	}

	public Timestamp getLastExeTime() {
		return this.LastExeTime;
	}

	public long getUsedSpace() {
		return this.UsedSpace;
	}

	/**
	 * Changes both the inserted Account column and the key that update and delete match on.
	 */
	public void setAccount(long Account) {
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setUsedQuota(long UsedQuota) {
		this.UsedQuota = UsedQuota;
		_dirty_UsedQuota = true;
	}

	public void setTime(Timestamp Time) {
		this.Time = Time;
		_dirty_Time = true;
	}

	public void setFileTypeModifyTime(Timestamp FileTypeModifyTime) {
		this.FileTypeModifyTime = FileTypeModifyTime;
		_dirty_FileTypeModifyTime = true;
	}

	public void setLastExeTime(Timestamp LastExeTime) {
		this.LastExeTime = LastExeTime;
		_dirty_LastExeTime = true;
	}

	public void setUsedSpace(long UsedSpace) {
		this.UsedSpace = UsedSpace;
		_dirty_UsedSpace = true;
	}

	/**
	 * Identity rests on Account alone, so two objects with different quota values still compare
	 * equal.
	 */
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (!(rhs instanceof UserQuotaModel))
			return false;
		UserQuotaModel o = (UserQuotaModel) rhs;
		return this.Account == o.Account;
	}

	public int hashCode() {
		// Folds the high 32 bits into the low 32 bits, the same way Long.hashCode does, so equal
		// Accounts always give equal hashes.
		return (int) (Account ^ (Account >>> 32));
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("UserQuotaModel=>");
		sb.append(" Account:").append(this.Account);
		sb.append(" UsedQuota:").append(this.UsedQuota);
		sb.append(" Time:").append(this.Time);
		sb.append(" FileTypeModifyTime:").append(this.FileTypeModifyTime);
		sb.append(" LastExeTime:").append(this.LastExeTime);
		sb.append(" UsedSpace:").append(this.UsedSpace);
		return sb.toString();
	}

}
