/*
 * Runs a timed lookup of a user's files by root folder id and prints each matching file id. main
 * reads the account from the first argument, loads the Proxool pool settings, and calls the
 * three-argument-list overload. That overload opens a pooled connection, passes it on and always
 * closes it. The connection-taking overload builds a top-N query from GETBYIDLIST plus an IN
 * clause sized by makeInSQLwithRootFolder, binds the values, and walks the rows.
 */
package com.zallenor.test;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.logicalcobwebs.proxool.ProxoolException;
import org.logicalcobwebs.proxool.configuration.JAXPConfigurator;

public class TestGetLastChangeFile {

	public static void main(String[] args) throws ProxoolException,
			SQLException {
		if (args == null || args.length == 0) {
			System.out.println("no args");
			return;
		}

		// The pool must be configured here, before the "proxool.osdb" alias is opened further
		// down.
		JAXPConfigurator.configure("etc/proxool.xml", false);

		long account = Long.parseLong(args[0]);

		// These values become the root folder ids in the IN list, one placeholder each.
		ArrayList<String> list = new ArrayList<String>();
		list.add("0");
		list.add("-3");
		list.add("-5");
		try {
			long start = System.currentTimeMillis();
			getUserFileTableByIdList(20, 0, 1, account, list);
			System.out.println("use Millis = "
					+ (System.currentTimeMillis() - start));
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	public static void getUserFileTableByIdList(int top, int sortby,
			int sortdirection, long account, ArrayList<String> id)
			throws SQLException {
		Connection conn = null;
		try {

			// The connection is closed in finally, whether the query succeeds or throws.
			conn = DBUtils.getConnectionFromDriverManager("proxool.osdb");
			getUserFileTableByIdList(top, sortby, sortdirection, account, id,
					conn);
		} catch (SQLException e) {
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}

	/**
	 * 
	 * 
	 * @param count
	 * @return a sql condition (" AND uft.RootFolderId IN (?,...)") with count placeholders.
	 */
	public static String makeInSQLwithRootFolder(int count) {
		// For count 3 this yields " AND uft.RootFolderId IN (?,?,?)"; the comma is added only
		// between entries, so there is no trailing comma.
		StringBuilder sb = new StringBuilder(" AND uft.RootFolderId IN (");
		for (int i = 0; i < count; i++) {
			sb.append('?');
			if (i + 1 < count) {
				sb.append(',');
			}
		}
		sb.append(')');
		return sb.toString();
	}

	/**
	 * Starts with a space so it can follow "select top N". Its single placeholder is the account
	 * in the WHERE clause, and callers append the IN clause after it.
	 */
	private static String GETBYIDLIST = " uft.fileid as id,"
			+ "uft.parent,"
			+ "uft.RawFileName as rawname," +

			"uft.IsInfected as IsInfected," +

			"uft.IsBackupFile as isbackup,"
			+ "uft.FileSize as Size,"
			+ "da.EntryId as EntryId,"
			+ "uft.Attribute,"
			+ "uft.IsOrigDeleted,"
			+ "uft.Time,"
			+ "uft.LastChangeTime,"
			+ "mrk.Marks"
			+ " FROM userfiletable uft WITH (NOLOCK)"
			+

			" LEFT OUTER JOIN userfoldertable ufot WITH (NOLOCK) on ufot.folderid=uft.parent and ufot.account=uft.account "
			+

			" LEFT OUTER JOIN FsEntryMark mrk WITH (NOLOCK) ON mrk.IsFolder = 0 AND mrk.EntryId = uft.FileId and mrk.account=uft.account "
			+

			" LEFT OUTER JOIN DataAccess2FsEntry da WITH (NOLOCK) ON uft.FileId = da.EntryId AND da.IsFolder = 0 "
			+

			" where uft.account=? and uft.isdeleted=0 and (ufot.IsHidden=0 or ufot.IsHidden is NULL) ";

	public static void getUserFileTableByIdList(int top, int sortby,
			int sortdirection, long account, ArrayList<String> id,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		String allRootFolderID = "";

		int i = 0;
		try {
			// This SQLException is caught by the catch below, so it surfaces with the
			// "GetUserFileTableByIdList fail:" prefix.
			if (id == null || id.size() == 0) {
				throw new SQLException("the parameter id is empty");
			}

			String SQLstr = null;

			allRootFolderID = makeInSQLwithRootFolder(id.size());
			// With top 20 and three ids, the text reads "select top 20 uft.fileid as id, ... where
			// uft.account=? ... AND uft.RootFolderId IN (?,?,?)".
			SQLstr = "select top " + top + GETBYIDLIST + allRootFolderID;

			// order
			if (sortby == 1) {
				// order by file id.
				SQLstr += " order by uft.fileId ";
			} else {
				// order by Time.
				SQLstr += " order by uft.Time ";
			}

			// Any value other than 1 leaves the default ascending order.
			if (sortdirection == 1) {
				// 排序.
				SQLstr += " desc";
			}

			stmt = conn.prepareStatement(SQLstr);

			// The account takes index 1 because its placeholder comes first in the text; the ids
			// then fill indexes 2 to size+1, in list order.
			stmt.setLong(++i, account);

			for (String s : id) {
				stmt.setString(++i, s);

			}

			rset = stmt.executeQuery();

			SimpleDateFormat Date_In = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String tmpLastChangeTime;

			while (rset != null && rset.next()) {

				// Columns are read by their aliases from GETBYIDLIST, so renaming an alias there
				// makes the matching getter throw.
				String attribute = rset.getString("attribute");
				tmpLastChangeTime = rset.getString("LastChangeTime");
				Date_In.format(rset.getTimestamp("time"));

				System.out.println(rset.getLong("id"));
				String tmpEntryId = (rset.getString("EntryID"));

				rset.getBoolean("isbackup");
				rset.getBoolean("IsInfected");
				rset.getLong("Size");
				rset.getBoolean("isorigdeleted");
				rset.getString("marks");
				rset.getLong("parent");
				rset.getString("rawname");

			}// while rset

		} catch (SQLException e) {
			// Only the message is carried over into the new exception.
			throw new SQLException(
					"GetUserFileTableByIdList fail:" + e.getMessage());
		} finally {
			DBUtils.close(stmt, rset);
		}
	}
}
