/*
 * Stand-in for the service portal (the remote service ServicePortalAPI calls: /member/*, /manager/*, /servicegateway/*,
 * /system/*, /access/*, /util/*, /serviceportal/queryuserinfo/), which is not part of this code base. Accounts,
 * program keys (sid -> programKey, product name), packages, tickets, mail and attachable areas live in memory; every
 * answer is computed from the request and that state.
 *
 * Calls made with (sid, programKey) must carry the Cookie "sid=<sid>;" and an Authorization header signed with a
 * program key this stand-in issued (issueProgram) or was given (addProgram, or -Dstandin.serviceportal.programs=
 * sid:key[:productname],...); otherwise they are refused with status 5. Unknown users, areas, packages and sids are
 * refused. Packages are given by addPackage or -Dstandin.serviceportal.packages=id:name:capacity:sessions:maxbackuppc:duration,...
 * (a new account gets the first); the name is also the product and merchandise name they are found by.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.serviceportal.ServicePortalStandIn 18810 [userid:password ...]"
 *   (HTTP 18810, HTTPS 18811)
 */
package standin.serviceportal;

import com.brireria.utils.crypto.SGAlgorithm;
import com.zallenor.api.servicegateway.QueryUserInfoRequest;
import com.zallenor.api.servicegateway.QueryUserInfoRequestStaxUtil;
import com.zallenor.api.servicegateway.QueryUserInfoResponse;
import com.zallenor.api.servicegateway.QueryUserInfoResponseStaxUtil;
import com.zallenor.api.serviceportal.*;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

/**
 * Handles each portal path with a synchronized method that reads the request model, checks it
 * against in-memory accounts, programs, packages, areas, tickets and password-reset ids, and
 * returns a status-bearing response model. Accounts are keyed by lower-cased user id, so lookups
 * ignore case, and rename moves that key and the id in area owners, members and invitees; a null
 * new id deletes the account. Tickets and reset ids hold account objects and count only while that
 * object is still registered under its id. Signed calls need the sid cookie's program key to
 * reproduce the header signature, an HMAC-SHA1 over the URL-encoded nonce, signature_method and
 * timestamp. Mails are only queued in the outbox.
 */
public class ServicePortalStandIn extends StandInServer {
	/** Status codes of the refusals (the shared web API codes of APIException). */
	static final int OK = 0;
	static final int AUTH_FAIL = APIException.AUTHENTICATION_FAIL;
	static final int BAD_REQUEST = APIException.PAYLOAD_IS_NOT_VALIDATE;
	static final int NOT_AUTHORIZED = APIException.AUTHORIZATION_FAIL;
	static final int NO_SUCH = APIException.ILLEGAL_ARGUMENT;
	static final int BAD_STATE = APIException.ILLEGAL_STATE;

	/** Registration states given by getregistrationstate. */
	public static final int REGISTERED = 1;
	public static final int ACTIVATED = 2;

	private static final SecureRandom random = new SecureRandom();

	static class Account {
		long account;
		String userid;
		String password;
		String email;
		String language;
		int state;
		int packageid;
		String expire;
		String domainid;
		NewRegisterRequest profile;
		SetTeamDetailRequest team;
	}

	static class PortalPackage {
		int id;
		String name;
		long capacity;
		int sessions;
		int maxbackuppc;
		int duration;
	}

	static class Area {
		long id;
		String guid;
		String name;
		String owner;
		String devicemanagerhost;
		String accesscode;
		int state = 1;
		final List<String> members = new ArrayList<String>();
		final List<String> invitees = new ArrayList<String>();
	}

	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, String> programs = new LinkedHashMap<String, String>();
	private final Map<String, String> products = new LinkedHashMap<String, String>();
	private final Map<Integer, PortalPackage> packages = new LinkedHashMap<Integer, PortalPackage>();
	private final Map<String, Account> tickets = new LinkedHashMap<String, Account>();
	private final Map<String, Account> resets = new LinkedHashMap<String, Account>();
	private final Map<Long, Area> areas = new LinkedHashMap<Long, Area>();
	private final List<EmailRequest> outbox = new ArrayList<EmailRequest>();
	private String gatewayHost;

	public static ServicePortalStandIn start(int port) throws IOException {
		ServicePortalStandIn s = new ServicePortalStandIn();
		s.listen(port);
		String programs = System.getProperty("standin.serviceportal.programs");
		if (programs != null) {
			for (String pair : programs.split(",")) {
				String[] sk = pair.split(":", 3);
				s.addProgram(sk[0].trim(), sk[1].trim());
				if (sk.length > 2) {
					s.products.put(sk[0].trim(), sk[2].trim());
				}
			}
		}
		String packages = System.getProperty("standin.serviceportal.packages");
		if (packages != null) {
			for (String spec : packages.split(",")) {
				String[] p = spec.split(":");
				s.addPackage(Integer.parseInt(p[0].trim()), p[1].trim(), Long.parseLong(p[2].trim()), Integer.parseInt(p[3].trim()),
						Integer.parseInt(p[4].trim()), Integer.parseInt(p[5].trim()));
			}
		}
		return s;
	}

	public static void main(String[] args) throws Exception {
		ServicePortalStandIn s = start(portArg(args));
		System.out.println("service portal stand-in: " + s.getHttpHost() + " " + s.getHttpsHost());
		// further arguments add activated accounts: userid:password
		for (int i = 1; i < args.length; i++) {
			String[] u = args[i].split(":", 2);
			System.out.println("user " + u[0] + " account " + s.addAccount(u[0], u[1]));
		}
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private ServicePortalStandIn() {
		super("serviceportal");
		// registration and activation
		on("/member/selfactivation/", c -> "selfactivation".equals(c.root()) ? selfActivation(c) : register(c));
		on("/member/newregister/", this::newRegister);
		on("/member/integrableregister/", this::integrableRegister);
		on("/member/managerstudioregister/", this::managerStudioRegister);
		on("/servicegateway/reactivation/", this::reactivation);
		on("/member/getregistrationstate/", this::registrationState);
		// information
		on("/servicegateway/aaa/", this::authentication);
		on("/member/queryexistence/", this::queryExistence);
		on("/system/getpackageinfo/", this::packageInfo);
		on("/system/getsidinfo/", this::sidInfo);
		on("/member/remindpassword/", this::remindPassword);
		on("/util/email/", this::email);
		// attachable areas
		on("/member/initattachablearea/", this::initArea);
		on("/member/attachableareaheartbeat/", this::heartbeat);
		on("/member/invitetoattachablearea/", this::invite);
		on("/member/setattachableareastate/", this::setAreaState);
		on("/member/listattachablearea/", this::listAreas);
		on("/member/leaveattachablearea/", this::leaveArea);
		on("/member/deleteattachableareamember/", this::deleteMembers);
		on("/member/resetattachablearea/", this::resetArea);
		// tickets
		on("/access/apprequestticket/", this::requestTicket);
		on("/access/validateticket/", this::validateTicket);
		// manager calls
		on("/manager/alteruserdata/", this::alterUserData);
		on("/manager/alteruserid/", this::alterUserId);
		on("/manager/deleteaccount/", this::deleteAccount);
		on("/manager/getteamdetail/", this::getTeamDetail);
		on("/manager/setteamdetail/", this::setTeamDetail);
		// member self-service
		on("/member/alteremail/", this::alterEmail);
		on("/member/alterpackage/", this::alterPackage);
		on("/member/applymerchandise/", this::applyMerchandise);
		on("/member/clearmailqueue/", this::clearMailQueue);
		on("/member/integrablealteruserinfo/", this::integrableAlterUserInfo);
		on("/member/querypackage/", this::queryPackage);
		on("/member/reminduserid/", this::remindUserId);
		on("/member/requestservicegateway/", this::requestServiceGateway);
		on("/member/resendregistrationemail/", this::resendRegistrationEmail);
		on("/member/resetforgottenpassword/", this::resetForgottenPassword);
		on("/member/updatelogin/", this::updateLogin);
		on("/member/updateuserid/", this::updateUserId);
		// user info and state notices
		on("/serviceportal/queryuserinfo/", this::queryUserInfo);
		on("/util/notifystatechange/", this::notifyStateChange);
	}

	/** Issues a new program: returns {sid, programKey}; calls signed with this key for this sid are accepted. */
	public synchronized String[] issueProgram() {
		String sid = String.valueOf(nextId());
		byte[] key = new byte[12];
		random.nextBytes(key);
		String programKey = com.zallenor.utils.ByteUtils.getHexString(key);
		programs.put(sid, programKey);
		return new String[] { sid, programKey };
	}

	/** Accepts calls signed with programKey for sid (the sid and key a gateway or manager studio is set up with). */
	public synchronized void addProgram(String sid, String programKey) {
		programs.put(sid, programKey);
	}

	/** Adds an activated account (the user a gateway or manager studio is set up with); returns its account number. */
	public synchronized long addAccount(String userid, String password) {
		return newAccount(userid, password, null, ACTIVATED).account;
	}

	/** Adds a package; the name is the product and merchandise name it is found by. */
	public synchronized void addPackage(int id, String name, long capacity, int sessions, int maxbackuppc, int duration) {
		PortalPackage p = new PortalPackage();
		p.id = id;
		p.name = name;
		p.capacity = capacity;
		p.sessions = sessions;
		p.maxbackuppc = maxbackuppc;
		p.duration = duration;
		packages.put(id, p);
	}

	/** The service gateway host that self-activation and requestservicegateway hand out (default: none). */
	public void setGatewayHost(String gatewayHost) {
		this.gatewayHost = gatewayHost;
	}

	/** Mails the portal was asked to send (/util/email/), oldest first. */
	public synchronized List<EmailRequest> getOutbox() {
		return new ArrayList<EmailRequest>(outbox);
	}

	private Account newAccount(String userid, String password, String email, int state) {
		Account a = new Account();
		a.account = nextId();
		a.userid = userid;
		a.password = password;
		a.email = email;
		a.state = state;
		a.packageid = packages.isEmpty() ? 0 : packages.keySet().iterator().next();
		accounts.put(userid.toLowerCase(), a);
		return a;
	}

	/** Gives the account a new user id, in the areas too; a null user id drops the account. */
	private void rename(Account a, String userid) {
		accounts.remove(a.userid.toLowerCase());
		for (Area area : areas.values()) {
			for (List<String> list : Arrays.asList(area.members, area.invitees)) {
				if (list.remove(a.userid) && userid != null) {
					list.add(userid);
				}
			}
			if (area.owner.equals(a.userid) && userid != null) {
				area.owner = userid;
			}
		}
		if (userid != null) {
			a.userid = userid;
			accounts.put(userid.toLowerCase(), a);
		}
	}

	/** The account with that e-mail (the last made, when several have it), or null. */
	private Account accountByEmail(String email) {
		Account found = null;
		for (Account a : accounts.values()) {
			if (a.email != null && a.email.equalsIgnoreCase(email)) {
				found = a;
			}
		}
		return found;
	}

	private PortalPackage packageNamed(String name) {
		for (PortalPackage p : packages.values()) {
			if (p.name.equalsIgnoreCase(String.valueOf(name))) {
				return p;
			}
		}
		return null;
	}

	private Account account(String userid) {
		return userid == null ? null : accounts.get(userid.toLowerCase());
	}

	/** The account when the user exists and the password (in whatever form it was registered) matches. */
	private Account login(String userid, String password) {
		Account a = account(userid);
		return a != null && a.password != null && a.password.equals(password) ? a : null;
	}

	private int loginStatus(String userid, String password) {
		return account(userid) == null ? NO_SUCH : login(userid, password) == null ? AUTH_FAIL : OK;
	}

	/** Checks the Cookie sid and the HMAC-SHA1 Authorization header of a (sid, programKey) call. */
	private boolean signed(Call c) throws Exception {
		String sid = c.cookie("sid");
		String programKey = sid == null ? null : programs.get(sid);
		Map<String, String> auth = c.authorization();
		if (programKey == null || auth.get("signature") == null || auth.get("nonce") == null || auth.get("timestamp") == null) {
			return false;
		}
		String base = "nonce=" + auth.get("nonce") + "&signature_method=" + auth.get("signature_method") + "&timestamp="
				+ auth.get("timestamp");
		String expected = URLEncoder.encode(SGAlgorithm.getHmacSha1(URLEncoder.encode(base, "UTF-8").getBytes("UTF-8"),
				programKey.getBytes("UTF-8")), "UTF-8");
		return expected.equals(auth.get("signature"));
	}

	private static boolean blank(String s) {
		return s == null || s.trim().length() == 0;
	}

	// ---- registration and activation

	private synchronized Object register(Call c) throws Exception {
		RegisterRequest req = c.read(new RegisterRequestStaxUtil.RegisterRequestStaxModel()).getModel();
		int status = OK;
		if (blank(req.getUserid()) || blank(req.getHashpwd())) {
			status = BAD_REQUEST;
		} else if (account(req.getUserid()) != null) {
			status = BAD_STATE;
		} else {
			newAccount(req.getUserid(), req.getHashpwd(), req.getEmail(), REGISTERED);
		}
		return new RegisterResponseStaxUtil.RegisterResponseStaxModel(new RegisterResponse(status));
	}

	/** A device activates itself: its machine id names its account, whose password is issued here. */
	private synchronized Object selfActivation(Call c) throws Exception {
		SelfActivationRequest req = c.read(new SelfActivationRequestStaxUtil.SelfActivationRequestStaxModel()).getModel();
		SelfActivationResponse rsp = new SelfActivationResponse();
		rsp.setTime(req.getTime());
		Provision p = req.getProvision();
		if (p == null || blank(p.getMachineid())) {
			rsp.setStatus(BAD_REQUEST);
		} else {
			String userid = (blank(p.getManufacturer()) ? "device" : p.getManufacturer()) + "-" + p.getMachineid();
			Account a = account(userid);
			if (a == null) {
				a = newAccount(userid, UUID.randomUUID().toString().replace("-", ""), null, ACTIVATED);
				a.language = req.getLanguage();
			}
			rsp.setUserid(a.userid);
			rsp.setUserpwd(a.password);
			rsp.setServicegateway(gatewayHost);
		}
		return new SelfActivationResponseStaxUtil.SelfActivationResponseStaxModel(rsp);
	}

	private synchronized Object newRegister(Call c) throws Exception {
		NewRegisterRequest req = c.read(new NewRegisterRequestStaxUtil.NewRegisterRequestStaxModel()).getModel();
		NewRegisterResponse rsp = new NewRegisterResponse();
		if (blank(req.getUserid()) || blank(req.getHashpwd()) || blank(req.getEmail())) {
			rsp.setStatus(BAD_REQUEST);
		} else if (account(req.getUserid()) != null) {
			rsp.setStatus(BAD_STATE);
		} else {
			Account a = newAccount(req.getUserid(), req.getHashpwd(), req.getEmail(), REGISTERED);
			a.language = req.getLanguage();
			a.profile = req;
			rsp.setRegistrationuri(getHttpsHost() + "/member/registration/" + a.account);
			rsp.setRejectionuri(getHttpsHost() + "/member/rejection/" + a.account);
		}
		return new NewRegisterResponseStaxUtil.NewRegisterResponseStaxModel(rsp);
	}

	private synchronized Object integrableRegister(Call c) throws Exception {
		IntegrableRegisterRequest req = c.read(new IntegrableRegisterRequestStaxUtil.IntegrableRegisterRequestStaxModel()).getModel();
		IntegrableRegisterResponse rsp = new IntegrableRegisterResponse();
		if (blank(req.getUserid()) || blank(req.getHashpwd())) {
			rsp.setStatus(BAD_REQUEST);
		} else if (account(req.getUserid()) != null) {
			rsp.setStatus(BAD_STATE);
		} else {
			Account a = newAccount(req.getUserid(), req.getHashpwd(), null, ACTIVATED);
			a.language = req.getLanguage();
			a.domainid = req.getAuthdomain() + "/" + req.getDomainuniqueid();
			rsp.setAccount(a.account);
		}
		return new IntegrableRegisterResponseStaxUtil.IntegrableRegisterResponseStaxModel(rsp);
	}

	private synchronized Object managerStudioRegister(Call c) throws Exception {
		ManagerStudioRegisterRequest req = c.read(new ManagerStudioRegisterRequestStaxUtil.ManagerStudioRegisterRequestStaxModel()).getModel();
		ManagerStudioRegisterResponse rsp = new ManagerStudioRegisterResponse();
		if (!signed(c)) {
			rsp.setStatus(NOT_AUTHORIZED);
		} else if (blank(req.getUserid()) || blank(req.getPassword())) {
			rsp.setStatus(BAD_REQUEST);
		} else if (account(req.getUserid()) != null) {
			rsp.setStatus(BAD_STATE);
		} else {
			Account a = newAccount(req.getUserid(), req.getPassword(), req.getEmail(), ACTIVATED);
			a.language = req.getLanguage();
			rsp.setAccount(a.account);
		}
		return new ManagerStudioRegisterResponseStaxUtil.ManagerStudioRegisterResponseStaxModel(rsp);
	}

	/** Activates a registered account with its own credentials. */
	private synchronized Object reactivation(Call c) throws Exception {
		ReactivationRequest req = c.read(new ReactivationRequestStaxUtil.ReactivationRequestStaxModel()).getModel();
		int status = loginStatus(req.getUserid(), req.getHashpwd() != null ? req.getHashpwd() : req.getPassword());
		if (status == OK) {
			account(req.getUserid()).state = ACTIVATED;
		}
		return new ReactivationResponseStaxUtil.ReactivationResponseStaxModel(new ReactivationResponse(status));
	}

	private synchronized Object registrationState(Call c) throws Exception {
		GetRegistrationStateRequest req = c.read(new GetRegistrationStateRequestStaxUtil.GetRegistrationStateRequestStaxModel()).getModel();
		GetRegistrationStateResponse rsp = new GetRegistrationStateResponse();
		Account a = accountByEmail(req.getEmail());
		rsp.setStatus(a == null ? NO_SUCH : OK);
		if (a != null) {
			rsp.setRegistrationstate(a.state);
		}
		return new GetRegistrationStateResponseStaxUtil.GetRegistrationStateResponseStaxModel(rsp);
	}

	// ---- information

	private synchronized Object authentication(Call c) throws Exception {
		AuthenticationRequest req = c.read(new AuthenticationRequestStaxUtil.AuthenticationRequestStaxModel()).getModel();
		AuthenticationResponse rsp = new AuthenticationResponse();
		String password = req.getHashpwd() != null ? req.getHashpwd() : req.getPassword();
		int status = loginStatus(req.getUserid(), password);
		Account a = account(req.getUserid());
		if (status == OK && a.state != ACTIVATED) {
			status = BAD_STATE;
		}
		rsp.setStatus(status);
		if (status == OK) {
			rsp.setAccount(a.account);
			rsp.setLanguage(req.getLanguage() != null ? req.getLanguage() : a.language);
			if (req.getServicearea() != null && req.getServicearea().matches("\\d+")) {
				rsp.setServicearea(Integer.parseInt(req.getServicearea()));
			}
			rsp.setPackageinfo(packageOf(a, req.getService()));
		}
		return new AuthenticationResponseStaxUtil.AuthenticationResponseStaxModel(rsp);
	}

	/** The account's package as the portal gives it, or null when it has none. */
	private PackageInfo packageOf(Account a, String service) {
		PortalPackage pkg = packages.get(a.packageid);
		if (pkg == null) {
			return null;
		}
		PackageInfo p = new PackageInfo();
		p.setId(pkg.id);
		p.setDisplay(service == null ? pkg.name : service);
		p.setCapacity(pkg.capacity);
		p.setConcurrentsession(pkg.sessions);
		p.setMaxbackuppc(pkg.maxbackuppc);
		p.setExpire(a.expire);
		return p;
	}

	private synchronized Object queryExistence(Call c) throws Exception {
		QueryExistenceRequest req = c.read(new QueryExistenceRequestStaxUtil.QueryExistenceRequestStaxModel()).getModel();
		QueryExistenceResponse rsp = new QueryExistenceResponse();
		if (blank(req.getUserid())) {
			rsp.setStatus(BAD_REQUEST);
		} else {
			rsp.setExistence(account(req.getUserid()) != null ? 1 : 0);
		}
		return new QueryExistenceResponseStaxUtil.QueryExistenceResponseStaxModel(rsp);
	}

	private synchronized Object packageInfo(Call c) throws Exception {
		GetPackageInfoRequest req = c.read(new GetPackageInfoRequestStaxUtil.GetPackageInfoRequestStaxModel()).getModel();
		GetPackageInfoResponse rsp = new GetPackageInfoResponse();
		LinkedList<OmnistorePackageInfo> list = new LinkedList<OmnistorePackageInfo>();
		PortalPackage p = packages.get((int) req.getPackageid());
		if (p != null) {
			list.add(new OmnistorePackageInfo(p.id, null, "name=" + p.name + ";capacity=" + p.capacity + ";concurrentsession=" + p.sessions
					+ ";maxbackuppc=" + p.maxbackuppc + ";duration=" + p.duration));
		}
		rsp.setStatus(list.isEmpty() ? NO_SUCH : OK);
		rsp.setPackagelist(list);
		return new GetPackageInfoResponseStaxUtil.GetPackageInfoResponseStaxModel(rsp);
	}

	private synchronized Object sidInfo(Call c) throws Exception {
		GetSIDInfoRequest req = c.read(new GetSIDInfoRequestStaxUtil.GetSIDInfoRequestStaxModel()).getModel();
		GetSIDInfoResponse rsp = new GetSIDInfoResponse();
		String programKey = programs.get(String.valueOf(req.getSid()));
		LinkedList<SIDData> data = new LinkedList<SIDData>();
		if (programKey == null) {
			rsp.setStatus(NO_SUCH);
		} else {
			data.add(new SIDData(1, programKey, products.get(String.valueOf(req.getSid())), req.getSid(), 1, null));
		}
		rsp.setData(data);
		return new GetSIDInfoResponseStaxUtil.GetSIDInfoResponseStaxModel(rsp);
	}

	private synchronized Object remindPassword(Call c) throws Exception {
		RemindPasswordRequest req = c.read(new RemindPasswordRequestStaxUtil.RemindPasswordRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		int status = OK;
		if (a == null) {
			status = NO_SUCH;
		} else if (req.getEmail() != null && !req.getEmail().equalsIgnoreCase(a.email)) {
			status = AUTH_FAIL;
		} else {
			String txid = UUID.randomUUID().toString().replace("-", "");
			resets.put(txid, a);
			outbox.add(new EmailRequest(a.account, 0, null, a.email, 1, "userid=" + a.userid + "&txid=" + txid));
		}
		return new RemindPasswordResponseStaxUtil.RemindPasswordResponseStaxModel(new RemindPasswordResponse(status));
	}

	private synchronized Object email(Call c) throws Exception {
		EmailRequest req = c.read(new EmailRequestStaxUtil.EmailRequestStaxModel()).getModel();
		int status = OK;
		if (blank(req.getReceiver())) {
			status = BAD_REQUEST;
		} else if (req.getAccount() != 0 && accountByNumber(req.getAccount()) == null) {
			status = NO_SUCH;
		} else {
			outbox.add(req);
		}
		return new EmailResponseStaxUtil.EmailResponseStaxModel(new EmailResponse(status));
	}

	private Account accountByNumber(long account) {
		for (Account a : accounts.values()) {
			if (a.account == account) {
				return a;
			}
		}
		return null;
	}

	// ---- attachable areas

	private Area areaByGuid(String guid) {
		for (Area a : areas.values()) {
			if (a.guid != null && a.guid.equals(guid)) {
				return a;
			}
		}
		return null;
	}

	private ArrayList<ShareToUser> shareTo(Area area) {
		ArrayList<ShareToUser> list = new ArrayList<ShareToUser>();
		for (String m : area.members) {
			Account a = account(m);
			list.add(new ShareToUser(a.userid, a.account, area.accesscode, a.language));
		}
		return list;
	}

	private synchronized Object initArea(Call c) throws Exception {
		InitAttachableAreaRequest req = c.read(new InitAttachableAreaRequestStaxUtil.InitAttachableAreaRequestStaxModel()).getModel();
		InitAttachableAreaResponse rsp = new InitAttachableAreaResponse();
		int status = signed(c) ? loginStatus(req.getUserid(), req.getPasswd()) : NOT_AUTHORIZED;
		if (status == OK && blank(req.getAreaguid())) {
			status = BAD_REQUEST;
		}
		if (status == OK) {
			Area area = areaByGuid(req.getAreaguid());
			if (area == null) {
				area = new Area();
				area.id = nextId();
				area.guid = req.getAreaguid();
				area.owner = account(req.getUserid()).userid;
				area.accesscode = UUID.randomUUID().toString().replace("-", "");
				areas.put(area.id, area);
			} else if (!area.owner.equalsIgnoreCase(req.getUserid())) {
				status = BAD_STATE;
			}
			if (status == OK) {
				area.name = req.getAttachableareaname();
				area.devicemanagerhost = req.getDevicemanagerhost();
				rsp.setAttachableareaid(area.id);
			}
		}
		rsp.setStatus(status);
		return new InitAttachableAreaResponseStaxUtil.InitAttachableAreaResponseStaxModel(rsp);
	}

	private synchronized Object heartbeat(Call c) throws Exception {
		AttachableAreaHeartbeatRequest req = c.read(new AttachableAreaHeartbeatRequestStaxUtil.AttachableAreaHeartbeatRequestStaxModel()).getModel();
		AttachableAreaHeartbeatResponse rsp = new AttachableAreaHeartbeatResponse();
		int status = signed(c) ? loginStatus(req.getUserid(), req.getPasswd()) : NOT_AUTHORIZED;
		Area area = areaByGuid(req.getAreaguid());
		if (status == OK && (area == null || !area.owner.equalsIgnoreCase(req.getUserid()))) {
			status = NO_SUCH;
		}
		rsp.setStatus(status);
		if (status == OK) {
			rsp.setAttachableareastate(area.state);
			rsp.setSharetouser(shareTo(area));
			rsp.setNotconfirmyetinvitee(new ArrayList<String>(area.invitees));
		}
		return new AttachableAreaHeartbeatResponseStaxUtil.AttachableAreaHeartbeatResponseStaxModel(rsp);
	}

	/** Area of the call when the caller is signed in and owns it; otherwise the refusal status. */
	private Object owned(Call c, String userid, String password, Long areaid) throws Exception {
		int status = signed(c) ? loginStatus(userid, password) : NOT_AUTHORIZED;
		if (status != OK) {
			return status;
		}
		Area area = areaid == null ? null : areas.get(areaid);
		if (area == null) {
			return NO_SUCH;
		}
		return area.owner.equalsIgnoreCase(userid) ? area : (Object) AUTH_FAIL;
	}

	private synchronized Object invite(Call c) throws Exception {
		InviteToAttachableAreaRequest req = c.read(new InviteToAttachableAreaRequestStaxUtil.InviteToAttachableAreaRequestStaxModel()).getModel();
		Object area = owned(c, req.getUserid(), req.getPasswd(), req.getAttachableareaid());
		int status = area instanceof Area ? OK : (Integer) area;
		if (status == OK) {
			Account invitee = account(req.getInviteeuserid());
			Area a = (Area) area;
			if (invitee == null) {
				status = NO_SUCH;
			} else if (a.members.contains(invitee.userid) || a.invitees.contains(invitee.userid) || a.owner.equals(invitee.userid)) {
				status = BAD_STATE;
			} else if (invitee.state == ACTIVATED) {
				a.members.add(invitee.userid);
			} else {
				// a registered user who has not activated yet stays an unconfirmed invitee
				a.invitees.add(invitee.userid);
			}
		}
		return new InviteToAttachableAreaResponseStaxUtil.InviteToAttachableAreaResponseStaxModel(new InviteToAttachableAreaResponse(status));
	}

	private synchronized Object setAreaState(Call c) throws Exception {
		SetAttachableAreaStateRequest req = c.read(new SetAttachableAreaStateRequestStaxUtil.SetAttachableAreaStateRequestStaxModel()).getModel();
		Object area = owned(c, req.getUserid(), req.getPassword(), req.getAttachableareaid());
		int status = area instanceof Area ? OK : (Integer) area;
		if (status == OK && req.getState() == null) {
			status = BAD_REQUEST;
		}
		if (status == OK) {
			((Area) area).state = req.getState();
		}
		return new SetAttachableAreaStateResponseStaxUtil.SetAttachableAreaStateResponseStaxModel(new SetAttachableAreaStateResponse(status));
	}

	/** Areas the user owns or is a member of. */
	private synchronized Object listAreas(Call c) throws Exception {
		ListAttachableAreaRequest req = c.read(new ListAttachableAreaRequestStaxUtil.ListAttachableAreaRequestStaxModel()).getModel();
		ListAttachableAreaResponse rsp = new ListAttachableAreaResponse();
		int status = signed(c) ? loginStatus(req.getUserid(), req.getPasswd()) : NOT_AUTHORIZED;
		rsp.setStatus(status);
		if (status == OK) {
			ArrayList<AttachableArea> list = new ArrayList<AttachableArea>();
			for (Area a : areas.values()) {
				if (a.owner.equalsIgnoreCase(req.getUserid()) || a.members.contains(account(req.getUserid()).userid)) {
					list.add(new AttachableArea(a.owner, a.guid, a.name, a.id, a.devicemanagerhost, a.accesscode));
					rsp.setAttachableareastate(a.state);
				}
			}
			rsp.setAttachablearea(list);
		}
		return new ListAttachableAreaResponseStaxUtil.ListAttachableAreaResponseStaxModel(rsp);
	}

	private synchronized Object leaveArea(Call c) throws Exception {
		LeaveAttachableAreaRequest req = c.read(new LeaveAttachableAreaRequestStaxUtil.LeaveAttachableAreaRequestStaxModel()).getModel();
		int status = signed(c) ? loginStatus(req.getUserid(), req.getPassword()) : NOT_AUTHORIZED;
		Area area = req.getAttachableareaid() == null ? null : areas.get(req.getAttachableareaid());
		if (status == OK && area == null) {
			status = NO_SUCH;
		}
		if (status == OK && !area.members.remove(account(req.getUserid()).userid)) {
			status = BAD_STATE;
		}
		return new LeaveAttachableAreaResponseStaxUtil.LeaveAttachableAreaResponseStaxModel(new LeaveAttachableAreaResponse(status));
	}

	private synchronized Object deleteMembers(Call c) throws Exception {
		DeleteAttachableAreaMemberRequest req = c.read(new DeleteAttachableAreaMemberRequestStaxUtil.DeleteAttachableAreaMemberRequestStaxModel()).getModel();
		Object area = owned(c, req.getUserid(), req.getPassword(), req.getAttachableareaid());
		int status = area instanceof Area ? OK : (Integer) area;
		if (status == OK && req.getMemberuserid() != null) {
			for (String m : req.getMemberuserid()) {
				Account a = account(m);
				if (a == null || !((Area) area).members.contains(a.userid)) {
					status = NO_SUCH;
				}
			}
			if (status == OK) {
				for (String m : req.getMemberuserid()) {
					((Area) area).members.remove(account(m).userid);
				}
			}
		}
		return new DeleteAttachableAreaMemberResponseStaxUtil.DeleteAttachableAreaMemberResponseStaxModel(new DeleteAttachableAreaMemberResponse(status));
	}

	private synchronized Object resetArea(Call c) throws Exception {
		ResetAttachableAreaRequest req = c.read(new ResetAttachableAreaRequestStaxUtil.ResetAttachableAreaRequestStaxModel()).getModel();
		Object area = owned(c, req.getUserid(), req.getPassword(), req.getAttachableareaid());
		int status = area instanceof Area ? OK : (Integer) area;
		if (status == OK) {
			((Area) area).members.clear();
			((Area) area).invitees.clear();
			((Area) area).accesscode = UUID.randomUUID().toString().replace("-", "");
		}
		return new ResetAttachableAreaResponseStaxUtil.ResetAttachableAreaResponseStaxModel(new ResetAttachableAreaResponse(status));
	}

	// ---- tickets

	private synchronized Object requestTicket(Call c) throws Exception {
		AppRequestTicketRequest req = c.read(new AppRequestTicketRequestStaxUtil.AppRequestTicketRequestStaxModel()).getModel();
		int status = loginStatus(req.getUserid(), req.getPassword());
		String ticket = null;
		if (status == OK) {
			ticket = UUID.randomUUID().toString().replace("-", "");
			tickets.put(ticket, account(req.getUserid()));
		}
		return new AppRequestTicketResponseStaxUtil.AppRequestTicketResponseStaxModel(new AppRequestTicketResponse(status, ticket));
	}

	/** A ticket names the account it was issued for, as the account is now. */
	private synchronized Object validateTicket(Call c) throws Exception {
		ValidateTicketRequest req = c.read(new ValidateTicketRequestStaxUtil.ValidateTicketRequestStaxModel()).getModel();
		Account a = tickets.get(req.getTicket());
		ValidateTicketResponse rsp = new ValidateTicketResponse();
		if (a == null || account(a.userid) != a) {
			rsp.setStatus(NO_SUCH);
		} else {
			NewRegisterRequest p = a.profile != null ? a.profile : new NewRegisterRequest();
			rsp = new ValidateTicketResponse(OK, a.userid, p.getGender(), p.getFirstname(), null, p.getZipcode(), p.getAddress(), a.email,
					a.language, p.getCountry(), p.getIncomelevel(), p.getEducationlevel(), p.getBirthday());
		}
		return new ValidateTicketResponseStaxUtil.ValidateTicketResponseStaxModel(rsp);
	}

	// ---- manager calls

	/** OK when the account may take the user id: it is given and no other account has it. */
	private int newUserIdStatus(Account a, String userid) {
		return blank(userid) ? BAD_REQUEST : account(userid) != null && account(userid) != a ? BAD_STATE : OK;
	}

	private synchronized Object alterUserData(Call c) throws Exception {
		AlterUserDataRequest req = c.read(new AlterUserDataRequestStaxUtil.AlterUserDataRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		int status = !signed(c) ? NOT_AUTHORIZED : a == null ? NO_SUCH : OK;
		if (status == OK && req.getLanguage() != null) {
			a.language = req.getLanguage();
		}
		return new AlterUserDataResponseStaxUtil.AlterUserDataResponseStaxModel(new AlterUserDataResponse(status));
	}

	private synchronized Object alterUserId(Call c) throws Exception {
		AlterUserIdRequest req = c.read(new AlterUserIdRequestStaxUtil.AlterUserIdRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		int status = !signed(c) ? NOT_AUTHORIZED : a == null ? NO_SUCH : newUserIdStatus(a, req.getNewuserid());
		if (status == OK) {
			rename(a, req.getNewuserid());
			if (req.getIsmailalsoupdated() == 1) {
				a.email = req.getNewuserid();
			}
		}
		return new AlterUserIdResponseStaxUtil.AlterUserIdResponseStaxModel(new AlterUserIdResponse(status));
	}

	private synchronized Object deleteAccount(Call c) throws Exception {
		DeleteAccountRequest req = c.read(new DeleteAccountRequestStaxUtil.DeleteAccountRequestStaxModel()).getModel();
		Account a = req.getUserid() != null ? account(req.getUserid()) : accountByNumber(req.getAccount());
		int status = !signed(c) ? NOT_AUTHORIZED : a == null ? NO_SUCH : OK;
		if (status == OK) {
			rename(a, null);
		}
		return new DeleteAccountResponseStaxUtil.DeleteAccountResponseStaxModel(new DeleteAccountResponse(status));
	}

	private synchronized Object getTeamDetail(Call c) throws Exception {
		GetTeamDetailRequest req = c.read(new GetTeamDetailRequestStaxUtil.GetTeamDetailRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		SetTeamDetailRequest t = a == null ? null : a.team;
		GetTeamDetailResponse rsp = new GetTeamDetailResponse();
		if (t == null) {
			rsp.setStatus(NO_SUCH);
		} else {
			rsp = new GetTeamDetailResponse(OK, t.getFirstname(), t.getLastname(), t.getCompanyname(), t.getTelephone(), t.getCompanysizelevel(),
					t.getCareercode(), t.getReciver(), t.getAddress(), t.getTitle(), t.getBusinessnumber(), t.getComponet(),
					t.getEstablishmentdate(), t.getMainproducts(), t.getCapitalization(), t.getFax(), t.getTaxregistrationnumber());
		}
		return new GetTeamDetailResponseStaxUtil.GetTeamDetailResponseStaxModel(rsp);
	}

	private synchronized Object setTeamDetail(Call c) throws Exception {
		SetTeamDetailRequest req = c.read(new SetTeamDetailRequestStaxUtil.SetTeamDetailRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		if (a != null) {
			a.team = req;
		}
		return new SetTeamDetailResponseStaxUtil.SetTeamDetailResponseStaxModel(new SetTeamDetailResponse(a == null ? NO_SUCH : OK));
	}

	// ---- member self-service

	private synchronized Object alterEmail(Call c) throws Exception {
		AlterEmailRequest req = c.read(new AlterEmailRequestStaxUtil.AlterEmailRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		int status = a == null ? NO_SUCH : blank(req.getEmail()) ? BAD_REQUEST
				: req.getOldemail() != null && !req.getOldemail().equalsIgnoreCase(a.email) ? AUTH_FAIL : OK;
		if (status == OK) {
			a.email = req.getEmail();
			a.language = req.getLanguage() != null ? req.getLanguage() : a.language;
		}
		return new AlterEmailResponseStaxUtil.AlterEmailResponseStaxModel(new AlterEmailResponse(status));
	}

	/** Moves the account to the package of the product. */
	private synchronized Object alterPackage(Call c) throws Exception {
		AlterPackageRequest req = c.read(new AlterPackageRequestStaxUtil.AlterPackageRequestStaxModel()).getModel();
		Account a = accountByNumber(req.getAccount());
		PortalPackage p = packageNamed(req.getProductname());
		int status = a == null || p == null ? NO_SUCH : OK;
		if (status == OK) {
			a.packageid = p.id;
			a.expire = req.getExpire();
		}
		return new AlterPackageResponseStaxUtil.AlterPackageResponseStaxModel(new AlterPackageResponse(status));
	}

	/** Moves the user to the package sold as the merchandise. */
	private synchronized Object applyMerchandise(Call c) throws Exception {
		ApplyMerchandiseRequest req = c.read(new ApplyMerchandiseRequestStaxUtil.ApplyMerchandiseRequestStaxModel()).getModel();
		Account a = account(req.getUserid());
		PortalPackage p = packageNamed(req.getMerchandisename());
		int status = !signed(c) ? NOT_AUTHORIZED : a == null || p == null ? NO_SUCH : OK;
		if (status == OK) {
			a.packageid = p.id;
		}
		return new ApplyMerchandiseResponseStaxUtil.ApplyMerchandiseResponseStaxModel(new ApplyMerchandiseResponse(status));
	}

	/** Drops the mails waiting for the user. */
	private synchronized Object clearMailQueue(Call c) throws Exception {
		ClearMailQueueRequest req = c.read(new ClearMailQueueRequestStaxUtil.ClearMailQueueRequestStaxModel()).getModel();
		int status = loginStatus(req.getUserid(), req.getPassword());
		if (status == OK) {
			Account a = account(req.getUserid());
			outbox.removeIf(m -> m.getAccount() == a.account || a.email != null && a.email.equalsIgnoreCase(m.getReceiver()));
		}
		return new ClearMailQueueResponseStaxUtil.ClearMailQueueResponseStaxModel(new ClearMailQueueResponse(status));
	}

	/** Changes the account registered with (authdomain, domainuniqueid) by integrableregister. */
	private synchronized Object integrableAlterUserInfo(Call c) throws Exception {
		IntegrableAlterUserInfoRequest req = c.read(new IntegrableAlterUserInfoRequestStaxUtil.IntegrableAlterUserInfoRequestStaxModel()).getModel();
		Account a = null;
		for (Account x : accounts.values()) {
			a = (req.getAuthdomain() + "/" + req.getDomainuniqueid()).equals(x.domainid) ? x : a;
		}
		int status = a == null ? NO_SUCH : req.getNewuserid() == null ? OK : newUserIdStatus(a, req.getNewuserid());
		if (status == OK) {
			if (req.getNewuserid() != null) {
				rename(a, req.getNewuserid());
			}
			a.email = req.getNewemail() != null ? req.getNewemail() : a.email;
			a.language = req.getNewlanguage() != null ? req.getNewlanguage() : a.language;
		}
		return new IntegrableAlterUserInfoResponseStaxUtil.IntegrableAlterUserInfoResponseStaxModel(new IntegrableAlterUserInfoResponse(status));
	}

	private synchronized Object queryPackage(Call c) throws Exception {
		QueryPackageRequest req = c.read(new QueryPackageRequestStaxUtil.QueryPackageRequestStaxModel()).getModel();
		PortalPackage p = packageNamed(req.getProductname());
		int status = !signed(c) ? NOT_AUTHORIZED : p == null ? NO_SUCH : OK;
		return new QueryPackageResponseStaxUtil.QueryPackageResponseStaxModel(status == OK
				? new QueryPackageResponse(OK, p.id, p.name, p.capacity, p.duration) : new QueryPackageResponse(status, 0, null, 0, 0));
	}

	private synchronized Object remindUserId(Call c) throws Exception {
		RemindUserIdRequest req = c.read(new RemindUserIdRequestStaxUtil.RemindUserIdRequestStaxModel()).getModel();
		Account a = accountByEmail(req.getEmail());
		if (a != null) {
			outbox.add(new EmailRequest(a.account, 0, null, a.email, 1, "userid=" + a.userid));
		}
		return new RemindUserIdResponseStaxUtil.RemindUserIdResponseStaxModel(new RemindUserIdResponse(a == null ? NO_SUCH : OK));
	}

	private synchronized Object requestServiceGateway(Call c) throws Exception {
		RequestServiceGatewayRequest req = c.read(new RequestServiceGatewayRequestStaxUtil.RequestServiceGatewayRequestStaxModel()).getModel();
		RequestServiceGatewayResponse rsp = new RequestServiceGatewayResponse();
		int status = loginStatus(req.getUserid(), req.getHashpwd() != null ? req.getHashpwd() : req.getPassword());
		if (status == OK && account(req.getUserid()).state != ACTIVATED) {
			status = BAD_STATE;
		}
		rsp.setStatus(status);
		rsp.setTime(req.getTime());
		if (status == OK) {
			rsp.setServicegateway(gatewayHost);
		}
		return new RequestServiceGatewayResponseStaxUtil.RequestServiceGatewayResponseStaxModel(rsp);
	}

	private synchronized Object resendRegistrationEmail(Call c) throws Exception {
		ResendRegistrationEmailRequest req = c.read(new ResendRegistrationEmailRequestStaxUtil.ResendRegistrationEmailRequestStaxModel()).getModel();
		Account a = accountByEmail(req.getEmail());
		int status = a == null ? NO_SUCH : loginStatus(a.userid, req.getHashpwd());
		if (status == OK && a.state == ACTIVATED) {
			status = BAD_STATE;
		}
		if (status == OK) {
			outbox.add(new EmailRequest(a.account, 0, null, a.email, 1, "registrationuri=" + getHttpsHost() + "/member/registration/" + a.account));
		}
		return new ResendRegistrationEmailResponseStaxUtil.ResendRegistrationEmailResponseStaxModel(new ResendRegistrationEmailResponse(status));
	}

	/** Sets the password of the account whose reminder (remindpassword) carried the txid. */
	private synchronized Object resetForgottenPassword(Call c) throws Exception {
		ResetForgottenPasswordRequest req = c.read(new ResetForgottenPasswordRequestStaxUtil.ResetForgottenPasswordRequestStaxModel()).getModel();
		Account a = resets.get(req.getTxid());
		int status = a == null || account(a.userid) != a ? NO_SUCH : blank(req.getHashpwd()) ? BAD_REQUEST : OK;
		if (status == OK) {
			a.password = req.getHashpwd();
			resets.remove(req.getTxid());
		}
		return new ResetForgottenPasswordResponseStaxUtil.ResetForgottenPasswordResponseStaxModel(new ResetForgottenPasswordResponse(status));
	}

	private synchronized Object updateLogin(Call c) throws Exception {
		UpdateLoginRequest req = c.read(new UpdateLoginRequestStaxUtil.UpdateLoginRequestStaxModel()).getModel();
		int status = loginStatus(req.getUserid(), req.getHashpwd() != null ? req.getHashpwd() : req.getPassword());
		Account a = account(req.getUserid());
		if (status == OK && req.getNewid() != null) {
			status = newUserIdStatus(a, req.getNewid());
		}
		if (status == OK) {
			if (req.getNewid() != null) {
				rename(a, req.getNewid());
			}
			a.password = req.getNewpwd() != null ? req.getNewpwd() : a.password;
			a.email = req.getNewmail() != null ? req.getNewmail() : a.email;
		}
		return new UpdateLoginResponseStaxUtil.UpdateLoginResponseStaxModel(new UpdateLoginResponse(status, req.getTime()));
	}

	private synchronized Object updateUserId(Call c) throws Exception {
		UpdateUserIdRequest req = c.read(new UpdateUserIdRequestStaxUtil.UpdateUserIdRequestStaxModel()).getModel();
		Account a = req.getAccount() == null ? null : accountByNumber(req.getAccount());
		int status = !signed(c) ? NOT_AUTHORIZED : a == null ? NO_SUCH : newUserIdStatus(a, req.getNewuserid());
		if (status == OK) {
			rename(a, req.getNewuserid());
		}
		return new UpdateUserIdResponseStaxUtil.UpdateUserIdResponseStaxModel(new UpdateUserIdResponse(status));
	}

	// ---- user info and state notices

	/** Checks the user's password for a program known by its sid cookie. */
	private synchronized Object queryUserInfo(Call c) throws Exception {
		QueryUserInfoRequest req = c.read(new QueryUserInfoRequestStaxUtil.QueryUserInfoRequestStaxModel()).getModel();
		int status = programs.containsKey(c.cookie("sid")) ? loginStatus(req.getUserid(), req.getPassword()) : NOT_AUTHORIZED;
		return new QueryUserInfoResponseStaxUtil.QueryUserInfoResponseStaxModel(new QueryUserInfoResponse(status));
	}

	/** Mails the account (given by number or user id) about the change of state: type scenario, parameters mailargs. */
	private synchronized Object notifyStateChange(Call c) throws Exception {
		NotifystatechangeRequest req = c.read(new NotifystatechangeRequestStaxUtil.NotifystatechangeRequestStaxModel()).getModel();
		Account a = req.getAccount() != null && req.getAccount().matches("\\d+") ? accountByNumber(Long.parseLong(req.getAccount()))
				: account(req.getAccount());
		if (a != null) {
			outbox.add(new EmailRequest(a.account, 0, null, req.getEmail() != null ? req.getEmail() : a.email, req.getScenario(), req.getMailargs()));
		}
		return new NotifystatechangeResponseStaxUtil.NotifystatechangeResponseStaxModel(new NotifystatechangeResponse(a == null ? NO_SUCH : OK));
	}
}
