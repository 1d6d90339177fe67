/*
 * Maps one row of the AccountInfo table to an object and writes it back with JDBC, sending only
 * columns whose dirty flag is set. Each column has a value field and a transient flag.
 * Constructors and setters set flags, the ResultSet constructor leaves them all false, and
 * makeDirty and makeClean set or clear all ten at once. insert and update build their SQL from the
 * flags and then bind values by walking the same flags in the same column order, so the two must
 * stay in step. Neither write clears the flags.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class AccountModel {

	/**
	 * Account is the row key: update and delete match rows on it, and update never assigns it.
	 */
	private long Account = 0; /* Account ID */
	private String UserId = null; /* User ID */
	private String Email = null; /* Account Email */
	private int Status = 0; /* Account status */
	private String LastAccessIp = null; /* Last Access IP */
	/**
	 * With the no-argument constructor an insert writes this construction time and the en_US
	 * Language default, since every flag starts true; the ResultSet constructor overwrites both.
	 */
	private Date LastAccessTime = new Date(); /* Last Access Time */
	private Date CreateTime = null; /* Create Time */
	private String Language = "en_US"; /* User language */
	private String Passwd = null; /* Account Password */
	private String Sid = null; /* Sid */

	/**
	 * A true flag puts the column into the next insert or update; transient keeps the flags out of
	 * Java serialization.
	 */
	private transient boolean _dirty_Account = false; /* Columns dirty marker */
	private transient boolean _dirty_UserId = false;
	private transient boolean _dirty_Email = false;
	private transient boolean _dirty_Status = false;
	private transient boolean _dirty_LastAccessIp = false;
	private transient boolean _dirty_LastAccessTime = false;
	private transient boolean _dirty_CreateTime = false;
	private transient boolean _dirty_Language = false;
	private transient boolean _dirty_Passwd = false;
	private transient boolean _dirty_Sid = false;

	/**
	 * Every flag starts true, so an insert writes all ten columns, with Account 0 unless
	 * setAccount is called first.
	 */
	public AccountModel() {
		_dirty_Account = true; /*
								 * force inserted columns are dirty, just
								 * inserted new object into database
								 */
		_dirty_UserId = true;
		_dirty_Email = true;
		_dirty_Status = true;
		_dirty_LastAccessIp = true;
		_dirty_LastAccessTime = true;
		_dirty_CreateTime = true;
		_dirty_Language = true;
		_dirty_Passwd = true;
		_dirty_Sid = true;
	}

	/**
	 * All flags are set, so this object is ready for a full insert of the given values.
	 */
	public AccountModel(long Account, String UserId, String Email, int Status, String LastAccessIp, Date LastAccessTime,
			Date CreateTime, String Language, String Passwd, String Sid) {
		this.Account = Account;
		_dirty_Account = true;
		this.UserId = UserId;
		_dirty_UserId = true;
		this.Email = Email;
		_dirty_Email = true;
		this.Status = Status;
		_dirty_Status = true;
		this.LastAccessIp = LastAccessIp;
		_dirty_LastAccessIp = true;
		this.LastAccessTime = LastAccessTime;
		_dirty_LastAccessTime = true;
		this.CreateTime = CreateTime;
		_dirty_CreateTime = true;
		this.Language = Language;
		_dirty_Language = true;
		this.Passwd = Passwd;
		_dirty_Passwd = true;
		this.Sid = Sid;
		_dirty_Sid = true;
	}

	/**
	 * Copy constructor, all columns dirty
	 */
	public AccountModel(AccountModel that) {
		// The Date fields are copied by reference, so both models share the same LastAccessTime
		// and CreateTime objects.
		this.Account = that.Account;
		this._dirty_Account = true;
		this.UserId = that.UserId;
		this._dirty_UserId = true;
		this.Email = that.Email;
		this._dirty_Email = true;
		this.Status = that.Status;
		this._dirty_Status = true;
		this.LastAccessIp = that.LastAccessIp;
		this._dirty_LastAccessIp = true;
		this.LastAccessTime = that.LastAccessTime;
		this._dirty_LastAccessTime = true;
		this.CreateTime = that.CreateTime;
		this._dirty_CreateTime = true;
		this.Language = that.Language;
		this._dirty_Language = true;
		this.Passwd = that.Passwd;
		this._dirty_Passwd = true;
		this.Sid = that.Sid;
		this._dirty_Sid = true;
	}

	/**
	 * constructor with ResultSet, no dirty column
	 */
	public AccountModel(ResultSet rset) throws SQLException {
		// Flags keep their false defaults, so update on a freshly read row returns 0 until a
		// setter or makeDirty marks a column.
		this.Account = rset.getLong("Account");
		this.UserId = rset.getString("UserId");
		this.Email = rset.getString("Email");
		this.Status = rset.getInt("Status");
		this.LastAccessIp = rset.getString("LastAccessIp");
		// getTimestamp keeps the time of day, so writing this value back stores the full time.
		this.LastAccessTime = rset.getTimestamp("LastAccessTime");
		this.CreateTime = rset.getTimestamp("CreateTime");
		this.Language = rset.getString("Language");
		this.Passwd = rset.getString("Passwd");
		this.Sid = rset.getString("Sid");
	}

	/**
	 * Returns the executeUpdate row count, or 0 without touching the database when no column other
	 * than Account is dirty; the Account flag is not checked because Account is only used as the
	 * key here.
	 */
	public int update(Connection conn) throws SQLException {
		if (!(_dirty_UserId || _dirty_Email || _dirty_Status || _dirty_LastAccessIp || _dirty_LastAccessTime
				|| _dirty_CreateTime || _dirty_Language || _dirty_Passwd || _dirty_Sid)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			// Values are bound in the order makeUpdateSQL appends columns; with Email and Status
			// dirty the SQL is update AccountInfo set Email = ?, Status = ? where Account = ? and
			// i gives Email 1, Status 2, Account 3.
			int i = 1;
			if (_dirty_UserId) {
				stmt.setString(i++, UserId);
			}
			if (_dirty_Email) {
				stmt.setString(i++, Email);
			}
			if (_dirty_Status) {
				stmt.setInt(i++, Status);
			}
			if (_dirty_LastAccessIp) {
				stmt.setString(i++, LastAccessIp);
			}
			if (_dirty_LastAccessTime) {
				// The java.util.Date becomes a java.sql.Timestamp with the same millisecond value;
				// a null Date is passed as null.
				stmt.setTimestamp(i++, (LastAccessTime != null ? new Timestamp(LastAccessTime.getTime()) : null));
			}
			if (_dirty_CreateTime) {
				stmt.setTimestamp(i++, (CreateTime != null ? new Timestamp(CreateTime.getTime()) : null));
			}
			if (_dirty_Language) {
				stmt.setString(i++, Language);
			}
			if (_dirty_Passwd) {
				stmt.setString(i++, Passwd);
			}
			if (_dirty_Sid) {
				stmt.setString(i++, Sid);
			}
			
			// The key is always bound last, matching the trailing where clause.
			stmt.setLong(i++, Account);

			return stmt.executeUpdate();

		} finally {
			// Runs on success and on SQLException alike, so the statement is closed either way.
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * With no column flagged except Account, this would yield "update AccountInfo set  where
	 * Account = ?", which is not valid SQL, so update returns 0 without calling it.
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update AccountInfo set ");
		// needcomma puts a separator before each column after the first one written, so the list
		// never starts or ends with a comma.
		boolean needcomma = false;

		if (_dirty_UserId) {
			sb.append("UserId = ?");
			needcomma = true;
		}
		if (_dirty_Email) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("Email = ?");
			needcomma = true;
		}
		if (_dirty_Status) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("Status = ?");
			needcomma = true;
		}
		if (_dirty_LastAccessIp) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("LastAccessIp = ?");
			needcomma = true;
		}
		if (_dirty_LastAccessTime) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("LastAccessTime = ?");
			needcomma = true;
		}
		if (_dirty_CreateTime) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("CreateTime = ?");
			needcomma = true;
		}
		if (_dirty_Language) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("Language = ?");
			needcomma = true;
		}
		if (_dirty_Passwd) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("Passwd = ?");
			needcomma = true;
		}
		if (_dirty_Sid) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("Sid = ?");
		}
		sb.append(" where Account = ?");
		return sb.toString();
	}

	/**
	 * After this an update sets all nine non-key columns and an insert writes all ten.
	 */
	public void makeDirty() {
		_dirty_Account = true;
		_dirty_UserId = true;
		_dirty_Email = true;
		_dirty_Status = true;
		_dirty_LastAccessIp = true;
		_dirty_LastAccessTime = true;
		_dirty_CreateTime = true;
		_dirty_Language = true;
		_dirty_Passwd = true;
		_dirty_Sid = true;
	}

	/**
	 * Since insert and update leave flags set, call this after a write if later updates should
	 * send only newer changes; until a setter marks a column again, update returns 0.
	 */
	public void makeClean() {
		_dirty_Account = false;
		_dirty_UserId = false;
		_dirty_Email = false;
		_dirty_Status = false;
		_dirty_LastAccessIp = false;
		_dirty_LastAccessTime = false;
		_dirty_CreateTime = false;
		_dirty_Language = false;
		_dirty_Passwd = false;
		_dirty_Sid = false;
	}

	/**
	 * Returns the executeUpdate row count; unlike update it also writes Account when its flag is
	 * set, binding in makeInsertSQL's column order.
	 */
	public int insert(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());

			int i = 1;
			if (_dirty_Account) {
				stmt.setLong(i++,Account);
			}
			if (_dirty_UserId) {
				stmt.setString(i++, UserId);
			}
			if (_dirty_Email) {
				stmt.setString(i++, Email);
			}
			if (_dirty_Status) {
				stmt.setInt(i++, Status);
			}
			if (_dirty_LastAccessIp) {
				stmt.setString(i++, LastAccessIp);
			}
			if (_dirty_LastAccessTime) {
				stmt.setTimestamp(i++, (LastAccessTime != null ? new Timestamp(LastAccessTime.getTime()) : null));
			}
			if (_dirty_CreateTime) {
				stmt.setTimestamp(i++, (CreateTime != null ? new Timestamp(CreateTime.getTime()) : null));
			}
			if (_dirty_Language) {
				stmt.setString(i++, Language);
			}
			if (_dirty_Passwd) {
				stmt.setString(i++, Passwd);
			}
			if (_dirty_Sid) {
				stmt.setString(i++, Sid);
			}

			return stmt.executeUpdate();

		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into AccountInfo (");

		// fieldcount both decides where commas go in the column list and sets how many
		// placeholders follow.
		int fieldcount = 0;
		if (_dirty_Account) {
			sb.append("Account ");
			++fieldcount;
		}
		if (_dirty_UserId) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("UserId ");
			++fieldcount;
		}
		if (_dirty_Email) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("Email ");
			++fieldcount;
		}
		if (_dirty_Status) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("Status ");
			++fieldcount;
		}
		if (_dirty_LastAccessIp) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("LastAccessIp ");
			++fieldcount;
		}
		if (_dirty_LastAccessTime) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("LastAccessTime ");
			++fieldcount;
		}
		if (_dirty_CreateTime) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("CreateTime ");
			++fieldcount;
		}
		if (_dirty_Language) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("Language ");
			++fieldcount;
		}
		if (_dirty_Passwd) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("Passwd ");
			++fieldcount;
		}
		if (_dirty_Sid) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("Sid ");
			++fieldcount;
		}
		sb.append(") values (");
		// With Account and Email dirty, fieldcount is 2: the loop appends ? and a comma since 1
		// remains, then a final ? with 0 remaining, giving insert into AccountInfo (Account ,Email
		// ) values (?, ?).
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
	 * delete object
	 */
	public int delete(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        try {
            // Deletes by key alone and ignores the dirty flags; the return value is the number of
            // rows removed.
            stmt = conn.prepareStatement("DELETE FROM AccountInfo WHERE Account=?");
            int i = 1;
            stmt.setLong(i++, Account);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

	/**************************************************** Getters *****/
	public long getAccount() {
		return Account;
	}

	public String getUserId() {
		return UserId;
	}

	public String getEmail() {
		return Email;
	}

	public int getStatus() {
		return Status;
	}

	public String getLastAccessIp() {
		return LastAccessIp;
	}

	public Date getLastAccessTime() {
		// Returns the stored Date itself; changing it in place sets no flag, so update will not
		// send the change unless setLastAccessTime is called.
		return LastAccessTime;
	}

	public Date getCreateTime() {
		return CreateTime;
	}

	public String getLanguage() {
		return Language;
	}

	public String getPasswd() {
		return Passwd;
	}

	public String getSid() {
		return Sid;
	}

	/**************************************************** Setters *****/
	public void setAccount(long Account) {
		// Changing Account also changes which row update and delete target, since both match on
		// the current value.
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setUserId(String UserId) {
		// Each setter flags its column even when the value is unchanged, so the next update sends
		// it.
		this.UserId = UserId;
		_dirty_UserId = true;
	}

	public void setEmail(String Email) {
		this.Email = Email;
		_dirty_Email = true;
	}

	public void setStatus(int Status) {
		this.Status = Status;
		_dirty_Status = true;
	}

	public void setLastAccessIp(String LastAccessIp) {
		this.LastAccessIp = LastAccessIp;
		_dirty_LastAccessIp = true;
	}

	public void setLastAccessTime(Date LastAccessTime) {
		this.LastAccessTime = LastAccessTime;
		_dirty_LastAccessTime = true;
	}

	public void setCreateTime(Date CreateTime) {
		this.CreateTime = CreateTime;
		_dirty_CreateTime = true;
	}

	public void setLanguage(String Language) {
		this.Language = Language;
		_dirty_Language = true;
	}

	public void setPasswd(String Passwd) {
		this.Passwd = Passwd;
		_dirty_Passwd = true;
	}

	public void setSid(String Sid) {
		this.Sid = Sid;
		_dirty_Sid = true;
	}

	@Override
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (!(rhs instanceof AccountModel))
			return false;
		AccountModel o = (AccountModel) rhs;
		// Two models are equal when Account and UserId match; the other columns are ignored.
		return (this.Account == o.Account) && (this.UserId.equals(o.UserId));
	}

	@Override
	public String toString() {
		// Status is not part of this text.
		StringBuilder sb = new StringBuilder("AccountModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" UserId:").append(UserId);
		sb.append(" Email:").append(Email);
		sb.append(" LastAccessIp:").append(LastAccessIp);
		sb.append(" LastAccessTime:").append(LastAccessTime);
		sb.append(" CreateTime:").append(CreateTime);
		sb.append(" Language:").append(Language);
		sb.append(" Passwd:").append(Passwd);
		sb.append(" Sid:").append(Sid);
		return sb.toString();
	}
}
