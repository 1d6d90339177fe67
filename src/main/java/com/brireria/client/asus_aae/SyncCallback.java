package com.brireria.client.asus_aae;

/**
 * Callback handed to ServiceGatewayClient.syncDevices by the home cloud heartbeat when it binds the shared users
 * to the device at the device manager. The sync reports its time through its syncTime argument, so the callback
 * carries no members.
 */
public class SyncCallback {

	/**
	 * It has no state, so one instance may be reused.
	 */
	public SyncCallback() {
	}
}
