/*
 * Reads a user's shared package record from the database, either by a uuid key through
 * FindSharedUserPackage or by numeric account through UserServiceQuota. Each lookup is a pair of
 * methods. One overload opens and closes its own connection through ConnectionUtil. The other
 * works on a caller-supplied connection, so several calls can share one. Both return null when no
 * row matches, and only the first matching row is read.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.SharedUserPackage;

import org.apache.log4j.Logger;

public class SharedUserPackageDAO {
	private static Logger logger = Logger.getLogger(SharedUserPackageDAO.class);
	private static final String GET_SHARED_PACKAGE_BY_ACCOUNT = "SELECT Account, PackageId, PackageDisplay FROM UserServiceQuota WHERE (Account = ?)";
	
	/**
	 * A failed open is logged and rethrown before any query runs, and the finally closes the
	 * connection quietly even when the delegated query throws.
	 */
	public static SharedUserPackage getSharedUserPackage(String uuid) throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get SharedUserPackage : "+e.getMessage());
			throw e;
		}
		try{
			return getSharedUserPackage(uuid,conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * The caller owns conn and must close it; only the statement and result set are closed here.
	 * The result gets account, file id, package id and display text from the first matching row.
	 */
	public static SharedUserPackage getSharedUserPackage(String uuid, Connection conn) throws SQLException{
		SharedUserPackage sup = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM FindSharedUserPackage ");
		sql.append("WHERE uuid = ?");
		logger.info("Fetch SharedUserPackage");
		try{
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(1, uuid);
			rset = stmt.executeQuery();
			if(rset.next()){
				sup = new SharedUserPackage();
				sup.setAccount(rset.getLong("Account"));
				sup.setFileid(rset.getLong("FileId"));
				sup.setPackageid(rset.getInt("PackageId"));
				sup.setPackagedisplay(rset.getString("PackageDisplay"));
			}
			logger.info("Fetch SharedUserPackage OK");
		}catch(SQLException e){
			logger.warn("Fetch SharedUserPackage Fail : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}		
		return sup;
	}
	
	public static SharedUserPackage getSharedUserPackageByAccount(
			long account)throws SQLException{
		Connection conn = null;
		try{
			conn = ConnectionUtil.getConnection();
		}catch(SQLException e){
			logger.warn("Get SharedUserPackage : "+e.getMessage());
			throw e;
			
		}
		try{
			return getSharedUserPackageByAccount(account, conn);
		}finally{
			DBUtils.closeQuietly(conn);
		}
	}
	/**
	 * Unlike the uuid lookup, only package id and display text are copied onto the result,
	 * although the query also selects Account. The caller's connection is left open.
	 */
	public static SharedUserPackage getSharedUserPackageByAccount(long account, Connection conn)throws SQLException{
		SharedUserPackage sup = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		logger.info("Fetch SharedUserPackageByAccount");
		try{
			stmt = conn.prepareStatement(GET_SHARED_PACKAGE_BY_ACCOUNT);
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if(rset.next()){
				sup = new SharedUserPackage();
				sup.setPackageid(rset.getInt("PackageId"));				
				sup.setPackagedisplay(rset.getString("PackageDisplay"));
			}
			logger.info("Fetch SharedUserPackage OK");
		}catch(SQLException e){
			logger.warn("Fetch SharedUserPackage Fail : "+e.getMessage());
			throw e;
		}finally{
			DBUtils.closeQuietly(stmt, rset);
		}		
		return sup;
	}
}
