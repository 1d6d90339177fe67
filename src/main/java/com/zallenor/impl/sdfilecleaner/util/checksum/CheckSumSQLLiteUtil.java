/*
 * Stores csid-to-fileid pairs in SQLite, one database file per block of 1000 csids, under a folder
 * named by the class-load time. init loads the driver class. Each insert or query then opens its
 * own connection to the shard, creates the table when the file is absent, and closes the
 * connection afterward.
 */
package com.zallenor.impl.sdfilecleaner.util.checksum;

import com.zallenor.utils.DBUtils;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class CheckSumSQLLiteUtil {
	private static final String DB = ".db";
	/**
	 * The timestamp is fixed when the class loads, so every shard of one run lands in the same
	 * folder and a later run starts a fresh one.
	 */
	private static final String File_prefix= "sdfilecleanerdb/"+ System.currentTimeMillis()+"/" + "CheckSumID_";
	private static final String JDBC_SQLITE_SDFILECLEANERDB_CHECK_SUM_ID_DB 
							= "jdbc:sqlite:" + File_prefix;
	
	//限定每個checksumIndex的檔用筆數上限計算範圍常數為方便list數量控制
	private static final int Range = 1000;
	private static final int QueryTimeout = 60;
	
	
    public static void init() throws ClassNotFoundException, SQLException {
    	System.setProperty("sqlite.purejava", "true");
    	Class.forName("org.sqlite.JDBC");
    }
    
    public static void initdatabase(long index) throws SQLException {
		Connection connection = null;
		try {
		  // create a database connection
		  connection = _getConnect(index);
		  Statement statement = connection.createStatement();
		  statement.executeUpdate("drop table if exists csidmap");
		  statement.executeUpdate("create table csidmap (csid  long, fileid long)");
		} finally {
		  if(connection != null)
		    connection.close();
		}
	}
    
    /**
     * Only makes sure the parent folder exists. It returns false for a missing file, which
     * getConnect takes as the signal to build the table.
     */
    public static boolean checkdbfile(long index) {
    	File file = new File(CheckSumSQLLiteUtil.File_prefix + index + CheckSumSQLLiteUtil.DB);
    	if (!file.exists()) {
			file.getParentFile().mkdirs();
    	}
    	return file.exists();
    }
    
    public static Connection _getConnect(long index) throws SQLException {
    	return DriverManager.getConnection(JDBC_SQLITE_SDFILECLEANERDB_CHECK_SUM_ID_DB + index + DB);
    }
    
    public static Connection getConnect(long index) throws SQLException {
    	if (!checkdbfile(index)){
    		// The connection in initdatabase creates the file, as SQLite does on connect, and
    		// drops any csidmap table before creating it.
    		initdatabase(index);
    	} 
    	return _getConnect(index);
    }
    
	/**
	 * 將檔案號碼以1000為單位切分
	 * @param csid
	 * @return
	 */
	private static long getIndexid(long csid) {
		// E.g. csid 12345 gives shard 12, file CheckSumID_12.db, and csids 12000 to 12999 share
		// it.
		return csid / Range;
	}
	
	public static void insertCsidFileid(long csid, long fildid) throws Exception {
        Connection conn = null;
        PreparedStatement statement = null;
		try {
		  // create a database connection
		  conn = CheckSumSQLLiteUtil.getConnect(CheckSumSQLLiteUtil.getIndexid(csid));
		  statement = conn.prepareStatement("insert into csidmap values(?, ?)");
		  statement.setLong(1, csid);
		  statement.setLong(2, fildid);
		  statement.executeUpdate();
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.close(statement);
			DBUtils.close(conn);
		}	
	}
	
	public static List<Long> getCsidFileidList(long csid) throws Exception {
        Connection conn = null;
        PreparedStatement statement = null;
        ResultSet rs = null;
        List<Long> list = null;
		try {
		  // create a database connection
		  conn = CheckSumSQLLiteUtil.getConnect(CheckSumSQLLiteUtil.getIndexid(csid));
		  statement = conn.prepareStatement("select * from csidmap where csid=?");
		  // JDBC counts this timeout in seconds, so queries may run for 60 seconds.
		  statement.setQueryTimeout(QueryTimeout);
		  statement.setLong(1, csid);
		  rs = statement.executeQuery();
		  while (rs.next())
		  {
			 // The list is built only on the first row, so a csid with no rows yields null rather
			 // than an empty list.
			 if (list == null) {
				 list = new ArrayList<Long>();
			 }    
		     list.add(rs.getLong("fileid"));
		  }
		  return list;
		} catch (Exception e) {
			throw e;
		} finally {
			DBUtils.close(statement);
			DBUtils.close(conn);
		}
	}
}
