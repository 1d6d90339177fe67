/*
 * Stand-in for the OeO.la public share service (the remote service OeoLaAPI calls: /func/public/{getsharecode,
 * shareit,unshareit,checkpassword,comparepassword}/), which is not part of this code base. It speaks only the
 * encrypted transport of EncryptHttpClienletForOeoLa (URL-encoded Base64 of the AES body, with that client's own
 * cipher). Shares (area, owner, folder or file id -> share code and password) live in memory; unknown shares (225),
 * shares of another user (5) and wrong passwords (2) are refused.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.oeola.OeoLaStandIn 18830"
 *   (HTTP 18830, HTTPS 18831)
 */
package standin.oeola;

import com.zallenor.api.filerelay.*;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

public class OeoLaStandIn extends StandInServer {
	static final int OK = 0;
	static final int WRONG_PASSWORD = APIException.AUTHENTICATION_FAIL;
	static final int NOT_OWNER = APIException.AUTHORIZATION_FAIL;
	static final int NO_SUCH = APIException.ILLEGAL_ARGUMENT;

	static class Share {
		String owner;
		String code;
		String password;
	}

	/** Shares by "areaid/isfolder/ffid". */
	private final Map<String, Share> shares = new LinkedHashMap<String, Share>();

	public static OeoLaStandIn start(int port) throws IOException {
		OeoLaStandIn s = new OeoLaStandIn();
		s.listen(port);
		return s;
	}

	public static void main(String[] args) throws Exception {
		OeoLaStandIn s = start(portArg(args));
		System.out.println("OeO.la stand-in: " + s.getHttpHost());
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private OeoLaStandIn() {
		super("oeola", true);
		on("/func/public/getsharecode/", this::getShareCode);
		on("/func/public/shareit/", this::shareIt);
		on("/func/public/unshareit/", this::unShareIt);
		on("/func/public/checkpassword/", this::checkPassword);
		on("/func/public/comparepassword/", this::comparePassword);
	}

	private static String key(int areaid, boolean folder, Long ffid) {
		return areaid + "/" + (folder ? 1 : 0) + "/" + ffid;
	}

	private static String flag(Share s) {
		return s.password == null || s.password.length() == 0 ? "0" : "1";
	}

	private synchronized Object getShareCode(Call c) throws Exception {
		OeolaGetSharecodeRequest req = c.read(new OeolaGetSharecodeRequestStaxUtil.OeolaGetSharecodeRequestStaxModel()).getModel();
		OeolaGetSharecodeResponse rsp = new OeolaGetSharecodeResponse();
		Share s = shares.get(key(req.getAreaid(), req.getIsfolder() != 0, req.getFfid()));
		if (s == null) {
			rsp.setStatus(NO_SUCH);
		} else if (!s.owner.equals(req.getUserid())) {
			rsp.setStatus(NOT_OWNER);
		} else {
			rsp.setSharecode(s.code);
			rsp.setIfpasswd(flag(s));
		}
		return new OeolaGetSharecodeResponseStaxUtil.OeolaGetSharecodeResponseStaxModel(rsp);
	}

	/** Shares an entry (or sets the password of its share); the share code stays the same. */
	private synchronized Object shareIt(Call c) throws Exception {
		OeolaShareitRequest req = c.read(new OeolaShareitRequestStaxUtil.OeolaShareitRequestStaxModel()).getModel();
		OeolaShareitResponse rsp = new OeolaShareitResponse();
		String key = key(req.getAreaid(), req.getIsfolder() != 0, req.getFfid());
		Share s = shares.get(key);
		if (req.getFfid() == null || req.getUserid() == null) {
			rsp.setStatus(APIException.PAYLOAD_IS_NOT_VALIDATE);
		} else if (s != null && !s.owner.equals(req.getUserid())) {
			rsp.setStatus(NOT_OWNER);
		} else {
			if (s == null) {
				s = new Share();
				s.owner = req.getUserid();
				s.code = UUID.randomUUID().toString().replace("-", "").substring(0, 8);
				shares.put(key, s);
			}
			s.password = req.getPasswd();
			rsp.setSharecode(s.code);
			rsp.setIfpasswd(flag(s));
		}
		return new OeolaShareitResponseStaxUtil.OeolaShareitResponseStaxModel(rsp);
	}

	private synchronized Object unShareIt(Call c) throws Exception {
		OeolaUnShareitRequest req = c.read(new OeolaUnShareitRequestStaxUtil.OeolaUnShareitRequestStaxModel()).getModel();
		OeolaUnShareitResponse rsp = new OeolaUnShareitResponse();
		String key = key(req.getAreaid(), req.getIsfolder() != 0, req.getFfid());
		Share s = shares.get(key);
		if (s == null) {
			rsp.setStatus(NO_SUCH);
		} else if (!s.owner.equals(req.getUserid())) {
			rsp.setStatus(NOT_OWNER);
		} else {
			shares.remove(key);
		}
		return new OeolaUnShareitResponseStaxUtil.OeolaUnShareitResponseStaxModel(rsp);
	}

	/** Whether the share behind a share URI (or bare code) needs a password. */
	private synchronized Object checkPassword(Call c) throws Exception {
		OeolaCheckPasswordRequest req = c.read(new OeolaCheckPasswordRequestStaxUtil.OeolaCheckPasswordRequestStaxModel()).getModel();
		OeolaCheckPasswordResponse rsp = new OeolaCheckPasswordResponse();
		String suri = req.getSuri() == null ? "" : req.getSuri();
		String code = suri.substring(suri.lastIndexOf('/') + 1);
		rsp.setStatus(NO_SUCH);
		for (Share s : shares.values()) {
			if (s.code.equals(code)) {
				rsp.setStatus(OK);
				rsp.setIfpassword(Integer.valueOf(flag(s)));
			}
		}
		return new OeolaCheckPasswordResponseStaxUtil.OeolaCheckPasswordResponseStaxModel(rsp);
	}

	private synchronized Object comparePassword(Call c) throws Exception {
		OeolaComparepasswordRequest req = c.read(new OeolaComparepasswordRequestStaxUtil.OeolaComparepasswordRequestStaxModel()).getModel();
		OeolaComparepasswordResponse rsp = new OeolaComparepasswordResponse();
		Share s = shares.get(key(req.getAreaid(), req.getIsfolder(), req.getFfid()));
		if (s == null) {
			rsp.setStatus(NO_SUCH);
		} else if ("1".equals(flag(s)) && !s.password.equals(req.getPasswd())) {
			rsp.setStatus(WRONG_PASSWORD);
		}
		return new OeolaComparepasswordResponseStaxUtil.OeolaComparepasswordResponseStaxModel(rsp);
	}
}
