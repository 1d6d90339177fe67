/*
 * Records per-account, per-date share download quota usage through one shared instance whose
 * connections come from ConnectionUtil. accumulateQuotaUsage calls the inherited updateQuota first
 * and inserts a new row with the given usage only when that reports zero rows, closing the
 * connection in either case.
 */
package com.brireria.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseShareDownloadQuotaModelDAO;
import com.zallenor.dao.omnistore.model.ShareDownloadQuotaModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;

import net.obmevia.dao.omnistore.ConnectionUtil;

public class ShareDownloadQuotaDAO extends BaseShareDownloadQuotaModelDAO {

	protected ShareDownloadQuotaDAO() {
		super(null);
	}

	/*
	 * instance
	 */
	private static ShareDownloadQuotaDAO _instance = new ShareDownloadQuotaDAO();

	public static ShareDownloadQuotaDAO getInstance() {
		return _instance;
	}

	@Override
	protected Connection getConnection() throws SQLException {
		return ConnectionUtil.getConnection();
	}

	/**
	 * Adds usage to the account's quota record for the date, inserting a new record if none was updated.
	 */
	public int accumulateQuotaUsage( long account, String dateString, long usage ) throws SQLException {
		
		Connection conn = null;
		try {
			conn = getConnection();

			int i = this.updateQuota(conn, usage, account, dateString);
			if( i != 0 ) return i;
			
			ShareDownloadQuotaModel model = new ShareDownloadQuotaModel();
			
			model.setAccountId(account);
			model.setDateString(dateString);
			model.setQuotaUsage(usage);
			
			// The insert's result becomes the method's result, so callers get whichever of the two
			// calls ran.
			return this.insert(conn, model);
		}
		finally {
			DBUtils.close(conn);
		}
	}
}
