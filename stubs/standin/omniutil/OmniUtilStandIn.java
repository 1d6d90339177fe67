/*
 * Stand-in for the omniutil service (the remote service OmniUtilAPI calls: /authorizeapp/), which is not part of
 * this code base. Programs (sid -> encrypted program key) are issued here (issueProgram): the key is random bytes
 * encrypted with the cipher of SGAlgorithm, the project's host-side signing algorithm. A call must carry the Cookie
 * "sid=<sid>;" and an Authorization header whose signature SGAlgorithm.catchSigntureKey computes again from that
 * sid's key; otherwise it is answered with status 5. The reply says, per requested sid, whether it is a program issued
 * here (state and approve 1, with its key) or not (0).
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.omniutil.OmniUtilStandIn 18870"
 *   (HTTP 18870, HTTPS 18871)
 */
package standin.omniutil;

import com.brireria.utils.crypto.SGAlgorithm;
import com.zallenor.api.omniutils.AuthorizatedAPPRequest;
import com.zallenor.api.omniutils.AuthorizatedAPPRequestStaxUtil;
import com.zallenor.api.omniutils.AuthorizatedAPPResponse;
import com.zallenor.api.omniutils.AuthorizatedAPPResponseStaxUtil;
import com.zallenor.api.omniutils.SIDInfo;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import standin.StandInServer;

public class OmniUtilStandIn extends StandInServer {
	private static final SecureRandom random = new SecureRandom();

	private final Map<String, String> programs = new LinkedHashMap<String, String>();

	public static OmniUtilStandIn start(int port) throws IOException {
		OmniUtilStandIn s = new OmniUtilStandIn();
		s.listen(port);
		return s;
	}

	public static void main(String[] args) throws Exception {
		OmniUtilStandIn s = start(portArg(args));
		String[] program = s.issueProgram();
		System.out.println("omniutil stand-in: " + s.getHttpsHost() + " sid " + program[0] + " programKey " + program[1]);
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private OmniUtilStandIn() {
		super("omniutil");
		on("/authorizeapp/", this::authorizeApp);
	}

	/** Issues a program: returns {sid, encrypted program key}, the pair OmniUtilAPI signs its calls with. */
	public synchronized String[] issueProgram() throws Exception {
		byte[] key = new byte[16];
		random.nextBytes(key);
		Field f = SGAlgorithm.class.getDeclaredField("cipher");
		f.setAccessible(true);
		String encrypted = Base64.encodeToString(((AESCipher) f.get(null)).encrypt(key));
		String sid = String.valueOf(nextId());
		programs.put(sid, encrypted);
		return new String[] { sid, encrypted };
	}

	private boolean signed(Call c) {
		String sid = c.cookie("sid");
		String key = sid == null ? null : programs.get(sid);
		Map<String, String> auth = c.authorization();
		if (key == null || auth.get("signature") == null) {
			return false;
		}
		try {
			return SGAlgorithm.catchSigntureKey(auth.get("signature_method"), auth.get("nonce"), auth.get("timestamp"), key)
					.equals(auth.get("signature"));
		} catch (APIException e) {
			return false;
		}
	}

	private synchronized Object authorizeApp(Call c) throws Exception {
		AuthorizatedAPPRequest req = c.read(new AuthorizatedAPPRequestStaxUtil.AuthorizatedAPPRequestStaxModel()).getModel();
		AuthorizatedAPPResponse rsp = new AuthorizatedAPPResponse();
		if (!signed(c)) {
			rsp.setStatus(APIException.AUTHORIZATION_FAIL);
		} else if (req.getSidinfo() == null || req.getSidinfo().isEmpty()) {
			rsp.setStatus(APIException.PAYLOAD_IS_NOT_VALIDATE);
		} else {
			ArrayList<SIDInfo> answer = new ArrayList<SIDInfo>();
			for (SIDInfo asked : req.getSidinfo()) {
				String key = programs.get(asked.getSid());
				boolean known = key != null && (asked.getProgramkey() == null || asked.getProgramkey().equals(key));
				answer.add(new SIDInfo(asked.getSid(), known ? key : null, known ? 1 : 0, known ? 1 : 0));
			}
			rsp.setSidinfo(answer);
		}
		return new AuthorizatedAPPResponseStaxUtil.AuthorizatedAPPResponseStaxModel(rsp);
	}
}
