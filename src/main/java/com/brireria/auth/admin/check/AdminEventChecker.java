package com.brireria.auth.admin.check;

import com.brireria.util.header.valid.PackageIdValid;
import com.brireria.util.header.valid.ProgramkeyVaild;
import com.brireria.util.header.valid.RemoteIPValid;
import com.zallenor.http.api.APIException;

import java.util.ArrayList;

import net.obmevia.dao.omnistore.SyncProgkeyDAO;

/**
 * Checks a manager's event on a group of admin accounts: the sid, the signed Authorization header
 * and the remote address go through the manager valid chain (RemoteIPValid, ProgramkeyVaild,
 * PackageIdValid), with the group's circle (package) id checked for every admin account.
 */
public class AdminEventChecker {

	private static final AdminEventChecker instance = new AdminEventChecker();

	private AdminEventChecker() {
	}

	public static AdminEventChecker getInstance() {
		return instance;
	}

	public void check(String sid, String authorization, String remoteIp, Integer circleId, ArrayList admins)
			throws APIException {
		ArrayList<String> accounts = new ArrayList<String>();
		// Entries may be of any type. Each becomes text through String.valueOf, so a null entry
		// becomes "null".
		for (Object admin : admins) {
			accounts.add(String.valueOf(admin));
		}
		RemoteIPValid ipValid = new RemoteIPValid(sid, remoteIp);
		ProgramkeyVaild keyValid = new ProgramkeyVaild(sid, SyncProgkeyDAO.getInstance().getProgramKeyValue(),
				authorization);
		ipValid.setNext(keyValid);
		// Unlike AuthChecker, the package link gets the whole list of admin accounts, and the
		// circle id may be null.
		keyValid.setNext(new PackageIdValid(sid, circleId, accounts));
		ipValid.handle();
	}
}
