/*
 * Static wrappers for a family of remote account, gateway and membership calls. Each call appends
 * a fixed path to host, gets an HttpClienlet from one of the manager factories (some methods
 * choose by an isSecure flag), and may add headers. It then sends the request through a matching
 * ...RequestStaxRequest and collects the reply in a ...ResponseStaxResponse. A reply whose status
 * is not 0 becomes an APIException. Convenience overloads fill a request object from plain
 * arguments and delegate. Signed calls go through setSidProgramKeyHeader, which builds an
 * HMAC-SHA1 Authorization header and a sid cookie per call. The only shared state is the static
 * logger.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.api.servicegateway.QueryUserInfoRequest;
import com.zallenor.api.servicegateway.QueryUserInfoRequestStaxUtil;
import com.zallenor.api.servicegateway.QueryUserInfoResponse;
import com.zallenor.api.servicegateway.QueryUserInfoResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.http.api.client.HttpsClienletManager;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

/**
 * All members are static and the one field is the logger, so calls share no mutable state here.
 * Every public method either delegates to another public overload or does one request and reply on
 * a client obtained for that call.
 */
public class ServicePortalAPI implements ServicePortalURI {
	/**
	 * Requests and responses are passed to trace as objects, so what reaches the log depends on
	 * how those objects render. Several methods also log the target URL at debug level.
	 */
	private static final Logger log = Logger.getLogger(ServicePortalAPI.class);
	
	/**
	 * Copies the five arguments into a new ReactivationRequest and delegates to the two-argument
	 * overload. That overload fixes isSecure to false, so this path uses
	 * HttpClienletManager.getEncryptHttpClienlet.
	 */
	public static ReactivationResponse reactivation(String host, String userid, String hashpwd, String service, String servicearea, String language)
			throws APIException, IOException {
		ReactivationRequest req = new ReactivationRequest();
		req.setUserid(userid);
		req.setHashpwd(hashpwd);
		req.setService(service);
		req.setServicearea(servicearea);
		req.setLanguage(language);
		
	    return reactivation(host, req);
	}

	/**
	 * Same field copying as the overload above, but isSecure is passed through, so the caller
	 * chooses between the two client factories.
	 */
	public static ReactivationResponse reactivation(String host, String userid, String hashpwd, String service, String servicearea, String language, boolean isSecure)
			throws APIException, IOException {
		ReactivationRequest req = new ReactivationRequest();
		req.setUserid(userid);
		req.setHashpwd(hashpwd);
		req.setService(service);
		req.setServicearea(servicearea);
		req.setLanguage(language);
		
	    return reactivation(host, req, isSecure);
	}
	
	/**
	 * Defaults isSecure to false, which selects the HttpClienletManager.getEncryptHttpClienlet
	 * branch of the core overload.
	 */
	public static ReactivationResponse reactivation(String host, ReactivationRequest req) throws APIException, IOException {
		return ServicePortalAPI.reactivation(host, req, false);
	}

	/**
	 * Core reactivation call, and the pattern the other endpoint methods follow: log the request,
	 * pick a client, process, log the reply, then check the status. The full response is returned
	 * only when its status is 0.
	 */
	public static ReactivationResponse reactivation(String host, ReactivationRequest req, boolean isSecure) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getHttpsClienlet(host + "/servicegateway/reactivation/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/servicegateway/reactivation/");
		}
		// The holder starts empty and is filled by client.process, so getResponse is read only
		// after process has returned.
		ReactivationResponseStaxUtil.ReactivationResponseStaxResponse staxrsp = new ReactivationResponseStaxUtil.ReactivationResponseStaxResponse();
	    client.process(new ReactivationRequestStaxUtil.ReactivationRequestStaxRequest(req), staxrsp);
	    ReactivationResponse rsp = staxrsp.getResponse();

	    log.trace(rsp);
	    // 0 is the only success value. Any other status, positive or negative, is thrown with that
	    // code, so a caller never receives a failed response object from this method.
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Unlike reactivation, the secure branch here calls
	 * HttpsClienletManager.getEncryptHttpsClienlet, and no overload supplies a default for
	 * isSecure. Path is /system/getpackageinfo/.
	 */
	public static GetPackageInfoResponse getPackageInfo(String host, GetPackageInfoRequest req, boolean isSecure) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getEncryptHttpsClienlet(host + "/system/getpackageinfo/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/system/getpackageinfo/");
		}
		GetPackageInfoResponseStaxUtil.GetPackageInfoResponseStaxResponse staxrsp = new GetPackageInfoResponseStaxUtil.GetPackageInfoResponseStaxResponse();
		client.process(new GetPackageInfoRequestStaxUtil.GetPackageInfoRequestStaxRequest(req), staxrsp);
		GetPackageInfoResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Same factory pair as getPackageInfo, including getEncryptHttpsClienlet on the secure branch,
	 * against /system/getsidinfo/.
	 */
	public static GetSIDInfoResponse getSIDinfo(String host, GetSIDInfoRequest req, boolean isSecure) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getEncryptHttpsClienlet(host + "/system/getsidinfo/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/system/getsidinfo/");
		}
		GetSIDInfoResponseStaxUtil.GetSIDInfoResponseStaxResponse staxrsp = new GetSIDInfoResponseStaxUtil.GetSIDInfoResponseStaxResponse();
		client.process(new GetSIDInfoRequestStaxUtil.GetSIDInfoRequestStaxRequest(req), staxrsp);
		GetSIDInfoResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Adds a session cookie before sending. The secure branch uses
	 * HttpsClienletManager.getHttpsClienlet.
	 */
	public static QueryUserInfoResponse QueryUserInfo(String host, QueryUserInfoRequest req, boolean isSecure, String sid) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getHttpsClienlet(host + "/serviceportal/queryuserinfo/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/serviceportal/queryuserinfo/");
		}
		// The header has to be added before process, because process performs the exchange. The
		// value is the fixed version pair followed by ";sid=" and the sid. With sid "abc" it ends
		// in ";sid=abc". A null sid becomes the text "sid=null" through string concatenation.
		client.addRequestProperty("Cookie","OMNISTORE_VER=1_0;sid="+sid);
		QueryUserInfoResponseStaxUtil.QueryUserInfoResponseStaxResponse staxrsp = new QueryUserInfoResponseStaxUtil.QueryUserInfoResponseStaxResponse();
		client.process(new QueryUserInfoRequestStaxUtil.QueryUserInfoRequestStaxRequest(req), staxrsp);
		QueryUserInfoResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Puts the caller's value in the hashpwd field. It goes through the isSecure=false path and
	 * returns only the PackageInfo taken from the response, discarding the rest of it.
	 */
	public static PackageInfo authentication(String host, String userid, String hashpwd, String service, String servicearea, String language)
			throws APIException, IOException {
		AuthenticationRequest req = new AuthenticationRequest();
		req.setUserid(userid);
		req.setHashpwd(hashpwd);
		req.setService(service);
		req.setServicearea(servicearea);
		req.setLanguage(language);
		
	    return authentication(host, req).getPackageinfo();
	}
	
	/**
	 * Differs from authentication only in storing the password argument with setPassword instead
	 * of setHashpwd. It uses the same non-secure path and returns the same PackageInfo unwrapping.
	 */
	public static PackageInfo authenticationMD5(String host, String username, String password, String service, String servicearea, String language)
			throws APIException, IOException {
		AuthenticationRequest req = new AuthenticationRequest();
		req.setUserid(username);
		req.setPassword(password);
		req.setService(service);
		req.setServicearea(servicearea);
		req.setLanguage(language);
		
	    return authentication(host, req).getPackageinfo();
	}

	/**
	 * Defaults isSecure to false, so both string-argument overloads above reach
	 * HttpClienletManager.getEncryptHttpClienlet.
	 */
	public static AuthenticationResponse authentication(String host, AuthenticationRequest req) throws APIException, IOException {
		return ServicePortalAPI.authentication(host, req, false);
	}
	
	/**
	 * Core authentication call against /servicegateway/aaa/. The secure branch uses
	 * HttpsClienletManager.getHttpsClienlet. It throws on any status other than 0.
	 */
	public static AuthenticationResponse authentication(String host, AuthenticationRequest req, boolean isSecure) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getHttpsClienlet(host + "/servicegateway/aaa/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/servicegateway/aaa/");
		}
		AuthenticationResponseStaxUtil.AuthenticationResponseStaxResponse staxrsp = new AuthenticationResponseStaxUtil.AuthenticationResponseStaxResponse();
		client.process(new AuthenticationRequestStaxUtil.AuthenticationRequestStaxRequest(req), staxrsp);
		AuthenticationResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * The password argument is stored with setHashpwd, so its value is sent in the hashpwd field
	 * as given. Only the servicegateway string of the response is returned.
	 */
	public static String requestServiceGateway(String host, String username, String password, String service) throws APIException, IOException {
		RequestServiceGatewayRequest req = new RequestServiceGatewayRequest();
		req.setUserid(username);
		req.setHashpwd(password);
		req.setService(service);
		
	    return requestServiceGateway(host, req).getServicegateway();
	}
	
	/**
	 * Same as requestServiceGateway, except the value goes through setPassword, following the
	 * other MD5-named variants.
	 */
	public static String requestServiceGatewayMD5(String host, String username, String password, String service) throws APIException, IOException {
		RequestServiceGatewayRequest req = new RequestServiceGatewayRequest();
		req.setUserid(username);
		req.setPassword(password);
		req.setService(service);
		
	    return requestServiceGateway(host, req).getServicegateway();
	}

	/**
	 * No isSecure choice here: the client always comes from HttpClienletManager.getHttpsClienlet
	 * for /member/requestservicegateway/.
	 */
	public static RequestServiceGatewayResponse requestServiceGateway(String host, RequestServiceGatewayRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/requestservicegateway/");
		RequestServiceGatewayResponseStaxUtil.RequestServiceGatewayResponseStaxResponse staxrsp = new RequestServiceGatewayResponseStaxUtil.RequestServiceGatewayResponseStaxResponse();
		client.process(new RequestServiceGatewayRequestStaxUtil.RequestServiceGatewayRequestStaxRequest(req), staxrsp);
		RequestServiceGatewayResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Sends to /member/selfactivation/ through HttpClienletManager.getEncryptHttpClienlet.
	 * selfActivate below uses the same path with a different factory and different request and
	 * response types.
	 */
	public static RegisterResponse Register(String host, RegisterRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host + "/member/selfactivation/");
		RegisterResponseStaxUtil.RegisterResponseStaxResponse staxrsp = new RegisterResponseStaxUtil.RegisterResponseStaxResponse();
		client.process(new RegisterRequestStaxUtil.RegisterRequestStaxRequest(req), staxrsp);
		RegisterResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Same /member/selfactivation/ path as Register, but the client comes from
	 * HttpClienletManager.getHttpsClienlet and the SelfActivation request and response types are
	 * used.
	 */
	public static SelfActivationResponse selfActivate(String host, SelfActivationRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/selfactivation/");
		SelfActivationResponseStaxUtil.SelfActivationResponseStaxResponse staxrsp =
				new SelfActivationResponseStaxUtil.SelfActivationResponseStaxResponse();
		client.process(new SelfActivationRequestStaxUtil.SelfActivationRequestStaxRequest(req), staxrsp);
		SelfActivationResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}

	/**
	 * Fills the old and new credentials plus the new mail into an UpdateLoginRequest. Because the
	 * core overload throws on any status other than 0, the int this method returns is 0 whenever
	 * it returns at all.
	 */
	public static int updateLogin(String host, String oldId, String oldPwd, String newId, String newPwd, String newEmail) throws APIException, IOException {
		UpdateLoginRequest uparams = new UpdateLoginRequest();
		uparams.setUserid(oldId);
		uparams.setHashpwd(oldPwd);
		uparams.setNewid(newId);
		uparams.setNewpwd(newPwd);
		uparams.setNewmail(newEmail);
		
	    return updateLogin(host, uparams).getStatus();
	}
	
	/**
	 * Builds the same request as updateLogin, except that oldPwd goes in the password field
	 * instead of hashpwd, as the other MD5 variants do.
	 */
	public static int updateLoginMD5(String host, String oldId, String oldPwd, String newId, String newPwd, String newEmail) throws APIException, IOException {
		UpdateLoginRequest uparams = new UpdateLoginRequest();
		uparams.setUserid(oldId);
		uparams.setPassword(oldPwd);
		uparams.setNewid(newId);
		uparams.setNewpwd(newPwd);
		uparams.setNewmail(newEmail);
		
	    // As with updateLogin, a returned value can only be 0. Any other status surfaces as
	    // APIException from the core overload.
	    return updateLogin(host, uparams).getStatus();
	}
	
	/**
	 * Core login update against /member/updatelogin/, always through
	 * HttpClienletManager.getHttpsClienlet.
	 */
	public static UpdateLoginResponse updateLogin(String host, UpdateLoginRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/updatelogin/");
		UpdateLoginResponseStaxUtil.UpdateLoginResponseStaxResponse staxrsp = new UpdateLoginResponseStaxUtil.UpdateLoginResponseStaxResponse();
		client.process(new UpdateLoginRequestStaxUtil.UpdateLoginRequestStaxRequest(req), staxrsp);
		UpdateLoginResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Uses HttpClienletManager.getHttpClienlet, a third factory distinct from the Encrypt and
	 * Https ones. appRequestTicket and the two-argument queryExistence use the same factory.
	 */
	public static ValidateTicketResponse validateTicket(String host, ValidateTicketRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpClienlet(host + "/access/validateticket/");
		ValidateTicketResponseStaxUtil.ValidateTicketResponseStaxResponse staxrsp = new ValidateTicketResponseStaxUtil.ValidateTicketResponseStaxResponse();
		client.process(new ValidateTicketRequestStaxUtil.ValidateTicketRequestStaxRequest(req), staxrsp);
		ValidateTicketResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Sends the EmailRequest to /util/email/ through HttpClienletManager.getHttpsClienlet. The
	 * reply is returned only with status 0.
	 */
	public static EmailResponse sendmail(String host, EmailRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/util/email/");
		EmailResponseStaxUtil.EmailResponseStaxResponse staxrsp = new EmailResponseStaxUtil.EmailResponseStaxResponse();
		client.process(new EmailRequestStaxUtil.EmailRequestStaxRequest(req), staxrsp);
		EmailResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Ticket request against /access/apprequestticket/ through the plain getHttpClienlet factory.
	 * It follows the same throw-on-nonzero rule.
	 */
	public static AppRequestTicketResponse appRequestTicket(String host, AppRequestTicketRequest req)
		    throws APIException, IOException {
			log.trace(req);
		
			HttpClienlet client = HttpClienletManager.getHttpClienlet(host + "/access/apprequestticket/");
			AppRequestTicketResponseStaxUtil.AppRequestTicketResponseStaxResponse staxrsp = new AppRequestTicketResponseStaxUtil.AppRequestTicketResponseStaxResponse();
			client.process(new AppRequestTicketRequestStaxUtil.AppRequestTicketRequestStaxRequest(req), staxrsp);
			AppRequestTicketResponse rsp = staxrsp.getResponse();
			log.trace(rsp);
		    if (rsp.getStatus() != 0) {
		    	throw new APIException(rsp.getStatus());
		    }
		    return rsp;
		}
	
	/**
	 * This overload always uses getHttpClienlet and logs at trace. The overload with the isSecure
	 * flag placed before req chooses between two other factories and does no logging.
	 */
	public static QueryExistenceResponse queryExistence(String host, QueryExistenceRequest req)
	    throws APIException, IOException {
		log.trace(req);
	
		HttpClienlet client = HttpClienletManager.getHttpClienlet(host + "/member/queryexistence/");
		QueryExistenceResponseStaxUtil.QueryExistenceResponseStaxResponse staxrsp = new QueryExistenceResponseStaxUtil.QueryExistenceResponseStaxResponse();
		client.process(new QueryExistenceRequestStaxUtil.QueryExistenceRequestStaxRequest(req), staxrsp);
		QueryExistenceResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * Defaults isSecure to false, selecting HttpClienletManager.getEncryptHttpClienlet for
	 * /util/notifystatechange/.
	 */
	public static NotifystatechangeResponse notifystatechange(String host, NotifystatechangeRequest req) throws APIException, IOException {
		return ServicePortalAPI.notifystatechange(host, req, false);
	}
	
	/**
	 * Core state-change notification. The secure branch uses
	 * HttpsClienletManager.getHttpsClienlet, and a status other than 0 is thrown with its code.
	 */
	public static NotifystatechangeResponse notifystatechange(String host, NotifystatechangeRequest req, boolean isSecure) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getHttpsClienlet(host + "/util/notifystatechange/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/util/notifystatechange/");
		}
		NotifystatechangeResponseStaxUtil.NotifystatechangeResponseStaxResponse staxrsp = new NotifystatechangeResponseStaxUtil.NotifystatechangeResponseStaxResponse();
		client.process(new NotifystatechangeRequestStaxUtil.NotifystatechangeRequestStaxRequest(req), staxrsp);
		NotifystatechangeResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}

	/**
	 * Clears the mail queue through /member/clearmailqueue/ on an
	 * HttpClienletManager.getHttpsClienlet client.
	 */
	public static ClearMailQueueResponse clearMailQueue(String host, ClearMailQueueRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/clearmailqueue/");
		ClearMailQueueResponseStaxUtil.ClearMailQueueResponseStaxResponse staxrsp = new ClearMailQueueResponseStaxUtil.ClearMailQueueResponseStaxResponse();
		client.process(new ClearMailQueueRequestStaxUtil.ClearMailQueueRequestStaxRequest(req), staxrsp);
		ClearMailQueueResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}
	
	/**
	 * From here on, most methods log the client URL at debug level. On failure they use the
	 * two-argument APIException, which carries the status plus a message naming host and path,
	 * e.g. "Failed to invocate " + host + "/member/newregister/".
	 */
	public static NewRegisterResponse newRegister(String host, NewRegisterRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/newregister/");
		log.debug(client.getURL());
		NewRegisterResponseStaxUtil.NewRegisterResponseStaxResponse staxrsp = new NewRegisterResponseStaxUtil.NewRegisterResponseStaxResponse();
		client.process(new NewRegisterRequestStaxUtil.NewRegisterRequestStaxRequest(req), staxrsp);
		NewRegisterResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/newregister/");
	    }
	    return rsp;
	}
	
	/**
	 * Identical to the two-argument newRegister except that it sets an X-Forwarded-For header to
	 * remoteIP before processing. The header is only sent if it is added before client.process.
	 */
	public static NewRegisterResponse newRegister(String host, NewRegisterRequest req, String remoteIP) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/newregister/");
		client.addRequestProperty("X-Forwarded-For", remoteIP);
		log.debug(client.getURL());
		NewRegisterResponseStaxUtil.NewRegisterResponseStaxResponse staxrsp = new NewRegisterResponseStaxUtil.NewRegisterResponseStaxResponse();
		client.process(new NewRegisterRequestStaxUtil.NewRegisterRequestStaxRequest(req), staxrsp);
		NewRegisterResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/newregister/");
	    }
	    return rsp;
	}
	
	/**
	 * Password reminder through /member/remindpassword/. Failure carries both the status and the
	 * path in the exception.
	 */
	public static RemindPasswordResponse remindPassword(String host, RemindPasswordRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/remindpassword/");
		log.debug(client.getURL());
		RemindPasswordResponseStaxUtil.RemindPasswordResponseStaxResponse staxrsp = new RemindPasswordResponseStaxUtil.RemindPasswordResponseStaxResponse();
		client.process(new RemindPasswordRequestStaxUtil.RemindPasswordRequestStaxRequest(req), staxrsp);
		RemindPasswordResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/remindpassword/");
	    }
	    return rsp;
	}
	
	/**
	 * Resends the registration mail through /member/resendregistrationemail/, with the same
	 * debug-URL logging and two-argument exception.
	 */
	public static ResendRegistrationEmailResponse resendRegistrationEmail(String host, ResendRegistrationEmailRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/resendregistrationemail/");
		log.debug(client.getURL());
		ResendRegistrationEmailResponseStaxUtil.ResendRegistrationEmailResponseStaxResponse staxrsp = new ResendRegistrationEmailResponseStaxUtil.ResendRegistrationEmailResponseStaxResponse();
		client.process(new ResendRegistrationEmailRequestStaxUtil.ResendRegistrationEmailRequestStaxRequest(req), staxrsp);
		ResendRegistrationEmailResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/resendregistrationemail/");
	    }
	    return rsp;
	}

	/**
	 * Resets a forgotten password through /member/resetforgottenpassword/, following the same
	 * pattern as remindPassword.
	 */
	public static ResetForgottenPasswordResponse resetForgottenPassword(String host, ResetForgottenPasswordRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/resetforgottenpassword/");
		log.debug(client.getURL());
		ResetForgottenPasswordResponseStaxUtil.ResetForgottenPasswordResponseStaxResponse staxrsp = new ResetForgottenPasswordResponseStaxUtil.ResetForgottenPasswordResponseStaxResponse();
		client.process(new ResetForgottenPasswordRequestStaxUtil.ResetForgottenPasswordRequestStaxRequest(req), staxrsp);
		ResetForgottenPasswordResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/resetforgottenpassword/");
	    }
	    return rsp;
	}
	
	/**
	 * User id reminder through /member/reminduserid/. A status other than 0 is thrown with the
	 * path in the message.
	 */
	public static RemindUserIdResponse remindUserId(String host, RemindUserIdRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/reminduserid/");
		log.debug(client.getURL());
		RemindUserIdResponseStaxUtil.RemindUserIdResponseStaxResponse staxrsp = new RemindUserIdResponseStaxUtil.RemindUserIdResponseStaxResponse();
		client.process(new RemindUserIdRequestStaxUtil.RemindUserIdRequestStaxRequest(req), staxrsp);
		RemindUserIdResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/reminduserid/");
	    }
	    return rsp;
	}

	/**
	 * Fixed-client version of the integrable registration. registerPrivateNewUser reaches the same
	 * path with an isSecure choice and caller-supplied Cookie and Authorization headers.
	 */
	public static IntegrableRegisterResponse integrableRegister(String host, IntegrableRegisterRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/integrableregister/");
		log.debug(client.getURL());
		IntegrableRegisterResponseStaxUtil.IntegrableRegisterResponseStaxResponse staxrsp = new IntegrableRegisterResponseStaxUtil.IntegrableRegisterResponseStaxResponse();
		client.process(new IntegrableRegisterRequestStaxUtil.IntegrableRegisterRequestStaxRequest(req), staxrsp);
		IntegrableRegisterResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/integrableregister/");
	    }
	    return rsp;
	}
	
	/**
	 * Alters user info through /member/integrablealteruserinfo/ on an
	 * HttpClienletManager.getHttpsClienlet client.
	 */
	public static IntegrableAlterUserInfoResponse IntegrableAlterUserInfo(String host, IntegrableAlterUserInfoRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/integrablealteruserinfo/");
		log.debug(client.getURL());
		IntegrableAlterUserInfoResponseStaxUtil.IntegrableAlterUserInfoResponseStaxResponse staxrsp = new IntegrableAlterUserInfoResponseStaxUtil.IntegrableAlterUserInfoResponseStaxResponse();
		client.process(new IntegrableAlterUserInfoRequestStaxUtil.IntegrableAlterUserInfoRequestStaxRequest(req), staxrsp);
		IntegrableAlterUserInfoResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/integrablealteruserinfo/");
	    }
	    return rsp;
	}
	
	/**
	 * Delegates with null headers, so the Properties loop in the three-argument overload is
	 * skipped and no extra headers are sent.
	 */
	public static AlterUserIdResponse alterUserId(String host, AlterUserIdRequest req) throws APIException, IOException {
		return alterUserId(host, req, null);
	}
	
	/**
	 * Same endpoint as the signed alterUserId further down. This one copies arbitrary caller
	 * headers instead of computing a signature.
	 */
	public static AlterUserIdResponse alterUserId(String host, AlterUserIdRequest req, Properties reqHeaders) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/manager/alteruserid/");
		if (reqHeaders != null) {
			// Iterates a snapshot of the keys. getProperty returns null for an entry whose value
			// is not a String. Keys that exist only in the Properties defaults are not in keySet,
			// so they are not sent. Header order follows the table's iteration order, which is not
			// specified.
			Object obj[] = reqHeaders.keySet().toArray();
			for (Object o : obj) {
				String key = o.toString();
				client.addRequestProperty(key, reqHeaders.getProperty(key));
			}
		}

		log.debug(client.getURL());
		AlterUserIdResponseStaxUtil.AlterUserIdResponseStaxResponse staxrsp = new AlterUserIdResponseStaxUtil.AlterUserIdResponseStaxResponse();
		client.process(new AlterUserIdRequestStaxUtil.AlterUserIdRequestStaxRequest(req), staxrsp);
		AlterUserIdResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/manager/alteruserid/");
	    }
	    return rsp;
	}
	
	/**
	 * Changes the e-mail address through /member/alteremail/, with the same logging and
	 * two-argument exception as the other member calls.
	 */
	public static AlterEmailResponse alterEmail(String host, AlterEmailRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/alteremail/");
		log.debug(client.getURL());
		AlterEmailResponseStaxUtil.AlterEmailResponseStaxResponse staxrsp = new AlterEmailResponseStaxUtil.AlterEmailResponseStaxResponse();
		client.process(new AlterEmailRequestStaxUtil.AlterEmailRequestStaxRequest(req), staxrsp);
		AlterEmailResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/alteremail/");
	    }
	    return rsp;
	}
	
	/**
	 * Reads the registration state through /member/getregistrationstate/. Only a status-0 response
	 * is returned.
	 */
	public static GetRegistrationStateResponse getRegistrationState(String host, GetRegistrationStateRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/getregistrationstate/");
		log.debug(client.getURL());
		GetRegistrationStateResponseStaxUtil.GetRegistrationStateResponseStaxResponse staxrsp = new GetRegistrationStateResponseStaxUtil.GetRegistrationStateResponseStaxResponse();
		client.process(new GetRegistrationStateRequestStaxUtil.GetRegistrationStateRequestStaxRequest(req), staxrsp);
		GetRegistrationStateResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/getregistrationstate/");
	    }
	    return rsp;
	}
	
	/**
	 * Changes the package through /member/alterpackage/ on an HttpClienletManager.getHttpsClienlet
	 * client.
	 */
	public static AlterPackageResponse alterPackage(String host, AlterPackageRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/alterpackage/");
		log.debug(client.getURL());
		AlterPackageResponseStaxUtil.AlterPackageResponseStaxResponse staxrsp = new AlterPackageResponseStaxUtil.AlterPackageResponseStaxResponse();
		client.process(new AlterPackageRequestStaxUtil.AlterPackageRequestStaxRequest(req), staxrsp);
		AlterPackageResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/alterpackage/");
	    }
	    return rsp;
	}
	
	/**
	 * Writes team details through /manager/setteamdetail/. Failure carries status and path.
	 */
	public static SetTeamDetailResponse setTeamDetail(String host, SetTeamDetailRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/manager/setteamdetail/");
		log.debug(client.getURL());
		SetTeamDetailResponseStaxUtil.SetTeamDetailResponseStaxResponse staxrsp = new SetTeamDetailResponseStaxUtil.SetTeamDetailResponseStaxResponse();
		client.process(new SetTeamDetailRequestStaxUtil.SetTeamDetailRequestStaxRequest(req), staxrsp);
		SetTeamDetailResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/manager/setteamdetail/");
	    }
	    return rsp;
	}
	
	/**
	 * Reads team details through /manager/getteamdetail/, mirroring setTeamDetail.
	 */
	public static GetTeamDetailResponse GetTeamDetail(String host, GetTeamDetailRequest req) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/manager/getteamdetail/");
		log.debug(client.getURL());
		GetTeamDetailResponseStaxUtil.GetTeamDetailResponseStaxResponse staxrsp = new GetTeamDetailResponseStaxUtil.GetTeamDetailResponseStaxResponse();
		client.process(new GetTeamDetailRequestStaxUtil.GetTeamDetailRequestStaxRequest(req), staxrsp);
		GetTeamDetailResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/manager/getteamdetail/");
	    }
	    return rsp;
	}

	/**
	 * Signed call. Before processing, setSidProgramKeyHeader adds an Authorization header computed
	 * from programKey and a sid cookie. Key and algorithm errors from signing surface as the
	 * declared InvalidKeyException and NoSuchAlgorithmException.
	 */
	public static AlterUserDataResponse alterUserData(String host, AlterUserDataRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,"/manager/alteruserdata/"));
		// Each call produces a fresh nonce and timestamp, so two calls with the same arguments
		// send different Authorization values. The headers must be in place before process.
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		AlterUserDataResponseStaxUtil.AlterUserDataResponseStaxResponse staxrsp = new AlterUserDataResponseStaxUtil.AlterUserDataResponseStaxResponse();
		client.process(new AlterUserDataRequestStaxUtil.AlterUserDataRequestStaxRequest(req), staxrsp);
		AlterUserDataResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	// Here the constructor gets a single argument built by StringUtils.objcat from the
	    	// status, a label, host and path. The status is not passed as a separate argument, as
	    	// it is in the two-argument form.
	    	throw new APIException(StringUtils.objcat(rsp.getStatus(),"alterUserData Failed! ",host,"/manager/alteruserdata/"));
	    }
	    return rsp;
	}

	/**
	 * Signed heartbeat call. isDefaultHttps selects between two factories. trustSites reaches only
	 * getHttpsDefaultCertificatedClienlet and is not used when the flag is false.
	 */
	public static AttachableAreaHeartbeatResponse attachableAreaHeartbeat( boolean isDefaultHttps,
			String host, List<String> trustSites,
			AttachableAreaHeartbeatRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = null;
		if(isDefaultHttps)
		    client = HttpClienletManager.getHttpsDefaultCertificatedClienlet(StringUtils.objcat(host, "/member/attachableareaheartbeat/"), trustSites);
		else
			client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, "/member/attachableareaheartbeat/"));
		// Signing happens after the client is chosen, so both factory branches get the same
		// Authorization and Cookie headers.
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		AttachableAreaHeartbeatResponseStaxUtil.AttachableAreaHeartbeatResponseStaxResponse staxrsp = new AttachableAreaHeartbeatResponseStaxUtil.AttachableAreaHeartbeatResponseStaxResponse();
		client.process(new AttachableAreaHeartbeatRequestStaxUtil.AttachableAreaHeartbeatRequestStaxRequest(req), staxrsp);
		AttachableAreaHeartbeatResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	// Like alterUserData, the failure status goes into the single objcat-built argument
	    	// rather than being passed on its own.
	    	throw new APIException(StringUtils.objcat(rsp.getStatus(),"AttachableAreaHeartbeat Failed! ",host, "/member/attachableareaheartbeat/"));
	    }
	    return rsp;
	}

	/**
	 * Signed registration through /member/managerstudioregister/. It follows the alterUserData
	 * pattern, including the objcat-built exception argument.
	 */
	public static ManagerStudioRegisterResponse managerStudioRegister(
			String host, ManagerStudioRegisterRequest req, String sid,
			String programKey) throws APIException, IOException,
			InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, "/member/managerstudioregister/"));
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		ManagerStudioRegisterResponseStaxUtil.ManagerStudioRegisterResponseStaxResponse staxrsp = new ManagerStudioRegisterResponseStaxUtil.ManagerStudioRegisterResponseStaxResponse();
		client.process(new ManagerStudioRegisterRequestStaxUtil.ManagerStudioRegisterRequestStaxRequest(req), staxrsp);
		ManagerStudioRegisterResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(StringUtils.objcat(rsp.getStatus(),"ManagerStudioRegister Failed! ",host, "/member/managerstudioregister/"));
	    }
	    return rsp;
	}

	/**
	 * Reaches /member/integrableregister/ with a choice of factory and with Cookie and
	 * Authorization values supplied by the caller, sent as given. Failure throws with the status
	 * only.
	 */
	public static IntegrableRegisterResponse registerPrivateNewUser(
			String host, String cookie, String authorizaion,
			IntegrableRegisterRequest req, boolean isSecure) throws APIException, IOException {
		log.trace(req);

		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getHttpsClienlet(host + "/member/integrableregister/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/member/integrableregister/");
		}
		// Both headers are added after the client is created and before process, so they travel
		// with this request.
		client.addRequestProperty("Cookie",cookie);
		client.addRequestProperty("Authorization",authorizaion);
		IntegrableRegisterResponseStaxUtil.IntegrableRegisterResponseStaxResponse staxrsp = new IntegrableRegisterResponseStaxUtil.IntegrableRegisterResponseStaxResponse();
		client.process(new IntegrableRegisterRequestStaxUtil.IntegrableRegisterRequestStaxRequest(req), staxrsp);
		IntegrableRegisterResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}

	
	/**
	 * Composes the Authorization value first. If signing throws, the exception leaves before
	 * either header is added, so the client is not left with just one of them. The cookie is
	 * "sid=" + sid + ";"; with sid "abc" it is "sid=abc;".
	 */
	private static void setSidProgramKeyHeader(HttpClienlet client, String sid,
			String programKey) throws InvalidKeyException,
			UnsupportedEncodingException, NoSuchAlgorithmException {
		String authorization = composeAuthorizationHeader(programKey);
		client.addRequestProperty("Authorization", authorization);
		StringBuilder cookie = new StringBuilder();
		cookie.append("sid=").append(sid).append(";");
		client.addRequestProperty("Cookie", cookie.toString());
	}
	
	
	/**
	 * Builds the signed Authorization value from a random nonce, the current time and programKey.
	 * The nonce is the random UUID text with its four hyphens removed, leaving 32 hex characters.
	 * The signing string is URL-encoded, signed with HMAC-SHA1 under the UTF-8 bytes of
	 * programKey, Base64-encoded, and URL-encoded again.
	 */
	private static String composeAuthorizationHeader(String programKey)
			throws UnsupportedEncodingException, NoSuchAlgorithmException,
			InvalidKeyException {
		StringBuilder authorization = new StringBuilder();
		final String SIGNATURE_METHOD = "HMAC-SHA1";
		// Random UUID
		String nonce = UUID.randomUUID().toString().replaceAll("-", "");
		// The timestamp is milliseconds since the epoch, written as plain decimal digits with no
		// separators.
		String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis());
		String signature = null;
		// Compose Signature
		StringBuilder signaturePre = new StringBuilder();
		// The fields go in the fixed order nonce, signature_method, timestamp. Changing the order
		// or the separators changes the signed bytes, and the signature stops matching. Example:
		// nonce=ab12&signature_method=HMAC-SHA1&timestamp=123.
		signaturePre.append("nonce=").append(nonce).append("&")
				.append("signature_method=").append(SIGNATURE_METHOD).append("&")
				.append("timestamp=").append(timestamp);
		// The MAC covers this URL-encoded form, not the raw text. "=" becomes %3D and "&" becomes
		// %26, while letters, digits and "-" stay unchanged. So
		// "nonce=ab12&signature_method=HMAC-SHA1&timestamp=123" is signed as
		// "nonce%3Dab12%26signature_method%3DHMAC-SHA1%26timestamp%3D123".
		String signatureURLEn = URLEncoder.encode(signaturePre.toString(),
				"UTF-8");
		// "HMAC-SHA1" becomes "HMACSHA1". JCA algorithm lookup ignores case, so Mac.getInstance
		// resolves this to the standard HmacSHA1.
		String signMethod = SIGNATURE_METHOD.replaceAll("-", "");
		// The key is the UTF-8 bytes of programKey, and a null programKey throws
		// NullPointerException here. UTF-8 is a required charset, so the declared
		// UnsupportedEncodingException does not occur for it.
		SecretKey sk = new SecretKeySpec(programKey.getBytes("UTF-8"),
				signMethod);
		// NoSuchAlgorithmException from getInstance and InvalidKeyException from init propagate
		// unchanged. That is why every signed public method declares both.
		Mac m = Mac.getInstance(signMethod);
		m.init(sk);
		byte[] mac = m.doFinal(signatureURLEn.getBytes("UTF-8"));
		// Twenty bytes encode to 28 Base64 characters, ending in a single '='. The basic
		// encoder inserts no line breaks.
		signature = java.util.Base64.getEncoder().encodeToString(mac);
		// The second encoding makes the Base64 text fit inside a header value: "+" becomes %2B,
		// "/" becomes %2F and the trailing "=" becomes %3D. Base64 output is ASCII only, so the
		// charset the one-argument encode picks does not change the result.
		signature = URLEncoder.encode(signature);
		// Compose Authorization string
		authorization.append("signature_method=\"").append(SIGNATURE_METHOD).append("\",")
				.append("timestamp=\"").append(timestamp).append("\",")
				.append("nonce=\"").append(nonce).append("\",")
				.append("signature=\"").append(signature).append("\"");
		return authorization.toString();
	}

	/**
	 * Same /manager/alteruserid/ path as the Properties overload, but it sends the computed
	 * Authorization header and sid cookie instead of caller headers.
	 */
	public static AlterUserIdResponse alterUserId(String host, AlterUserIdRequest req,String sid,String programKey) throws APIException, IOException, InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/manager/alteruserid/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		AlterUserIdResponseStaxUtil.AlterUserIdResponseStaxResponse staxrsp = new AlterUserIdResponseStaxUtil.AlterUserIdResponseStaxResponse();
		client.process(new AlterUserIdRequestStaxUtil.AlterUserIdRequestStaxRequest(req), staxrsp);
		AlterUserIdResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/manager/alteruserid/");
	    }
	    return rsp;
	}
	
	/**
	 * Signed account deletion through /manager/deleteaccount/. Headers are set before process, and
	 * failure carries status and path.
	 */
	public static DeleteAccountResponse deleteAccount(String host, DeleteAccountRequest req,String sid,String programKey) throws APIException, IOException, InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/manager/deleteaccount/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		DeleteAccountResponseStaxUtil.DeleteAccountResponseStaxResponse staxrsp = new DeleteAccountResponseStaxUtil.DeleteAccountResponseStaxResponse();
		client.process(new DeleteAccountRequestStaxUtil.DeleteAccountRequestStaxRequest(req), staxrsp);
		DeleteAccountResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/manager/deleteaccount/");
	    }
	    return rsp;
	}
	
	/**
	 * Signed user id update through /member/updateuserid/, following the same sign, process and
	 * check order.
	 */
	public static UpdateUserIdResponse updateUserId(String host, UpdateUserIdRequest req,String sid,String programKey) throws APIException, IOException, InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/updateuserid/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		UpdateUserIdResponseStaxUtil.UpdateUserIdResponseStaxResponse staxrsp = new UpdateUserIdResponseStaxUtil.UpdateUserIdResponseStaxResponse();
		client.process(new UpdateUserIdRequestStaxUtil.UpdateUserIdRequestStaxRequest(req), staxrsp);
		UpdateUserIdResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/updateuserid/");
	    }
	    return rsp;
	}
	
	/**
	 * Signed merchandise request. Like alterUserData, its failure path hands APIException one
	 * objcat-built argument.
	 */
	public static ApplyMerchandiseResponse applyMerchandise(String host,
			ApplyMerchandiseRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, "/member/applymerchandise/"));
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		ApplyMerchandiseResponseStaxUtil.ApplyMerchandiseResponseStaxResponse staxrsp = new ApplyMerchandiseResponseStaxUtil.ApplyMerchandiseResponseStaxResponse();
		client.process(new ApplyMerchandiseRequestStaxUtil.ApplyMerchandiseRequestStaxRequest(req), staxrsp);
		ApplyMerchandiseResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if (rsp.getStatus() != 0) {
			throw new APIException(StringUtils.objcat(rsp.getStatus(),"ApplyMerchandise Failed! ",host,"/member/applymerchandise/"));
		}
		return rsp;
	}

	/**
	 * Secure-flag variant of queryExistence: true uses HttpsClienletManager.getHttpsClienlet,
	 * false uses HttpClienletManager.getEncryptHttpClienlet. It writes no trace logs for request
	 * or response, but still throws on any status other than 0.
	 */
	public static QueryExistenceResponse queryExistence(String host,boolean isSecure,
			QueryExistenceRequest req) throws APIException, IOException {
		HttpClienlet client = null;
		if (isSecure) {
			client = HttpsClienletManager.getHttpsClienlet(host + "/member/queryexistence/");
		} else {
			client = HttpClienletManager.getEncryptHttpClienlet(host + "/member/queryexistence/");
		}
		QueryExistenceResponseStaxUtil.QueryExistenceResponseStaxResponse staxrsp = new QueryExistenceResponseStaxUtil.QueryExistenceResponseStaxResponse();
		client.process(new QueryExistenceRequestStaxUtil.QueryExistenceRequestStaxRequest(req), staxrsp);
		QueryExistenceResponse rsp = staxrsp.getResponse();
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus());
	    }
	    return rsp;
	}

	/**
	 * Signed invitation through /member/invitetoattachablearea/. The sid cookie and Authorization
	 * header are added before processing.
	 */
	public static InviteToAttachableAreaResponse inviteToAattachableArea(
			String host, InviteToAttachableAreaRequest req, String sid,
			String programKey) throws APIException, IOException,
			InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/invitetoattachablearea/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		InviteToAttachableAreaResponseStaxUtil.InviteToAttachableAreaResponseStaxResponse staxrsp = new InviteToAttachableAreaResponseStaxUtil.InviteToAttachableAreaResponseStaxResponse();
		client.process(new InviteToAttachableAreaRequestStaxUtil.InviteToAttachableAreaRequestStaxRequest(req), staxrsp);
		InviteToAttachableAreaResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/invitetoattachablearea/");
	    }
	    return rsp;
	}

	/**
	 * Signed initialisation through /member/initattachablearea/. It shares the signing and
	 * two-argument failure pattern with the surrounding attachable-area calls.
	 */
	public static InitAttachableAreaResponse initAattachableArea(String host,
			InitAttachableAreaRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/initattachablearea/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		InitAttachableAreaResponseStaxUtil.InitAttachableAreaResponseStaxResponse staxrsp = new InitAttachableAreaResponseStaxUtil.InitAttachableAreaResponseStaxResponse();
		client.process(new InitAttachableAreaRequestStaxUtil.InitAttachableAreaRequestStaxRequest(req), staxrsp);
		InitAttachableAreaResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/initattachablearea/");
	    }
	    return rsp;
	}

	/**
	 * Signed package query through /member/querypackage/. Only a status-0 response comes back.
	 */
	public static QueryPackageResponse queryPackage(String host,
			QueryPackageRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/querypackage/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		QueryPackageResponseStaxUtil.QueryPackageResponseStaxResponse staxrsp = new QueryPackageResponseStaxUtil.QueryPackageResponseStaxResponse();
		client.process(new QueryPackageRequestStaxUtil.QueryPackageRequestStaxRequest(req), staxrsp);
		QueryPackageResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/querypackage/");
	    }
	    return rsp;
	}

	/**
	 * Signed member removal through /member/deleteattachableareamember/, with debug-URL logging
	 * and a two-argument exception.
	 */
	public static DeleteAttachableAreaMemberResponse deleteAttachableAreaMember(
			String host, DeleteAttachableAreaMemberRequest req, String sid,
			String programKey) throws APIException, IOException,
			InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/deleteattachableareamember/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		DeleteAttachableAreaMemberResponseStaxUtil.DeleteAttachableAreaMemberResponseStaxResponse staxrsp = new DeleteAttachableAreaMemberResponseStaxUtil.DeleteAttachableAreaMemberResponseStaxResponse();
		client.process(new DeleteAttachableAreaMemberRequestStaxUtil.DeleteAttachableAreaMemberRequestStaxRequest(req), staxrsp);
		DeleteAttachableAreaMemberResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/deleteattachableareamember/");
	    }
	    return rsp;
	}

	/**
	 * Signed leave request through /member/leaveattachablearea/. Each call signs afresh with its
	 * own nonce and timestamp.
	 */
	public static LeaveAttachableAreaResponse leaveAttachableArea(String host,
			LeaveAttachableAreaRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/leaveattachablearea/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		LeaveAttachableAreaResponseStaxUtil.LeaveAttachableAreaResponseStaxResponse staxrsp = new LeaveAttachableAreaResponseStaxUtil.LeaveAttachableAreaResponseStaxResponse();
		client.process(new LeaveAttachableAreaRequestStaxUtil.LeaveAttachableAreaRequestStaxRequest(req), staxrsp);
		LeaveAttachableAreaResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/leaveattachablearea/");
	    }
	    return rsp;
	}

	/**
	 * Signed reset through /member/resetattachablearea/, following the same sign, process and
	 * check steps.
	 */
	public static ResetAttachableAreaResponse resetAttachableArea(String host,
			ResetAttachableAreaRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/resetattachablearea/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		ResetAttachableAreaResponseStaxUtil.ResetAttachableAreaResponseStaxResponse staxrsp = new ResetAttachableAreaResponseStaxUtil.ResetAttachableAreaResponseStaxResponse();
		client.process(new ResetAttachableAreaRequestStaxUtil.ResetAttachableAreaRequestStaxRequest(req), staxrsp);
		ResetAttachableAreaResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/resetattachablearea/");
	    }
	    return rsp;
	}

	/**
	 * Signed state change through /member/setattachableareastate/. Failure carries both status and
	 * path.
	 */
	public static SetAttachableAreaStateResponse setAttachableAreaState(
			String host, SetAttachableAreaStateRequest req, String sid,
			String programKey) throws APIException, IOException,
			InvalidKeyException, NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/setattachableareastate/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		SetAttachableAreaStateResponseStaxUtil.SetAttachableAreaStateResponseStaxResponse staxrsp = new SetAttachableAreaStateResponseStaxUtil.SetAttachableAreaStateResponseStaxResponse();
		client.process(new SetAttachableAreaStateRequestStaxUtil.SetAttachableAreaStateRequestStaxRequest(req), staxrsp);
		SetAttachableAreaStateResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/setattachableareastate/");
	    }
	    return rsp;
	}

	/**
	 * Signed listing through /member/listattachablearea/. It returns the response only when its
	 * status is 0, otherwise it throws with status and path.
	 */
	public static ListAttachableAreaResponse listAttachableArea(String host,
			ListAttachableAreaRequest req, String sid, String programKey)
			throws APIException, IOException, InvalidKeyException,
			NoSuchAlgorithmException {
		log.trace(req);

		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/listattachablearea/");
		setSidProgramKeyHeader(client, sid, programKey);

		log.debug(client.getURL());
		ListAttachableAreaResponseStaxUtil.ListAttachableAreaResponseStaxResponse staxrsp = new ListAttachableAreaResponseStaxUtil.ListAttachableAreaResponseStaxResponse();
		client.process(new ListAttachableAreaRequestStaxUtil.ListAttachableAreaRequestStaxRequest(req), staxrsp);
		ListAttachableAreaResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
	    if (rsp.getStatus() != 0) {
	    	throw new APIException(rsp.getStatus(), "Failed to invocate " + host + "/member/listattachablearea/");
	    }
	    return rsp;
	}
}
