/*
 * Sends typed requests to an authentication broker service and returns its typed replies. Every
 * public method follows the same sequence: log the request, get an HTTPS client for the host plus
 * a fixed endpoint path, and pass a request wrapper and an empty response holder to that client.
 * It then reads the response back from the holder, logs it, and turns any nonzero status into an
 * APIException. The class keeps no state of its own, so the methods can be called in any order.
 */
package com.brireria.api.authentication_broker;

import com.zallenor.api.authenticationbroker.BrokerHostRequest;
import com.zallenor.api.authenticationbroker.BrokerHostRequestStaxUtil;
import com.zallenor.api.authenticationbroker.BrokerHostResponse;
import com.zallenor.api.authenticationbroker.BrokerHostResponseStaxUtil;
import com.zallenor.api.authenticationbroker.BrokerMailConfirmRequest;
import com.zallenor.api.authenticationbroker.BrokerMailConfirmRequestStaxUtil;
import com.zallenor.api.authenticationbroker.BrokerMailConfirmResponse;
import com.zallenor.api.authenticationbroker.BrokerMailConfirmResponseStaxUtil;
import com.zallenor.api.authenticationbroker.FindUserRequest;
import com.zallenor.api.authenticationbroker.FindUserRequestStaxUtil;
import com.zallenor.api.authenticationbroker.FindUserResponse;
import com.zallenor.api.authenticationbroker.FindUserResponseStaxUtil;
import com.zallenor.api.authenticationbroker.GetActivationInfoRequest;
import com.zallenor.api.authenticationbroker.GetActivationInfoRequestStaxUtil;
import com.zallenor.api.authenticationbroker.GetActivationInfoResponse;
import com.zallenor.api.authenticationbroker.GetActivationInfoResponseStaxUtil;
import com.zallenor.api.authenticationbroker.GetSectionIdRequest;
import com.zallenor.api.authenticationbroker.GetSectionIdRequestStaxUtil;
import com.zallenor.api.authenticationbroker.GetSectionIdResponse;
import com.zallenor.api.authenticationbroker.GetSectionIdResponseStaxUtil;
import com.zallenor.api.authenticationbroker.GetSectionNameRequest;
import com.zallenor.api.authenticationbroker.GetSectionNameRequestStaxUtil;
import com.zallenor.api.authenticationbroker.GetSectionNameResponse;
import com.zallenor.api.authenticationbroker.GetSectionNameResponseStaxUtil;
import com.zallenor.api.authenticationbroker.IsUserInSectionRequest;
import com.zallenor.api.authenticationbroker.IsUserInSectionRequestStaxUtil;
import com.zallenor.api.authenticationbroker.IsUserInSectionResponse;
import com.zallenor.api.authenticationbroker.IsUserInSectionResponseStaxUtil;
import com.zallenor.api.authenticationbroker.ListUserInfoRequest;
import com.zallenor.api.authenticationbroker.ListUserInfoRequestStaxUtil;
import com.zallenor.api.authenticationbroker.ListUserInfoResponse;
import com.zallenor.api.authenticationbroker.ListUserInfoResponseStaxUtil;
import com.zallenor.api.authenticationbroker.PrivateCloudAAARequest;
import com.zallenor.api.authenticationbroker.PrivateCloudAAARequestStaxUtil;
import com.zallenor.api.authenticationbroker.PrivateCloudAAAResponse;
import com.zallenor.api.authenticationbroker.PrivateCloudAAAResponseStaxUtil;
import com.zallenor.api.authenticationbroker.UserTraverseUpwardSectionRequest;
import com.zallenor.api.authenticationbroker.UserTraverseUpwardSectionRequestStaxUtil;
import com.zallenor.api.authenticationbroker.UserTraverseUpwardSectionResponse;
import com.zallenor.api.authenticationbroker.UserTraverseUpwardSectionResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.io.IOException;

/**
 * Static-only facade with ten endpoint methods, each tied to one path constant and one pair of
 * Stax request and response helpers.
 */
public class AuthenticationBrokerAPI {
	/**
	 * Endpoint paths that are appended to the caller's host string, which must already hold the
	 * scheme and authority. Each method uses exactly one of these paths.
	 */
	private static final String URI_PRIVATE_CLOUD_AAA = "/aaabroker/member/privatecloudaaa/";
	private static final String URI_FIND_USER = "/aaabroker/member/finduser/";
	private static final String URI_GET_SECTION_NAME = "/aaabroker/getsectionname/";
	private static final String URI_GET_SECTION_ID = "/aaabroker/getsectionid/";
	private static final String URI_GET_ACTIVATION_INFO = "/aaabroker/member/getactivationinfo/";
	private static final String URI_IS_USER_IN_SECTION = "/aaabroker/isuserinsection/";
	private static final String URI_USER_TRAVERSE_UPWARD_SECTION = "/aaabroker/usertraverseupwardsection/";
	private static final String URI_LIST_USER_INFO = "/aaabroker/listuserinfo/";
	private static final String URI_CONFIRM_ACTIVATION_EMAIL = "/aaabroker/mailmemberconfirm/";
	/**
	 * This is the only path with no trailing slash, so the URL built for listBrokerHost ends
	 * exactly at this segment.
	 */
	private static final String URI_BROKER_HOST_LIST = "/aaabroker/brokerhost";
	/**
	 * Calls the privatecloudaaa endpoint and returns the decoded reply only when its status is
	 * zero. A null req fails with NullPointerException at the first log call, before any network
	 * work. I/O failures surface as IOException from process.
	 */
	public static PrivateCloudAAAResponse privateCloudAAA(String host, PrivateCloudAAARequest req) throws APIException, IOException {
		// The request is logged before the client is obtained, so the log shows what was attempted
		// even when the call later fails.
		ThreadLocalLogger.getInstance().debug(req.toString());
		// The URL is formed from host followed by the path, and the client is requested per call
		// rather than cached in this class.
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_PRIVATE_CLOUD_AAA));
		// The holder starts empty and must exist before process, because process is given it and
		// the decoded reply is read from it afterwards.
		PrivateCloudAAAResponseStaxUtil.PrivateCloudAAAResponseStaxResponse  staxrsp = new PrivateCloudAAAResponseStaxUtil.PrivateCloudAAAResponseStaxResponse();
		client.process(new PrivateCloudAAARequestStaxUtil.PrivateCloudAAARequestStaxRequest(req), staxrsp);
		PrivateCloudAAAResponse rsp = staxrsp.getResponse();
		// The reply is logged before its status is checked, so failed replies are logged as well;
		// a null reply from the holder would throw here.
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		// Status zero means success and rsp is returned as is. Any other value, for example 5,
		// throws new APIException(5), so callers never see a failed response object.
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	/**
	 * Same sequence as privateCloudAAA against the finduser path, using the FindUser wrapper and
	 * holder; a nonzero status throws instead of returning.
	 */
	public static FindUserResponse  findUser(String host, FindUserRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_FIND_USER));
		FindUserResponseStaxUtil.FindUserResponseStaxResponse  staxrsp = new FindUserResponseStaxUtil.FindUserResponseStaxResponse();
		client.process(new FindUserRequestStaxUtil.FindUserRequestStaxRequest(req), staxrsp);
		FindUserResponse  rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	/**
	 * Same sequence against the getsectionname path; the response is returned only when its status
	 * is zero.
	 */
	public static GetSectionNameResponse getSectionName(String host, GetSectionNameRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_GET_SECTION_NAME));
		GetSectionNameResponseStaxUtil.GetSectionNameResponseStaxResponse   staxrsp = new GetSectionNameResponseStaxUtil.GetSectionNameResponseStaxResponse();
		client.process(new GetSectionNameRequestStaxUtil.GetSectionNameRequestStaxRequest(req), staxrsp);
		GetSectionNameResponse   rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}	
	/**
	 * Same sequence against the getsectionid path; a nonzero status becomes an APIException
	 * carrying that code.
	 */
	public static GetSectionIdResponse getSectionId(String host, GetSectionIdRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_GET_SECTION_ID));
		GetSectionIdResponseStaxUtil.GetSectionIdResponseStaxResponse   staxrsp = new GetSectionIdResponseStaxUtil.GetSectionIdResponseStaxResponse();
		client.process(new GetSectionIdRequestStaxUtil.GetSectionIdRequestStaxRequest(req), staxrsp);
		GetSectionIdResponse   rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}	
	/**
	 * Same sequence against the mailmemberconfirm path, using BrokerMailConfirm types. A
	 * successful return means the broker reported status zero for the confirmation.
	 */
	public static BrokerMailConfirmResponse confirmActivationFromMail(String host, BrokerMailConfirmRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_CONFIRM_ACTIVATION_EMAIL));
		BrokerMailConfirmResponseStaxUtil.BrokerMailConfirmResponseStaxResponse   staxrsp = new BrokerMailConfirmResponseStaxUtil.BrokerMailConfirmResponseStaxResponse();
		client.process(new BrokerMailConfirmRequestStaxUtil.BrokerMailConfirmRequestStaxRequest(req), staxrsp);
		BrokerMailConfirmResponse   rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}	
	/**
	 * Same sequence against the brokerhost path. Because that path has no trailing slash, the host
	 * string supplies everything before it.
	 */
	public static BrokerHostResponse listBrokerHost(String host, BrokerHostRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_BROKER_HOST_LIST));
		BrokerHostResponseStaxUtil.BrokerHostResponseStaxResponse   staxrsp = new BrokerHostResponseStaxUtil.BrokerHostResponseStaxResponse();
		client.process(new BrokerHostRequestStaxUtil.BrokerHostRequestStaxRequest(req), staxrsp);
		BrokerHostResponse   rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}	
	/**
	 * Same sequence against the getactivationinfo path; the reply is logged, then checked, and
	 * then returned only on status zero.
	 */
	public static GetActivationInfoResponse getActivationInfo(String host, GetActivationInfoRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_GET_ACTIVATION_INFO));
		GetActivationInfoResponseStaxUtil.GetActivationInfoResponseStaxResponse  staxrsp = new GetActivationInfoResponseStaxUtil.GetActivationInfoResponseStaxResponse();
		client.process(new GetActivationInfoRequestStaxUtil.GetActivationInfoRequestStaxRequest(req), staxrsp);
		GetActivationInfoResponse  rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	/**
	 * Same sequence against the isuserinsection path. A zero status only means the call succeeded;
	 * any membership answer is carried inside the returned response.
	 */
	public static IsUserInSectionResponse isUserInSection(String host, IsUserInSectionRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_IS_USER_IN_SECTION));
		IsUserInSectionResponseStaxUtil.IsUserInSectionResponseStaxResponse  staxrsp = new IsUserInSectionResponseStaxUtil.IsUserInSectionResponseStaxResponse();
		client.process(new IsUserInSectionRequestStaxUtil.IsUserInSectionRequestStaxRequest(req), staxrsp);
		IsUserInSectionResponse  rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	/**
	 * Same sequence against the usertraverseupwardsection path, with its own request wrapper and
	 * response holder.
	 */
	public static UserTraverseUpwardSectionResponse userTraverseUpwardSection(String host, UserTraverseUpwardSectionRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_USER_TRAVERSE_UPWARD_SECTION));
		UserTraverseUpwardSectionResponseStaxUtil.UserTraverseUpwardSectionResponseStaxResponse  staxrsp = new UserTraverseUpwardSectionResponseStaxUtil.UserTraverseUpwardSectionResponseStaxResponse();
		client.process(new UserTraverseUpwardSectionRequestStaxUtil.UserTraverseUpwardSectionRequestStaxRequest(req), staxrsp);
		UserTraverseUpwardSectionResponse  rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	/**
	 * Same sequence against the listuserinfo path; as in every method here, a nonzero status
	 * throws APIException and zero returns the response.
	 */
	public static ListUserInfoResponse listUserInfo(String host, ListUserInfoRequest req) throws APIException, IOException {
		ThreadLocalLogger.getInstance().debug(req.toString());
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,URI_LIST_USER_INFO));
		ListUserInfoResponseStaxUtil.ListUserInfoResponseStaxResponse  staxrsp = new ListUserInfoResponseStaxUtil.ListUserInfoResponseStaxResponse();
		// Wrapper and holder types must match the endpoint. Pairing them with another path would
		// decode the reply with the wrong helper.
		client.process(new ListUserInfoRequestStaxUtil.ListUserInfoRequestStaxRequest(req), staxrsp);
		ListUserInfoResponse  rsp = staxrsp.getResponse();
		ThreadLocalLogger.getInstance().debug(rsp.toString());
		if ( rsp.getStatus()!=0 )
			throw new APIException(rsp.getStatus());
		// Only reached when getStatus returned zero, so callers can use the response without
		// checking its status again.
		return rsp;
	}
}
