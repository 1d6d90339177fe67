/*
 * Reads and changes rows of CompanionFileTable over JDBC, finding rows either by original file id
 * plus type or by companion id. Each operation comes in two overloads. The one without a
 * Connection borrows a connection from the shared ConnectionFactory, calls the other overload and
 * closes the connection in a finally block. The one that takes a Connection runs the SQL on it and
 * leaves it open for the caller. Rows are mapped by passing the positioned ResultSet to the
 * CompanionFileModal constructor, and inserts are handed to the model itself.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

/**
 * CompanionFileModal DAO base Class
 */
public class BaseCompanionFileModalDAO {
	
	/**
	 * Created on the first getInstance call and returned unchanged by every later call.
	 */
	private static BaseCompanionFileModalDAO _instance;
	
	/**
	 * Read only by getConnection, which the overloads without a Connection parameter use.
	 */
	private ConnectionFactory connFactory;
	
	public static BaseCompanionFileModalDAO getInstance() {
		// Builds the instance on first use, wiring in the factory's own shared instance.
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new BaseCompanionFileModalDAO(connFactory);
		}
		return _instance;
	}
	
	// If overriding this Class from a subclass use a "protected" constructor
	protected BaseCompanionFileModalDAO(
		ConnectionFactory connFactory) {
		
		this.connFactory = connFactory;
	}
	
	/**
	 * Subclasses can override this to change where the overloads without a Connection parameter
	 * get their connections.
	 */
	protected Connection getConnection() throws SQLException {
		return connFactory.getConnection();
	}
	
	public int insert(
		CompanionFileModal model)
		throws SQLException {
		
		Connection conn = null;
		try {
			// The connection is closed in finally whether model.insert returns or throws, and the
			// int returned is whatever the model's insert returns.
			conn = getConnection();
			return model.insert(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Uses the caller's connection and does not close it, so several calls can run on one
	 * connection.
	 */
	public int insert(
		Connection conn, CompanionFileModal model)
		throws SQLException {
		
		return model.insert(conn);
	}
	public List<CompanionFileModal> selectAll()
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return selectAll(conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Each row becomes a model through the CompanionFileModal(ResultSet) constructor while the
	 * cursor sits on it, and a table with no rows gives an empty list rather than null.
	 */
	public List<CompanionFileModal> selectAll(Connection conn)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("select * from CompanionFileTable");
			rset = stmt.executeQuery();
			List<CompanionFileModal> list = new LinkedList<CompanionFileModal>();
			while (rset.next()) {
				list.add(new CompanionFileModal(rset));
			}
			return list;
		} finally {
			// Only the statement and result set are closed here, because the connection belongs to
			// the caller.
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	public CompanionFileModal getCompanionFileByIdType(
		long FileId, String Type)
		throws SQLException {
			
		Connection conn = null;
		try {
			conn = getConnection();
			return getCompanionFileByIdType(conn, FileId, Type);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns null when no row has this OrigFileId and Type. If several rows match, only the first
	 * row the database returns is mapped.
	 */
	public CompanionFileModal getCompanionFileByIdType(
			Connection conn,
				long FileId, String Type) 
		throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
				stmt = conn.prepareStatement("SELECT * FROM CompanionFileTable WHERE OrigFileId=? AND Type=?");
				// i counts JDBC parameter positions from 1, so FileId binds the first ? and Type
				// the second. The set calls must stay in placeholder order.
				int i=1;
				stmt.setLong(i++, FileId);
				stmt.setString(i++, Type);

				rset = stmt.executeQuery();
				if (!rset.next()) {
					return null;
				}
				return new CompanionFileModal(rset);
				} finally {
				DBUtils.closeQuietly(stmt, rset);
				}
			}
	
	public CompanionFileModal getCompanionFileByCompanionID(
			String CompanionID)
			throws SQLException {
				
			Connection conn = null;
			try {
				conn = getConnection();
				return getCompanionFileByCompanionID(conn, CompanionID);
			} finally {
				DBUtils.closeQuietly(conn);
			}
	}
			
	/**
	 * Returns null when no row has this CompanionId, otherwise the model built from the first
	 * matching row.
	 */
	public CompanionFileModal getCompanionFileByCompanionID(
					Connection conn,
						String CompanionID) 
				throws SQLException {
		
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try {
					stmt = conn.prepareStatement("SELECT * FROM CompanionFileTable WHERE CompanionId=?");
					int i=1;
					stmt.setString(i++, CompanionID);
		
					rset = stmt.executeQuery();
					if (!rset.next()) {
						return null;
					}
					return new CompanionFileModal(rset);
					} finally {
					DBUtils.closeQuietly(stmt, rset);
					}
			}			
	
	public int updateCompanionFileLastAccessTimeStateByIdType(
		int State, long FileId, String Type)
		throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();
			return updateCompanionFileLastAccessTimeStateByIdType(conn, State, FileId, Type);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Returns the number of rows changed, which is 0 when no row matches the file id and type.
	 */
	public int updateCompanionFileLastAccessTimeStateByIdType(
			Connection conn,int State,
				long FileId, String Type) 
		throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
				// GETDATE() takes the time from the database server, not the JVM, and
				// LastAccessTime and State change in the same statement.
				stmt = conn.prepareStatement("UPDATE CompanionFileTable SET LastAccessTime=GETDATE(), State=? WHERE OrigFileId=? AND Type=?");
				int i=1;	
				// State binds position 1, FileId position 2 and Type position 3, matching the
				// order of the three ? marks.
				stmt.setInt(i++, State);			
				stmt.setLong(i++, FileId);
				stmt.setString(i++, Type);
				
				return stmt.executeUpdate();
				} finally {
				DBUtils.closeQuietly(stmt, rset);
				}
			}	
	
	public int updateCompanionFileLastAccessTimeStateByCompanionID(
			int State, String CompanionID)
			throws SQLException {
				
			Connection conn = null;
			try {
				conn = getConnection();
				return updateCompanionFileLastAccessTimeStateByCompanionID(conn, State, CompanionID);
			} finally {
				DBUtils.closeQuietly(conn);
			}
	}
	
	/**
	 * Same update keyed on CompanionID alone, and it returns the count of rows changed.
	 */
	public int updateCompanionFileLastAccessTimeStateByCompanionID(
					Connection conn,int State,
						String CompanionID) 
				throws SQLException {
		
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try {
					stmt = conn.prepareStatement("UPDATE CompanionFileTable SET LastAccessTime=GETDATE(),State=? WHERE CompanionID=?");
					int i=1;
					stmt.setInt(i++, State);	
					stmt.setString(i++, CompanionID);
					
					return stmt.executeUpdate();
					} finally {
					DBUtils.closeQuietly(stmt, rset);
					}
				}
	
	public int updateCompanionFileArgumentByIdType(
			String arg, long FileId, String Type)
			throws SQLException {
			
		Connection conn = null;
		try {
			conn = getConnection();
			return updateCompanionFileArgumentByIdType(conn,arg , FileId, Type);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
	
	/**
	 * Overwrites only the Arguments column, leaving LastAccessTime and State as they are.
	 */
	public int updateCompanionFileArgumentByIdType(
			Connection conn,
			String arg,
				long FileId, String Type) 
		throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("UPDATE CompanionFileTable SET Arguments=? WHERE OrigFileId=? AND Type=?");
			int i=1;
			
			// arg must bind first because Arguments=? comes before the placeholders in the WHERE
			// clause.
			stmt.setString(i++, arg);
			stmt.setLong(i++, FileId);
			stmt.setString(i++, Type);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
				}
	}			
	
	public int updateCompanionFileArgumentByCompanionID(
			String arg, String CompanionID)
		throws SQLException {
				
		Connection conn = null;
		try {
			conn = getConnection();
			return updateCompanionFileArgumentByCompanionID(conn,arg, CompanionID);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
				
	/**
	 * Sets Arguments on rows with this CompanionID and returns how many rows changed.
	 */
	public int updateCompanionFileArgumentByCompanionID(
			Connection conn,
			String arg,
					String CompanionID) 
				throws SQLException {
		
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try {
					stmt = conn.prepareStatement("UPDATE CompanionFileTable SET Arguments=? WHERE CompanionID=?");
					int i=1;
	
					stmt.setString(i++, arg);
					stmt.setString(i++, CompanionID);
					return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
	
	public int deleteCompanionFileByIdType(
		long FileId,String Type)
	throws SQLException {
	
	Connection conn = null;
	try {
		conn = getConnection();
		return deleteCompanionFileByIdType(conn, FileId, Type);
	} finally {
		DBUtils.closeQuietly(conn);
	}
}
	/**
	 * Removes every row matching the file id and type and returns how many were removed, 0 if none
	 * match.
	 */
	public int deleteCompanionFileByIdType(
		Connection conn, long FileId,String Type)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			stmt = conn.prepareStatement("DELETE FROM CompanionFileTable WHERE OrigFileId=? AND Type=?");
			int i=1;
			stmt.setLong(i++, FileId);
			stmt.setString(i++, Type);
			return stmt.executeUpdate();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}		
	
	public int deleteCompanionFileByCompanionID(
			String CompanionId)
			throws SQLException {
			
			Connection conn = null;
			try {
				conn = getConnection();
				return deleteCompanionFileByCompanionID(conn,CompanionId);
			} finally {
				DBUtils.closeQuietly(conn);
			}
	}
	/**
	 * Removes rows by CompanionID and returns the number deleted.
	 */
	public int deleteCompanionFileByCompanionID(
			Connection conn, String CompanionId)
			throws SQLException {
			
			PreparedStatement stmt = null;
			ResultSet rset = null;
			try {
				stmt = conn.prepareStatement("DELETE FROM CompanionFileTable WHERE CompanionID=?");
				int i=1;
				stmt.setString(i++, CompanionId);
				return stmt.executeUpdate();
			} finally {
				DBUtils.closeQuietly(stmt, rset);
			}
		}						
}
