/*
 * Reads every row of FindSharedFolderList for one user id and turns each into a
 * FindSharedFolderListModel built from the current result-set row. The one-argument form gets a
 * connection from ConnectionUtil, hands it to the connection form, and closes it in a finally
 * whether the query returns or throws. The connection form never closes the connection it is
 * given, so a caller can run it inside a longer unit of work.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.FindSharedFolderListModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;

import org.apache.log4j.Logger;

public class FindSharedFolderListDAO {
	private static Logger logger = Logger.getLogger(FindSharedFolderListDAO.class);
	private static String GETBYUSERID = "SELECT * FROM FindSharedFolderList WHERE UserId=?";
	
	public static LinkedList<FindSharedFolderListModel> getByUserId(String UserId) throws SQLException{
		Connection conn = null;
		
		try {
			conn = ConnectionUtil.getConnection();
			logger.trace("GetAllSharedFolderList getByUserId conn open!");
			return getByUserId(UserId, conn);
		} finally {
			DBUtils.close(conn);
			logger.trace("GetAllSharedFolderList getByUserId conn close!");
		}
	}

	public static LinkedList<FindSharedFolderListModel> getByUserId(String UserId, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rset = null;
		// The list exists before the query runs, so a user with no rows gets an empty list, never
		// null.
		LinkedList<FindSharedFolderListModel> list = new LinkedList<FindSharedFolderListModel>();

		try {
			int argIndex = 0;
			stmt = conn.prepareStatement(GETBYUSERID);
			stmt.setString(++argIndex, UserId);
			rset = stmt.executeQuery();
			while(rset != null && rset.next()){
				// The model constructor reads the row the cursor is on, so it must run before the
				// next call to next().
				FindSharedFolderListModel fsflm = new FindSharedFolderListModel(rset);
				list.add(fsflm);
			}
			return list;
		}finally {
			DBUtils.close(stmt, rset);
		}
	}
}
