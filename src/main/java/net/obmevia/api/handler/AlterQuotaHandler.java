package net.obmevia.api.handler;

import com.zallenor.api.managerstudio.AlterUserQuotaRequest;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.dao.omnistore.UserServiceQuotaDAO;
import net.obmevia.db.commercial.CommercialInfoDao;

/**
 * Applies an alteruserquota request to the user's UserServiceQuota row and, for a commercial
 * admin, the commercial's member limit.
 */
public class AlterQuotaHandler {

	/** Capacity is kept in MB: spaceunit 0 is MB, 1 is GB. */
	private static final long[] SPACE_UNITS = { 1L, 1024L };
	/** Bandwidth is kept in KB/s: bandwidthunit 0 is KB, 1 is MB, 2 is GB. */
	private static final long[] BANDWIDTH_UNITS = { 1L, 1024L, 1024L * 1024L };

	/**
	 * Returns what was changed for the access log: "managerstudio.newcapacity" (MB) when the
	 * capacity changed, and "managerstudio.admin" (the user id) when the user is a commercial admin.
	 * maxusercount is applied only to an admin's commercial (5 for anyone else).
	 */
	public Map<String, String> alterQuota(AlterUserQuotaRequest req) throws APIException, SQLException {
		// The map is filled only for what was actually changed.
		Map<String, String> ret = new HashMap<String, String>();
		Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
		if (account == null)
			throw new APIException(2, "Account not exist");
		CommercialAccount admin = CommercialAccountDAO.getInstance().readCommercialIdByAccount(account.longValue());
		if (admin != null)
			ret.put("managerstudio.admin", req.getUserid());

		// Capacity changes only when both unit and value are given; a request with just one of
		// them leaves capacity alone. For example, newspace 2 at spaceunit 1 stores 2048 MB.
		if (req.getSpaceunit() != null && req.getNewspace() != null) {
			long capacity = req.getNewspace().longValue() * unit(SPACE_UNITS, req.getSpaceunit(), "Spaceunit");
			if (UserServiceQuotaDAO.alterUserQuota(account.longValue(), 1, capacity, 0, 0) == 0)
				throw new APIException(2, "User has no service quota.");
			ret.put("managerstudio.newcapacity", String.valueOf(capacity));
		}
		// All three values are needed. For example, 3 at bandwidthunit 2 stores 3145728 KB/s.
		if (req.getBandwidthunit() != null && req.getUploadbandwidth() != null && req.getDownloadbandwidth() != null) {
			long factor = unit(BANDWIDTH_UNITS, req.getBandwidthunit(), "Bandwidthunit");
			if (UserServiceQuotaDAO.alterUserQuota(account.longValue(), 2, 0, req.getUploadbandwidth().longValue() * factor,
					req.getDownloadbandwidth().longValue() * factor) == 0)
				throw new APIException(2, "User has no service quota.");
		}
		if (req.getMaxusercount() != null) {
			// Checked after capacity and bandwidth are written, so a non-admin gets error 5 with
			// those changes already applied.
			if (admin == null)
				throw new APIException(5, req.getUserid() + " is not a commercial admin.");
			CommercialInfoDao.updateMaxUserCount(admin.getCommercialId(), req.getMaxusercount().intValue());
		}
		return ret;
	}

	private static long unit(long[] units, Integer unit, String name) throws APIException {
		// Callers pass only a non-null unit; any index outside the table gives 225.
		if (unit.intValue() < 0 || unit.intValue() >= units.length)
			throw new APIException(225, name + " is wrong.");
		return units[unit.intValue()];
	}
}
