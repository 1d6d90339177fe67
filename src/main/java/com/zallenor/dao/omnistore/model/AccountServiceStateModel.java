/*
 * Maps a row of the AccountServiceState table, holding an account's service id, state and
 * extension start time, and writes it back with JDBC using per-column dirty flags. Constructors
 * and setters mark columns, the ResultSet constructor leaves all flags false, and insert and
 * update build their SQL from the flags and bind values in the same column order. Rows are keyed
 * by Account alone: update, delete and equals all match on it, never on ServiceId.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class AccountServiceStateModel {

	private long Account = 0; /* Account ID */
	private int ServiceId = 0; /* Service ID */
	private int State = 0; /* Account state */
	/**
	 * Defaults to the construction time, so an insert from the no-argument constructor writes the
	 * current time unless a setter replaces it.
	 */
	private Timestamp ExtensionStateStartTime = new Timestamp(System.currentTimeMillis()); /* extension state start time */

	/**
	 * A true flag puts the column into the next insert or update; transient keeps the flags out of
	 * serialization.
	 */
	private transient boolean _dirty_Account = false; /* Columns dirty marker */
	private transient boolean _dirty_ServiceId = false;
	private transient boolean _dirty_State = false;
	private transient boolean _dirty_ExtensionStateStartTime = false;

	public AccountServiceStateModel() {
		_dirty_Account = true; /* force inserted columns are dirty, just inserted new object into database */
		_dirty_ServiceId = true;
		_dirty_State = true;
		_dirty_ExtensionStateStartTime = true;
	}

	public AccountServiceStateModel(long Account, int ServiceId, int State, Timestamp ExtensionStateStartTime) {
		this.Account = Account;
		_dirty_Account = true;
		this.ServiceId = ServiceId;
		_dirty_ServiceId = true;
		this.State = State;
		_dirty_State = true;
		this.ExtensionStateStartTime = ExtensionStateStartTime;
		_dirty_ExtensionStateStartTime = true;
	}

	/**
	 * Copy constructor, all columns dirty
	 */
	public AccountServiceStateModel(AccountServiceStateModel that) {
		this.Account = that.Account;
		this._dirty_Account = true;
		this.ServiceId = that.ServiceId;
		this._dirty_ServiceId = true;
		this.State = that.State;
		this._dirty_State = true;
		// The Timestamp is shared by reference with the source model.
		this.ExtensionStateStartTime = that.ExtensionStateStartTime;
		this._dirty_ExtensionStateStartTime = true;
	}

	/**
	 * constructor with ResultSet, no dirty column
	 */
	public AccountServiceStateModel(ResultSet rset) throws SQLException {
		// Flags stay false, so update returns 0 until a setter or makeDirty marks a column.
		this.Account = rset.getLong("Account");
		this.ServiceId = rset.getInt("ServiceId");
		this.State = rset.getInt("State");
		this.ExtensionStateStartTime = rset.getTimestamp("ExtensionStateStartTime");
	}

	/**
	 * Returns the row count, or 0 with no database call when nothing but Account is dirty.
	 */
	public int update(Connection conn) throws SQLException {
		if (!(_dirty_ServiceId || _dirty_State || _dirty_ExtensionStateStartTime)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());

			// Bind order follows makeUpdateSQL; with State and ExtensionStateStartTime dirty, i
			// gives State 1, the time 2 and Account 3.
			int i = 1;
			if (_dirty_ServiceId) {
				stmt.setInt(i++, ServiceId);
			}
			if (_dirty_State) {
				stmt.setInt(i++, State);
			}
			if (_dirty_ExtensionStateStartTime) {
				stmt.setTimestamp(i++, ExtensionStateStartTime);
			}
			
			// The where clause matches only Account, so every row with that Account is updated,
			// whatever its ServiceId.
			stmt.setLong(i++, Account);
			return stmt.executeUpdate();

		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * If no non-key column is flagged, the SQL would be "set  where", which is invalid, so update
	 * returns 0 without calling this.
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update AccountServiceState set ");
		boolean needcomma = false;

		if (_dirty_ServiceId) {
			sb.append("ServiceId = ?");
			needcomma = true;
		}
		if (_dirty_State) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("State = ?");
			needcomma = true;
		}
		if (_dirty_ExtensionStateStartTime) {
			if (needcomma) {
				sb.append(", ");
			}
			sb.append("ExtensionStateStartTime = ?");
		}
		sb.append(" where Account = ?");
		return sb.toString();
	}

	public void makeDirty() {
		_dirty_Account = true;
		_dirty_ServiceId = true;
		_dirty_State = true;
		_dirty_ExtensionStateStartTime = true;
	}

	/**
	 * insert and update leave flags set, so call this after a write if later updates should send
	 * only newer changes.
	 */
	public void makeClean() {
		_dirty_Account = false;
		_dirty_ServiceId = false;
		_dirty_State = false;
		_dirty_ExtensionStateStartTime = false;
	}

	/**
	 * Writes each flagged column, Account included, in makeInsertSQL order and returns the row
	 * count.
	 */
	public int insert(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());

			int i = 1;
			if (_dirty_Account) {
				stmt.setLong(i++, Account);
			}
			if (_dirty_ServiceId) {
				stmt.setInt(i++, ServiceId);
			}
			if (_dirty_State) {
				stmt.setInt(i++, State);
			}
			if (_dirty_ExtensionStateStartTime) {
				stmt.setTimestamp(i++, ExtensionStateStartTime);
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
		sb.append("insert into AccountServiceState (");
		int fieldcount = 0;
		if (_dirty_Account) {
			sb.append("Account ");
			++fieldcount;
		}
		if (_dirty_ServiceId) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("ServiceId ");
			++fieldcount;
		}
		if (_dirty_State) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("State ");
			++fieldcount;
		}
		if (_dirty_ExtensionStateStartTime) {
			if (fieldcount > 0) {
				sb.append(',');
			}
			sb.append("ExtensionStateStartTime ");
			++fieldcount;
		}
		sb.append(") values (");
		// With all four flags set, fieldcount 4 yields values (?, ?, ?, ?); the post-decrement
		// leaves the comma off after the last placeholder.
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
            // Removes every row with this Account, whatever its ServiceId, and ignores the flags.
            stmt = conn.prepareStatement("DELETE FROM AccountServiceState WHERE Account=?");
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

	public int getServiceId() {
		return ServiceId;
	}

	public int getState() {
		return State;
	}
	
	public Timestamp getExtensionStateStartTime() {
		return ExtensionStateStartTime;
	}
	
	/**************************************************** Setters *****/
	public void setAccount(long Account) {
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setServiceId(int ServiceId) {
		this.ServiceId = ServiceId;
		_dirty_ServiceId = true;
	}

	public void setState(int State) {
		this.State = State;
		_dirty_State = true;
	}

	public void setExtensionStateStartTime(Timestamp ExtensionStateStartTime) {
		this.ExtensionStateStartTime = ExtensionStateStartTime;
		_dirty_ExtensionStateStartTime = true;
	}
	
	@Override
	public boolean equals(Object rhs) {
		if (this == rhs)
			return true;
		if (!(rhs instanceof AccountServiceStateModel))
			return false;
		AccountServiceStateModel o = (AccountServiceStateModel) rhs;
		// Equality is by Account alone, so two models for different services of one account are
		// equal.
		return (this.Account == o.Account);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AccountServiceStateModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" ServiceId:").append(ServiceId);
		sb.append(" State:").append(State);
		sb.append(" ExtensionStateStartTime:").append(ExtensionStateStartTime);
		return sb.toString();
	}

	
}
