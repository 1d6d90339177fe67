package net.obmevia.api.action;

import com.brireria.config.server.ServerConfig;
import com.zallenor.api.managerstudio.AddUserRequest;
import com.zallenor.api.serviceportal.ManagerStudioRegisterRequest;
import com.zallenor.api.serviceportal.ManagerStudioRegisterResponse;
import com.zallenor.api.serviceportal.RegisterResult;
import com.zallenor.api.serviceportal.ServicePortalAPI;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.security.GeneralSecurityException;

import org.apache.log4j.Logger;

/**
 * Registers a manager studio user at the service portal (ServicePortalAPI.managerStudioRegister),
 * signed with the sid and program key of the settings (serviceportal.*), and returns the portal's
 * status and the account number it gave.
 */
public class ManagerStudioRegistrar {
	private static Logger logger = Logger.getLogger(ManagerStudioRegistrar.class);

	/**
	 * With syncPortal the user is registered at the portal; a refusal comes back as the result's
	 * status. Without it the portal is not asked and the result is status 0 with no portal account
	 * (0).
	 */
	public RegisterResult register(AddUserRequest user, boolean syncPortal)
			throws APIException, IOException, GeneralSecurityException {
		if (!syncPortal) {
			// Without portal sync nothing is sent, and status 0 is reported as if the portal had
			// accepted.
			return new RegisterResult(new ManagerStudioRegisterResponse(0, 0));
		}
		String host = ServerConfig.config.getString("serviceportal.host");
		ManagerStudioRegisterRequest req = new ManagerStudioRegisterRequest(user.getUserid(), user.getHashpwd(),
				user.getEmail(), ServerConfig.config.getString("serviceportal.productname"),
				areaId(), ServerConfig.config.getString("serviceportal.language"), user.getTeamadminuserid());
		try {
			ManagerStudioRegisterResponse rsp = ServicePortalAPI.managerStudioRegister(host, req,
					ServerConfig.config.getString("serviceportal.sid"),
					ServerConfig.config.getString("serviceportal.programkey"));
			return new RegisterResult(rsp);
		} catch (APIException e) {
			logger.warn("managerstudioregister refused: " + e.getMessage());
			// An APIException becomes a status in the result instead of being thrown. IOException
			// and GeneralSecurityException still reach the caller.
			return new RegisterResult(new ManagerStudioRegisterResponse(portalStatus(e), 0));
		}
	}

	private static Integer areaId() {
		String areaId = ServerConfig.config.getString("serviceportal.areaid");
		// A blank areaid is sent as null. A non-numeric value throws NumberFormatException.
		return areaId == null || areaId.length() == 0 ? null : Integer.valueOf(areaId);
	}

	/**
	 * ServicePortalAPI puts the portal's status at the start of the message of a code-less
	 * exception, which getMessage() gives as "Error Code:-999 message:<status>ManagerStudioRegister
	 * Failed! ..."; 999 when there is none.
	 */
	static int portalStatus(APIException e) {
		// A positive error code is taken as the portal status as it is.
		if (e.getErrorCode() > 0)
			return e.getErrorCode();
		String msg = e.getMessage();
		int start = msg.indexOf("message:") + "message:".length();
		int i = start;
		// At most 9 digits are read, so parseInt cannot overflow; for example,
		// "message:403ManagerStudioRegister Failed!" gives 403.
		while (i < msg.length() && i < start + 9 && Character.isDigit(msg.charAt(i)))
			i++;
		return i > start ? Integer.parseInt(msg.substring(start, i)) : APIException.GENERAL_ERROR;
	}
}
