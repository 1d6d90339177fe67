/*
 * Maps one row of the AuthErrorCount table, keyed by UserId, to an object and writes it back with
 * insert, update and delete on a connection the caller supplies. Each setter, and each constructor
 * except the ResultSet one, marks its column dirty. insert and update build their SQL from those
 * flags alone, so only marked columns are written. The SQL builders must place columns in the same
 * fixed order that insert and update bind them. Writing never clears the flags; only makeClean
 * does.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

public class AuthErrorCountModel {

	private String UserId = null;

	private String Captcha = null;

	/**
	 * Default of 1 is what a fresh no-arg instance inserts if ErrorCount is never set, because
	 * that constructor marks every column dirty.
	 */
	private int ErrorCount = 1;

	/**
	 * When left unset, this holds the time the object was built, not the time of the insert.
	 */
	private java.util.Date LastAccessTime = new java.util.Date();

	/**
	 * Per-column flags that choose which columns insert and update write; transient, so Java
	 * serialization leaves them out.
	 */
	private transient boolean _dirty_UserId = false;
	private transient boolean _dirty_Captcha = false;
	private transient boolean _dirty_ErrorCount = false;
	private transient boolean _dirty_LastAccessTime = false;

	public AuthErrorCountModel() {
		_dirty_UserId = true;
		_dirty_Captcha = true;
		_dirty_ErrorCount = true;
		_dirty_LastAccessTime = true;
	}

	public AuthErrorCountModel(
			String UserId,
			String Captcha,
			int ErrorCount,
			java.util.Date LastAccessTime) {
		this.UserId = UserId;
		_dirty_UserId = true;
		this.Captcha = Captcha;
		_dirty_Captcha = true;
		this.ErrorCount = ErrorCount;
		_dirty_ErrorCount = true;
		this.LastAccessTime = LastAccessTime;
		_dirty_LastAccessTime = true;
	}

	/**
	 * Copies the values and marks every column dirty, so the copy writes all columns on its next
	 * insert or update; the LastAccessTime Date object is shared with the source, not cloned.
	 */
	public AuthErrorCountModel(AuthErrorCountModel that) {
		this.UserId = that.UserId;
		_dirty_UserId = true;
		this.Captcha = that.Captcha;
		_dirty_Captcha = true;
		this.ErrorCount = that.ErrorCount;
		_dirty_ErrorCount = true;
		this.LastAccessTime = that.LastAccessTime;
		_dirty_LastAccessTime = true;
	}

	/**
	 * The flags stay false here, so a loaded row starts clean: update returns 0 and writes nothing
	 * until a setter or makeDirty marks a column.
	 */
	public AuthErrorCountModel(java.sql.ResultSet rset) throws java.sql.SQLException {
			this.UserId = rset.getString("UserId");
			this.Captcha = rset.getString("Captcha");
			this.ErrorCount = rset.getInt("ErrorCount");
			this.LastAccessTime = rset.getTimestamp("LastAccessTime");
	}

	public int update(java.sql.Connection conn) throws java.sql.SQLException {
		// The UserId flag is left out of this test because UserId appears only in the where clause
		// and is never set by update.
		if (!(_dirty_Captcha || _dirty_ErrorCount || _dirty_LastAccessTime))
			return 0;
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			// The bind index advances only for dirty columns. Example: with only ErrorCount and
			// LastAccessTime dirty, they bind at 1 and 2 and UserId at 3, matching the
			// placeholders makeUpdateSQL writes.
			int i = 1;
			if (_dirty_Captcha)
				stmt.setString(i++, this.Captcha);
			if (_dirty_ErrorCount)
				stmt.setInt(i++, this.ErrorCount);
			if (_dirty_LastAccessTime)
				stmt.setTimestamp(i++, this.LastAccessTime != null ? new java.sql.Timestamp(this.LastAccessTime.getTime()) : null);
			// for the primary key
			stmt.setString(i++, this.UserId);
			// Returns the affected row count, which is 0 when no row has this UserId.
			return stmt.executeUpdate();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * If no field besides UserId is dirty, the set clause stays empty and the statement is invalid
	 * SQL, for example after makeClean(), so update returns 0 without calling this.
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update ");
		sb.append("AuthErrorCount");
		sb.append(" set ");
		boolean needcomma = false;
		if (_dirty_Captcha) {
			sb.append("Captcha = ?");
			needcomma |= true;
		}
		if (_dirty_ErrorCount) {
			if (needcomma) sb.append(", ");
			sb.append("ErrorCount = ?");
			needcomma |= true;
		}
		if (_dirty_LastAccessTime) {
			if (needcomma) sb.append(", ");
			sb.append("LastAccessTime = ?");
		}
		sb.append(" where ");
		sb.append("UserId = ?");
		return sb.toString();
	}

	public void makeDirty() {
		_dirty_UserId = true;
		_dirty_Captcha = true;
		_dirty_ErrorCount = true;
		_dirty_LastAccessTime = true;
	}

	/**
	 * After this, update returns 0 and insert lists no columns until a setter marks one.
	 */
	public void makeClean() {
		_dirty_UserId = false;
		_dirty_Captcha = false;
		_dirty_ErrorCount = false;
		_dirty_LastAccessTime = false;
	}

	public int insert(java.sql.Connection conn) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			int i = 1;
			if (_dirty_UserId)
				stmt.setString(i++, this.UserId);
			if (_dirty_Captcha)
				stmt.setString(i++, this.Captcha);
			if (_dirty_ErrorCount)
				stmt.setInt(i++, this.ErrorCount);
			if (_dirty_LastAccessTime)
				stmt.setTimestamp(i++, this.LastAccessTime != null ? new java.sql.Timestamp(this.LastAccessTime.getTime()) : null);
			return stmt.executeUpdate();
		} finally {
			if (stmt != null)
				stmt.close();
		}
	}

	/**
	 * Lists the dirty columns in bind order, then writes one placeholder per column. Example: with
	 * Captcha and ErrorCount dirty, fieldcount is 2 and the result is "insert into AuthErrorCount
	 * (Captcha ,ErrorCount ) values (?, ?)".
	 */
	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into AuthErrorCount (");
		int fieldcount = 0;
		if (_dirty_UserId) {
			sb.append("UserId ");
			++fieldcount;
		}
		if (_dirty_Captcha) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("Captcha ");
			++fieldcount;
		}
		if (_dirty_ErrorCount) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("ErrorCount ");
			++fieldcount;
		}
		if (_dirty_LastAccessTime) {
			if (fieldcount > 0)
				sb.append(',');
			sb.append("LastAccessTime ");
			++fieldcount;
		}
		sb.append(") values (");
		// Post-decrement trace for fieldcount 2: the test of 2 passes and leaves 1, giving "?" and
		// ", "; the test of 1 passes and leaves 0, giving "?" alone; the test of 0 fails and the
		// loop ends.
		while(fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0)
				sb.append(", ");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Deletes by UserId alone, whatever the dirty flags say; returns 0 if no row matched.
	 */
	public int delete(java.sql.Connection conn) throws java.sql.SQLException {
		java.sql.PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM AuthErrorCount WHERE UserId=?");
			int i = 1;
			stmt.setString(i++, this.UserId);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}

	public String getUserId() {
		return this.UserId;
	}

	public String getCaptcha() {
		return this.Captcha;
	}

	public int getErrorCount() {
		return this.ErrorCount;
	}

	/**
	 * Returns the stored Date itself, so changing it alters this model without marking the column
	 * dirty.
	 */
	public java.util.Date getLastAccessTime() {
		return this.LastAccessTime;
	}

	public void setUserId(String UserId) {
		this.UserId = UserId;
		_dirty_UserId = true;
	}

	public void setCaptcha(String Captcha) {
		this.Captcha = Captcha;
		_dirty_Captcha = true;
	}

	public void setErrorCount(int ErrorCount) {
		this.ErrorCount = ErrorCount;
		_dirty_ErrorCount = true;
	}

	public void setLastAccessTime(java.util.Date LastAccessTime) {
		this.LastAccessTime = LastAccessTime;
		_dirty_LastAccessTime = true;
	}

	/**
	 * Equality rests only on UserId; Captcha, the count and the time are ignored.
	 */
	public boolean equals(Object rhs) {
        if (this == rhs)
            return true;
        if (!(rhs instanceof AuthErrorCountModel))
			return false;
		AuthErrorCountModel o = (AuthErrorCountModel) rhs;
		return UserId.equals(o.UserId);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("AuthErrorCountModel=>");
		sb.append(" UserId:").append(this.UserId);
		sb.append(" Captcha:").append(this.Captcha);
		sb.append(" ErrorCount:").append(this.ErrorCount);
		sb.append(" LastAccessTime:").append(this.LastAccessTime);
		return sb.toString();
	}

}
