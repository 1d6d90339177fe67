/*
 * Reads and writes rows of the ChameleonEntrySchema table, which ties a schema name and a client
 * set to an entry key name. Each operation comes as a pair of overloads: one takes no connection,
 * opens one from ChameleonConnectionUtil, delegates to the other and closes it quietly in finally.
 * The other runs the statement on a connection the caller owns and closes only its own statement
 * and result set. Callers that chain several steps on one connection use the Connection overloads
 * and close the connection themselves. Errors are logged through ThreadLocalLogger and rethrown,
 * as SQLException for inserts and selects and as APIException for counts.
 */
package net.obmevia.dao.chameleon;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.EntryMetaSchemaBean;

public class ChameleonMetaSchemaDAO {

	/**
	 * Error code given to APIException whenever a count query fails, whatever the underlying SQL
	 * error was.
	 */
	private static final int ENTRY_NOT_FOUND = 253;
	private static final String INSERT_ChameleonMetaEntry = "INSERT INTO ChameleonEntrySchema (SchemaName, ClientSet, EntryKeyName) VALUES (?, ?, ?)";
	/**
	 * The SQL Server (nolock) hint reads without taking shared locks, so rows from uncommitted
	 * inserts can be returned.
	 */
	private static final String SELECT_SchemaName_with_clientset_MetaEntry = 
			" SELECT SchemaName, ClientSet, EntryKeyName, CreatedTime " + 
					" FROM ChameleonEntrySchema (nolock)  " + 
					" WHERE SchemaName = ? and Clientset = ? ";
	// 檢查資料數
	private static final String SELECT_CountQuerySchema = 
			" SELECT count(SchemaName) as TotalRows " + 
					" FROM ChameleonEntrySchema (nolock)  " + 
					" WHERE Clientset = ? ";
	
	/**
	 * Base query for the paged listing; selectMetaSchemaByClientset appends optional AND clauses
	 * before the paging wrapper is applied.
	 */
	private static final String SELECT_MetaEntry_BY_clientset = 
			" SELECT SchemaName, EntryKeyName, CreatedTime " +
					" FROM ChameleonEntrySchema (nolock)  " + 
					" WHERE Clientset = ? ";

	public static boolean insertChameleonMetaSchema(EntryMetaSchemaBean metaEntry) throws SQLException {
		Connection conn = null;
		try {
			conn = ChameleonConnectionUtil.getConnection();
			return insertChameleonMetaSchema(metaEntry, conn);
		} catch (SQLException e) {
			ThreadLocalLogger.getInstance().error(e.getMessage(), e);
			throw e;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * The three setString calls bind schema name, client set and entry key name in the column
	 * order of the INSERT. Returns false when the update reports zero affected rows and true
	 * otherwise; an SQLException is logged and rethrown rather than returned as false.
	 */
	public static boolean insertChameleonMetaSchema(EntryMetaSchemaBean metaEntry, Connection conn)
			throws SQLException {
		boolean isPass = true;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(INSERT_ChameleonMetaEntry, Statement.RETURN_GENERATED_KEYS);
			stmt.setString(++i, metaEntry.getSchemaName());
			stmt.setString(++i, metaEntry.getClientSet());
			stmt.setString(++i, metaEntry.getEntryKeyName());
			// executeUpdate returns the number of affected rows, so a value below 1 means nothing
			// was inserted.
			if (stmt.executeUpdate() < 1) {
				isPass = false;
			} else {
				ThreadLocalLogger.getInstance()
						.debug(new String[] { "Insert ChameleonEntryKeyMetaEntry (" + metaEntry.getSchemaName() + "."
								+ metaEntry.getEntryKeyName() + ")" });
			}
		} catch (SQLException e) {
			isPass = false;
			StringBuilder msg = new StringBuilder();
			msg.append("Insert ChameleonEntry into ChameleonEntryKeyMetaEntry error:").append(e.getMessage());
			ThreadLocalLogger.getInstance().error(msg.toString(), e);
			throw e;
		} finally {
			DBUtils.close(stmt, rs);
		}
		return isPass;
	}
	public static EntryMetaSchemaBean selectGetMetaSchema(EntryMetaSchemaBean metaEntry) throws SQLException {
		Connection conn = null;
		try {
			conn = ChameleonConnectionUtil.getConnection();
			return selectMetaSchema(metaEntry, conn);
		} catch (SQLException e) {
			ThreadLocalLogger.getInstance().error(e.getMessage(), e);
			throw e;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Only the first matching row is read into a new bean; when no row matches both schema name
	 * and client set the result is null, so callers must check for it.
	 */
	public static EntryMetaSchemaBean selectMetaSchema(EntryMetaSchemaBean metaEntry, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		EntryMetaSchemaBean metabean = null;
		try {
			int i = 0;
			stmt = conn.prepareStatement(SELECT_SchemaName_with_clientset_MetaEntry, Statement.RETURN_GENERATED_KEYS);
			stmt.setString(++i, metaEntry.getSchemaName());
			stmt.setString(++i, metaEntry.getClientSet());
			rs = stmt.executeQuery();
			if (rs.next()) {
				metabean = new EntryMetaSchemaBean();
				metabean.setSchemaName(rs.getString("SchemaName"));
				metabean.setClientSet(rs.getString("ClientSet"));
				metabean.setEntryKeyName(rs.getString("EntryKeyName"));
				// getTimestamp keeps both the date and the time of day of CreatedTime in the
				// bean.
				metabean.setCreatedTime(rs.getTimestamp("CreatedTime"));
			}
		} catch (SQLException e) {
			StringBuilder msg = new StringBuilder();
			msg.append("Insert ChameleonEntry into ChameleonEntry error:").append(e.getMessage());
			ThreadLocalLogger.getInstance().error(msg.toString(), e);
			// The original exception is kept as the cause of the new SQLException, so its stack
			// trace is not lost.
			throw new SQLException(msg.toString(), e); 
		} finally {
			DBUtils.close(stmt, rs);
		}
		return metabean;
	}
	
	public static List<EntryMetaSchemaBean> selectMetaSchemaByClientset(EntryMetaSchemaBean metaEntry) throws SQLException {
		Connection conn = null;
		try {
			conn = ChameleonConnectionUtil.getConnection();
			return selectMetaSchemaByClientset(metaEntry, conn);
		} catch (SQLException e) {
			ThreadLocalLogger.getInstance().error(e.getMessage(), e);
			throw e;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The SQL text and the bound parameters are built by the same tests, so the placeholders must
	 * stay in step: client set, then the optional filters, then start and end row. Example: schema
	 * name "A" gives "WHERE Clientset = ? AND SchemaName = ? AND EntryKeyName = ?" with five
	 * parameters in all. An empty schema name leaves only the client set filter, with three
	 * parameters. A null schema name throws NullPointerException at equals. The returned beans
	 * carry no client set.
	 */
	public static List<EntryMetaSchemaBean> selectMetaSchemaByClientset(EntryMetaSchemaBean metaEntry, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<EntryMetaSchemaBean> list = new ArrayList<EntryMetaSchemaBean>();
		String sql = SELECT_MetaEntry_BY_clientset;
		try {
			int i = 0;
			boolean isAddSchemName = false;
			if (!metaEntry.getSchemaName().equals("")) {
				isAddSchemName = true;
				sql += " AND SchemaName = ? ";
			}
			if (!metaEntry.getSchemaName().equals("")) {
				sql += isAddSchemName ? " AND " : "";
				sql += " EntryKeyName = ? ";
			}
			//分頁
			String divide_sql  = SQLUtil.dividSQLRows(sql, "CreatedTime", metaEntry.isDescendant());
			stmt = conn.prepareStatement(divide_sql, Statement.RETURN_GENERATED_KEYS);
			stmt.setString(++i, metaEntry.getClientSet());
			// This test must match the one used when the SQL was built, or every later parameter
			// index shifts by one.
			if (!metaEntry.getSchemaName().equals("")) {
				stmt.setString(++i, metaEntry.getSchemaName());
			}
			if (!metaEntry.getSchemaName().equals("")) {
				stmt.setString(++i, metaEntry.getEntryKeyName());
			}
			stmt.setInt(++i, metaEntry.getStartRow());
			stmt.setInt(++i, metaEntry.getEndRow());
			rs = stmt.executeQuery();
			while (rs.next()) {
				EntryMetaSchemaBean metabean = new EntryMetaSchemaBean();
				metabean.setSchemaName(rs.getString("SchemaName"));
				metabean.setEntryKeyName(rs.getString("EntryKeyName"));
				metabean.setCreatedTime(rs.getTimestamp("CreatedTime"));
				list.add(metabean);
			}
		} catch (SQLException e) {
			StringBuilder msg = new StringBuilder();
			msg.append("Insert ChameleonEntry into ChameleonEntry error:").append(e.getMessage());
			ThreadLocalLogger.getInstance().error(msg.toString(), e);
			throw new SQLException(msg.toString(), e); 
		} finally {
			DBUtils.close(stmt, rs);
		}
		return list;
	}
	
	//回傳查詢筆數
	public static int selectCountMetaSchema(EntryMetaSchemaBean metaEntry) throws SQLException, APIException {
		// Any SQLException here, including a failure to get a connection, reaches the caller as an
		// APIException with ENTRY_NOT_FOUND.
		Connection conn = null;
		try {
			conn = ChameleonConnectionUtil.getConnection();
			return selectCountMetaSchema(metaEntry, conn);
		} catch (SQLException e) {
			ThreadLocalLogger.getInstance().error(e.getMessage(), e);
			throw new APIException(ENTRY_NOT_FOUND, "It does not get any record.");
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	//回傳查詢筆數
	public static int selectCountMetaSchema(EntryMetaSchemaBean metaEntry,Connection conn) throws SQLException, APIException {
		// Applies the same optional filters as the paged listing, so the total agrees with the
		// pages it describes. The result is 0 when the query returns no row.
		PreparedStatement stmt = null; 
		ResultSet rs = null;
		int count = 0;
		boolean isAddSchemaName = false;
		String sql = SELECT_CountQuerySchema;
		
		if (!metaEntry.getSchemaName().equals("")) {
			isAddSchemaName = true;
			sql += " AND SchemaName = ? ";
		}
		if (!metaEntry.getSchemaName().equals("")) {
			sql += isAddSchemaName ? " AND " : "";
			sql += " EntryKeyName = ? ";
		}
		try {
			int i = 0;	
			stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			stmt.setString(++i, metaEntry.getClientSet());
			if (!metaEntry.getSchemaName().equals("")) {
				stmt.setString(++i, metaEntry.getSchemaName());
			}
			if (!metaEntry.getSchemaName().equals("")) {
				stmt.setString(++i, metaEntry.getEntryKeyName());
			}
			rs = stmt.executeQuery();
			if (rs != null) {
				if(rs.next())
					//取的數量
				   count = rs.getInt("TotalRows");
			}
		} catch (SQLException e) {
			StringBuilder msg = new StringBuilder();
			msg.append("Count Query ChameleonEntry from ChameleonEntry error:").append(e.getMessage());
			ThreadLocalLogger.getInstance().error(msg.toString(), e);
			// The SQLException is only logged; the caller sees a fixed message with
			// ENTRY_NOT_FOUND and no cause.
			throw new APIException(ENTRY_NOT_FOUND, "It does not get any record.");
		} finally {
			DBUtils.close(stmt, rs);
		}
		return count;
	}
}
