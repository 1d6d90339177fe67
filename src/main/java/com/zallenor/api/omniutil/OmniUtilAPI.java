/*
 * Sends an authorized-app heartbeat as an XML document over HTTPS to the given host plus
 * "/authorizeapp/" and returns the parsed AuthorizatedAPPResponse. attachableAreaHeartbeat picks a
 * client, attaches Authorization and Cookie headers, and then lets the client's process call both
 * write the request and fill a response holder. When a program key is supplied,
 * setSidProgramKeyHeader builds both headers itself, using composeAuthorizationHeader to sign a
 * fresh nonce and timestamp. Otherwise the caller's ready-made header values are passed through
 * unchanged. No state is kept between calls.
 */
package com.zallenor.api.omniutil;

import com.brireria.utils.crypto.SGAlgorithm;
import com.zallenor.api.omniutils.AuthorizatedAPPRequest;
import com.zallenor.api.omniutils.AuthorizatedAPPRequestStaxUtil;
import com.zallenor.api.omniutils.AuthorizatedAPPResponse;
import com.zallenor.api.omniutils.AuthorizatedAPPResponseStaxUtil;
import com.zallenor.api.serviceportal.ServicePortalAPI;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;

import org.apache.log4j.Logger;

public class OmniUtilAPI {
    /**
     * Messages are logged under the ServicePortalAPI category, so that class's logging
     * configuration governs what appears here.
     */
    private static final Logger log = Logger.getLogger(ServicePortalAPI.class);
    /**
     * Appended to host to form the endpoint URL for every heartbeat call.
     */
    private static final String AUTHORIZEDAPP = "/authorizeapp/";

    public static AuthorizatedAPPResponse attachableAreaHeartbeat(boolean isDefaultHttps, String host, List<String> trustSites, AuthorizatedAPPRequest req, String sid, String programKey, String cookie, String authorization) throws APIException, IOException, InvalidKeyException, NoSuchAlgorithmException{
        log.trace(req);
        HttpClienlet client = null;
        // trustSites is used only on this branch; the other client is built from the URL alone.
        if (isDefaultHttps) {
            client = HttpClienletManager.getHttpsDefaultCertificatedClienlet(StringUtils.objcat(host, AUTHORIZEDAPP), trustSites);
        } else {
            client = HttpClienletManager.getHttpsClienlet(StringUtils.objcat(host, AUTHORIZEDAPP));
        }

        // A non-empty programKey takes precedence even if authorization and cookie are also given.
        // If programKey is empty and either of those two is null, no auth headers are added at
        // all.
        if (programKey!=null && programKey.length()>0) {
            setSidProgramKeyHeader(client, sid, programKey);
        } else if (authorization!=null && cookie!=null) {
            client.addRequestProperty("Authorization", authorization);
            client.addRequestProperty("Cookie", cookie.toString());
        }


        log.debug(client.getURL());
        AuthorizatedAPPResponseStaxUtil.AuthorizatedAPPResponseStaxResponse staxrsp = new AuthorizatedAPPResponseStaxUtil.AuthorizatedAPPResponseStaxResponse();
        // The client fills staxrsp while processing, so getResponse is only meaningful after this
        // call returns.
        client.process(new AuthorizatedAPPRequestStaxUtil.AuthorizatedAPPRequestStaxRequest(req), staxrsp);
        AuthorizatedAPPResponse rsp = staxrsp.getResponse();
        log.trace(rsp);
        return rsp;
    }
    
    /**
     * Adds a signed Authorization header and a Cookie carrying only the session id.
     */
    private static void setSidProgramKeyHeader(HttpClienlet client, String sid, String programKey) throws InvalidKeyException, UnsupportedEncodingException, NoSuchAlgorithmException, APIException {
        String authorization = composeAuthorizationHeader(programKey);
        client.addRequestProperty("Authorization", authorization);
	
        StringBuilder cookie = new StringBuilder();
        // For sid "abc" the cookie is "sid=abc;"; a null sid is appended as the text "null".
        cookie.append("sid=").append(sid).append(";");

        client.addRequestProperty("Cookie", cookie.toString());	        
    }    
    
    private static String composeAuthorizationHeader(String programKey) throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeyException, APIException{
        StringBuilder authorization = new StringBuilder();
        final String SIGNATURE_METHOD = "HMAC-SHA1";
        // A UUID string has 36 characters including four hyphens, so removing them leaves a
        // 32-character hex nonce; a new one is made on every call.
        String nonce = UUID.randomUUID().toString().replaceAll("-", "");
        // Milliseconds since the epoch, so each header is tied to the moment it was built.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signature = null;
        try {
           signature = SGAlgorithm.catchSigntureKey(SIGNATURE_METHOD, nonce, timestamp, programKey);
        } catch (APIException e) {
            // Failures from the signing helper are rewrapped with code 5, so callers see a single
            // error code for signing problems.
            throw new APIException(5, e);
        }

        // Produces the form signature_method="HMAC-SHA1",timestamp="<ms>",nonce="<32
        // hex>",signature="<sig>", with quoted values separated by commas and no spaces.
        authorization.append("signature_method=\"").append(SIGNATURE_METHOD).
        append("\",").append("timestamp=\"").append(timestamp).append("\",").
        append("nonce=\"").append(nonce).append("\",").append("signature=\"").append(signature).append("\"");

        return authorization.toString();
    }    
}
