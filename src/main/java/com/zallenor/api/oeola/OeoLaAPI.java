/*
 * Wraps five calls to a remote HTTP service as static methods that each follow one pattern. A
 * fixed path is appended to host, and a client is fetched for that URL from
 * HttpClienletManager.getEncryptHttpClienletForOeoLa. The request object is wrapped in its StAX
 * request class, and process is given both that and a fresh StAX response holder; the parsed reply
 * is then taken from the holder and returned. Any exception along the way, from the network or
 * from parsing, becomes an APIException with code 999 and a message prefix specific to the call.
 */
package com.zallenor.api.oeola;

import com.zallenor.api.filerelay.OeolaCheckPasswordRequest;
import com.zallenor.api.filerelay.OeolaCheckPasswordRequestStaxUtil;
import com.zallenor.api.filerelay.OeolaCheckPasswordResponse;
import com.zallenor.api.filerelay.OeolaCheckPasswordResponseStaxUtil;
import com.zallenor.api.filerelay.OeolaComparepasswordRequest;
import com.zallenor.api.filerelay.OeolaComparepasswordRequestStaxUtil;
import com.zallenor.api.filerelay.OeolaComparepasswordResponse;
import com.zallenor.api.filerelay.OeolaComparepasswordResponseStaxUtil;
import com.zallenor.api.filerelay.OeolaGetSharecodeRequest;
import com.zallenor.api.filerelay.OeolaGetSharecodeRequestStaxUtil;
import com.zallenor.api.filerelay.OeolaGetSharecodeResponse;
import com.zallenor.api.filerelay.OeolaGetSharecodeResponseStaxUtil;
import com.zallenor.api.filerelay.OeolaShareitRequest;
import com.zallenor.api.filerelay.OeolaShareitRequestStaxUtil;
import com.zallenor.api.filerelay.OeolaShareitResponse;
import com.zallenor.api.filerelay.OeolaShareitResponseStaxUtil;
import com.zallenor.api.filerelay.OeolaUnShareitRequest;
import com.zallenor.api.filerelay.OeolaUnShareitRequestStaxUtil;
import com.zallenor.api.filerelay.OeolaUnShareitResponse;
import com.zallenor.api.filerelay.OeolaUnShareitResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;

import org.apache.log4j.Logger;

public class OeoLaAPI {
	private static final Logger log = Logger.getLogger(OeoLaAPI.class);
	
	public static OeolaGetSharecodeResponse getShareCode(String host, OeolaGetSharecodeRequest oeogscreq) throws APIException {
		OeolaGetSharecodeResponse oeogscrsp = new OeolaGetSharecodeResponse();

		try {
			// The path is appended as is, so host must carry no trailing slash; "h/" would yield
			// "h//func/public/getsharecode/".
			HttpClienlet client = HttpClienletManager.getEncryptHttpClienletForOeoLa(host + "/func/public/getsharecode/");
			OeolaGetSharecodeResponseStaxUtil.OeolaGetSharecodeResponseStaxResponse staxrsp = new OeolaGetSharecodeResponseStaxUtil.OeolaGetSharecodeResponseStaxResponse();
			// staxrsp is passed to process as the sink for the reply, and its result is read only
			// after process returns.
			client.process(new OeolaGetSharecodeRequestStaxUtil.OeolaGetSharecodeRequestStaxRequest(oeogscreq), staxrsp);
			oeogscrsp = staxrsp.getResponse();
			return oeogscrsp;
		} catch(Exception e) {
			// Catching Exception also wraps runtime exceptions. Only the message text is carried
			// over, so an exception without a message produces a text ending in "error:null".
			throw new APIException(999, "Get share code from OeO.la error:" + e.getMessage());
		}
	}
	
	/**
	 * Same flow as getShareCode, against the shareit path.
	 */
	public static OeolaShareitResponse shareIt(String host, OeolaShareitRequest oeosireq) throws APIException {
		OeolaShareitResponse oeosirsp = new OeolaShareitResponse();

		try {
			HttpClienlet client = HttpClienletManager.getEncryptHttpClienletForOeoLa(host + "/func/public/shareit/");
			OeolaShareitResponseStaxUtil.OeolaShareitResponseStaxResponse staxrsp = new OeolaShareitResponseStaxUtil.OeolaShareitResponseStaxResponse();
			client.process(new OeolaShareitRequestStaxUtil.OeolaShareitRequestStaxRequest(oeosireq), staxrsp);
			oeosirsp = staxrsp.getResponse();
			return oeosirsp;
		} catch(Exception e) {
			// The code is 999 for all five calls, so this prefix is the only part of the
			// APIException that tells which operation failed.
			throw new APIException(999, "shareit from OeO.la error:" + e.getMessage());
		}
	}
	
	/**
	 * Same flow as getShareCode, against the unshareit path.
	 */
	public static OeolaUnShareitResponse unShareIt(String host, OeolaUnShareitRequest oeounsireq) throws APIException {
		OeolaUnShareitResponse oeounsirsp = new OeolaUnShareitResponse();

		try {
			HttpClienlet client = HttpClienletManager.getEncryptHttpClienletForOeoLa(host + "/func/public/unshareit/");
			OeolaUnShareitResponseStaxUtil.OeolaUnShareitResponseStaxResponse staxrsp = new OeolaUnShareitResponseStaxUtil.OeolaUnShareitResponseStaxResponse();
			client.process(new OeolaUnShareitRequestStaxUtil.OeolaUnShareitRequestStaxRequest(oeounsireq), staxrsp);
			oeounsirsp = staxrsp.getResponse();
			return oeounsirsp;
		} catch(Exception e) {
			throw new APIException(999, "unshareit from OeO.la error:" + e.getMessage());
		}
	}

	/**
	 * Same flow as getShareCode, against the checkpassword path, with its own request and response
	 * types.
	 */
	public static OeolaCheckPasswordResponse checkpassword(String host, OeolaCheckPasswordRequest oeogscreq) throws APIException {
		OeolaCheckPasswordResponse oeogscrsp = new OeolaCheckPasswordResponse();

		try {
			HttpClienlet client = HttpClienletManager.getEncryptHttpClienletForOeoLa(host + "/func/public/checkpassword/");
			OeolaCheckPasswordResponseStaxUtil.OeolaCheckPasswordResponseStaxResponse staxrsp = new OeolaCheckPasswordResponseStaxUtil.OeolaCheckPasswordResponseStaxResponse();
			client.process(new OeolaCheckPasswordRequestStaxUtil.OeolaCheckPasswordRequestStaxRequest(oeogscreq), staxrsp);
			oeogscrsp = staxrsp.getResponse();
			return oeogscrsp;
		} catch(Exception e) {
			throw new APIException(999, "OeolaCheckPassword from OeO.la error:" + e.getMessage());
		}
	}
	
	/**
	 * Same flow as getShareCode, against the comparepassword path, with its own request and
	 * response types.
	 */
	public static OeolaComparepasswordResponse comparepassword(String host, OeolaComparepasswordRequest oeosireq) throws APIException {
		OeolaComparepasswordResponse oeosirsp = new OeolaComparepasswordResponse();

		try {
			HttpClienlet client = HttpClienletManager.getEncryptHttpClienletForOeoLa(host + "/func/public/comparepassword/");
			OeolaComparepasswordResponseStaxUtil.OeolaComparepasswordResponseStaxResponse staxrsp = new OeolaComparepasswordResponseStaxUtil.OeolaComparepasswordResponseStaxResponse();
			client.process(new OeolaComparepasswordRequestStaxUtil.OeolaComparepasswordRequestStaxRequest(oeosireq), staxrsp);
			oeosirsp = staxrsp.getResponse();
			return oeosirsp;
		} catch(Exception e) {
			throw new APIException(999, "OeolaComparepassword from OeO.la error:" + e.getMessage());
		}
	}
}
