/*
 * Maps one row of the Notifystatechange table, keyed by Account, to an object that tracks which
 * columns have been set so that it writes only those. Every setter and every constructor except
 * the ResultSet one marks its column dirty. insert and update then build SQL whose columns and ?
 * placeholders follow the dirty flags in one fixed order, and they bind values in that same order.
 * Account appears only in the where clause of update and delete, never in a set list. Neither
 * insert nor update changes the flags, so clearing them with makeClean is left to the caller.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class NotifystatechangeModel {
	/**
	 * Row key: bound to the where placeholder of update and delete, and written only by insert.
	 */
	private String Account = null;
	private String Service = null;
	private String language = null; 
	/**
	 * The only int column; it is read with getInt and bound with setInt, while every other column
	 * goes through getString and setString.
	 */
	private int scenario = 0;
	private String packagename = null;
	/**
	 * The date columns are held as plain strings and passed to and from JDBC unchanged, with no
	 * parsing or format check here.
	 */
	private String initialdate = null;
	private String expiredate = null; 
	private String beforedeletedate = null; 
	private String extendenddate = null; 
	
	/**
	 * One flag per column. A true flag puts that column into the insert column list or, for every
	 * column except Account, into the update set list.
	 */
	private transient boolean _dirty_Account = false;
	private transient boolean _dirty_Service = false;
	private transient boolean _dirty_language = false;
	private transient boolean _dirty_scenario = false;
	private transient boolean _dirty_packagename = false;
	private transient boolean _dirty_initialdate = false;
	private transient boolean _dirty_expiredate = false;
	private transient boolean _dirty_beforedeletedate = false;
	private transient boolean _dirty_extendenddate = false;
	
	/**
	 * Marks all nine columns dirty, so an insert straight after this names every column, binding
	 * null strings and a scenario of 0.
	 */
	public NotifystatechangeModel() {
		_dirty_Account = true;
		_dirty_Service = true;
		_dirty_language = true;
		_dirty_scenario = true;
		_dirty_packagename = true;
		_dirty_initialdate = true;
		_dirty_expiredate = true;
		_dirty_beforedeletedate = true;
		_dirty_extendenddate = true;
	}


	/**
	 * All nine flags end up true, so insert writes every column given here, nulls included.
	 */
	public NotifystatechangeModel(String Account, String Service, String language, int scenario, String packagename, String initialdate, String expiredate, String beforedeletedate, String extendenddate) {

		this.Account = Account;
		_dirty_Account = true;
		this.Service = Service;
		_dirty_Service = true;
		this.language = language;
		_dirty_language = true;
		this.scenario = scenario;
		_dirty_scenario = true;
		this.packagename = packagename;
		_dirty_packagename = true;
		this.initialdate = initialdate;
		_dirty_initialdate = true;
		this.expiredate = expiredate;
		_dirty_expiredate = true;
		this.beforedeletedate = beforedeletedate;
		_dirty_beforedeletedate = true;
		this.extendenddate = extendenddate;
		_dirty_extendenddate = true;
	}

	/**
	 * Copies the source's values but not its flags. The copy is fully dirty even if the source was
	 * clean.
	 */
	public NotifystatechangeModel(NotifystatechangeModel that) {
		this.Account = that.Account;
		_dirty_Account = true;
		this.Service = that.Service;
		_dirty_Service = true;
		this.language = that.language;
		_dirty_language = true;
		this.scenario = that.scenario;
		_dirty_scenario = true;
		this.packagename = that.packagename;
		_dirty_packagename = true;
		this.initialdate = that.initialdate;
		_dirty_initialdate = true;
		this.expiredate = that.expiredate;
		_dirty_expiredate = true;
		this.beforedeletedate = that.beforedeletedate;
		_dirty_beforedeletedate = true;
		this.extendenddate = that.extendenddate;
		_dirty_extendenddate = true;
	}

	/**
	 * Loading from a ResultSet leaves every flag false. Calling update before any setter
	 * therefore writes nothing and returns 0.
	 */
	public NotifystatechangeModel(ResultSet rset) throws SQLException {
		this.Account = rset.getString("Account");
		this.Service = rset.getString("Service");
		this.language = rset.getString("language");
		this.scenario = rset.getInt("scenario");
		this.packagename = rset.getString("packagename");
		this.initialdate = rset.getString("initialdate");
		this.expiredate = rset.getString("expiredate");
		this.beforedeletedate = rset.getString("beforedeletedate");
		this.extendenddate = rset.getString("extendenddate");
		
	}

	public int update(Connection conn) throws SQLException {
		// Account is left out of this check because it is the key and is never set. If only
		// Account is dirty, the method returns 0 without touching the database.
		if (!(_dirty_Service || _dirty_language || _dirty_scenario || _dirty_packagename || _dirty_initialdate
				|| _dirty_expiredate || _dirty_beforedeletedate || _dirty_extendenddate)) {
			return 0;
		}
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeUpdateSQL());
			// The placeholder index must advance in exactly the order makeUpdateSQL lists columns.
			// For example, with Service and expiredate dirty the SQL is "update Notifystatechange
			// set Service = ?, expiredate = ? where Account = ?", so index 1 gets Service, 2 gets
			// expiredate and 3 gets Account.
			int i = 1;
			if (_dirty_Service) {
				stmt.setString(i++, Service);
			}
			if (_dirty_language) {
				stmt.setString(i++, language);
			}
			if (_dirty_scenario) {
				stmt.setInt(i++, scenario);
			}
			if (_dirty_packagename) {
				stmt.setString(i++, packagename);
			}
			if (_dirty_initialdate) {
				stmt.setString(i++, initialdate);
			}
			if (_dirty_expiredate) {
				stmt.setString(i++, expiredate);
			}
			if (_dirty_beforedeletedate) {
				stmt.setString(i++, beforedeletedate);
			}
			if (_dirty_extendenddate) {
				stmt.setString(i++, extendenddate);
			}
			
			// Account is always bound last, filling the where placeholder.
			stmt.setString(i++, Account);
			return stmt.executeUpdate();
		} finally {
			// Runs on both success and exception, so the statement is closed even when binding or
			// execution throws.
			if (stmt !=null ) stmt.close();
		}
	}

	/**
	 * Reached only when update has found at least one non-key flag set, so the set list is never
	 * empty. needcomma puts ", " before each column after the first.
	 */
	private String makeUpdateSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("update Notifystatechange set ");
		boolean needcomma = false;
		if (_dirty_Service) {
			sb.append("Service = ?");
			needcomma = true;
		}
		if (_dirty_language) {
			if (needcomma) sb.append(", ");
			sb.append("language = ?");
			needcomma = true;
		}
		
		if (_dirty_scenario) {
			if (needcomma) sb.append(", ");
			sb.append("scenario = ?");
			needcomma = true;
		}
		
		if (_dirty_packagename) {
			if (needcomma) sb.append(", ");
			sb.append("packagename = ?");
			needcomma = true;
		}
		if (_dirty_initialdate) {
			if (needcomma) sb.append(", ");
			sb.append("initialdate = ?");
			needcomma = true;
		}
		if (_dirty_expiredate) {
			if (needcomma) sb.append(", ");
			sb.append("expiredate = ?");
			needcomma = true;
		}
		if (_dirty_beforedeletedate) {
			if (needcomma) sb.append(", ");
			sb.append("beforedeletedate = ?");
			needcomma = true;
		}
		// needcomma is not updated here because no column follows extendenddate.
		if (_dirty_extendenddate) {
			if (needcomma) sb.append(", ");
			sb.append("extendenddate = ?");
		}
		
		sb.append(" where Account = ?");
		return sb.toString();
	}

	/**
	 * After this call, insert writes all nine columns and update rewrites all eight non-key
	 * columns.
	 */
	public void makeDirty() {
		_dirty_Account = true;
		_dirty_Service = true;
		_dirty_language = true;
		_dirty_scenario = true;
		_dirty_packagename = true;
		_dirty_initialdate = true;
		_dirty_expiredate = true;
		_dirty_beforedeletedate = true;
		_dirty_extendenddate = true;
	}

	/**
	 * After this call, update returns 0, and insert builds a statement with empty column and value
	 * lists.
	 */
	public void makeClean() {
		_dirty_Account = false;
		_dirty_Service = false;
		_dirty_language = false;
		_dirty_scenario = false;
		_dirty_packagename = false;
		_dirty_initialdate = false;
		_dirty_expiredate = false;
		_dirty_beforedeletedate = false;
		_dirty_extendenddate = false;
	}

	/**
	 * Unlike update, this binds Account as the first value when its flag is set. Columns whose
	 * flags are false are left out of the statement entirely.
	 */
	public int insert(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(makeInsertSQL());
			int i = 1;
			if (_dirty_Account) {
				stmt.setString(i++, Account);
			}
			if (_dirty_Service) {
				stmt.setString(i++, Service);
			}
			if (_dirty_language) {
				stmt.setString(i++, language);
			}
			if (_dirty_scenario) {
				stmt.setInt(i++, scenario);
			}
			if (_dirty_packagename) {
				stmt.setString(i++, packagename);
			}
			if (_dirty_initialdate) {
				stmt.setString(i++, initialdate);
			}
			if (_dirty_expiredate) {
				stmt.setString(i++, expiredate);
			}
			if (_dirty_beforedeletedate) {
				stmt.setString(i++, beforedeletedate);
			}
			if (_dirty_extendenddate) {
				stmt.setString(i++, extendenddate);
			}
			return stmt.executeUpdate();
		} finally {
			if (stmt !=null ) stmt.close();
		}
	}

	/**
	 * Each column name carries a trailing space, and a comma goes before every column after the
	 * first. For example, with Account, Service and scenario dirty the result is "insert into
	 * Notifystatechange (Account ,Service ,scenario ) values (?, ?, ?)".
	 */
	private String makeInsertSQL() {
		StringBuilder sb = new StringBuilder(256);
		sb.append("insert into Notifystatechange ("); 
		int fieldcount = 0;
		if (_dirty_Account) {
			sb.append("Account ");
			fieldcount++;
		}
		if (_dirty_Service) {
			if (fieldcount > 0) sb.append(',');
			sb.append("Service ");
			fieldcount++;
		}
		if (_dirty_language) {
			if (fieldcount > 0) sb.append(',');
			sb.append("language ");
			fieldcount++;
		}
		if (_dirty_scenario) {
			if (fieldcount > 0) sb.append(',');
			sb.append("scenario ");
			fieldcount++;
		}
		if (_dirty_packagename) {
			if (fieldcount > 0) sb.append(',');
			sb.append("packagename ");
			fieldcount++;
		}
		if (_dirty_initialdate) {
			if (fieldcount > 0) sb.append(',');
			sb.append("initialdate ");
			fieldcount++;
		}
		if (_dirty_expiredate) {
			if (fieldcount > 0) sb.append(',');
			sb.append("expiredate ");
			fieldcount++;
		}
		if (_dirty_beforedeletedate) {
			if (fieldcount > 0) sb.append(',');
			sb.append("beforedeletedate ");
			fieldcount++;
		}
		if (_dirty_extendenddate) {
			if (fieldcount > 0) sb.append(',');
			sb.append("extendenddate ");
			fieldcount++;
		}
		sb.append(") values (");
		// Post-decrement makes the loop run fieldcount times. With 3, the count reads 2, 1 and 0
		// after each '?', so ", " follows only the first two.
		while (fieldcount-- > 0) {
			sb.append('?');
			if (fieldcount > 0) sb.append(", ");
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Ignores the dirty flags and matches on the current Account value alone. It returns the
	 * number of rows removed.
	 */
	public int delete(Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM Notifystatechange WHERE Account=?");
			int i = 1;	
			stmt.setString(i++, Account);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public String getAccount() {
		return Account;
	}

	public String getService() {
		return Service;
	}

	public String getLanguage() {
		return language;
	}

	public int getScenario() {
		return scenario;
	}

	public String getPackagename() {
		return packagename;
	}
	public String getInitialdate() {
		return initialdate;
	}
	public String getExpiredate() {
		return expiredate;
	}
	public String getBeforedeletedate() {
		return beforedeletedate;
	}
	public String getExtendenddate() {
		return extendenddate;
	}
	
	
	/**
	 * Every setter marks its flag even when the new value equals the old one, so that column is
	 * written on the next insert or update.
	 */
	public void setAccount(String Account) {
		this.Account = Account;
		_dirty_Account = true;
	}

	public void setService(String Service) {
		this.Service = Service;
		_dirty_Service = true;
	}

	public void setLanguage(String language) {
		this.language = language;
		_dirty_language = true;
	}

	public void setScenario(int scenario) {
		this.scenario = scenario;
		_dirty_scenario = true;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
		_dirty_packagename = true;
	}
	public void setInitialdate(String initialdate) {
		this.initialdate = initialdate;
		_dirty_initialdate = true;
	}
	public void setExpiredate(String expiredate) {
		this.expiredate = expiredate;
		_dirty_expiredate = true;
	}
	public void setBeforedeletedate(String beforedeletedate) {
		this.beforedeletedate = beforedeletedate;
		_dirty_beforedeletedate = true;
	}
	public void setExtendenddate(String extendenddate) {
		this.extendenddate = extendenddate;
		_dirty_extendenddate = true;
	}
	
	

	/**
	 * Two models are equal when their Account values match. All other columns and the dirty flags
	 * are ignored.
	 */
	@Override
	public boolean equals(Object rhs) {
		if (this == rhs) return true;
		if (!(rhs instanceof NotifystatechangeModel)) return false;
		NotifystatechangeModel o = (NotifystatechangeModel) rhs;
		return  Account.equals(o.Account);
	}

	/**
	 * Lists all nine column values in declaration order. Dirty flags are not shown.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("NotifystatechangeModel=>");
		sb.append(" Account:").append(Account);
		sb.append(" Service:").append(Service);
		sb.append(" language:").append(language);
		sb.append(" scenario:").append(scenario);
		sb.append(" packagename:").append(packagename);
		sb.append(" initialdate:").append(initialdate);
		sb.append(" expiredate:").append(expiredate);
		sb.append(" beforedeletedate:").append(beforedeletedate);
		sb.append(" extendenddate:").append(extendenddate);
		return sb.toString();
	}
}
