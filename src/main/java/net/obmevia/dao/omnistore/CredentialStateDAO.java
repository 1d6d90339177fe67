/*
 * Stores one credential record per account in the CredentialState table: an account number, a
 * credential id and an integer state. Each operation comes as a pair. One opens a connection
 * through ConnectionUtil and closes it afterwards; the other uses a caller's connection and leaves
 * it open, so several calls can share one connection. saveOrUpdate tries an insert first and falls
 * back to updating the state when the insert fails on a duplicate key. Apart from that case,
 * errors propagate as the driver's SQLException.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.DAOUtils;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.CredentialState;

public class CredentialStateDAO {

	private static final String SAVE = "INSERT INTO CredentialState (Account, CredentialId, CredentialState) VALUES (?,?,?)";
	/**
	 * Matches by Account and rewrites both the credential id and the state.
	 */
	private static final String UPDATE = "UPDATE CredentialState SET CredentialId = ?, CredentialState = ? WHERE Account = ?";
	/**
	 * Matches by CredentialId, not Account, and changes only the state.
	 */
	private static final String UPDATE_STATE = "UPDATE CredentialState SET CredentialState = ? WHERE CredentialId = ?";
	private static final String LOAD = "SELECT * FROM CredentialState WHERE Account = ?";
	private static final String DEL_CREDENTIALID = "DELETE CredentialState WHERE CredentialId = ?";
	private static final String DEL_CREDENTIALIDBYACCOUNT = "DELETE CredentialState WHERE Account = ?";
	
	public static void saveOrUpdate(CredentialState credentialState) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			saveOrUpdate(credentialState, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Insert, then fall back: on a duplicate key the row is updated through updateState, which
	 * matches on credential id, so the existing row's account is left as it is. Any other SQL
	 * error is rethrown. Example: saving account 7 with id "a" and state 2 when the insert
	 * collides sets state 2 on every row whose CredentialId is "a".
	 */
	public static void saveOrUpdate(CredentialState credentialState, Connection conn) throws SQLException {
		try {
			save(credentialState, conn);
		} catch (SQLException se) {
			if (DAOUtils.isDuplicateKey(se)) {
				updateState(credentialState, conn);
			} else {
				throw se;
			}
		}
	}
	
	public static void save(CredentialState credentialState) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			save(credentialState, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Inserts only; saving an existing key throws, and saveOrUpdate relies on that to detect
	 * duplicates.
	 */
	public static void save(CredentialState credentialState, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			stmt = conn.prepareStatement(SAVE);
			int idx = 0;
			stmt.setLong(++idx, credentialState.getAccount());
			stmt.setString(++idx, credentialState.getCredentialId());
			stmt.setInt(++idx, credentialState.getState());
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static void updateState(CredentialState credentialState) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			updateState(credentialState, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static void updateState(CredentialState credentialState, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			stmt = conn.prepareStatement(UPDATE_STATE);
			int idx = 0;
			stmt.setInt(++idx, credentialState.getState());
			stmt.setString(++idx, credentialState.getCredentialId());
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static void update(CredentialState credentialState) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			update(credentialState, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	public static void update(CredentialState credentialState, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			stmt = conn.prepareStatement(UPDATE);
			int idx = 0;
			stmt.setString(++idx, credentialState.getCredentialId());
			stmt.setInt(++idx, credentialState.getState());
			// Account is the last parameter because it belongs to the WHERE clause.
			stmt.setLong(++idx, credentialState.getAccount());
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static CredentialState load(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return load(account, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns null when the account has no row; if several rows match, only the first returned is
	 * used.
	 */
	public static CredentialState load(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		
		try {
			stmt= conn.prepareStatement(LOAD);
			stmt.setLong(1, account);
			rs = stmt.executeQuery();
			if (!rs.next()) 
				return null;
			
			CredentialState credentialState = new CredentialState();
			credentialState.setAccount(rs.getLong("Account"));
			credentialState.setCredentialId(rs.getString("CredentialId"));
			credentialState.setState(rs.getInt("CredentialState"));
			
			return credentialState;
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static void deleteCredentialId(CredentialState credentialState) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteCredentialId(credentialState, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Only the credential id of the argument is read, and every row with that id is deleted,
	 * whatever its account.
	 */
	public static void deleteCredentialId(CredentialState credentialState, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DEL_CREDENTIALID);
			int idx = 0;
			stmt.setString(++idx, credentialState.getCredentialId());
			stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt);
		}
	}
	
	public static void deleteCredentialIdByAccount(long account) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			deleteCredentialIdByAccount(account, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Removes every row of the account; finding none is not an error.
	 */
	public static void deleteCredentialIdByAccount(long account, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(DEL_CREDENTIALIDBYACCOUNT);
			int idx = 0;
			stmt.setLong(++idx, account);
			stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
}
