/*
 * Reads group settings from the GroupServiceQuota table: either the quota and feature settings of
 * one group, looked up by name, or the sorted list of all group names. Each query has one overload
 * that opens and releases its own connection and one that runs on a connection the caller
 * supplies.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.PrivateCloudGroupModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class GroupServiceQuotaDAO {
	private static final String SELECTALL = "SELECT * FROM GroupServiceQuota WHERE GroupName = ? ";
	private static final String GETGROUPNAME = "SELECT GroupName FROM GroupServiceQuota order by groupName";
			
	public static PrivateCloudGroupModel getByGroupName(String groupName) throws SQLException {
		Connection conn = null;
    	try {
    		conn = ConnectionUtil.getConnection();
        	return getByGroupName(groupName, conn);    		
    	} finally {
    		DBUtils.close(conn);
    	}
	}
	
	/**
	 * Never returns null: when no group has this name, the new model comes back with its default
	 * field values. Only the first matching row is used.
	 */
	public static PrivateCloudGroupModel getByGroupName(String groupName, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		PrivateCloudGroupModel pcgm = new PrivateCloudGroupModel();
		try {
			stmt = conn.prepareStatement(SELECTALL);
			int i = 0;
			stmt.setString(++i, groupName);
			rs = stmt.executeQuery();
			
			if(rs.next()){
				pcgm.setGroupName(rs.getString("GroupName"));
				pcgm.setIsUsingOTP(rs.getBoolean("IsUsingOTP"));
				// getInt and getBoolean turn SQL NULL into 0 and false, so a missing quota or
				// bandwidth shows up as 0.
				pcgm.setQuota(rs.getInt("Quota"));
				pcgm.setDownloadBandwidth(rs.getInt("DownloadBandwidth"));
				pcgm.setUploadBandwidth(rs.getInt("UploadBandwidth"));
				// Nullable columns are copied only when a value is present, which keeps the
				// model's own default instead of overwriting it with 0.
				if (null != rs.getObject("MaxFileSize")){
					pcgm.setMaxFileSize(rs.getInt("MaxFileSize"));
				}
				pcgm.setPackageId(rs.getString("PackageId"));
				if (null != rs.getObject("StorageType")) {
					pcgm.setStorageType(rs.getInt("StorageType"));
				}
				if (null != rs.getObject("ShareGroup")) {
					pcgm.setShareGroup(rs.getInt("ShareGroup"));
				}
				if (null != rs.getObject("MaxBackupPC")) {
					pcgm.setMaxBackupPC(rs.getInt("MaxBackupPC"));
				}
			}
			return pcgm;
		} finally {
			DBUtils.close(stmt, rs);
		}
	}
	
	public static ArrayList<String> getGroupName() throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
		} catch (SQLException e) {
			throw e;
		}
		try {
			return getGroupName(conn);
    	} finally {
    		DBUtils.close(conn);
    	}
	}
	
	/**
	 * Returns the names in GroupName order, or an empty list when the table has no rows.
	 */
	public static ArrayList<String> getGroupName(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        ArrayList<String> list = new ArrayList<String>();
        try {
            stmt = conn.prepareStatement(GETGROUPNAME);
            rset = stmt.executeQuery();
            
            while (rset.next()) {
                list.add(rset.getString("GroupName"));
            }
        } catch (SQLException e) {
            throw e;
        } finally {
            DBUtils.close(stmt, rset);
        }
        return list;
	}
}
