/*
 * Stand-in for the authentication broker (the remote service com.brireria.api.authentication_broker.
 * AuthenticationBrokerAPI calls over HTTPS with the com.zallenor.api.authenticationbroker models: /aaabroker/*),
 * which is not part of this code base. Sections (a tree) and users live in memory, given at start, one argument each:
 * section:id:name[:parent] and userid:password:email[:section[:packageid[:autoactivation]]] (a user starts unconfirmed
 * and is confirmed through the mail confirmation txid printed at start). Wrong passwords are refused with status 2,
 * unknown users and txids with 225, unconfirmed users with 501.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.authenticationbroker.AuthenticationBrokerStandIn 18880 [section:id:name[:parent] ...] [userid:password:email[:section[:packageid[:autoactivation]]] ...]"
 *   (HTTP 18880, HTTPS 18881)
 */
package standin.authenticationbroker;

import com.zallenor.api.authenticationbroker.*;
import com.zallenor.http.api.APIException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import standin.StandInServer;

public class AuthenticationBrokerStandIn extends StandInServer {
	static final int OK = 0;
	static final int WRONG_PASSWORD = APIException.AUTHENTICATION_FAIL;
	static final int NO_SUCH = APIException.ILLEGAL_ARGUMENT;
	static final int UNCONFIRMED = APIException.ILLEGAL_STATE;
	/** Domain of the users of this broker. */
	static final String DOMAIN = "standin.local";

	static class Section {
		String id;
		String name;
		String parent;
	}

	static class User {
		long account;
		String userid;
		String password;
		String email;
		String section;
		int packageid;
		boolean autoactivation;
		String txid;
		boolean confirmed;
	}

	private final Map<String, Section> sections = new LinkedHashMap<String, Section>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();

	/**
	 * Listens on port; each argument adds a section (section:id:name[:parent]) or an unconfirmed user
	 * (userid:password:email[:section[:packageid[:autoactivation]]]).
	 */
	public static AuthenticationBrokerStandIn start(int port, String... args) throws IOException {
		AuthenticationBrokerStandIn s = new AuthenticationBrokerStandIn();
		s.listen(port);
		for (String arg : args) {
			String[] a = arg.split(":", 6);
			if (a[0].equals("section")) {
				s.addSection(a[1], a[2], a.length > 3 ? a[3] : null);
			} else {
				s.addUser(a[0], a[1], a.length > 2 ? a[2] : null, a.length > 3 ? a[3] : null, a.length > 4 ? Integer.parseInt(a[4]) : 0, a.length > 5 && Boolean.parseBoolean(a[5]));
			}
		}
		return s;
	}

	public static void main(String[] args) throws Exception {
		AuthenticationBrokerStandIn s = start(portArg(args), Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
		System.out.println("authentication broker stand-in: " + s.getHttpsHost());
		for (User u : s.users.values()) {
			System.out.println("user " + u.userid + " confirmation txid " + u.txid);
		}
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private AuthenticationBrokerStandIn() {
		super("authenticationbroker");
		on("/aaabroker/member/privatecloudaaa/", this::privateCloudAAA);
		on("/aaabroker/member/finduser/", this::findUser);
		on("/aaabroker/getsectionname/", this::sectionName);
		on("/aaabroker/getsectionid/", this::sectionId);
		on("/aaabroker/member/getactivationinfo/", this::activationInfo);
		on("/aaabroker/isuserinsection/", this::isUserInSection);
		on("/aaabroker/usertraverseupwardsection/", this::traverseUpward);
		on("/aaabroker/listuserinfo/", this::listUserInfo);
		on("/aaabroker/mailmemberconfirm/", this::mailConfirm);
		on("/aaabroker/brokerhost", this::brokerHost);
	}

	/** Adds a section below parent (null for a top section). */
	public synchronized void addSection(String id, String name, String parent) {
		Section s = new Section();
		s.id = id;
		s.name = name;
		s.parent = parent;
		sections.put(id, s);
	}

	/** Adds an unconfirmed user in a section, with its package id and auto activation; returns the txid of its confirmation mail. */
	public synchronized String addUser(String userid, String password, String email, String section, int packageid, boolean autoactivation) {
		User u = new User();
		u.account = nextId();
		u.userid = userid;
		u.password = password;
		u.email = email;
		u.section = section;
		u.packageid = packageid;
		u.autoactivation = autoactivation;
		u.txid = UUID.randomUUID().toString().replace("-", "");
		users.put(userid, u);
		return u.txid;
	}

	/** Account number of a user added here. */
	public synchronized long accountOf(String userid) {
		return users.get(userid).account;
	}

	/** Txid of the confirmation mail of a user added here. */
	public synchronized String txidOf(String userid) {
		return users.get(userid).txid;
	}

	private int login(String userid, String password) {
		User u = userid == null ? null : users.get(userid);
		return u == null ? NO_SUCH : !u.password.equals(password) ? WRONG_PASSWORD : !u.confirmed ? UNCONFIRMED : OK;
	}

	/** The section and its ancestors, nearest first. */
	private ArrayList<SectionInfo> upward(String section) {
		ArrayList<SectionInfo> list = new ArrayList<SectionInfo>();
		for (Section s = sections.get(section); s != null && list.size() <= sections.size(); s = s.parent == null ? null : sections.get(s.parent)) {
			list.add(new SectionInfo(s.id, s.name));
		}
		return list;
	}

	private synchronized Object privateCloudAAA(Call c) throws Exception {
		PrivateCloudAAARequest req = c.read(new PrivateCloudAAARequestStaxUtil.PrivateCloudAAARequestStaxModel()).getModel();
		PrivateCloudAAAResponse rsp = new PrivateCloudAAAResponse();
		int status = login(req.getUserid(), req.getPassword());
		rsp.setStatus(status);
		if (status == OK) {
			User u = users.get(req.getUserid());
			if (req.getIsneedreturngroup() == 1 && sections.containsKey(u.section)) {
				rsp.setGroupname(sections.get(u.section).name);
			}
			rsp.setDomain(DOMAIN);
			rsp.setIsautoactivation(u.autoactivation);
		}
		return new PrivateCloudAAAResponseStaxUtil.PrivateCloudAAAResponseStaxModel(rsp);
	}

	private synchronized Object findUser(Call c) throws Exception {
		FindUserRequest req = c.read(new FindUserRequestStaxUtil.FindUserRequestStaxModel()).getModel();
		FindUserResponse rsp = new FindUserResponse();
		User u = req.getUserid() == null ? null : users.get(req.getUserid());
		if (u == null) {
			rsp.setStatus(NO_SUCH);
		} else {
			StringBuilder dn = new StringBuilder("uid=").append(u.userid);
			for (SectionInfo s : upward(u.section)) {
				dn.append(",ou=").append(s.getName());
			}
			rsp.setDn(dn.append(",dc=").append(DOMAIN).toString());
			rsp.setAccountsourcetype("standin");
		}
		return new FindUserResponseStaxUtil.FindUserResponseStaxModel(rsp);
	}

	private synchronized Object sectionName(Call c) throws Exception {
		GetSectionNameRequest req = c.read(new GetSectionNameRequestStaxUtil.GetSectionNameRequestStaxModel()).getModel();
		ArrayList<SectionInfo> found = new ArrayList<SectionInfo>();
		ArrayList<String> invalid = new ArrayList<String>();
		for (String id : req.getSectionid() == null ? new ArrayList<String>() : req.getSectionid()) {
			Section s = sections.get(id);
			if (s == null) {
				invalid.add(id);
			} else {
				found.add(new SectionInfo(s.id, s.name));
			}
		}
		return new GetSectionNameResponseStaxUtil.GetSectionNameResponseStaxModel(new GetSectionNameResponse(OK, found, invalid));
	}

	private synchronized Object sectionId(Call c) throws Exception {
		GetSectionIdRequest req = c.read(new GetSectionIdRequestStaxUtil.GetSectionIdRequestStaxModel()).getModel();
		ArrayList<SectionInfo> found = new ArrayList<SectionInfo>();
		ArrayList<String> invalid = new ArrayList<String>();
		for (String name : req.getSectionname() == null ? new ArrayList<String>() : req.getSectionname()) {
			int before = found.size();
			for (Section s : sections.values()) {
				if (s.name.equals(name)) {
					found.add(new SectionInfo(s.id, s.name));
				}
			}
			if (found.size() == before) {
				invalid.add(name);
			}
		}
		GetSectionIdResponse rsp = new GetSectionIdResponse();
		rsp.setSectioninfo(found);
		rsp.setInvalidsectionname(invalid);
		return new GetSectionIdResponseStaxUtil.GetSectionIdResponseStaxModel(rsp);
	}

	private synchronized Object activationInfo(Call c) throws Exception {
		GetActivationInfoRequest req = c.read(new GetActivationInfoRequestStaxUtil.GetActivationInfoRequestStaxModel()).getModel();
		GetActivationInfoResponse rsp = new GetActivationInfoResponse();
		int status = login(req.getUserid(), req.getPassword());
		rsp.setStatus(status);
		if (status == OK) {
			User u = users.get(req.getUserid());
			rsp.setAccount(u.account);
			rsp.setUserid(u.userid);
			rsp.setEmail(u.email);
			PackageInfo p = new PackageInfo();
			p.setId(u.packageid);
			p.setDisplay(sections.containsKey(u.section) ? sections.get(u.section).name : DOMAIN);
			rsp.setPackageinfo(p);
		}
		return new GetActivationInfoResponseStaxUtil.GetActivationInfoResponseStaxModel(rsp);
	}

	private synchronized Object isUserInSection(Call c) throws Exception {
		IsUserInSectionRequest req = c.read(new IsUserInSectionRequestStaxUtil.IsUserInSectionRequestStaxModel()).getModel();
		User u = req.getUserid() == null ? null : users.get(req.getUserid());
		int status = u == null || !sections.containsKey(req.getSectionid()) ? NO_SUCH : OK;
		if (status == OK) {
			boolean inside = false;
			for (SectionInfo s : upward(u.section)) {
				inside |= s.getId().equals(req.getSectionid());
			}
			// the status says whether the user is in the section (or below it)
			status = inside ? OK : APIException.AUTHORIZATION_FAIL;
		}
		IsUserInSectionResponse rsp = new IsUserInSectionResponse();
		rsp.setStatus(status);
		return new IsUserInSectionResponseStaxUtil.IsUserInSectionResponseStaxModel(rsp);
	}

	private synchronized Object traverseUpward(Call c) throws Exception {
		UserTraverseUpwardSectionRequest req = c.read(new UserTraverseUpwardSectionRequestStaxUtil.UserTraverseUpwardSectionRequestStaxModel()).getModel();
		UserTraverseUpwardSectionResponse rsp = new UserTraverseUpwardSectionResponse();
		User u = req.getUserid() == null ? null : users.get(req.getUserid());
		if (u == null) {
			rsp.setStatus(NO_SUCH);
		} else {
			rsp.setSectioninfo(upward(u.section));
		}
		return new UserTraverseUpwardSectionResponseStaxUtil.UserTraverseUpwardSectionResponseStaxModel(rsp);
	}

	private synchronized Object listUserInfo(Call c) throws Exception {
		ListUserInfoRequest req = c.read(new ListUserInfoRequestStaxUtil.ListUserInfoRequestStaxModel()).getModel();
		ArrayList<UserInfo> found = new ArrayList<UserInfo>();
		ArrayList<Long> invalid = new ArrayList<Long>();
		for (Long account : req.getAccount() == null ? new ArrayList<Long>() : req.getAccount()) {
			User hit = null;
			for (User u : users.values()) {
				if (u.account == account) {
					hit = u;
				}
			}
			if (hit == null) {
				invalid.add(account);
			} else {
				found.add(new UserInfo(hit.userid, hit.account));
			}
		}
		return new ListUserInfoResponseStaxUtil.ListUserInfoResponseStaxModel(new ListUserInfoResponse(OK, found, invalid));
	}

	private synchronized Object mailConfirm(Call c) throws Exception {
		BrokerMailConfirmRequest req = c.read(new BrokerMailConfirmRequestStaxUtil.BrokerMailConfirmRequestStaxModel()).getModel();
		BrokerMailConfirmResponse rsp = new BrokerMailConfirmResponse();
		rsp.setStatus(NO_SUCH);
		for (User u : users.values()) {
			if (u.txid.equals(req.getTxid())) {
				u.confirmed = true;
				rsp.setStatus(OK);
			}
		}
		return new BrokerMailConfirmResponseStaxUtil.BrokerMailConfirmResponseStaxModel(rsp);
	}

	/** This broker itself is the one broker host. */
	private synchronized Object brokerHost(Call c) throws Exception {
		c.read(new BrokerHostRequestStaxUtil.BrokerHostRequestStaxModel());
		ArrayList<BrokerURIModel> hosts = new ArrayList<BrokerURIModel>();
		hosts.add(new BrokerURIModel("standin", DOMAIN, null, null, getHttpsHost(), "dc=" + DOMAIN));
		BrokerHostResponse rsp = new BrokerHostResponse();
		rsp.setBrokerURI(hosts);
		return new BrokerHostResponseStaxUtil.BrokerHostResponseStaxModel(rsp);
	}
}
