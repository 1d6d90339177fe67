/*
 * Sends typed request objects to remote gateway endpoints over HTTP and returns the parsed
 * responses, turning any nonzero response status into an APIException. Every endpoint call follows
 * the same path: take or build a request object, get a client for host plus a fixed path from a
 * client manager, hand that client a StAX request wrapper and an empty StAX response holder, then
 * read the parsed response back out of the holder. Convenience overloads fill a request from plain
 * arguments and delegate to a fuller overload. The fuller overload picks the transport: HTTPS, an
 * encrypted plain-HTTP client, plain HTTP, or a randomized list of hosts. Some overloads also set
 * timeouts; all methods are static and share only the logger.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.api.servicegateway.ActivateCredentialRequestStaxUtil.ActivateCredentialRequestStaxRequest;
import com.zallenor.api.servicegateway.ActivateCredentialResponseStaxUtil.ActivateCredentialResponseStaxResponse;
import com.zallenor.api.servicegateway.ActivationRequestStaxUtil.ActivationRequestStaxRequest;
import com.zallenor.api.servicegateway.ActivationResponseStaxUtil.ActivationResponseStaxResponse;
import com.zallenor.api.servicegateway.ApplyMerchandiseRequestStaxUtil.ApplyMerchandiseRequestStaxRequest;
import com.zallenor.api.servicegateway.ApplyMerchandiseResponseStaxUtil.ApplyMerchandiseResponseStaxResponse;
import com.zallenor.api.servicegateway.ClearPasswordRequestStaxUtil.ClearPasswordRequestStaxRequest;
import com.zallenor.api.servicegateway.ClearPasswordResponseStaxUtil.ClearPasswordResponseStaxResponse;
import com.zallenor.api.servicegateway.DeactivateCredentialRequestStaxUtil.DeactivateCredentialRequestStaxRequest;
import com.zallenor.api.servicegateway.DeactivateCredentialResponseStaxUtil.DeactivateCredentialResponseStaxResponse;
import com.zallenor.api.servicegateway.DeactivationRequestStaxUtil.DeactivationRequestStaxRequest;
import com.zallenor.api.servicegateway.DeactivationResponseStaxUtil.DeactivationResponseStaxResponse;
import com.zallenor.api.servicegateway.DeleteSharingACLRequestStaxUtil.DeleteSharingACLRequestStaxRequest;
import com.zallenor.api.servicegateway.DeleteSharingACLResponseStaxUtil.DeleteSharingACLResponseStaxResponse;
import com.zallenor.api.servicegateway.DisableCredentialRequestStaxUtil.DisableCredentialRequestStaxRequest;
import com.zallenor.api.servicegateway.DisableCredentialResponseStaxUtil.DisableCredentialResponseStaxResponse;
import com.zallenor.api.servicegateway.EnableCredentialRequestStaxUtil.EnableCredentialRequestStaxRequest;
import com.zallenor.api.servicegateway.EnableCredentialResponseStaxUtil.EnableCredentialResponseStaxResponse;
import com.zallenor.api.servicegateway.GetFileStatisticsRequestStaxUtil.GetFileStatisticsRequestStaxRequest;
import com.zallenor.api.servicegateway.GetFileStatisticsResponseStaxUtil.GetFileStatisticsResponseStaxResponse;
import com.zallenor.api.servicegateway.GetInfoRequestStaxUtil.GetInfoRequestStaxRequest;
import com.zallenor.api.servicegateway.GetInfoResponseStaxUtil.GetInfoResponseStaxResponse;
import com.zallenor.api.servicegateway.GetLoginHistoryRequestStaxUtil.GetLoginHistoryRequestStaxRequest;
import com.zallenor.api.servicegateway.GetLoginHistoryResponseStaxUtil.GetLoginHistoryResponseStaxResponse;
import com.zallenor.api.servicegateway.GetUserStateRequestStaxUtil.GetUserStateRequestStaxRequest;
import com.zallenor.api.servicegateway.GetUserStateResponseStaxUtil.GetUserStateResponseStaxResponse;
import com.zallenor.api.servicegateway.HealthReportRequestStaxUtil.HealthReportRequestStaxRequest;
import com.zallenor.api.servicegateway.HealthReportResponseStaxUtil.HealthReportResponseStaxResponse;
import com.zallenor.api.servicegateway.ObtainTokenRequestStaxUtil.ObtainTokenRequestStaxRequest;
import com.zallenor.api.servicegateway.ObtainTokenResponseStaxUtil.ObtainTokenResponseStaxResponse;
import com.zallenor.api.servicegateway.ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxRequest;
import com.zallenor.api.servicegateway.ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxResponse;
import com.zallenor.api.servicegateway.RequestFilerelayRequestStaxUtil.RequestFilerelayRequestStaxRequest;
import com.zallenor.api.servicegateway.RequestFilerelayResponseStaxUtil.RequestFilerelayResponseStaxResponse;
import com.zallenor.api.servicegateway.RequestTokenRequestStaxUtil.RequestTokenRequestStaxRequest;
import com.zallenor.api.servicegateway.RequestTokenResponseStaxUtil.RequestTokenResponseStaxResponse;
import com.zallenor.api.servicegateway.SetTempOTPRequestStaxUtil.SetTempOTPRequestStaxRequest;
import com.zallenor.api.servicegateway.SetTempOTPResponseStaxUtil.SetTempOTPResponseStaxResponse;
import com.zallenor.api.servicegateway.UnlockCredentialRequestStaxUtil.UnlockCredentialRequestStaxRequest;
import com.zallenor.api.servicegateway.UnlockCredentialResponseStaxUtil.UnlockCredentialResponseStaxResponse;
import com.zallenor.api.servicegateway.UpdateAccountInfoRequestStaxUtil.UpdateAccountInfoRequestStaxRequest;
import com.zallenor.api.servicegateway.UpdateAccountInfoResponseStaxUtil.UpdateAccountInfoResponseStaxResponse;
import com.zallenor.api.servicegateway.UpdateLoginRequestStaxUtil.UpdateLoginRequestStaxRequest;
import com.zallenor.api.servicegateway.UpdateLoginResponseStaxUtil.UpdateLoginResponseStaxResponse;
import com.zallenor.api.servicegateway.UpdatePackageRequestStaxUtil.UpdatePackageRequestStaxRequest;
import com.zallenor.api.servicegateway.UpdatePackageResponseStaxUtil.UpdatePackageResponseStaxResponse;
import com.zallenor.api.servicegateway.UpdateQuotaRequestStaxUtil.UpdateQuotaRequestStaxRequest;
import com.zallenor.api.servicegateway.UpdateQuotaResponseStaxUtil.UpdateQuotaResponseStaxResponse;
import com.zallenor.api.servicegateway.UpdateUserStateRequestStaxUtil.UpdateUserStateRequestStaxRequest;
import com.zallenor.api.servicegateway.UpdateUserStateResponseStaxUtil.UpdateUserStateResponseStaxResponse;
import com.zallenor.api.servicegateway.ValidateTokenRequestStaxUtil.ValidateTokenRequestStaxRequest;
import com.zallenor.api.servicegateway.ValidateTokenResponseStaxUtil.ValidateTokenResponseStaxResponse;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.http.api.client.HttpsClienlet;
import com.zallenor.http.api.client.HttpsClienletManager;
import com.zallenor.http.api.client.MultiHostHttpClienlet;
import com.zallenor.http.api.client.MultiHostHttpClienletManager;
import com.zallenor.http.api.client.RandomHostList;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Has no fields besides the logger, so the static methods share no mutable state and can be called
 * in any order; each call gets its own client from a manager and its own response holder.
 */
public class ServiceGatewayAPI implements ServiceGatewayURI {
    /**
     * Shared by every method: requests and responses are written at trace level, a failed
     * requestToken adds info-level lines, getLoginHistory logs each successful response at info,
     * and obtainToken logs its URL at debug.
     */
    private static final Logger log = Logger.getLogger(ServiceGatewayAPI.class);

    /**
     * Builds the request with a fixed second constructor argument of 1, passes the other arguments
     * through in order and forwards to the request overload, so this path always uses HTTPS with
     * the client's default timeouts.
     */
    public static UpdateQuotaResponse updateQuota(
            final String host,
            final long account,
            final String origprivilege,
            final long diffprivilege,
            final char flag,
            final int isemailconfirmed) throws APIException, IOException{
        UpdateQuotaRequest req = new UpdateQuotaRequest(account, 1, origprivilege, diffprivilege, flag,isemailconfirmed);
        return updateQuota(host, req);
    }
    
    /**
     * Posts to host + "/serviceportal/updatequota/" through HttpsClienletManager rather than
     * HttpClienletManager; host must not end with a slash, or the URL gets a double slash, since
     * the path is appended with its own leading slash.
     */
    public static UpdateQuotaResponse updateQuota(
            final String host,
            final UpdateQuotaRequest req) throws APIException, IOException{
        log.trace(req);
        final HttpsClienlet client = HttpsClienletManager.getHttpsClienlet(host+"/serviceportal/updatequota/");
        // The holder starts empty and is filled only while process runs, so getResponse must be
        // read after process returns.
        final UpdateQuotaResponseStaxResponse staxrsp = new UpdateQuotaResponseStaxResponse();
        // Transport or parse failures surface as IOException from process and propagate unchanged;
        // the status check below runs only when a response was received.
        client.process(new UpdateQuotaRequestStaxRequest(req), staxrsp);
        UpdateQuotaResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        // Status 0 is the only success value; any other value, positive or negative, becomes the
        // APIException code, so a returned response always carries status 0.
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "updateQuota failed.");
        return rsp;
    }

    /**
     * Same flow as updateQuota, also over HTTPS; on failure the exception message carries the full
     * URL, built by concatenating the host and the path, instead of a fixed phrase.
     */
    public static UpdateAccountInfoResponse updateAccountInfo(
            final String host,
            final UpdateAccountInfoRequest req) throws APIException, IOException{
        log.trace(req);
        final HttpsClienlet client = HttpsClienletManager.getHttpsClienlet(host+"/serviceportal/updateaccountinfo/");
        UpdateAccountInfoResponseStaxResponse staxrsp = new UpdateAccountInfoResponseStaxResponse();
        client.process(new UpdateAccountInfoRequestStaxRequest(req), staxrsp);
        UpdateAccountInfoResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), StringUtils.objcat("Failed to invocate ", host, "/serviceportal/updateaccountinfo/"));
        return rsp;
    }
    
    /**
     * This two-argument form uses HttpsClienletManager with the client's default timeouts, whereas
     * the useSSL overloads further down go through HttpClienletManager and set explicit 10-second
     * timeouts.
     */
    public static ApplyMerchandiseResponse applyMerchandise(
            final String host,
            final ApplyMerchandiseRequest req) throws APIException, IOException{
        log.trace(req);
        HttpsClienlet client = HttpsClienletManager.getHttpsClienlet(host+"/serviceportal/applymerchandise/");
        ApplyMerchandiseResponseStaxResponse staxrsp = new ApplyMerchandiseResponseStaxResponse();
        client.process(new ApplyMerchandiseRequestStaxRequest(req), staxrsp);
        ApplyMerchandiseResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), StringUtils.objcat("Failed to invocate ", host, "/serviceportal/applymerchandise/"));
        return rsp;
    }

    /**
     * Defaults useSSL to false, so the call goes through the encrypted plain-HTTP client rather
     * than HTTPS.
     */
    public static DeleteSharingACLResponse deleteSharingACL(
            final String host,
            final long account,
            final String sharingid) throws APIException, IOException{
        return deleteSharingACL(host, account, sharingid, false);
    }
    
    /**
     * Copies account and sharing id into a fresh request; other request fields keep whatever
     * DeleteSharingACLRequest sets by default.
     */
    public static DeleteSharingACLResponse deleteSharingACL(
            final String host,
            final long account,
            final String sharingid,
            final boolean useSSL) throws APIException, IOException{
        DeleteSharingACLRequest req = new DeleteSharingACLRequest();
        req.setAccount(account);
        req.setSharingid(sharingid);
        return deleteSharingACL(host, req, useSSL);
    }
    
    /**
     * useSSL true selects an HTTPS client; false selects the encrypted HTTP client for the same
     * path, so both transports reach one endpoint.
     */
    public static DeleteSharingACLResponse deleteSharingACL(
            final String host,
            final DeleteSharingACLRequest req,
            final boolean useSSL) throws APIException, IOException{
        log.trace(req);
        // Declared null and assigned in both branches of the if, so it is never null when process
        // is called.
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(host+"/serviceportal/deletesharingacl/");
        else
            client = HttpClienletManager.getEncryptHttpClienlet(host+"/serviceportal/deletesharingacl/");
        DeleteSharingACLResponseStaxResponse staxrsp = new DeleteSharingACLResponseStaxResponse();
        client.process(new DeleteSharingACLRequestStaxRequest(req), staxrsp);
        DeleteSharingACLResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "deleteSharingACL failed.");
        return rsp;
    }
    
    /**
     * Sends a request created with no arguments to "/activemq/requestfilerelay/" over plain HTTP
     * via getHttpClienlet; unlike most methods, the request is not traced, only the response.
     */
    public static RequestFilerelayResponse requestFilerelay(final String host) throws APIException, IOException{
        HttpClienlet client = HttpClienletManager.getHttpClienlet(host+"/activemq/requestfilerelay/");
        RequestFilerelayResponseStaxResponse staxrsp = new RequestFilerelayResponseStaxResponse();
        client.process(new RequestFilerelayRequestStaxRequest(new RequestFilerelayRequest()), staxrsp);
        RequestFilerelayResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "requestFilerelay failed.");
        return rsp;
    }
    
    /**
     * Defaults useSSL to false (encrypted HTTP) and then, via the next overload, applies 10-second
     * connect and read timeouts.
     */
    public static UpdatePackageResponse updatePackage(
            final String host,
            final UpdatePackageRequest req) throws APIException, IOException{
        return updatePackage(host, req, false);
    }
    
    public static UpdatePackageResponse updatePackage(
            final String host,
            final UpdatePackageRequest req,
            final boolean useSSL) throws APIException, IOException{
        // TimeUnit.SECONDS.toMillis(10) is 10,000 ms as a long; the int cast cannot overflow at
        // this size, and the setters take int milliseconds.
        final int connTimeout = (int)TimeUnit.SECONDS.toMillis(10);
        final int readTimeout = (int)TimeUnit.SECONDS.toMillis(10);
        return updatePackage(host, req, useSSL, connTimeout, readTimeout);
    }

    /**
     * Full form: picks the transport by useSSL, then applies the caller's timeouts before process
     * so they govern this exchange.
     */
    public static UpdatePackageResponse updatePackage(
            final String host,
            final UpdatePackageRequest req,
            final boolean useSSL,
            final int connTimeout,
            final int readTimeout) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, "/serviceportal/updatepackage/"));
        else
            client = HttpClienletManager.getEncryptHttpClienlet(StringUtils.objcat(host, "/serviceportal/updatepackage/"));
        // Both timeouts are set after the client is obtained and before process; moving them after
        // process would leave this call on the client's previous settings.
        client.setConnTimeout(connTimeout);
        client.setReadTimeout(readTimeout);
        UpdatePackageResponseStaxResponse staxrsp = new UpdatePackageResponseStaxResponse();
        client.process(new UpdatePackageRequestStaxRequest(req), staxrsp);
        UpdatePackageResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "updatePackage failed.");
        return rsp;
    }
    
    /**
     * Fills account, user id, state, language and package info, and defaults useSSL to false, so
     * this goes over the encrypted HTTP client.
     */
    public static UpdateLoginResponse updateLogin(
            final String host,
            final long account,
            final String newuserid,
            final int state,
            final String language, 
            final PackageInfo pkg) throws APIException, IOException{
        return updateLogin(host, account, newuserid, state, language, pkg ,false);
    }
    
    public static UpdateLoginResponse updateLogin(
            final String host,
            final long account,
            final String newuserid,
            final int state,
            final String language, 
            final PackageInfo pkg,
            final boolean useSSL) throws APIException, IOException{
        // Each argument maps to one request field; a null language or package is passed through as
        // is.
        UpdateLoginRequest req = new UpdateLoginRequest();
        req.setAccount(account);
        req.setUserid(newuserid);
        req.setState(state);
        req.setLanguage(language);
        req.setPackageinfo(pkg);
        return updateLogin(host, req, useSSL);
    }
    
    /**
     * Sets only account and the new user id; state, language and package info stay at
     * UpdateLoginRequest's defaults, and the transport is encrypted HTTP.
     */
    public static UpdateLoginResponse updateLogin(
            final String host,
            final long account,
            final String newuserid) throws APIException, IOException{
        UpdateLoginRequest req = new UpdateLoginRequest();
        req.setAccount(account);
        req.setUserid(newuserid);
        return updateLogin(host, req, false);
    }
    
    /**
     * Shared sink for all updateLogin overloads; the failure message appends the request's account
     * number, for example "updateLogin failed. account:42" for account 42.
     */
    public static UpdateLoginResponse updateLogin(
            final String host,
            final UpdateLoginRequest req,
            final boolean useSSL) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(host+"/serviceportal/updatelogin/");
        else
            client = HttpClienletManager.getEncryptHttpClienlet(host+"/serviceportal/updatelogin/");
        UpdateLoginResponseStaxResponse staxrsp = new UpdateLoginResponseStaxResponse();
        client.process(new UpdateLoginRequestStaxRequest(req), staxrsp);
        UpdateLoginResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "updateLogin failed. account:"+req.getAccount());
        return rsp;
    }
    
    /**
     * Wraps a bare account number into a DeactivationRequest; no other field is set.
     */
    public static DeactivationResponse deactivation(
            final String host,
            final long account) throws APIException, IOException{
        DeactivationRequest req = new DeactivationRequest();
        req.setAccount(account);
        return deactivation(host, req);
    }
    
    /**
     * Always HTTPS; there is no useSSL variant for this endpoint.
     */
    public static DeactivationResponse deactivation(
            final String host,
            final DeactivationRequest req) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/serviceportal/deactivation/");
        DeactivationResponseStaxResponse staxrsp = new DeactivationResponseStaxResponse();
        client.process(new DeactivationRequestStaxRequest(req), staxrsp);
        DeactivationResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "deactivation failed.");
        return rsp;
    }
    
    /**
     * Plain HTTP to "/filerelay/healthreport/"; the request is sent as given and is not traced,
     * only the response.
     */
    public static HealthReportResponse healthReport(
            final String host,
            final HealthReportRequest req) throws APIException, IOException{
        HttpClienlet client = HttpClienletManager.getHttpClienlet(host + "/filerelay/healthreport/");
        HealthReportResponseStaxResponse staxrsp = new HealthReportResponseStaxResponse();
        client.process(new HealthReportRequestStaxRequest(req), staxrsp);
        HealthReportResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "health report failed.");
        return rsp;
    }
    
    /**
     * Unpacks the user and the token string from the Token, so a null token fails with
     * NullPointerException before any network call.
     */
    public static GetFileStatisticsResponse getFileStatistics(
            final String host,
            final Token token,
            final String language) throws APIException, IOException{
        return getFileStatistics(host, token.getUser(), token.getToken(), language);
    }
    
    /**
     * Copies user id, token and language into a new request and delegates; the transport is always
     * HTTPS.
     */
    public static GetFileStatisticsResponse getFileStatistics(
            final String host,
            final String userid,
            final String token,
            final String language) throws APIException, IOException{
        GetFileStatisticsRequest req = new GetFileStatisticsRequest();
        req.setUserid(userid);
        req.setToken(token);
        req.setLanguage(language);
        return getFileStatistics(host, req);
    }
    
    /**
     * Posts to "/member/getfilestatistics/" over HTTPS; on a nonzero status it throws with that
     * status as the code.
     */
    public static GetFileStatisticsResponse getFileStatistics(
            final String host,
            final GetFileStatisticsRequest req) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/member/getfilestatistics/");
        GetFileStatisticsResponseStaxResponse staxrsp = new GetFileStatisticsResponseStaxResponse();
        client.process(new GetFileStatisticsRequestStaxRequest(req), staxrsp);
        GetFileStatisticsResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "validate token failed.");
        return rsp;
    }
    
    /**
     * Returns only the status; because the delegate throws on any nonzero status, a value returned
     * here is always 0, and failures arrive as APIException.
     */
    public static int activation(
            final String host,
            final long account,
            final String userid,
            final String language,
            final PackageInfo packageinfo) throws APIException, IOException{
        // Account, user id, language and package info are copied one to one; the response body
        // beyond its status is discarded.
        ActivationRequest req = new ActivationRequest();
        req.setAccount(account);
        req.setUserid(userid);
        req.setLanguage(language);
        req.setPackageinfo(packageinfo);
        return activation(host, req).getStatus();
    }
    
    /**
     * Always HTTPS to "/serviceportal/activation/"; this is the overload to use when more than the
     * status is needed.
     */
    public static ActivationResponse activation(
            final String host,
            final ActivationRequest req) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/serviceportal/activation/");
        ActivationResponseStaxResponse staxrsp = new ActivationResponseStaxResponse();
        client.process(new ActivationRequestStaxRequest(req), staxrsp);
        ActivationResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "activation failed.");
        return rsp;
    }

    /**
     * Returns just the package info from the response, using the host-only overload below, which
     * goes over plain HTTP.
     */
    public static PackageInfo validateToken(
            final String host,
            final String token,
            final String relayid) throws APIException, IOException{
        ValidateTokenRequest req = new ValidateTokenRequest();
        req.setToken(token);
        req.setRelayid(relayid);
        return validateToken(host, req).getPackageinfo();
    }
    
    /**
     * Plain HTTP via getHttpClienlet; note the useSSL overload below with false uses the encrypted
     * HTTP client instead, so "no SSL" means different transports in the two overloads.
     */
    public static ValidateTokenResponse validateToken(
            final String host,
            final ValidateTokenRequest req) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpClienlet(host+"/filerelay/validatetoken/");
        ValidateTokenResponseStaxResponse staxrsp = new ValidateTokenResponseStaxResponse();
        client.process(new ValidateTokenRequestStaxRequest(req), staxrsp);
        ValidateTokenResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "validate token failed.");
        return rsp;
    }
    
    /**
     * useSSL true gives HTTPS, false gives the encrypted HTTP client; everything after client
     * selection matches the plain-HTTP overload.
     */
    public static ValidateTokenResponse validateToken(
            final String host,
            final ValidateTokenRequest req,
            final boolean useSSL) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(host+"/filerelay/validatetoken/");
        else
            client = HttpClienletManager.getEncryptHttpClienlet(host+"/filerelay/validatetoken/");
        ValidateTokenResponseStaxResponse staxrsp = new ValidateTokenResponseStaxResponse();
        client.process(new ValidateTokenRequestStaxRequest(req), staxrsp);
        ValidateTokenResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "validate token failed.");
        return rsp;
    }
    
    /**
     * Same as the single-host form but spreads the call over several hosts; returns only the
     * package info of the response.
     */
    public static PackageInfo validateToken(
            final List<String> hostlist,
            final String token,
            final String relayid) throws APIException, IOException{
        ValidateTokenRequest req = new ValidateTokenRequest();
        req.setToken(token);
        req.setRelayid(relayid);
        return validateToken(hostlist, req).getPackageinfo();
    }
    
    /**
     * HttpUtil.makeMultiUrl combines each entry of hostlist with the validate-token path into an
     * array of URLs, which are wrapped in a RandomHostList for the multi-host client manager.
     */
    public static ValidateTokenResponse validateToken(
            final List<String> hostlist,
            final ValidateTokenRequest req) throws APIException, IOException{
        log.trace(req);
        String[] hosts = HttpUtil.makeMultiUrl(hostlist, "/filerelay/validatetoken/");
        // The multi-host client exposes the same process call as the single-host clients, so the
        // request and response handling below is unchanged.
        MultiHostHttpClienlet client = MultiHostHttpClienletManager.getMultiHostHttpClienlet(new RandomHostList(hosts));
        ValidateTokenResponseStaxResponse staxrsp = new ValidateTokenResponseStaxResponse();
        client.process(new ValidateTokenRequestStaxRequest(req), staxrsp);
        ValidateTokenResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "validate token failed.");
        return rsp;
    }
    
    /**
     * Passes null as hashPwd, so the request's password field stays null and the failure log
     * reports a non-hash password.
     */
    public static Token requestClearToken(String host, String username, final String password)
            throws APIException, IOException {
        return requestClearToken(host, username, password ,null);
    }
    
    /**
     * The password argument is stored with setHashpwd and hashPwd with setPassword;
     * requestToken(HttpClienlet, ...) later checks getPassword for null to decide which form to
     * log.
     */
    public static Token requestClearToken(String host, String userId, final String password , final String hashPwd)
        throws APIException, IOException {
        RequestTokenRequest req = new RequestTokenRequest();
        req.setUserid(userId);
        req.setHashpwd(password);
        req.setPassword(hashPwd);
        return requestClearToken(host, req);
    }
    
    /**
     * Uses plain HTTP via getHttpClienlet, unlike requestToken(String, RequestTokenRequest), which
     * defaults to HTTPS.
     */
    public static Token requestClearToken(String host, RequestTokenRequest req)
        throws APIException, IOException {
        return requestToken(HttpClienletManager.getHttpClienlet(host+"/member/requesttoken/"), req);
    }
    
    /**
     * Defaults hashPwd to null and useSSL to false, so requestToken("h", "u", "p") goes over the
     * encrypted HTTP client.
     */
    public static Token requestToken(String host, String userId, final String password)
        throws APIException, IOException {
        return requestToken(host, userId, password, null, false);
    }
    
    /**
     * Same as the three-argument form but lets the caller pick the transport; hashPwd stays null.
     */
    public static Token requestToken(String host, String userId, final String password, boolean useSSL)
        throws APIException, IOException {
        return requestToken(host, userId, password, null, useSSL);
    }
    
    /**
     * Supplies a hashed password and defaults useSSL to false.
     */
    public static Token requestToken(String host, String userId, final String password, final String hashPwd)
        throws APIException, IOException {
        return requestToken(host, userId, password, hashPwd, false);
    }
    
    /**
     * Builds the request with the same field mapping as requestClearToken: password into hashpwd,
     * hashPwd into password.
     */
    public static Token requestToken(String host, String userId, final String password, final String hashPwd, boolean useSSL)
        throws APIException, IOException {
        RequestTokenRequest req = new RequestTokenRequest();
        req.setUserid(userId);
        req.setHashpwd(password);
        req.setPassword(hashPwd);
        return requestToken(host, req, useSSL);
    }
    
    /**
     * Defaults useSSL to true here, unlike the argument-building overloads above, which default to
     * false; requestToken(host, req) therefore uses HTTPS.
     */
    public static Token requestToken(String host, RequestTokenRequest req) throws APIException, IOException {
        return requestToken(host, req, true);
    }
    
    /**
     * Only chooses the client for "/member/requesttoken/" and hands off to the client-based
     * overload, which does the exchange.
     */
    public static Token requestToken(String host, RequestTokenRequest req, boolean useSSL) throws APIException, IOException {
        if(useSSL){
            return requestToken(HttpClienletManager.getHttpsClienlet(host+"/member/requesttoken/"), req);
        }else
            return requestToken(HttpClienletManager.getEncryptHttpClienlet(host+"/member/requesttoken/"), req);
    }
    
    /**
     * Core of every token request: sends through whatever client is given, checks the status and
     * builds a Token from the request's user id and the whole response.
     */
    public static Token requestToken(HttpClienlet client, RequestTokenRequest req)
            throws APIException, IOException {
        log.trace(req);
        RequestTokenResponseStaxResponse staxrsp = new RequestTokenResponseStaxResponse();
        client.process(new RequestTokenRequestStaxRequest(req), staxrsp);
        RequestTokenResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        // On failure, three info lines are written before throwing so the cause can be traced even
        // with trace logging off: the client URL, which password form was sent, and the full
        // response.
        if(rsp.getStatus() != 0){
            log.info("SG Host:"+client.getURL());
            // A null password field means the request was built with hashPwd null, as all
            // three-argument overloads do.
            if(req.getPassword() == null)
                log.info("Using non-hash password");
            else
                log.info("Using hashed password");
            log.info("Response:"+rsp.toString());
            // The server's message is appended in parentheses, for example "request token
            // failed.(bad user)", and the status becomes the exception code.
            throw new APIException(rsp.getStatus(), "request token failed."+"("+rsp.getMessage()+")");
        }
        // The user id comes from the request, not the response, so the Token holds the id the
        // caller sent.
        return new Token(req.getUserid(), rsp);
    }
    
    /**
     * Copies only the token's user into the request; the token string itself is not sent.
     */
    public static int releaseToken(String host, Token token)
            throws APIException, IOException {
        ReleaseTokenRequest req = new ReleaseTokenRequest();
        req.setUserid(token.getUser());
        return releaseToken(host, req);
    }
    
    /**
     * Always HTTPS; returns the status, which is always 0 when the method returns, since any other
     * value throws.
     */
    public static int releaseToken(String host, ReleaseTokenRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/member/releasetoken/");
        ReleaseTokenResponseStaxResponse staxrsp = new ReleaseTokenResponseStaxResponse();
        client.process(new ReleaseTokenRequestStaxRequest(req), staxrsp);
        ReleaseTokenResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "release token failed.");
        return rsp.getStatus();
    }
    
    /**
     * Defaults useSSL to true; the Token supplies both the token string and the user id.
     */
    public static GetInfoResponse getAccountInfo(String host, Token token) throws APIException, IOException {
        return getAccountInfo(host, token, true);
    }
    
    /**
     * A null token fails with NullPointerException before any request is built.
     */
    public static GetInfoResponse getAccountInfo(String host, Token token, boolean useSSL) throws APIException, IOException {
        GetInfoRequest req = new GetInfoRequest();
        req.setToken(token.getToken());
        req.setUserid(token.getUser());
        return getAccountInfo(host, req, useSSL);
    }
    
    /**
     * Defaults useSSL to false, the opposite of the Token form, and sends only a user id with no
     * token.
     */
    public static GetInfoResponse getAccountInfo(String host, String userId) throws APIException, IOException {
        return getAccountInfo(host, userId, false);
    }
    
    public static GetInfoResponse getAccountInfo(String host, String userId, boolean useSSL) throws APIException, IOException {
        GetInfoRequest req = new GetInfoRequest();
        req.setUserid(userId);
        return getAccountInfo(host, req, useSSL);
    }
    
    /**
     * Defaults useSSL to true, then the next overload adds 10-second connect and read timeouts.
     */
    public static GetInfoResponse getAccountInfo(String host, GetInfoRequest req) throws APIException, IOException {
        return getAccountInfo(host, req, true);
    }
    
    /**
     * 10 seconds gives 10,000 ms for each timeout, passed on as int.
     */
    public static GetInfoResponse getAccountInfo(String host, GetInfoRequest req, boolean useSSL) throws APIException, IOException {
        final int connTimeout = (int)TimeUnit.SECONDS.toMillis(10);
        final int readTimeout = (int)TimeUnit.SECONDS.toMillis(10);
        return getAccountInfo( host,  req,  useSSL,  connTimeout,  readTimeout);
    }
    
    /**
     * Full form: picks the transport, sets both timeouts before process, then runs the same status
     * check as the other endpoints.
     */
    public static GetInfoResponse getAccountInfo(String host, GetInfoRequest req, boolean useSSL,
            final int connTimeout,
            final int readTimeout) throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, "/member/getinfo/"));
        else
            client = HttpClienletManager.getEncryptHttpClienlet(StringUtils.objcat(host, "/member/getinfo/"));
        client.setConnTimeout(connTimeout);
        client.setReadTimeout(readTimeout);
        GetInfoResponseStaxResponse staxrsp = new GetInfoResponseStaxResponse();
        client.process(new GetInfoRequestStaxRequest(req), staxrsp);
        GetInfoResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "get account info failed.");
        return rsp;
    }
    
    /**
     * serviceid is sent as its decimal string, for example 7 becomes "7". The time field is
     * Date.toString of the current moment, a text form in the JVM's default time zone, not epoch
     * milliseconds.
     */
    public static GetUserStateResponse getUserState(String host, String userid, int serviceid) throws APIException, IOException {
        GetUserStateRequest req = new GetUserStateRequest();
        req.setUserid(userid);
        req.setServiceid(String.valueOf(serviceid));
        req.setTime(String.valueOf(new Date()));
        return getUserState(host, req);
    }
    
    /**
     * Defaults useSSL to true.
     */
    public static GetUserStateResponse getUserState(String host, GetUserStateRequest req) throws APIException, IOException {
        return getUserState(host, req, true);
    }
    
    /**
     * useSSL false selects the encrypted HTTP client; the endpoint path is the same either way.
     */
    public static GetUserStateResponse getUserState(String host, GetUserStateRequest req, boolean useSSL) throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(host+"/member/getuserstate/");
        else
            client = HttpClienletManager.getEncryptHttpClienlet(host+"/member/getuserstate/");
        GetUserStateResponseStaxResponse staxrsp = new GetUserStateResponseStaxResponse();
        client.process(new GetUserStateRequestStaxRequest(req), staxrsp);
        GetUserStateResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "get user state failed.");
        return rsp;
    }
    
    /**
     * This capitalized overload defaults to HTTPS and has a useSSL variant. The lower-case
     * updateUserState methods below post to the same "/internal/updateuserstate/" path but always
     * over HTTPS.
     */
    public static UpdateUserStateResponse UpdateUserState(String host, UpdateUserStateRequest req) throws APIException, IOException {
        return UpdateUserState(host, req, true);
    }
    
    /**
     * Shared by the capitalized overloads; only the client selection depends on useSSL.
     */
    public static UpdateUserStateResponse UpdateUserState(String host, UpdateUserStateRequest req, boolean useSSL) throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(host + "/internal/updateuserstate/");
        else
            client = HttpClienletManager.getEncryptHttpClienlet(host + "/internal/updateuserstate/");
        UpdateUserStateResponseStaxResponse staxrsp = new UpdateUserStateResponseStaxResponse();
        client.process(new UpdateUserStateRequestStaxRequest(req), staxrsp);
        UpdateUserStateResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "update user state failed.");
        return rsp;
    }
    
    /**
     * Posts to "/member/clearpassword/"; useSSL chooses between HTTPS and the encrypted HTTP
     * client.
     */
    public static ClearPasswordResponse ClearPassword(String host, ClearPasswordRequest req, boolean useSSL) throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(host + "/member/clearpassword/");
        else
            client = HttpClienletManager.getEncryptHttpClienlet(host + "/member/clearpassword/");
        ClearPasswordResponseStaxResponse staxrsp = new ClearPasswordResponseStaxResponse();
        client.process(new ClearPasswordRequestStaxRequest(req), staxrsp);
        ClearPasswordResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "clear user password failed.");
        return rsp;
    }
    
    /**
     * Defaults useSSL to true.
     */
    public static ClearPasswordResponse ClearPassword(String host, ClearPasswordRequest req) throws APIException, IOException {
        return ClearPassword(host, req, true);
    }
    
    /**
     * Always HTTPS to "/otp/activatecredential/"; the request is sent exactly as supplied.
     */
    public static ActivateCredentialResponse activateCredential(final String host, final ActivateCredentialRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/otp/activatecredential/");
        ActivateCredentialResponseStaxResponse staxrsp = new ActivateCredentialResponseStaxResponse();
        client.process(new ActivateCredentialRequestStaxRequest(req), staxrsp);
        ActivateCredentialResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "activate credential failed.");
        return rsp;
    }
    
    
    /**
     * Builds a request carrying only the user id and delegates to the request overload.
     */
    public static DeactivateCredentialResponse deactivateCredential(String host, long account,
            String userId) throws APIException, IOException {
        DeactivateCredentialRequest req = new DeactivateCredentialRequest();
        req.setUserid(userId);
        return deactivateCredential(host, req);
    }
    
    /**
     * Always HTTPS to "/otp/deactivatecredential/".
     */
    public static DeactivateCredentialResponse deactivateCredential(String host, DeactivateCredentialRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/otp/deactivatecredential/");
        DeactivateCredentialResponseStaxResponse staxrsp = new DeactivateCredentialResponseStaxResponse();
        client.process(new DeactivateCredentialRequestStaxRequest(req), staxrsp);
        DeactivateCredentialResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "deactivate credential failed.");
        return rsp;
    }
    
    /**
     * Builds a request carrying only the user id and delegates.
     */
    public static DisableCredentialResponse disableCredential(String host, long account,
            String userId) throws APIException, IOException {
        DisableCredentialRequest req = new DisableCredentialRequest();
        req.setUserid(userId);
        return disableCredential(host, req);
    }
    
    /**
     * Always HTTPS to "/otp/disablecredential/".
     */
    public static DisableCredentialResponse disableCredential(String host, DisableCredentialRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/otp/disablecredential/");
        DisableCredentialResponseStaxResponse staxrsp = new DisableCredentialResponseStaxResponse();
        client.process(new DisableCredentialRequestStaxRequest(req), staxrsp);
        DisableCredentialResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "disable credential failed.");
        return rsp;
    }
    
    /**
     * Always HTTPS to "/otp/enablecredential/"; there is no argument-building overload, so callers
     * fill the request themselves.
     */
    public static EnableCredentialResponse enableCredential(String host, EnableCredentialRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/otp/enablecredential/");
        EnableCredentialResponseStaxResponse staxrsp = new EnableCredentialResponseStaxResponse();
        client.process(new EnableCredentialRequestStaxRequest(req), staxrsp);
        EnableCredentialResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "enable credential failed.");
        return rsp;
    }
    
    /**
     * Always HTTPS to "/otp/unlockcredential/".
     */
    public static UnlockCredentialResponse unlockCredential(String host, UnlockCredentialRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/otp/unlockcredential/");
        UnlockCredentialResponseStaxResponse staxrsp = new UnlockCredentialResponseStaxResponse();
        client.process(new UnlockCredentialRequestStaxRequest(req), staxrsp);
        UnlockCredentialResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "unlock credential failed.");
        return rsp;
    }
    
    /**
     * Always HTTPS to "/otp/settempotp/"; a nonzero status throws with the message "set temp
     * password failed."
     */
    public static SetTempOTPResponse setTempOTP(String host, SetTempOTPRequest req)
            throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/otp/settempotp/");
        SetTempOTPResponseStaxResponse staxrsp = new SetTempOTPResponseStaxResponse();
        client.process(new SetTempOTPRequestStaxRequest(req), staxrsp);
        SetTempOTPResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "set temp password failed.");
        return rsp;
    }
    
    /**
     * Fills account, service id and the current and desired states, then delegates; this path is
     * always HTTPS.
     */
    public static UpdateUserStateResponse updateUserState(String host, long account, int serviceId, int currentState, int desiredState) throws APIException, IOException {
        UpdateUserStateRequest req = new UpdateUserStateRequest();
        req.setAccount(account);
        req.setServiceid(serviceId);
        req.setCurrentstate(currentState);
        req.setDesiredstate(desiredState);
        return updateUserState(host, req);
    }
    
    /**
     * Same endpoint as UpdateUserState but with no transport choice.
     */
    public static UpdateUserStateResponse updateUserState(String host, UpdateUserStateRequest req) throws APIException, IOException {
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/internal/updateuserstate/");
        UpdateUserStateResponseStaxResponse staxrsp = new UpdateUserStateResponseStaxResponse();
        client.process(new UpdateUserStateRequestStaxRequest(req), staxrsp);
        UpdateUserStateResponse rsp = staxrsp.getResponse();
        log.trace(req);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "update user state failed");
        return rsp;
    }
    
    /**
     * Sends only the token; any other request fields keep their defaults.
     */
    public static GetLoginHistoryResponse getLoginHistory(String host, String token)
    throws IOException, APIException {
        GetLoginHistoryRequest req = new GetLoginHistoryRequest();
        req.setToken(token);
        return getLoginHistory(host, req);
    }
    
    /**
     * Always HTTPS to "/member/getloginhistory/".
     */
    public static GetLoginHistoryResponse getLoginHistory(String host, GetLoginHistoryRequest req) throws IOException, APIException {
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(host + "/member/getloginhistory/");
        GetLoginHistoryResponseStaxResponse staxrsp = new GetLoginHistoryResponseStaxResponse();
        client.process(new GetLoginHistoryRequestStaxRequest(req), staxrsp);
        GetLoginHistoryResponse rsp = staxrsp.getResponse();
        log.trace(req);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "get loginhistory fail.");
        // Success responses are logged at info, so they appear even when trace logging is off.
        log.info(rsp.toString());
        return rsp;
    }
    
    /**
     * Applies 10-second (10,000 ms) connect and read timeouts, then delegates to the full form.
     */
    public static ApplyMerchandiseResponse applyMerchandise(
            final String host,
            final ApplyMerchandiseRequest req,
            final boolean useSSL) throws APIException, IOException{
        final int connTimeout = (int)TimeUnit.SECONDS.toMillis(10);
        final int readTimeout = (int)TimeUnit.SECONDS.toMillis(10);
        return applyMerchandise( host,  req,  useSSL,  connTimeout,  readTimeout);
    }
    
    /**
     * Full form: the transport is chosen by useSSL through HttpClienletManager, and the timeouts
     * are set before process.
     */
    public static ApplyMerchandiseResponse applyMerchandise(
            final String host,
            final ApplyMerchandiseRequest req,
            final boolean useSSL,
            final int connTimeout,
            final int readTimeout) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = null;
        if(useSSL)
            client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host,"/serviceportal/applymerchandise/"));
        else
            client = HttpClienletManager.getEncryptHttpClienlet(StringUtils.objcat(host,"/serviceportal/applymerchandise/"));
        client.setConnTimeout(connTimeout);
        client.setReadTimeout(readTimeout);
        ApplyMerchandiseResponseStaxResponse staxrsp = new ApplyMerchandiseResponseStaxResponse();
        client.process(new ApplyMerchandiseRequestStaxRequest(req), staxrsp);
        ApplyMerchandiseResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        if(rsp.getStatus() != 0)
            throw new APIException(rsp.getStatus(), "applyMerchandise failed.");
        return rsp;
    }
    
    /**
     * Always HTTPS; the resolved client URL is logged at debug before the request is sent.
     */
    public static ObtainTokenResponse obtainToken(String host, ObtainTokenRequest req) throws APIException, IOException{
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, "/member/obtaintoken/"));
        log.debug(client.getURL());
        ObtainTokenResponseStaxResponse staxrsp = new ObtainTokenResponseStaxResponse();
        client.process(new ObtainTokenRequestStaxRequest(req), staxrsp);
        ObtainTokenResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        // Here the status is placed in the message concatenation, together with the text, host and
        // path, rather than passed as a separate code argument as the other methods do.
        if(rsp.getStatus() != 0)
            throw new APIException(StringUtils.objcat(rsp.getStatus(), "ObtainToken Failed! ",host,"/member/obtaintoken/"));
        return rsp;
    }
}
