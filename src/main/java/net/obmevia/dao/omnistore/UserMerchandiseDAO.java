/*
 * Reads and writes per-account merchandise rows in the UserMerchandise table through one shared
 * instance. Each operation comes as a pair. The overload without a Connection borrows one from
 * ConnectionUtil, delegates to the overload that takes a Connection, and closes the connection in
 * a finally block, so a caller can pass its own connection to run several calls on it. Reads map
 * each row into Merchandise and UserMerchandise objects. Insert and update bind the fields of a
 * UserMerchandise in a fixed column order, then commit on the given connection, rolling back and
 * rethrowing on SQLException.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.modal.Merchandise;
import net.obmevia.dao.omnistore.modal.UserMerchandise;

public class UserMerchandiseDAO {

	/**
	 * The instance is created when the class loads, and the private constructor leaves getInstance
	 * as the way to reach it from other classes.
	 */
	private static UserMerchandiseDAO INSTANCE = new UserMerchandiseDAO();

	private final static String SELECT_USER_ALLMERCHANDISE = " SELECT MerchandiseName, [Type], [Value], Unit, Duration, BeginTime, EndTime, DisplayName, Status FROM UserMerchandise (nolock) where account = ? ";

	private final static String SELECT_USERMERCHANDISE_BY_TXID = " SELECT BeginTime, EndTime, LastModified, LocalModifiedAt FROM UserMerchandise where TxId = ? and account = ? ";

	/**
	 * TxTime and LocalModifiedAt take the database clock through {fn NOW()}, so the statement has
	 * 14 placeholders and insertUserMerchandise binds exactly those 14 in column order.
	 */
	private final static String INSERT_USERMERCHANDISE = "INSERT INTO UserMerchandise "
			+ "(Account, TxId, MerchandiseId ,MerchandiseName ,[Type] ,Value"
			+ " ,Unit ,Duration ,BeginTime ,EndTime ,TxTime ,LastModified"
			+ " ,[Status], DisplayName, remark, LocalModifiedAt) VALUES "
			+ "(?,?,?,?,?,?,?,?,?,?,{fn NOW()},?,?,?,?,{fn NOW()})";

	/**
	 * Account and TxId appear only in the WHERE clause, so an update cannot move a row to another
	 * account or transaction, and LocalModifiedAt is reset to the database clock on each update.
	 */
	private final static String UPDATE_USERMERCHANDISE = "Update UserMerchandise "
			+ "set MerchandiseId=?, MerchandiseName=?, [Type]=?, [Value]=?, [Unit]=?, Duration=?, BeginTime=?, EndTime=?, LastModified=?, [Status]=?, DisplayName=?, Remark=?, LocalModifiedAt={fn NOW()}"
			+ " where Txid=? and account=?";

	private UserMerchandiseDAO() {
	}

	public static UserMerchandiseDAO getInstance() {
		return INSTANCE;
	}

	/**
	 * @see #listUserMerchandise(Long, Connection)
	 */
	public List<UserMerchandise> listUserMerchandise(Long account)
			throws SQLException {
		// The connection is closed here even when the query throws, since the delegate closes only
		// its statement and result set.
		Connection conn = ConnectionUtil.getConnection();
		try {
			return listUserMerchandise(account, conn);
		} finally {
			conn.close();
		}
	}

	public List<UserMerchandise> listUserMerchandise(Long account,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		List<UserMerchandise> list = new ArrayList<UserMerchandise>();
		try {
			stmt = conn
					.prepareStatement(SELECT_USER_ALLMERCHANDISE);
			// A null account throws NullPointerException when it is unboxed, before any query
			// runs.
			stmt.setLong(1, account);
			rs = stmt.executeQuery();
			// An account with no rows yields an empty list, not null.
			while (rs.next()) {
				// Value is read with getObject so a SQL NULL stays null, while Duration and Status
				// use getInt, which turns NULL into 0.
				Merchandise merchandise = new Merchandise(
						rs.getString("MerchandiseName"), rs.getString("Type"),
						(Long) rs.getObject("Value"), rs.getString("Unit"),
						rs.getInt("Duration"));

				UserMerchandise userMerchandise = new UserMerchandise(
						merchandise, rs.getString("DisplayName"),
						rs.getInt("Status"), rs.getTimestamp("BeginTime"),
						rs.getTimestamp("EndTime"));
				list.add(userMerchandise);
			}
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
		return list;
	}

	/**
	 * @see #loadUserMerchandiseByTxId(Long, Long, Connection)
	 */
	public UserMerchandise loadUserMerchandiseByTxId(Long txid, Long account)
			throws SQLException {
		Connection conn = ConnectionUtil.getConnection();

		try {
			return loadUserMerchandiseByTxId(txid, account, conn);
		} finally {
			conn.close();
		}
	}

	public UserMerchandise loadUserMerchandiseByTxId(Long txid, Long account,
			Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(SELECT_USERMERCHANDISE_BY_TXID);
			stmt.setLong(1, txid);
			stmt.setLong(2, account);
			rs = stmt.executeQuery();
			// Only the first matching row is used, and no match returns null rather than throwing.
			if (rs.next()) {
				// Built from the two arguments plus the four timestamps, so merchandise fields,
				// status and display name are not loaded by this query.
				UserMerchandise merchandise = new UserMerchandise(
						account.longValue(), txid.longValue(),
						rs.getTimestamp("BeginTime"),
						rs.getTimestamp("EndTime"),
						rs.getTimestamp("LastModified"),
						rs.getTimestamp("LocalModifiedAt"));
				return merchandise;
			} else
				return null; // 根本沒這資料，不該產生 Exception
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	/**
	 * @see #insertUserMerchandise(Connection, UserMerchandise)
	 */
	public void insertUserMerchandise(UserMerchandise merchandiseModel)
			throws SQLException {
		Connection conn = ConnectionUtil.getConnection();

		try {
			insertUserMerchandise(conn, merchandiseModel);
		} finally {
			conn.close();
		}
	}

	public void insertUserMerchandise(Connection conn,
			UserMerchandise merchandiseModel) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// The commit below also commits any earlier uncommitted work on the caller's
			// connection, and the connection keeps auto-commit off afterwards.
			conn.setAutoCommit(false); // 設定 Transaction 所用

			stmt = conn.prepareStatement(INSERT_USERMERCHANDISE);
			// i is pre-incremented so the first bind uses index 1, and adding or moving a column
			// in INSERT_USERMERCHANDISE needs the same change here.
			int i = 0;
			stmt.setLong(++i, merchandiseModel.getAccount()); // 在這裡把 account 設定進去
			stmt.setLong(++i, merchandiseModel.getTxId());
			stmt.setLong(++i, merchandiseModel.getMerchandise().getId());
			stmt.setString(++i, merchandiseModel.getMerchandise().getName());
			stmt.setString(++i, merchandiseModel.getMerchandise().getType());
			stmt.setLong(++i, merchandiseModel.getMerchandise().getValue());
			stmt.setString(++i, merchandiseModel.getMerchandise().getUnit());
			stmt.setInt(++i, merchandiseModel.getMerchandise().getDuration());
			// A null begin time is passed as null; otherwise its millisecond value is copied into
			// a java.sql.Timestamp.
			stmt
					.setTimestamp(
							++i,
							merchandiseModel.getBeginTime() == null ? null
									: new Timestamp(merchandiseModel
											.getBeginTime().getTime()));
			stmt
					.setTimestamp(
							++i,
							merchandiseModel.getEndTime() == null ? null
									: new Timestamp(merchandiseModel
											.getEndTime().getTime()));
			stmt.setTimestamp(
					++i,
					merchandiseModel.getLastModified() == null ? null
							: new Timestamp(merchandiseModel.getLastModified()
									.getTime()));
			stmt.setInt(++i, merchandiseModel.getStatus());
			stmt.setString(++i, merchandiseModel.getDisplayName());
			stmt.setString(++i, merchandiseModel.getRemark());

			// The batch holds this one row, so executeBatch runs a single insert.
			stmt.addBatch();
			stmt.executeBatch();
			conn.commit();
		} catch (SQLException e) {
			// Rolls back before rethrowing so a failed bind or insert leaves no partial change
			// pending on the connection.
			conn.rollback();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	/**
	 * @see #updateUserMerchandise(Connection, UserMerchandise)
	 */
	public void updateUserMerchandise(UserMerchandise merchandiseModel)
			throws SQLException {
		Connection conn = ConnectionUtil.getConnection();

		try {
			updateUserMerchandise(conn, merchandiseModel);
		} finally {
			conn.close();
		}
	}

	public void updateUserMerchandise(Connection conn,
			UserMerchandise merchandiseModel) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// Same transaction handling as insertUserMerchandise: pending work on the caller's
			// connection is committed along with this update.
			conn.setAutoCommit(false); // 設定 Transaction 所用
			stmt = conn.prepareStatement(UPDATE_USERMERCHANDISE);

			int i = 0;
			// The twelve SET values are bound in SET order, then TxId and account fill the WHERE
			// clause as parameters 13 and 14.
			stmt.setLong(++i, merchandiseModel.getMerchandise().getId());
			stmt.setString(++i, merchandiseModel.getMerchandise().getName());
			stmt.setString(++i, merchandiseModel.getMerchandise().getType());
			stmt.setLong(++i, merchandiseModel.getMerchandise().getValue());
			stmt.setString(++i, merchandiseModel.getMerchandise().getUnit());
			stmt.setInt(++i, merchandiseModel.getMerchandise().getDuration());
			stmt
					.setTimestamp(
							++i,
							merchandiseModel.getBeginTime() == null ? null
									: new Timestamp(merchandiseModel
											.getBeginTime().getTime()));
			stmt
					.setTimestamp(
							++i,
							merchandiseModel.getEndTime() == null ? null
									: new Timestamp(merchandiseModel
											.getEndTime().getTime()));
			stmt.setTimestamp(
					++i,
					merchandiseModel.getLastModified() == null ? null
							: new Timestamp(merchandiseModel.getLastModified()
									.getTime()));
			stmt.setInt(++i, merchandiseModel.getStatus());
			stmt.setString(++i, merchandiseModel.getDisplayName());
			stmt.setString(++i, merchandiseModel.getRemark());
			stmt.setLong(++i, merchandiseModel.getTxId());
			stmt.setLong(++i, merchandiseModel.getAccount());

			stmt.addBatch();
			// If no row matches both TxId and account, the update count is zero. That count is not
			// checked, so the call returns normally.
			stmt.executeBatch();
			conn.commit();
		} catch (SQLException e) {
			conn.rollback();
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

}
