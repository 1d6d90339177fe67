package com.brireria.homecloud;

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
		st.executeUpdate("INSERT INTO FileRelayConfig (RelayId, Type, MachineIp, RelayStatus, SwitchAssigned) VALUES ('"
				+ FILE_RELAY + "', 'FILE', '" + FILE_RELAY_URL + "', 0, 0)");
		st.executeUpdate("INSERT INTO FileRelayConfig (RelayId, Type, MachineIp, RelayStatus, SwitchAssigned) VALUES ('"
				+ INFO_RELAY + "', 'INFO', '" + INFO_RELAY_URL + "', 0, 0)");
		st.executeUpdate("INSERT INTO FileRelayHealthStatus (RelayId, Status, Score, Time) VALUES ('" + FILE_RELAY
				+ "', 0, 100, CURRENT_TIMESTAMP)");
		st.executeUpdate("INSERT INTO FileRelayHealthStatus (RelayId, Status, Score, Time) VALUES ('" + INFO_RELAY
				+ "', 0, 100, CURRENT_TIMESTAMP)");
	}
}
