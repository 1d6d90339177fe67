package com.brireria.api.util;

import com.brireria.dao.omnistore.PackageAttrDAO;
import com.zallenor.api.servicegateway.PackageInfo;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.data.dao.model.PackagePlan;
import com.zallenor.http.HttpUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import net.obmevia.dao.omnistore.ConnectionUtil;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;
import net.obmevia.dao.omnistore.modal.ServiceQuotaAndTokenModel;
import net.obmevia.data.dao.model.TokenRecord;

/**
 * Helpers shared by the service gateway's servlets and filters.
 */
public class CommonUtil {

	/** A connection to the account database (the proxool.osdb pool). */
	public static Connection getConnection() throws SQLException {
		return ConnectionUtil.getConnection();
	}

	/** The cookies of a Cookie header, by name. */
	public static Map<String, Cookie> parseCookies(String cookieHeader, String delimiter) {
		return HttpUtil.toCookieMap(cookieHeader, delimiter);
	}

	/** The name=value&amp;... pairs of a parameter header, by name. */
	public static Map<String, List<String>> parseHeaderParams(String header) {
		return HttpUtil.parseQueryString(header);
	}

	/**
	 * A dotted IPv4 address as a number, e.g. 10.0.0.1 gives 167772161; -1 when the text is not
	 * such an address.
	 */
	public static long ipToLong(String ip) {
		if (ip == null) {
			return -1;
		}
		String[] parts = ip.trim().split("\\.");
		if (parts.length != 4) {
			return -1;
		}
		long value = 0;
		for (String part : parts) {
			int n;
			try {
				n = Integer.parseInt(part);
			} catch (NumberFormatException e) {
				return -1;
			}
			if (n < 0 || n > 255) {
				return -1;
			}
			value = (value << 8) | n;
		}
		return value;
	}

	/**
	 * The package the user is on, with its attributes text (from the PackageAttr cache) as code;
	 * null when the user has no package.
	 */
	public static PackagePlan getPackagePlan(String userId) throws SQLException {
		UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByUserid(userId);
		if (quota == null) {
			return null;
		}
		return new PackagePlan(quota.getPackageId(), PackageAttrDAO.getInstance().getPackageAttrs(quota.getPackageId()));
	}

	/**
	 * The package of the token's owner as the API reports it; the package code goes out as its
	 * packageattrs.
	 */
	public static PackageInfo toPackageInfo(TokenRecord t) {
		ServiceQuotaAndTokenModel q = t.getQuota();
		// The arguments follow PackageInfo's constructor order. The fourteenth is null and the
		// last is the token's package code.
		return new PackageInfo(q.getPackageId(), q.getPackageDisplay(), q.getCapacity(), q.getUploadBandwidth(),
				q.getDownloadBandwidth(), q.getUpload(), q.getDownload(), q.getConcurrentSession(), q.getMaxFileSize(),
				q.getShareGroup(), q.getHasEncryption(), q.getExpire(), q.getMaxBackupPC(), null, t.getPackageCode());
	}
}
