package com.zallenor.data.dao;

import com.zallenor.dao.omnistore.CommercialAccountDAO;

import java.sql.SQLException;

/**
 * Commercial (team) look-ups, through CommercialAccountDAO.
 */
public class CommercialInfoDao {
	private static final CommercialInfoDao instance = new CommercialInfoDao();

	private CommercialInfoDao() {
	}

	public static CommercialInfoDao getInstance() {
		return instance;
	}

	/**
	 * The account of the commercial's administrator; null when the commercial has none.
	 */
	public Long findAccountId(Long commercialId) throws SQLException {
		// A null commercialId throws NullPointerException at longValue() before any query runs.
		return CommercialAccountDAO.getInstance().readAdminAccountByCommercialId(commercialId.longValue());
	}
}
