package net.obmevia.dao.common;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.CacheConstantDAO;

/**
 * Loads the constants kept in memory by CacheConstantDAO (the relay health thresholds).
 */
public class CacheConstant {

	public static void load() throws SQLException {
		// Called only to load the cache; the returned value is dropped.
		CacheConstantDAO.getCacheConstant();
	}
}
