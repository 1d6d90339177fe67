package com.brireria.api.auth;

import com.brireria.api.util.RequestUtils;
import com.brireria.util.header.valid.PackageIdValid;
import com.brireria.util.header.valid.ProgramkeyVaild;
import com.brireria.util.header.valid.RemoteIPValid;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;
import java.util.Map;

import javax.servlet.http.Cookie;

import net.obmevia.dao.omnistore.SyncProgkeyDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;

/**
 * Checks that the caller may act on an account: the request's sid cookie, the signed
 * Authorization header and the remote address go through the manager valid chain
 * (RemoteIPValid, ProgramkeyVaild, PackageIdValid) with the account's package id. The chain reads
 * the caches ManagerValidCache and SyncProgkeyDAO, which CacheRefreshTask fills.
 */
public class AuthChecker {

	/**
	 * The account must not be null, because it is unboxed before the lookup. A failed quota lookup
	 * becomes APIException 999. An account with no quota row still goes through the chain, with a
	 * null package id.
	 */
	public static void checkAuthorization(Long account, String cookie, String authorization, String remoteIp)
			throws APIException {
		// Null when the cookie has no sid. A null sid is still passed to every link.
		String sid = getSid(cookie);
		Integer packageId = null;
		try {
			UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByAccount(account.longValue());
			if (quota != null)
				packageId = quota.getPackageId();
		} catch (SQLException e) {
			throw new APIException(999, e);
		}
		RemoteIPValid ipValid = new RemoteIPValid(sid, remoteIp);
		ProgramkeyVaild keyValid = new ProgramkeyVaild(sid, SyncProgkeyDAO.getInstance().getProgramKeyValue(),
				authorization);
		// The chain is entered at its head, so the address check runs before the program key and
		// package checks.
		ipValid.setNext(keyValid);
		keyValid.setNext(new PackageIdValid(sid, packageId, account));
		ipValid.handle();
	}

	/**
	 * The value of the sid cookie, or null when there is none.
	 */
	public static String getSid(String cookie) {
		Map<String, Cookie> cookies = RequestUtils.parseCookies(cookie, ";");
		Cookie sid = cookies.get("sid");
		return sid == null ? null : sid.getValue();
	}
}
