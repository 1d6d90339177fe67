package com.brireria.homecloud.task;

import com.brireria.api.util.CommonUtil;
import com.brireria.dao.omnistore.PackageAttrDAO;
import com.brireria.homecloud.config.ServerConfig;
import com.zallenor.api.servicegateway.ObtainTokenRequest;
import com.zallenor.api.servicegateway.ObtainTokenRequestStaxUtil;
import com.zallenor.api.servicegateway.ObtainTokenResponse;
import com.zallenor.api.servicegateway.ObtainTokenResponseStaxUtil;
import com.zallenor.api.servicegateway.PackageInfo;
import com.zallenor.dao.omnistore.model.HealthRelay;
import com.zallenor.dao.omnistore.model.TokenModel;
import com.zallenor.dao.omnistore.model.UserServiceQuotaModel;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.Cookie;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.LoginHistoryModelDAO;
import net.obmevia.dao.omnistore.ServiceGatewayServiceDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;
import net.obmevia.dao.omnistore.modal.LoginHistoryModel;

/**
 * Logs a user in: the access code must be the account's stored password hash (AccountInfo
 * HashPwd). A healthy relay set is picked, a new token is written to TokenTable once for the file
 * relay and once for the info relay, and the login goes into LoginHistory. With verbose set, the
 * whole answer is logged.
 */
public class ObtainTokenTask {
	/**
	 * Per name: [0] holds the call count and [1] the total milliseconds. It is shared by all
	 * threads.
	 */
	private static final Map<String, AtomicLong[]> elapsed = new ConcurrentHashMap<String, AtomicLong[]>();

	private final ApiRequest request;
	private final ObtainTokenRequest model;
	private final boolean verbose;

	public ObtainTokenTask(ApiRequest request, StaxRequestModel staxRequestModel, boolean verbose) {
		this.request = request;
		this.model = ((ObtainTokenRequestStaxUtil.ObtainTokenRequestStaxModel) staxRequestModel).getModel();
		this.verbose = verbose;
	}

	public StaxResponseModel execute() throws APIException, SQLException {
		// A negative result means a wrong user id or access code; otherwise it is the account.
		long account = AccountInfoDAO.validate(model.getUserid(), model.getAccesscode());
		if (account < 0) {
			throw new APIException(APIException.AUTHENTICATION_FAIL, model.getUserid() + " userid or accesscode is wrong");
		}
		String sid = getSid(request);
		String token = newToken();
		// The token is issued before any history is written, so a failed relay lookup leaves no
		// login record.
		HealthRelay relay = issueToken(request, token, account, model.getUserid(), sid);

		LoginHistoryModelDAO.insertLoginHistory(new LoginHistoryModel(account, request.getRemoteAddr(),
				request.getHeader("X-Forwarded-For"), sid));
		AccountInfoDAO.updateLastAccessIPTime(account, request.getRemoteAddr());

		ObtainTokenResponse rsp = new ObtainTokenResponse();
		rsp.setStatus(0);
		rsp.setUserid(model.getUserid());
		rsp.setToken(token);
		rsp.setFilerelay(relay.getFileRelayURL());
		rsp.setInforelay(relay.getInfoRelayURL());
		rsp.setRssrelay(relay.getRssRelayURL());
		rsp.setContentrelay(relay.getContentRelayURL());
		UserServiceQuotaModel quota = UserServiceQuotaDAO.selectByAccount(account);
		if (quota != null) {
			rsp.setPackageinfo(toPackageInfo(quota));
		}
		// Server local time. A new SimpleDateFormat is made for each call because the class is not
		// thread-safe.
		rsp.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		if (verbose) {
			LogHelper.getInstance().info("Response=" + rsp);
		}
		return new ObtainTokenResponseStaxUtil.ObtainTokenResponseStaxModel(rsp);
	}

	/** A new random token: 32 hex digits. */
	static String newToken() {
		// A 36-character UUID minus its 4 hyphens leaves 32 hex digits.
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * Writes the token for the account to TokenTable, one row for the file relay and one for the
	 * info relay of a healthy relay set, and returns that relay set.
	 */
	static HealthRelay issueToken(ApiRequest request, String token, long account, String userId, String sid)
			throws APIException, SQLException {
		// 180 when unset. The value goes unchanged to the relay lookup.
		int healthTimeDiff = ServerConfig.configuration.getInt("relay.healthtimediff", 180);
		HealthRelay relay = ServiceGatewayServiceDAO.execFineAHealthFilerelay(healthTimeDiff);
		if (relay == null) {
			throw new APIException(APIException.GENERAL_ERROR, "no healthy relay");
		}
		Date now = new Date();
		TokenModel file = new TokenModel(token, relay.getFileRelayId(), account, userId, now,
				request.getRemoteAddr(), 0, sid, null, request.getHeader("User-Agent"), null, null, null, null, null);
		// Built from the file row, then given the info relay's id, so both rows carry the same
		// token.
		TokenModel info = new TokenModel(file);
		info.setRelayId(relay.getInfoRelayId());
		// Both rows are written by one call.
		ServiceGatewayServiceDAO.insertTokenModels(new TokenModel[] { file, info });
		return relay;
	}

	/** The session id the client sent as cookie "sid"; null when none. */
	static String getSid(ApiRequest request) {
		Cookie c = CommonUtil.parseCookies(request.getHeader("Cookie"), ";").get("sid");
		return c == null ? null : c.getValue();
	}

	/** The user's package as the API reports it, with its attributes from the PackageAttr cache. */
	static PackageInfo toPackageInfo(UserServiceQuotaModel q) {
		return new PackageInfo(q.getPackageId(), q.getPackageDisplay(), q.getCapacity(), q.getUploadBandwidth(),
				q.getDownloadBandwidth(), q.getUpload(), q.getDownload(), q.getConcurrentSession(), q.getMaxFileSize(),
				q.getShareGroup(), q.getHasEncryption(), q.getExpire(), q.getMaxBackupPC(), q.getFeatureList(),
				PackageAttrDAO.getInstance().getPackageAttrs(q.getPackageId()));
	}

	/**
	 * Counts a call under name with the time since start, and logs the running count and
	 * average.
	 */
	public static void recordElapsed(String name, long start) {
		// A start of 0 or less counts as 0 ms, so an unset start adds no time.
		long ms = start > 0 ? System.currentTimeMillis() - start : 0;
		AtomicLong[] stat = elapsed.get(name);
		// putIfAbsent and then a fresh get make racing threads all use the one array that won, so
		// no count is lost.
		if (stat == null) {
			elapsed.putIfAbsent(name, new AtomicLong[] { new AtomicLong(), new AtomicLong() });
			stat = elapsed.get(name);
		}
		long count = stat[0].incrementAndGet();
		long total = stat[1].addAndGet(ms);
		// count is at least 1 here. The average is integer division: 3 calls totalling 10 ms log 3
		// ms.
		LogHelper.getInstance().debug(name + ": " + ms + " ms, " + count + " calls, average " + (total / count) + " ms");
	}
}
