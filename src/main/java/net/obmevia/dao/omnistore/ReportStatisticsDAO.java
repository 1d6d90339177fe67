/*
 * Reads storage, registration, share and upload statistics for reports from the database, most of
 * them grouped by package. Each public query has two overloads: one opens a connection through
 * ConnectionUtil and closes it in a finally block, and the other runs on a connection the caller
 * supplies and closes only its own statement and result set. The option-taking methods choose one
 * of the fixed SQL strings by an integer type and map each row into a model object. No state is
 * shared between calls beyond the constant SQL text.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.DedupBeneficialStatisticsModel;
import net.obmevia.dao.omnistore.modal.NewRegisterStatisticsModel;
import net.obmevia.dao.omnistore.modal.ShareStatisticsModel;
import net.obmevia.dao.omnistore.modal.UploadStatisticsModel;

public class ReportStatisticsDAO {
	
	/**
	 * Only checksum rows seen more than once count; for example, rows with Count 3 and 2 give
	 * DedupeCOUNT 5 and Times 3, so Times is the number of extra copies.
	 */
	private static final String GET_Dedupe=
		"SELECT SUM([FileSize]) AS TotalSize,"+
		"SUM([Count]) AS DedupeCOUNT,"+
		"SUM([Count]-1) AS Times "+
		"FROM ChecksumTable (nolock) where [Count]>1";
	private static final String GET_UserUploadSize=
		" SELECT SUM([UsedSpace]) as UserUploadSize"+
		" FROM UserQuotaTable (nolock)";
	/**
	 * Counts accounts whose CreateTime falls within the last day, measured from the database
	 * server's getdate(), per package.
	 */
	private static final String GET_NewRegisterStatistics=
		"SELECT usq.[PackageId] as PackageId,usq.[PackageDisplay] as PackageDisplay,"+
		"count(usq.account) as totalcount "+
		"FROM UserServiceQuota usq (nolock) inner join accountinfo ai on ai.account=usq.account "+
		"where ai.CreateTime > dateadd(day,-1,getdate()) " +
		"group by usq.[PackageId],usq.[PackageDisplay] " +
		"order by usq.[PackageId]";
	/**
	 * The literal type column 2 matches GROUPAWARE_SHARE_TYPE and is read back into each model.
	 */
	private static final String GET_GroupAwareShareStatistics=
		"SELECT 2 as type,usq.[PackageId] as PackageId,usq.[PackageDisplay] as PackageDisplay,"+
		"count(da.account) as totalcount "+
		"FROM [DataAccess2FsEntry] da (nolock) inner join UserServiceQuota usq on da.account=usq.account "+
		"where da.IsGroupAware=1 "+
		"group by usq.[PackageId],usq.[PackageDisplay] "+
		"order by usq.[PackageId]";
	private static final String GET_PublicShareStatistics=
		"SELECT 1 as type,usq.[PackageId] as PackageId,usq.[PackageDisplay] as PackageDisplay,"+
		"count(da.account) as totalcount "+
		"FROM [DataAccess2FsEntry] da (nolock) inner join UserServiceQuota usq on da.account=usq.account "+
		"where da.IsGroupAware<>1 "+
		"group by usq.[PackageId],usq.[PackageDisplay] "+
		"order by usq.[PackageId]";
	/**
	 * count(uft.IsDeleted) counts rows with a non-null IsDeleted value, and the same expression
	 * serves as the file count in all three upload queries.
	 */
	private static final String GET_IsDeletedStatistics=
		"SELECT 1 as type,usq.[PackageId] as PackageId,usq.[PackageDisplay] as PackageDisplay,"+
		"count(uft.IsDeleted) as totalcount,sum(uft.filesize) as totalsize "+
		"FROM UserServiceQuota usq (nolock) inner join Userfiletable uft on uft.account=usq.account "+
		"where uft.IsDeleted=1 "+
		"group by usq.[PackageId],usq.[PackageDisplay] "+
		"order by usq.[PackageId]";
	private static final String GET_IsInfectedStatistics=
		"SELECT 2 as type,usq.[PackageId] as PackageId,usq.[PackageDisplay] as PackageDisplay,count(uft.IsDeleted) as totalcount,sum(uft.filesize) as totalsize "+
		"FROM UserServiceQuota usq (nolock) inner join Userfiletable uft on uft.account=usq.account "+
		"where uft.IsInfected=1 "+
		"group by usq.[PackageId],usq.[PackageDisplay] "+
		"order by usq.[PackageId]";
	/**
	 * Under SQL comparison rules, a row whose IsDeleted or IsInfected is NULL fails the <> test,
	 * so it falls into none of the three upload groups.
	 */
	private static final String GET_NormalStatistics=
		"SELECT 0 as type,usq.[PackageId] as PackageId,usq.[PackageDisplay] as PackageDisplay,count(uft.IsDeleted) as totalcount,sum(uft.filesize) as totalsize "+
		"FROM UserServiceQuota usq (nolock) inner join Userfiletable uft on uft.account=usq.account "+
		"where uft.IsDeleted<>1 and uft.IsInfected<>1 "+
		"group by usq.[PackageId],usq.[PackageDisplay] "+
		"order by usq.[PackageId]";
	/**
	 * These values match the literal type column that each SQL string selects, so the option
	 * passed in and the type stored in the models agree.
	 */
	private static final int PUBLIC_SHARE_TYPE = 1;
	private static final int GROUPAWARE_SHARE_TYPE = 2;
	private static final int UPLOAD_NORMAL_TYPE = 0;
	private static final int UPLOAD_ISDELETED_TYPE = 1;
	private static final int UPLOAD_ISINFECTED_TYPE = 2;
	
	/**
	 * Opens its own connection and always closes it, even when the query throws.
	 */
	public static DedupBeneficialStatisticsModel getDedupe() throws SQLException, APIException{
		Connection conn = null;
		try {
			conn=ConnectionUtil.getConnection();			
			return getDedupe(conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static DedupBeneficialStatisticsModel getDedupe(Connection conn) throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rset = null;
		try {
			DedupBeneficialStatisticsModel data = null;
			stmt=conn.prepareStatement(GET_UserUploadSize);
			rset=stmt.executeQuery();
			// Stays 0 if no row comes back; a SUM over an empty table returns SQL NULL, which
			// getLong also reads as 0.
			long userUploadSize = 0;	
			if (rset.next()) {
				userUploadSize = rset.getLong("UserUploadSize");
			}
			// The first statement is closed here because the variables are reused, and the finally
			// block closes only the second statement.
			rset.close();
			stmt.close();
			stmt=conn.prepareStatement(GET_Dedupe);						
			rset=stmt.executeQuery();
			// An aggregate without GROUP BY yields one row, so data is normally set; with no
			// duplicated checksums the NULL sums read as 0.
			if(rset.next()) {				
				data = new DedupBeneficialStatisticsModel(null, rset.getInt("DedupeCOUNT"), rset.getInt("Times"),
														 userUploadSize, rset.getLong("TotalSize"));
			}
			return data;
		} finally {
			// The connection is left open because it belongs to the caller.
			DBUtils.close(stmt,rset);
		}
	}
	
	public static List<NewRegisterStatisticsModel> getNewRegisterStatistics() throws SQLException, APIException{
		Connection conn = null;
		try {
			conn=ConnectionUtil.getConnection();			
			return getNewRegisterStatistics(conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static List<NewRegisterStatisticsModel> getNewRegisterStatistics(Connection conn) throws SQLException {
		PreparedStatement stmt=null;
		ResultSet rset = null;
		try {
			stmt=conn.prepareStatement(GET_NewRegisterStatistics);			
			rset=stmt.executeQuery();
			List<NewRegisterStatisticsModel> list=new ArrayList<NewRegisterStatisticsModel>();
			while(rset.next())
			{
				
				// JDBC matches column labels without regard to case, so "packageId" reads the
				// PackageId alias.
				NewRegisterStatisticsModel data = new NewRegisterStatisticsModel(null, rset.getLong("totalcount"), 
													rset.getString("PackageDisplay"), rset.getInt("packageId"));
				list.add(data);
			}
			return list;
		} finally {
			DBUtils.close(stmt,rset);
		}
	}
	
	public static List<ShareStatisticsModel> getShareStatistics(int option) throws SQLException, APIException{
		Connection conn = null;
		try {
			conn=ConnectionUtil.getConnection();			
			return getShareStatistics(option, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static List<ShareStatisticsModel> getShareStatistics(int option, Connection conn) 
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rset = null;
		try {
			// Only options 1 and 2 choose a query; any other value leaves stmt null, and
			// executeQuery then throws a NullPointerException.
			if(option == PUBLIC_SHARE_TYPE)
				stmt=conn.prepareStatement(GET_PublicShareStatistics);
			else if(option == GROUPAWARE_SHARE_TYPE)
				stmt=conn.prepareStatement(GET_GroupAwareShareStatistics);
			rset=stmt.executeQuery();
			List<ShareStatisticsModel> list=new ArrayList<ShareStatisticsModel>();
			while(rset.next())
			{
				
				ShareStatisticsModel data = new ShareStatisticsModel(rset.getInt("type"), null, rset.getLong("totalcount"), 
						 							rset.getString("PackageDisplay"),rset.getInt("packageId"));
				list.add(data);
			}
			return list;			
		} finally {
			DBUtils.close(stmt,rset);
		}
	}
	
	public static List<UploadStatisticsModel> getUploadStatistics(int option) 
			throws SQLException, APIException{
		Connection conn = null;
		try {
			conn=ConnectionUtil.getConnection();			
			return getUploadStatistics(option, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static List<UploadStatisticsModel> getUploadStatistics(int option, Connection conn)
			throws SQLException{
		PreparedStatement stmt=null;
		ResultSet rset = null;
		try {
			// Options 0, 1 and 2 choose the normal, deleted and infected queries. As with the
			// share statistics, any other value leaves stmt null.
			if (option == UPLOAD_ISDELETED_TYPE)
				stmt=conn.prepareStatement(GET_IsDeletedStatistics);
			else if(option == UPLOAD_ISINFECTED_TYPE)
				stmt=conn.prepareStatement(GET_IsInfectedStatistics);
			else if(option == UPLOAD_NORMAL_TYPE)
				stmt=conn.prepareStatement(GET_NormalStatistics);
			rset=stmt.executeQuery();
			List<UploadStatisticsModel> list=new ArrayList<UploadStatisticsModel>();
			while(rset.next())
			{				
				// The constructor takes size before package id and display name, which is a
				// different order from ShareStatisticsModel, so keep the order when editing.
				UploadStatisticsModel data = new UploadStatisticsModel(rset.getInt("type"), null, rset.getLong("totalcount"), 
								rset.getLong("totalsize"),  rset.getInt("packageId"),rset.getString("PackageDisplay"));
				list.add(data);
			}
			return list;			
		} finally {
			DBUtils.close(stmt,rset);
		}
	}
	
}
