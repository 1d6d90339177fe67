/*
 * Logs who did what to a stored file or folder and reads those records back. Inserts go in through
 * a fixed statement, and the server stamps the creation time. Both reads build the same WHERE
 * clause with condition() and splice it over the [CONDITION] token. They then bind owner, action
 * user, dates and, for the list, row bounds in that order, so the binding code must match the
 * order of placeholders that condition() emits. Callers of the read methods and of the
 * two-argument insert own the connection, while the one-argument insert opens and closes its own.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.SQLUtil;
import com.zallenor.utils.log.ActionType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.obmevia.dao.omnistore.modal.UserActionLogModel;

import org.apache.log4j.Logger;

public class UserActionLogDAO {
	
	private static final Logger log = org.apache.log4j.Logger.getLogger(UserActionLogDAO.class);
	
	/**
	 * Eight placeholders are bound in the same column order by insertUserActionLog; CreatedTime is
	 * filled by the database clock, not by the model.
	 */
	private static final String INSERT = "INSERT INTO UserActionLog (OwnerAccount, ActionAccount, Parent, EntryId, IsFolder, ActionType, AccessLogId, ExpiredTime, CreatedTime) " +
								  "VALUES (?,?,?,?,?,?,?,?,GETDATE()) ";
	
	/**
	 * Maps ActionAccount to that account's userid; it is reused both as the actionUserId column
	 * and as the left side of the action-user filter.
	 */
	private static final String SUBQUERY_ACTIONUSERID = "(SELECT B1.userid FROM AccountInfo (NOLOCK) B1 WHERE ActionAccount = B1.account)";
	
	/**
	 * entryName comes from the file table when IsFolder is 0 and from the folder table when it is
	 * 1, always matched on the owner account too; [CONDITION] is replaced by a WHERE clause or by
	 * nothing.
	 */
	private static final String SELECT_USERID_RANGE_SORT = 
				"SELECT [Id] "
				+ ",[OwnerAccount] "
				+ ",B.userid as ownerUserId "
				+ ",[ActionAccount]  "
				+ ", "+SUBQUERY_ACTIONUSERID+" as actionUserId "
				+ ", CASE WHEN [IsFolder] = 0 THEN  (SELECT rawFileName FROM UserFileTable (NOLOCK) F1 WHERE [EntryId] = F1.FileId and [OwnerAccount] = F1.account)  " 
				+ " WHEN [IsFolder] = 1 THEN   (SELECT rawfoldername FROM userFolderTable (NOLOCK) F1 WHERE [EntryId] = F1.FolderId and [OwnerAccount] = F1.account)  " 
				+ " END as entryName " 
				+ " ,[Parent] "
				+ ",[EntryId] "
				+ ",[IsFolder] "
				+ ",[ActionType] "
				+ ",[AccessLogId] "
				+ ",[ExpiredTime] "
				+ ",[CreatedTime] "
				+ " FROM UserActionLog (NOLOCK) A LEFT JOIN AccountInfo (NOLOCK) B ON (A.OwnerAccount = B.Account) "
				+ " [CONDITION] ";
	
	/**
	 * Uses the same join and [CONDITION] token as the list query so a count matches the rows the
	 * list would return for the same filters.
	 */
	private static final String SELECT_USERID_RANGE_TOTAL = 
				"SELECT count([Id]) as total "
				+ " FROM UserActionLog (NOLOCK) A LEFT JOIN AccountInfo (NOLOCK) B ON (A.OwnerAccount = B.Account) "
				+ " [CONDITION] ";
	
	/**
	 * Closes the connection in finally even when the insert throws, so the exception still reaches
	 * the caller.
	 */
	public static void insertUserActionLog(UserActionLogModel model) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			insertUserActionLog(model, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Closes only the statement; the connection belongs to the caller and stays open for further
	 * work.
	 */
	public static void insertUserActionLog(UserActionLogModel model , Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(INSERT);
			int i = 0;
			stmt.setLong(++i, model.getOwnerAccount());
			stmt.setLong(++i, model.getActionAccount());
			stmt.setLong(++i, model.getParent());
			stmt.setLong(++i, model.getEntryId());
			stmt.setBoolean(++i, model.isFolder());
			// The action type is stored as its getAction() text; reading prepends "TYPE_" to that
			// text to find the constant again.
			stmt.setString(++i, model.getActionType().getAction());
			stmt.setString(++i, model.getAccessLogId());
			stmt.setTimestamp(++i, model.getExpiredTime());
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static List<UserActionLogModel> selectListUserActionLog(String ownerUserId , String actionUserId , Date startDate, Date endDate ,  int startRow , int endRow , String sortColumn , boolean desc ,  Connection conn) throws SQLException , APIException {
		PreparedStatement  stmt = null;
		ResultSet rs = null;
		List<UserActionLogModel> data = new ArrayList<UserActionLogModel>();
		String sortCol = "CreatedTime";
		// the sort column is concatenated into the SQL, so only plain column names are accepted
		sortCol = (sortColumn!=null && sortColumn.length() >  0 && sortColumn.matches("[\\w.\\[\\]]+"))?sortColumn:sortCol;
		String condition = condition(ownerUserId ,  actionUserId , startDate, endDate);
		try{
			String sql = "";
			// Zero for both rows means no paging: the whole filtered set is returned, ordered by
			// sortCol in the chosen direction.
			if (startRow == 0 && endRow == 0) {
				sql = SELECT_USERID_RANGE_SORT.replace("[CONDITION]", condition);
				String orderby = desc ? "DESC" : "ASC";
				sql += "ORDER BY " + sortCol + " " + orderby;
			} else {
				// With paging, the query, sort column and direction are handed to
				// SQLUtil.dividSQLRows, and the two row bounds are bound as the last parameters
				// further down.
				sql = SQLUtil.dividSQLRows(SELECT_USERID_RANGE_SORT.replace("[CONDITION]", condition), sortCol, desc);
			}
			log.trace("SQL[selectListUserActionLog]=" + sql);
			stmt = conn.prepareStatement(sql);
			int i = 0;
			// The dates are sent as text with millisecond precision.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			String wStartDate = (startDate!=null)?(df.format(startDate)):"";
			String wEndDate   = (endDate!=null)  ?(df.format(endDate))   :"";
			// Binding follows condition(): user values first, then dates, then rows. Example:
			// owner "u1", no action user and both dates give WHERE B.userid = ? AND CreatedTime
			// BETWEEN ? AND ?, so u1, start and end are bound in that order.
			if (ownerUserId != null && ownerUserId.length() > 0 && actionUserId != null && actionUserId.length() > 0) {
				stmt.setString(++i, ownerUserId);
				stmt.setString(++i, actionUserId);
			} else if (ownerUserId != null && ownerUserId.length() > 0) {
				stmt.setString(++i, ownerUserId);
			} else if (actionUserId != null && actionUserId.length() > 0) {
				stmt.setString(++i, actionUserId);
			}
			if(startDate != null && endDate != null){
				stmt.setString(++i, wStartDate);
				stmt.setString(++i, wEndDate);
			}else if(startDate != null){
				stmt.setString(++i, wStartDate);
			}else if(endDate != null){
				stmt.setString(++i, wEndDate);
			}
			// Both bounds must be positive to be bound; for example, startRow=1 and endRow=20 add
			// two int parameters after the filter values.
			if (startRow > 0 && endRow > 0) {
				stmt.setInt(++i, startRow);
				stmt.setInt(++i, endRow);
			}
			// These checks run before execution: startRow=0 with endRow=5 fails with code 225, and
			// so does startRow=10 with endRow=3.
			if(startRow<=0 && endRow>0) throw new APIException(225, "StartRow is incorrect.");
			if(endRow<startRow) throw new APIException(225,"Endrow is lower that startRow.");
			rs = stmt.executeQuery();
			while(rs.next()){
				// The ActionType constant is found by name as "TYPE_" plus the stored text.
				UserActionLogModel model = new UserActionLogModel(rs.getLong("Id") , 
										  						  rs.getLong("OwnerAccount") ,
										  						  rs.getString("ownerUserId") ,
										  						  rs.getLong("ActionAccount") , 
				  												  rs.getString("actionUserId") , 
										  						  rs.getLong("Parent") ,
										  						  rs.getLong("EntryId") ,
										  						  rs.getString("entryName"),
										  						  rs.getBoolean("isFolder") ,
										  						  ActionType.valueOf("TYPE_" + rs.getString("ActionType")) ,
										  						  rs.getString("AccessLogId"),
										  						  rs.getTimestamp("ExpiredTime") ,
										  						  rs.getTimestamp("CreatedTime"));
				data.add(model);
			}
		}finally{
			DBUtils.closeQuietly(rs);
			DBUtils.closeQuietly(stmt);
		}
		return data;
	}
	
	/**
	 * Binds the same user and date parameters in the same order as the list query, but it has no
	 * sorting or paging.
	 */
	public static int countUserActionLog(String ownerUserId , String actionUserId , Date startDate, Date endDate ,  Connection conn) throws SQLException {
		int total = 0;
		PreparedStatement  stmt = null;
		ResultSet rs = null;
		String condition = condition(ownerUserId , actionUserId ,startDate, endDate);
		try{
			String sql = SELECT_USERID_RANGE_TOTAL.replace("[CONDITION]", condition);
			log.trace("SQL[countUserActionLog]=" + sql);
			stmt = conn.prepareStatement(sql);
			int i = 0;
			// The date text here is formatted to whole seconds.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String wStartDate = (startDate!=null)?(df.format(startDate)):"";
			String wEndDate   = (endDate!=null)  ?(df.format(endDate))  :"";
			if (ownerUserId != null && ownerUserId.length() > 0 && actionUserId != null && actionUserId.length() > 0) {
				stmt.setString(++i, ownerUserId);
				stmt.setString(++i, actionUserId);
			} else if (ownerUserId != null && ownerUserId.length() > 0) {
				stmt.setString(++i, ownerUserId);
			} else if (actionUserId != null && actionUserId.length() > 0) {
				stmt.setString(++i, actionUserId);
			}
			if(startDate != null && endDate != null){
				stmt.setString(++i, wStartDate);
				stmt.setString(++i, wEndDate);
			}else if(startDate != null){
				stmt.setString(++i, wStartDate);
			}else if(endDate != null){
				stmt.setString(++i, wEndDate);
			}
			rs = stmt.executeQuery();
			// The total stays 0 if no row comes back.
			if(rs.next()){
				total = rs.getInt("total");
			}
		}finally{
			DBUtils.closeQuietly(rs);
			DBUtils.closeQuietly(stmt);
		}
		return total;
	}
	

	/**
	 * Both user filters are joined with OR, so a row matches if either the owner or the acting
	 * account has the given userid. The date filter is joined with AND, and WHERE is added only if
	 * some filter exists, so with no filters the query runs unfiltered.
	 */
	private static String condition(String ownerUserId, String actionUserId , Date startDate, Date endDate) {
		//帳號條件 ownerUserId : B.userid = ? , actionUserId : ACTIONUSERID = ?
		String owernerUser = (ownerUserId != null && ownerUserId.length() > 0) ? "B.userid = ?" : "";
		String actionUser = (actionUserId != null && actionUserId.length() > 0) ? SUBQUERY_ACTIONUSERID+" = ?" : "";
		String conditionUser = "";
		if (ownerUserId != null && owernerUser.length() > 0 && actionUser != null && actionUser.length() > 0) {
			conditionUser = " ( " + owernerUser + " OR " + actionUser + " )";
		} else if (ownerUserId != null && owernerUser.length() > 0) {
			conditionUser = owernerUser;
		} else if (actionUser != null && actionUser.length() > 0) {
			conditionUser = actionUser;
		}
		//日期條件 StartDate , EndDate
		String conditionDate = catchDate(startDate, endDate);
		
		String condition = "";
		if (conditionUser.length() > 0) {
			condition += conditionUser;
		}
		
		// With no user filter the date text becomes the whole condition; otherwise it is added
		// with AND.
		if (condition.length() == 0 && conditionDate.length() > 0) {
			condition += conditionDate;
		} else if (conditionDate.length() > 0) {
			condition += " AND " + conditionDate;
		}
		
		if(condition.length() > 0){
			condition = " WHERE " + condition;
		}
		return condition;
	}
	
	/*
	 * 日期的 condition 判斷
	 */
	private static String catchDate(Date startDate, Date endDate) {
		String date = "";
		// Both dates give an inclusive BETWEEN, while a single date gives a strict bound. For
		// example, only startDate gives CreatedTime > ?, which excludes a row created at exactly
		// that instant. With no dates the result is empty, and the caller adds nothing.
		if (startDate != null && endDate != null) {
			date = " CreatedTime BETWEEN ? AND ? ";
		} else if (startDate != null) {
			date = " CreatedTime > ? ";
		} else if (endDate != null) {
			date = " CreatedTime < ? ";
		}
		return date;
	}
	
}
