/*
 * Stand-in for the job relay (the remote service JobRelayAPI calls: /jobrelay/submitjob/<token>), which is not part
 * of this code base. Submitted jobs are queued in memory under a new job uuid. The token in the path is either empty
 * (server-to-server jobs such as the full-text index update) or one issued here (issueToken); any other token is
 * refused with status 2, a job without queue or message with status 3.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.jobrelay.JobRelayStandIn 18850"
 *   (HTTP 18850, HTTPS 18851)
 */
package standin.jobrelay;

import com.zallenor.http.api.APIException;
import com.zallenor.server.api.jobrelay.SubmitJobRequest;
import com.zallenor.server.api.jobrelay.SubmitJobRequestStaxUtil;
import com.zallenor.server.api.jobrelay.SubmitJobResponse;
import com.zallenor.server.api.jobrelay.SubmitJobResponseStaxUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import standin.StandInServer;

public class JobRelayStandIn extends StandInServer {
	private static final String SUBMIT = "/jobrelay/submitjob/";

	private final Set<String> tokens = new LinkedHashSet<String>();
	private final Map<String, SubmitJobRequest> jobs = new LinkedHashMap<String, SubmitJobRequest>();

	public static JobRelayStandIn start(int port) throws IOException {
		JobRelayStandIn s = new JobRelayStandIn();
		s.listen(port);
		return s;
	}

	public static void main(String[] args) throws Exception {
		JobRelayStandIn s = start(portArg(args));
		System.out.println("job relay stand-in: " + s.getHttpHost() + " " + s.getHttpsHost() + " token " + s.issueToken());
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private JobRelayStandIn() {
		super("jobrelay");
		on(SUBMIT + "*", this::submit);
	}

	/** Issues a token that submitjob accepts in its path. */
	public synchronized String issueToken() {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.add(t);
		return t;
	}

	/** The job queued under jobuuid (its queue and message), or null. */
	public synchronized SubmitJobRequest getJob(String jobuuid) {
		return jobs.get(jobuuid);
	}

	private synchronized Object submit(Call c) throws Exception {
		SubmitJobRequest req = c.read(new SubmitJobRequestStaxUtil.SubmitJobRequestStaxModel()).getModel();
		String token = c.path().substring(SUBMIT.length());
		SubmitJobResponse rsp = new SubmitJobResponse();
		if (token.length() > 0 && !tokens.contains(token)) {
			rsp.setStatus(APIException.AUTHENTICATION_FAIL);
		} else if (req.getQueue() == null || req.getQueue().length() == 0 || req.getMessagecontent() == null) {
			rsp.setStatus(APIException.PAYLOAD_IS_NOT_VALIDATE);
		} else {
			String uuid = UUID.randomUUID().toString();
			jobs.put(uuid, req);
			rsp.setJobuuid(uuid);
		}
		return new SubmitJobResponseStaxUtil.SubmitJobResponseStaxModel(rsp);
	}
}
