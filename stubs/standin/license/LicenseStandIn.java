/*
 * Stand-in for the licence server (the remote service LicenseAPI calls: /license/getinfo/, and the getmachinetraits
 * and activate calls of its models), which is not part of this code base. It always refuses: every request is read
 * through its request model and answered with status 997 (APIException.INVALID_LICENSE) and no licence data, so no
 * licence, key or expiry check can be passed with it.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.license.LicenseStandIn 18860"
 *   (HTTP 18860, HTTPS 18861)
 */
package standin.license;

import com.brireria.api.license.*;
import com.zallenor.http.api.APIException;

import java.io.IOException;

import standin.StandInServer;

public class LicenseStandIn extends StandInServer {
	static final int REFUSED = APIException.INVALID_LICENSE;

	public static LicenseStandIn start(int port) throws IOException {
		LicenseStandIn s = new LicenseStandIn();
		s.listen(port);
		return s;
	}

	public static void main(String[] args) throws Exception {
		LicenseStandIn s = start(portArg(args));
		System.out.println("licence server stand-in (always refuses): " + s.getHttpHost() + " " + s.getHttpsHost());
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private LicenseStandIn() {
		super("license");
		on(LicenseURI.URI_GET_LICENSE_INFO, c -> {
			c.read(new GetLicenseInfoRequestStaxUtil.GetLicenseInfoRequestStaxModel());
			GetLicenseInfoResponse rsp = new GetLicenseInfoResponse();
			rsp.setStatus(REFUSED);
			return new GetLicenseInfoResponseStaxUtil.GetLicenseInfoResponseStaxModel(rsp);
		});
		on("/license/getmachinetraits/", c -> {
			c.read(new GetMachineTraitsRequestStaxUtil.GetMachineTraitsRequestStaxModel());
			GetMachineTraitsResponse rsp = new GetMachineTraitsResponse();
			rsp.setStatus(REFUSED);
			return new GetMachineTraitsResponseStaxUtil.GetMachineTraitsResponseStaxModel(rsp);
		});
		on("/license/activate/", c -> {
			c.read(new LicenseActivateRequestStaxUtil.LicenseActivateRequestStaxModel());
			LicenseActivateResponse rsp = new LicenseActivateResponse();
			rsp.setStatus(REFUSED);
			return new LicenseActivateResponseStaxUtil.LicenseActivateResponseStaxModel(rsp);
		});
	}
}
