/*
 * Stand-in for the aae device manager (the remote service com.brireria.client.asus_aae.AaeAPI calls over HTTPS:
 * /aae/getservicearea, /aae/login, /aae/keepalive, /aae/userbindtodevice_update, /aae/updateprofile), which is not
 * part of this code base. Users are added with addUser; a login registers the device (one device id per user and
 * device MAC) and issues a device ticket, which the device calls must carry. Wrong passwords and tickets are refused
 * with status 2, unknown users and devices with 225.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.aae.AaeStandIn 18890 [userid:passwd:servicearea ...]"
 *   (HTTP 18890, HTTPS 18891)
 */
package standin.aae;

import com.brireria.client.asus_aae.*;
import com.zallenor.api.asus.devicemanager.UpdateProfileRequest;
import com.zallenor.api.asus.devicemanager.UpdateProfileRequestStaxUtil;
import com.zallenor.api.asus.devicemanager.UpdateProfileResponse;
import com.zallenor.api.asus.devicemanager.UpdateProfileResponseStaxUtil;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

public class AaeStandIn extends StandInServer {
	static final int OK = 0;
	static final int AUTH_FAIL = APIException.AUTHENTICATION_FAIL;
	static final int NO_SUCH = APIException.ILLEGAL_ARGUMENT;
	/** How long a device ticket lasts. */
	static final long TICKET_MILLIS = 60 * 60 * 1000L;

	static class User {
		String userid;
		String passwd;
		String servicearea;
		String cusid;
	}

	static class Device {
		String deviceid;
		String cusid;
		String mac;
		String name;
		String ticket;
		long expires;
		final List<String> paired = new ArrayList<String>();
	}

	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final Map<String, Device> devices = new LinkedHashMap<String, Device>();

	public static AaeStandIn start(int port) throws IOException {
		AaeStandIn s = new AaeStandIn();
		s.listen(port);
		return s;
	}

	public static void main(String[] args) throws Exception {
		AaeStandIn s = start(portArg(args));
		System.out.println("aae stand-in: " + s.getHttpsHost());
		// further arguments add users: userid:passwd:servicearea
		for (int i = 1; i < args.length; i++) {
			String[] u = args[i].split(":", 3);
			System.out.println("user " + u[0] + " cusid " + s.addUser(u[0], u[1], u.length > 2 ? u[2] : null));
		}
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private AaeStandIn() {
		super("aae");
		on(AaeURI.URL_GET_SERVICE_AREA, this::serviceArea);
		on(AaeURI.URL_LOGIN, this::login);
		on(AaeURI.URL_KEEP_ALIVE, this::keepAlive);
		on(AaeURI.URL_USER_BIND_TO_DEVICE_UPDATE, this::bind);
		on(AaeURI.URL_UPDATE_PROFILE, this::updateProfile);
	}

	/** Adds a user of a service area; returns its customer id. */
	public synchronized String addUser(String userid, String passwd, String servicearea) {
		User u = new User();
		u.userid = userid;
		u.passwd = passwd;
		u.servicearea = servicearea;
		u.cusid = String.valueOf(nextId());
		users.put(userid, u);
		return u.cusid;
	}

	/** User ids bound to a device by its last userbindtodevice_update. */
	public synchronized List<String> pairedUsers(String deviceid) {
		Device d = devices.get(deviceid);
		return d == null ? null : new ArrayList<String>(d.paired);
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	private int credentials(String userid, String passwd) {
		User u = userid == null ? null : users.get(userid);
		return u == null ? NO_SUCH : u.passwd.equals(passwd) ? OK : AUTH_FAIL;
	}

	/** Status of a device call: the device must exist, belong to cusid and hold a live ticket. */
	private int ticket(String cusid, String deviceid, String ticket) {
		Device d = deviceid == null ? null : devices.get(deviceid);
		if (d == null || !d.cusid.equals(cusid)) {
			return NO_SUCH;
		}
		return d.ticket.equals(ticket) && d.expires > System.currentTimeMillis() ? OK : AUTH_FAIL;
	}

	private synchronized Object serviceArea(Call c) throws Exception {
		GetServiceAreaRequest req = c.read(new GetServiceAreaRequestStaxUtil.GetServiceAreaRequestStaxModel()).getModel();
		GetServiceAreaResponse rsp = new GetServiceAreaResponse();
		int status = credentials(req.getUserid(), req.getPasswd());
		rsp.setStatus(status);
		rsp.setTime(now());
		if (status == OK) {
			rsp.setServicearea(users.get(req.getUserid()).servicearea);
		}
		return new GetServiceAreaResponseStaxUtil.GetServiceAreaResponseStaxModel(rsp);
	}

	private synchronized Object login(Call c) throws Exception {
		LoginRequest req = c.read(new LoginRequestStaxUtil.LoginRequestStaxModel()).getModel();
		LoginResponse rsp = new LoginResponse();
		int status = credentials(req.getUserid(), req.getPasswd());
		if (status == OK && (req.getDevicemd5mac() == null || req.getDevicemd5mac().length() == 0)) {
			status = APIException.PAYLOAD_IS_NOT_VALIDATE;
		}
		rsp.setStatus(status);
		rsp.setTime(now());
		if (status == OK) {
			User u = users.get(req.getUserid());
			Device d = null;
			for (Device known : devices.values()) {
				if (known.cusid.equals(u.cusid) && known.mac.equals(req.getDevicemd5mac())) {
					d = known;
				}
			}
			if (d == null) {
				d = new Device();
				d.deviceid = String.valueOf(nextId());
				d.cusid = u.cusid;
				d.mac = req.getDevicemd5mac();
				devices.put(d.deviceid, d);
			}
			d.name = req.getDevicename();
			d.ticket = UUID.randomUUID().toString().replace("-", "");
			d.expires = System.currentTimeMillis() + TICKET_MILLIS;
			rsp.setCusid(u.cusid);
			rsp.setUserticket(UUID.randomUUID().toString().replace("-", ""));
			rsp.setUsernickname(u.userid);
			rsp.setDeviceid(d.deviceid);
			rsp.setDeviceticket(d.ticket);
			rsp.setDeviceticketexpiretime(String.valueOf(d.expires));
			rsp.setRelayinfo(getHttpsHost());
		}
		return new LoginResponseStaxUtil.LoginResponseStaxModel(rsp);
	}

	private synchronized Object keepAlive(Call c) throws Exception {
		KeepAliveRequest req = c.read(new KeepAliveRequestStaxUtil.KeepAliveRequestStaxModel()).getModel();
		KeepAliveResponse rsp = new KeepAliveResponse();
		int status = ticket(req.getCusid(), req.getDeviceid(), req.getDeviceticket());
		if (status == OK) {
			devices.get(req.getDeviceid()).expires = System.currentTimeMillis() + TICKET_MILLIS;
		}
		rsp.setStatus(status);
		rsp.setTime(now());
		return new KeepAliveResponseStaxUtil.KeepAliveResponseStaxModel(rsp);
	}

	private synchronized Object bind(Call c) throws Exception {
		UserBindToDevice_UpdateRequest req = c.read(new UserBindToDevice_UpdateRequestStaxUtil.UserBindToDevice_UpdateRequestStaxModel()).getModel();
		UserBindToDevice_UpdateResponse rsp = new UserBindToDevice_UpdateResponse();
		int status = ticket(req.getCusid(), req.getDeviceid(), req.getDeviceticket());
		List<String> paired = req.getPaireduser_userid() == null ? new ArrayList<String>() : req.getPaireduser_userid();
		for (String userid : paired) {
			if (status == OK && !users.containsKey(userid)) {
				status = NO_SUCH;
			}
		}
		if (status == OK) {
			Device d = devices.get(req.getDeviceid());
			d.paired.clear();
			d.paired.addAll(paired);
		}
		rsp.setStatus(status);
		rsp.setTime(now());
		return new UserBindToDevice_UpdateResponseStaxUtil.UserBindToDevice_UpdateResponseStaxModel(rsp);
	}

	private synchronized Object updateProfile(Call c) throws Exception {
		UpdateProfileRequest req = c.read(new UpdateProfileRequestStaxUtil.UpdateProfileRequestStaxModel()).getModel();
		UpdateProfileResponse rsp = new UpdateProfileResponse();
		int status = ticket(req.getCusid(), req.getDeviceid(), req.getDeviceticket());
		if (status == OK) {
			Device d = devices.get(req.getDeviceid());
			if (req.getProfile() != null && req.getProfile().getDevicename() != null) {
				d.name = req.getProfile().getDevicename();
			}
			rsp.setDeviceticketexpiretime(String.valueOf(d.expires));
		}
		rsp.setStatus(status);
		rsp.setTime(now());
		return new UpdateProfileResponseStaxUtil.UpdateProfileResponseStaxModel(rsp);
	}
}
