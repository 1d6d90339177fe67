/*
 * One link of a validation chain that checks an Authorization header signature for a sid. handle
 * rejects missing sid data, a missing header and unknown sids, then validAuthSignature parses the
 * header with HeaderUtil, looks up the program key through readProgramKey, recomputes a signature
 * with SGAlgorithm from the method, nonce and timestamp fields and compares it with the supplied
 * signature before passing control to the next link.
 */
package com.brireria.util.header.valid;

import com.brireria.utils.crypto.SGAlgorithm;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.util.Map;

public class ProgramkeyVaild implements ValidChain {
	
	private ValidChain nextChain;
	
	private String sid;

	private String auth;
	
	private Map<Integer, SIDInfoModel> map_Sid_Data;
	
	/**
	 * Constructor
	 * @param sid
	 * @param map_Sid_Data
	 * @param auth
	 */
	public ProgramkeyVaild(String sid, Map<Integer, SIDInfoModel> map_Sid_Data, String auth) {
		this.sid = sid;
		this.auth = auth;
		this.map_Sid_Data = map_Sid_Data;
	}

	@Override
	public void handle() throws APIException {
		
		// A null sid ends the chain here without error and without running later links.
		if(sid == null){
			return;
		}
		
		if (map_Sid_Data == null || map_Sid_Data.isEmpty()) {
			throw new APIException(5,
					"Sid Data is empty.");
		}
		
		if (auth == null || auth.length() == 0) {
			throw new APIException(5,
					"Authroization is empty.");
		}
		
		if (!ManagerValidCache.getInstance().getData().containsKey(sid)) {
			throw new APIException(5,
					"The SID[" + sid + "] does not allow in the list.");
		}
		
		validAuthSignature(String.valueOf(sid), auth);
		
		if (nextChain != null) {
			nextChain.handle();
		}

	}
	
	private void validAuthSignature(String sid, String auth) throws APIException {
		String progkey;
		Map<String, String> map = HeaderUtil.readAuth(auth);

		String signature;

		if (map == null)
			throw new APIException(5,
					"The Authorization is invalid.");

		progkey = readProgramKey(sid);

		signature = SGAlgorithm.catchSigntureKey(
				map.get("signature_method").toString(),
				map.get("nonce").toString(),
				map.get("timestamp").toString(),
				progkey);

		if (!map.get("signature").toString().equals(signature)) {
			throw new APIException(5,
					"The signature is invalid.");
		}
	}

	private String readProgramKey(String sid) throws APIException {
		// The sid must be numeric; Integer.parseInt throws NumberFormatException otherwise, which
		// is not an APIException.
		Integer _sid = Integer.parseInt(sid);
		String progkey = "";

		if (map_Sid_Data.containsKey(_sid)) {
			// Only status 0 is accepted; a sid absent from the map leaves the key empty and fails
			// the check below.
			if(map_Sid_Data.get(_sid).getStatus() != 0){
				throw new APIException(5,
						"SID State is not allow 0.");
			}
			progkey = map_Sid_Data.get(_sid).getProgramKey();
		}

		if (progkey == null || "".equals(progkey)) {
			ThreadLocalLogger.getInstance().error("The progkey is invalid");
			throw new APIException(5,
					"The progkey is invalid.");
		}
		
		return progkey;
	}
	
	@Override
	public void setNext(ValidChain nextChain) {
		this.nextChain = nextChain;
	}

}
