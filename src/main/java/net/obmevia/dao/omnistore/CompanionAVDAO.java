/*
 * Reads and writes CompanionAV rows. Each row is identified by the original file id, format, codec
 * and resolution together. Every operation comes in two forms: one opens its own connection
 * through ConnectionUtil and closes it afterwards, and the other runs on a caller's connection and
 * leaves it open, so several calls can share one transaction. Parameters are bound by a running
 * index in the same order as the placeholders in the SQL constants, so a column added to a
 * constant needs a matching bind at the same position.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.modal.CompanionAV;

import org.apache.commons.lang.StringUtils;

public class CompanionAVDAO {
	/**
	 * Soft-deleted rows (IsDeleted not 0) are never returned. There is no ORDER BY, so if several
	 * live rows share the key, the database decides which one load sees.
	 */
	private static final String LOAD = "SELECT * FROM CompanionAV "
			+ "WHERE OrigFileId = ? AND Format = ? AND Codec = ? AND Resolution = ? "
			+ "AND IsDeleted = 0";
	/**
	 * There are fourteen columns but only twelve placeholders, because the database stamps
	 * CreatedTime and LastAccessTime with GETDATE().
	 */
	private static final String SAVE = "INSERT INTO CompanionAV ("
			+ "AVID "
			+ ",OrigFileId "
			+ ",IsOrigFile "
			+ ",Format "
			+ ",Codec "
			+ ",Resolution "
			+ ",FileName "
			+ ",Location "
			+ ",State "
			+ ",FileSize "
			+ ",CreatedTime "
			+ ",LastAccessTime "
			+ ",IsDeleted "
			+ ",EstimatedOperationTime"
			+ ") VALUES (?,?,?,?,?,?,?,?,?,?,GETDATE(),GETDATE(),?,?)";
	/**
	 * Keyed like LOAD but without the IsDeleted filter, so it also matches soft-deleted rows and
	 * can set IsDeleted back to 0. CreatedTime is left untouched.
	 */
	private static final String UPDATE = "UPDATE CompanionAV SET "
			+ "AVID = ?, "
			+ "IsOrigFile = ?, "
			+ "FileName = ?, "
			+ "Location = ?, "
			+ "State = ?, "
			+ "FileSize = ?, "
			+ "LastAccessTime = GETDATE(), "
			+ "IsDeleted = ?, "
			+ "EstimatedOperationTime = ? "
			+ "WHERE OrigFileId = ? "
			+ "AND Format = ? "
			+ "AND Codec = ? "
			+ "AND Resolution = ?";
	
	public static CompanionAV load(long origFileId, String format, String codec, String resolution)
			throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return load(origFileId, format, codec, resolution, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static CompanionAV load(long origFileId, String format, String codec, String resolution,
			Connection conn) throws SQLException {
		// Blank covers null, empty and whitespace-only values. The check runs before any statement
		// is prepared, and it is reported as an SQLException so callers handle it along with
		// database errors.
		if (StringUtils.isBlank(format) || StringUtils.isBlank(codec) || StringUtils.isBlank(resolution)) {
			throw new SQLException("input argument 'format', 'codec' & 'resolution' couldn't be null!");
		}
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		CompanionAV cav = null;
		
		try {
			int i;
			
			stmt = conn.prepareStatement(LOAD);
			i = 0;
			stmt.setLong(++i, origFileId);
			stmt.setString(++i, format);
			stmt.setString(++i, codec);
			stmt.setString(++i, resolution);
			rs = stmt.executeQuery();
			
			// Only the first row is mapped; with no match the method returns null rather than
			// throwing.
			if (rs.next()) {
				cav = new CompanionAV(
					rs.getString("AVID"),
					rs.getLong("OrigFileId"),
					rs.getBoolean("IsOrigFile"),
					rs.getString("Format"),
					rs.getString("Codec"),
					rs.getString("Resolution"),
					rs.getString("FileName"),
					rs.getString("Location"),
					rs.getInt("State"),
					rs.getLong("FileSize"),
					JdbcUtil.toDate(rs, "CreatedTime"),
					JdbcUtil.toDate(rs, "LastAccessTime"),
					rs.getBoolean("IsDeleted"),
					rs.getLong("EstimatedOperationTime")
				);
			}
		
			return cav;
		} finally {
			DBUtils.close(stmt, rs);
		}
	}
	
	public static void save(CompanionAV av) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			save(av, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	/**
	 * Binds in SAVE column order, skipping the two server-stamped times. For example, the deleted
	 * flag is parameter 11 and the estimated operation time is parameter 12.
	 */
	public static void save(CompanionAV av, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			int i;
			
			stmt = conn.prepareStatement(SAVE);
			i = 0;
			stmt.setString(++i, av.getAvId());
			stmt.setLong(++i, av.getOrigFileId());
			stmt.setBoolean(++i, av.isOrigFile());
			stmt.setString(++i, av.getFormat());
			stmt.setString(++i, av.getCodec());
			stmt.setString(++i, av.getResolution());
			stmt.setString(++i, av.getFileName());
			stmt.setString(++i, av.getLocation());
			stmt.setInt(++i, av.getState());
			stmt.setLong(++i, av.getFileSize());
			stmt.setBoolean(++i, av.isDeleted());
			stmt.setLong(++i, av.getEstimatedOperationTime());
			stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}
	}
	
	public static void update(CompanionAV av) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			update(av, conn);
		} finally {
			DBUtils.close(conn);
		}
	}
	
	public static void update(CompanionAV av, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		
		try {
			int i;
			
			// The four key values are bound last, as parameters 9 to 12, because the WHERE clause
			// follows the SET list. The affected-row count is not passed back to the caller.
			stmt = conn.prepareStatement(UPDATE);
			i = 0;
			stmt.setString(++i, av.getAvId());
			stmt.setBoolean(++i, av.isOrigFile());
			stmt.setString(++i, av.getFileName());
			stmt.setString(++i, av.getLocation());
			stmt.setInt(++i, av.getState());
			stmt.setLong(++i, av.getFileSize());
			stmt.setBoolean(++i, av.isDeleted());
			stmt.setLong(++i, av.getEstimatedOperationTime());
			stmt.setLong(++i, av.getOrigFileId());
			stmt.setString(++i, av.getFormat());
			stmt.setString(++i, av.getCodec());
			stmt.setString(++i, av.getResolution());
			stmt.executeUpdate();
		} finally {
			DBUtils.close(stmt);
		}		
	}
}
