/*
 * Seeds one FILE relay and one INFO relay, each with a health row of status 0 and score 100,
 * through the connection taken from the caller's Statement. Every insert goes through update,
 * which binds the values as parameters and closes its PreparedStatement. The relay ids are fixed
 * constants, so a second call on the same database tries to insert the same ids again.
 */
package com.brireria.homecloud;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A healthy file relay and info relay in FileRelayConfig / FileRelayHealthStatus, for the tokens
 * the gateway hands out.
 */
final class GatewayTestRelays {
	static final String FILE_RELAY = "gw-fr1";
	static final String INFO_RELAY = "gw-ir1";
	static final String FILE_RELAY_URL = "fr1.gateway.test";
	static final String INFO_RELAY_URL = "ir1.gateway.test";

	private GatewayTestRelays() {
	}

	static void insertHealthyRelays(Statement st) throws SQLException {
		// The caller's Statement is only used to reach its Connection and runs nothing itself.
		Connection conn = st.getConnection();
		update(conn, "INSERT INTO FileRelayConfig (RelayId, Type, MachineIp, RelayStatus, SwitchAssigned) VALUES (?, 'FILE', ?, 0, 0)",
				FILE_RELAY, FILE_RELAY_URL);
		update(conn, "INSERT INTO FileRelayConfig (RelayId, Type, MachineIp, RelayStatus, SwitchAssigned) VALUES (?, 'INFO', ?, 0, 0)",
				INFO_RELAY, INFO_RELAY_URL);
		// Health rows are stamped with the database's CURRENT_TIMESTAMP rather than the JVM clock.
		update(conn, "INSERT INTO FileRelayHealthStatus (RelayId, Status, Score, Time) VALUES (?, 0, 100, CURRENT_TIMESTAMP)", FILE_RELAY);
		update(conn, "INSERT INTO FileRelayHealthStatus (RelayId, Status, Score, Time) VALUES (?, 0, 100, CURRENT_TIMESTAMP)", INFO_RELAY);
	}

	/** Runs one statement with its values as parameters. */
	static void update(Connection conn, String sql, Object... params) throws SQLException {
		// try-with-resources closes the PreparedStatement even when executeUpdate throws, while
		// the connection stays open for the caller.
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			// JDBC parameter indexes start at 1, hence i + 1 for the i-th value.
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.executeUpdate();
		}
	}
}
