/*
 * Static client calls for five remote endpoints, all following one pattern. Each method trace-logs
 * the request, gets an HTTPS client for host plus a path from AaeURI, sends the request through a
 * StaxRequest wrapper that serializes the model, and lets a StaxResponse holder parse the reply.
 * The parsed response is trace-logged, and a non-zero status becomes an APIException carrying that
 * status; only a status of 0 returns the response to the caller.
 */
package com.brireria.client.asus_aae;

import com.zallenor.api.asus.devicemanager.UpdateProfileRequest;
import com.zallenor.api.asus.devicemanager.UpdateProfileRequestStaxUtil;
import com.zallenor.api.asus.devicemanager.UpdateProfileResponse;
import com.zallenor.api.asus.devicemanager.UpdateProfileResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.IOException;

/**
 * Implementing AaeURI brings in the path constants, which is why updateProfile can use
 * URL_UPDATE_PROFILE without qualifying it.
 */
public class AaeAPI implements AaeURI {


	/**
	 * Sends a getservicearea document built from req and returns the parsed reply; for a reply
	 * with status 3 it instead throws APIException(3) whose message joins "GetServiceArea Failed!
	 * ", host and the path.
	 */
	public static GetServiceAreaResponse getServiceArea(String host,
			GetServiceAreaRequest req) throws APIException, IOException {

		ThreadLocalLogger.getInstance().trace(req.toString());
		// The host is joined with the path by StringUtils.objcat, so host supplies everything that
		// comes before the path.
		HttpClienlet client = HttpClienletManager
				.getHttpsClienlet(StringUtils.objcat(host,
						AaeURI.URL_GET_SERVICE_AREA));
		ThreadLocalLogger.getInstance().debug(client.getURL());

		GetServiceAreaResponseStaxUtil.GetServiceAreaResponseStaxResponse staxrsp = new GetServiceAreaResponseStaxUtil.GetServiceAreaResponseStaxResponse();
		// staxrsp is read right after this call, so the reply has to be parsed into it by the time
		// process returns.
		client.process(
				new GetServiceAreaRequestStaxUtil.GetServiceAreaRequestStaxRequest(
						req), staxrsp);

		GetServiceAreaResponse rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().trace(rsp.toString());

		// Only the status decides success; on failure the rest of the reply is dropped and only
		// the status code and endpoint reach the exception.
		if (rsp.getStatus() != 0) {
			throw new APIException(rsp.getStatus(), StringUtils.objcat(
					"GetServiceArea Failed! ", host,
					AaeURI.URL_GET_SERVICE_AREA));
		}

		return rsp;
	}

	/**
	 * Same flow as getServiceArea against the login path, with the Login request and response
	 * wrappers and a "Login Failed! " message.
	 */
	public static LoginResponse login(String host, LoginRequest req)
			throws APIException, IOException {

		ThreadLocalLogger.getInstance().trace(req.toString());
		HttpClienlet client = HttpClienletManager
				.getHttpsClienlet(StringUtils.objcat(host, AaeURI.URL_LOGIN));
		ThreadLocalLogger.getInstance().debug(client.getURL());

		LoginResponseStaxUtil.LoginResponseStaxResponse staxrsp = new LoginResponseStaxUtil.LoginResponseStaxResponse();
		client.process(new LoginRequestStaxUtil.LoginRequestStaxRequest(req),
				staxrsp);

		LoginResponse rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().trace(rsp.toString());

		if (rsp.getStatus() != 0) {
			throw new APIException(rsp.getStatus(), StringUtils.objcat(
					"Login Failed! ", host, AaeURI.URL_LOGIN));
		}

		return rsp;
	}

	/**
	 * Same flow against the keepalive path, with a "KeepAlive Failed! " message on a non-zero
	 * status.
	 */
	public static KeepAliveResponse keepAlive(String host,
			KeepAliveRequest req) throws APIException, IOException {

		ThreadLocalLogger.getInstance().trace(req.toString());
		HttpClienlet client = HttpClienletManager
				.getHttpsClienlet(StringUtils.objcat(host,
						AaeURI.URL_KEEP_ALIVE));
		ThreadLocalLogger.getInstance().debug(client.getURL());

		KeepAliveResponseStaxUtil.KeepAliveResponseStaxResponse staxrsp = new KeepAliveResponseStaxUtil.KeepAliveResponseStaxResponse();
		client.process(
				new KeepAliveRequestStaxUtil.KeepAliveRequestStaxRequest(req),
				staxrsp);

		KeepAliveResponse rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().trace(rsp.toString());

		if (rsp.getStatus() != 0) {
			throw new APIException(rsp.getStatus(), StringUtils.objcat(
					"KeepAlive Failed! ", host, AaeURI.URL_KEEP_ALIVE));
		}

		return rsp;
	}

	/**
	 * Same flow against the userbindtodevice_update path, with the UserBindToDevice_Update
	 * wrappers.
	 */
	public static UserBindToDevice_UpdateResponse userBindToDevice_update(
			String host, UserBindToDevice_UpdateRequest req)
			throws APIException, IOException {

		ThreadLocalLogger.getInstance().trace(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils
				.objcat(host, AaeURI.URL_USER_BIND_TO_DEVICE_UPDATE));
		ThreadLocalLogger.getInstance().debug(client.getURL());

		UserBindToDevice_UpdateResponseStaxUtil.UserBindToDevice_UpdateResponseStaxResponse staxrsp = new UserBindToDevice_UpdateResponseStaxUtil.UserBindToDevice_UpdateResponseStaxResponse();
		client.process(
				new UserBindToDevice_UpdateRequestStaxUtil.UserBindToDevice_UpdateRequestStaxRequest(
						req), staxrsp);

		UserBindToDevice_UpdateResponse rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().trace(rsp.toString());

		if (rsp.getStatus() != 0) {
			throw new APIException(rsp.getStatus(), StringUtils.objcat(
					"UserBindToDevice_Update Failed! ", host,
					AaeURI.URL_USER_BIND_TO_DEVICE_UPDATE));
		}

		return rsp;
	}

	/**
	 * Same flow against the updateprofile path, but its request, response and wrapper types come
	 * from an imported package rather than this one.
	 */
	public static UpdateProfileResponse updateProfile(
			String host, UpdateProfileRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().trace(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, URL_UPDATE_PROFILE));
		ThreadLocalLogger.getInstance().debug(client.getURL());
		
		UpdateProfileResponseStaxUtil.UpdateProfileResponseStaxResponse staxrsp = new UpdateProfileResponseStaxUtil.UpdateProfileResponseStaxResponse();
	    client.process(new UpdateProfileRequestStaxUtil.UpdateProfileRequestStaxRequest(req), staxrsp);
	    
	    UpdateProfileResponse rsp = staxrsp.getResponse();
	    ThreadLocalLogger.getInstance().trace(rsp.toString());
	    
	    if (rsp.getStatus() != 0) {
	      // Passing an explicit Object[] to a varargs method is the same call the other methods
	      // make with separate arguments, so the message is built the same way.
	      throw new APIException(rsp.getStatus(), StringUtils.objcat(new Object[] { "UpdateProfile Failed! ", host, URL_UPDATE_PROFILE }));
	    }
	    
	    return rsp;
	    
	}
	
	

}
