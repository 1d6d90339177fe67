/*
 * Base class for database checks. runcheck gets a connection, runs the subclass's query and sets
 * "ok" once it executes, and finish closes that connection. When a DBResouce is set, it supplies
 * the connection on each run instead of setConn.
 */
package com.brireria.selftest.impl;

import com.brireria.selftest.DBResouce;
import com.brireria.selftest.SelfTestCheck;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

public abstract class CheckDB extends SelfTestCheck {
	private Connection conn;
	private DBResouce dbResouce;
	
	public CheckDB(){
		this.setMessage("init");
	}
	
	public void setConn(Connection conn) {
		this.conn = conn;
	}

	public void setDbResouce(DBResouce dbResouce) {
		this.dbResouce = dbResouce;
	}

	public abstract String getQuerySQL();
	
	@Override
	public boolean runcheck(HashMap<String, String> parameter) throws Exception {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// Without a DBResouce, conn must be set through setConn before the run. Because finish
		// nulls it, setConn must be called again before any later run.
		if(dbResouce!=null)
			conn = dbResouce.getConnection();
		
		try{
			// If preparing or executing throws, the exception propagates and the message keeps its
			// earlier value ("init" on a first run).
			stmt = conn.prepareStatement(getQuerySQL());
			rset = stmt.executeQuery();
			this.setMessage("ok");
		}
		finally{
			// Only the statement and result set are closed here. The connection stays open until
			// finish.
			DBUtils.closeQuietly(stmt,rset);
		}
		return true;
	}

	@Override
	public void finish() {
		DBUtils.closeQuietly(conn);
		this.conn = null;
	}

}
