package net.obmevia.api.sg;

import com.brireria.client.asus_aae.AaeAPI;
import com.brireria.client.asus_aae.LoginRequest;
import com.brireria.client.asus_aae.LoginResponse;
import com.brireria.client.asus_aae.SyncCallback;
import com.brireria.client.asus_aae.UserBindToDevice_UpdateRequest;
import com.brireria.client.asus_aae.UserBindToDevice_UpdateResponse;
import com.brireria.homecloud.config.ServerConfig;
import com.brireria.utils.proxool.DecryptToolFactory;
import com.zallenor.api.serviceportal.ShareToUser;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 * The home cloud as a device at the device manager (the aae service, whose base URL is the
 * setting devicemanager.host): it logs in with the owner's credentials and binds the users the
 * home cloud is shared with to the device.
 */
public class ServiceGatewayClient {
	private static final Logger log = Logger.getLogger(ServiceGatewayClient.class);
	/** The decrypt tool the programKey is encrypted for (DecryptToolNameMapping). */
	private static final String PROGRAMKEY_DECRYPT_TOOL = "ecaremeaes";

	private final String userid;
	private final String hashPwd;
	private final String nsdid;
	private final String deviceName;

	public ServiceGatewayClient(String userid, String hashPwd, String nsdid, String deviceName) {
		this.userid = userid;
		this.hashPwd = hashPwd;
		this.nsdid = nsdid;
		this.deviceName = deviceName;
	}

	/**
	 * Binds the users of userList (ShareToUser, or user ids) to this device at the device manager.
	 * syncTime[0] receives the device manager's time of the update.
	 */
	public void syncDevices(ArrayList userList, SyncCallback callback, String[] syncTime) throws APIException,
			IOException {
		String host = ServerConfig.configuration.getString("devicemanager.host");
		// Each sync logs in again with the constructor's credentials. The login's cusid, device id
		// and ticket are used only for the update below.
		LoginResponse login = AaeAPI.login(host, new LoginRequest(userid, hashPwd, nsdid, deviceName, null, null, 1));
		ArrayList<String> userIds = new ArrayList<String>();
		// A null list still sends the update, with no users.
		if (userList != null) {
			for (Object o : userList) {
				// A ShareToUser gives its user id; any other element goes through String.valueOf,
				// so a null element is sent as "null".
				userIds.add(o instanceof ShareToUser ? ((ShareToUser) o).getUserid() : String.valueOf(o));
			}
		}
		UserBindToDevice_UpdateResponse rsp = AaeAPI.userBindToDevice_update(host, new UserBindToDevice_UpdateRequest(
				login.getCusid(), login.getDeviceid(), login.getDeviceticket(), userIds));
		log.debug("bound " + userIds.size() + " users to device " + login.getDeviceid());
		// syncTime is optional; a null or empty array is left alone.
		if (syncTime != null && syncTime.length > 0) {
			syncTime[0] = rsp.getTime();
		}
	}

	/**
	 * Decrypts a programKey stored encrypted in the settings, with the AES tool used for the
	 * other encrypted settings.
	 */
	public static String decryptProgramKey(String programKey) throws APIException {
		String clear;
		try {
			clear = DecryptToolFactory.getDecrypTool(PROGRAMKEY_DECRYPT_TOOL).decrypt(programKey);
		} catch (Exception e) {
			// Any failure of the decrypt tool, including a missing tool, is reported as
			// ENCRYPTION_ERROR.
			throw new APIException(APIException.ENCRYPTION_ERROR, e);
		}
		// A null result counts as a failed decryption, never an empty key.
		if (clear == null) {
			throw new APIException(APIException.ENCRYPTION_ERROR, "cannot decrypt the programKey");
		}
		return clear;
	}
}
