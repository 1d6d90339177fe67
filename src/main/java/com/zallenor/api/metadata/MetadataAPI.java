/*
 * Sends each metadata call as a StAX-written request model, reads the reply through the matching
 * StAX response model, then checks the reply status. requestMDToken talks to one host normalised
 * by toURL, and the host-list calls go through getClienlet, which turns the list into a multi-host
 * client. validateMDToken, healthStatus and getEncryptionKey run through process, which folds
 * transport errors into APIException. requestMDToken and newFile let IOException through, and
 * newFile alone skips the status check.
 */
package com.zallenor.api.metadata;

import com.zallenor.api.metadata.GetEncryptionKeyRequestStaxUtil.GetEncryptionKeyRequestStaxRequest;
import com.zallenor.api.metadata.GetEncryptionKeyResponseStaxUtil.GetEncryptionKeyResponseStaxResponse;
import com.zallenor.api.metadata.HealthStatusRequestStaxUtil.HealthStatusRequestStaxRequest;
import com.zallenor.api.metadata.HealthStatusResponseStaxUtil.HealthStatusResponseStaxResponse;
import com.zallenor.api.metadata.NewFileRequestStaxUtil.NewFileRequestStaxRequest;
import com.zallenor.api.metadata.NewFileResponseStaxUtil.NewFileResponseStaxResponse;
import com.zallenor.api.metadata.RequestMDTokenRequestStaxUtil.RequestMDTokenRequestStaxRequest;
import com.zallenor.api.metadata.RequestMDTokenResponseStaxUtil.RequestMDTokenResponseStaxResponse;
import com.zallenor.api.metadata.ValidateMDTokenRequestStaxUtil.ValidateMDTokenRequestStaxRequest;
import com.zallenor.api.metadata.ValidateMDTokenResponseStaxUtil.ValidateMDTokenResponseStaxResponse;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.ActiveRandomHostList;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.http.api.client.HttpClienletRequest;
import com.zallenor.http.api.client.HttpClienletResponse;
import com.zallenor.http.api.client.MultiHostHttpClienlet;
import com.zallenor.http.api.client.MultiHostHttpClienletManager;

import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Client of the metadata server: plain XML over HTTP POST to /metadata/&lt;root element&gt;/. The
 * calls taking a host list go to the first active host of the list ("host:port" or a URL).
 * A status other than 0 in an answer is thrown as an APIException with that status.
 */
public class MetadataAPI {
	private static final Logger log = Logger.getLogger(MetadataAPI.class);

	/**
	 * Header carrying the key in requestMDToken; it is added only when the key is not null,
	 * otherwise the request has no x-apikey header at all.
	 */
	public static final String HEADER_APIKEY = "x-apikey";
	/**
	 * Paths joined as toURL(host) + path in requestMDToken, and handed with the host list to
	 * HttpUtil.makeMultiUrl for the other calls.
	 */
	public static final String URI_REQUEST_MDTOKEN = "/metadata/requestmdtoken/";
	public static final String URI_VALIDATE_MDTOKEN = "/metadata/validatemdtoken/";
	public static final String URI_HEALTH_STATUS = "/metadata/healthstatus/";
	public static final String URI_GET_ENCRYPTION_KEY = "/metadata/getencryptionkey/";
	public static final String URI_NEW_FILE = "/metadata/newfile/";

	/**
	 * Asks one metadata host for an MD token; the API key (the value APIKey.toString gives) goes
	 * in the x-apikey header.
	 */
	public static RequestMDTokenResponse requestMDToken(String host, RequestMDTokenRequest req, String apikey) throws APIException, IOException {
		log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpClienlet(toURL(host) + URI_REQUEST_MDTOKEN);
		if (apikey != null) {
			client.addRequestProperty(HEADER_APIKEY, apikey);
		}
		RequestMDTokenResponseStaxResponse staxrsp = new RequestMDTokenResponseStaxResponse();
		client.process(new RequestMDTokenRequestStaxRequest(req), staxrsp);
		RequestMDTokenResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		// Any non-zero status, positive or negative, is thrown carrying the server's own code
		// rather than a local one.
		if (rsp.getStatus() != 0)
			throw new APIException(rsp.getStatus(), "request MD token failed.");
		return rsp;
	}

	/**
	 * Transport errors are thrown as APIException (IO_ERROR), so a caller sees only APIException.
	 */
	public static ValidateMDTokenResponse validateMDToken(List<String> hosts, ValidateMDTokenRequest req) throws APIException {
		ValidateMDTokenResponseStaxResponse staxrsp = new ValidateMDTokenResponseStaxResponse();
		process(hosts, URI_VALIDATE_MDTOKEN, new ValidateMDTokenRequestStaxRequest(req), staxrsp);
		ValidateMDTokenResponse rsp = staxrsp.getResponse();
		if (rsp.getStatus() != 0)
			throw new APIException(rsp.getStatus(), "validate MD token failed.");
		return rsp;
	}

	public static HealthStatusResponse healthStatus(List<String> hosts, HealthStatusRequest req) throws APIException {
		HealthStatusResponseStaxResponse staxrsp = new HealthStatusResponseStaxResponse();
		process(hosts, URI_HEALTH_STATUS, new HealthStatusRequestStaxRequest(req), staxrsp);
		HealthStatusResponse rsp = staxrsp.getResponse();
		if (rsp.getStatus() != 0)
			throw new APIException(rsp.getStatus(), "health status report failed.");
		return rsp;
	}

	public static GetEncryptionKeyResponse getEncryptionKey(List<String> hosts, String filename) throws APIException {
		GetEncryptionKeyResponseStaxResponse staxrsp = new GetEncryptionKeyResponseStaxResponse();
		// The request carries only the file name, which is also put into the error message when
		// the status is not 0.
		process(hosts, URI_GET_ENCRYPTION_KEY, new GetEncryptionKeyRequestStaxRequest(new GetEncryptionKeyRequest(filename)), staxrsp);
		GetEncryptionKeyResponse rsp = staxrsp.getResponse();
		if (rsp.getStatus() != 0)
			throw new APIException(rsp.getStatus(), "get encryption key failed. filename:" + filename);
		return rsp;
	}

	/**
	 * Allocates a new file on a storage pair. The answer is returned whatever its status; the
	 * caller checks it.
	 */
	public static NewFileResponse newFile(List<String> hosts, NewFileRequest req) throws APIException, IOException {
		log.trace(req);
		NewFileResponseStaxResponse staxrsp = new NewFileResponseStaxResponse();
		// IOException from building the client or from the exchange reaches the caller unwrapped,
		// unlike the calls routed through process.
		getClienlet(hosts, URI_NEW_FILE).process(new NewFileRequestStaxRequest(req), staxrsp);
		NewFileResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		return rsp;
	}

	/**
	 * Builds the multi-host client and runs one exchange; an IOException becomes IO_ERROR with a
	 * message naming the host list and path, and keeps the original as its cause.
	 */
	private static void process(List<String> hosts, String uri, HttpClienletRequest req, HttpClienletResponse rsp) throws APIException {
		try {
			getClienlet(hosts, uri).process(req, rsp);
		} catch (IOException e) {
			throw new APIException(APIException.IO_ERROR, "metadata server " + hosts + uri + " " + e.getMessage(), e);
		}
	}

	private static MultiHostHttpClienlet getClienlet(List<String> hosts, String uri) throws APIException, IOException {
		// makeMultiUrl joins each host with the path; a null result is reported as
		// ILLEGAL_ARGUMENT before any connection is tried.
		String[] urls = HttpUtil.makeMultiUrl(hosts, uri);
		if (urls == null) {
			throw new APIException(APIException.ILLEGAL_ARGUMENT, "no metadata host given");
		}
		// The URL array is wrapped as a host list for the multi-host client, which is obtained
		// from its manager rather than created here.
		return MultiHostHttpClienletManager.getMultiHostHttpClienlet(ActiveRandomHostList.getHttpHostList(urls));
	}

	private static String toURL(String host) {
		return host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
	}
}
