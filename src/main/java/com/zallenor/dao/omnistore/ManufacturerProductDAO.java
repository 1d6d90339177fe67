/*
 * Keeps an in-memory index of every manufacturer product row, grouped by manufacturer and built
 * from the inherited selectAll. cacheAll must run before selectByManufacturer, whose map is
 * otherwise unset; DAOUtils.loadCache triggers it.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseManufacturerProductModelDAO;
import com.zallenor.dao.omnistore.model.ManufacturerProductModel;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ManufacturerProductDAO extends BaseManufacturerProductModelDAO {

	private static Logger log = Logger.getLogger(ManufacturerProductDAO.class);
	private static ManufacturerProductDAO _instance;
	private Map<String, List<ManufacturerProductModel>> prodListMap;

	public static ManufacturerProductDAO getInstance() {
		if (_instance == null) {
			ConnectionFactory connFactory = ConnectionFactory.getInstance();
			_instance = new ManufacturerProductDAO(connFactory);
		}
		return _instance;
	}

	protected ManufacturerProductDAO(ConnectionFactory connFactory) {
		super(connFactory);
	}

	/**
	 * Builds the whole map in a local variable and publishes it with one assignment, so readers
	 * never see a half-filled index. Example: rows with manufacturers A, A, B give {A=[first,
	 * second], B=[third]} and log 2, because the count is of manufacturers, not rows.
	 */
	void cacheAll() throws SQLException {
		List<ManufacturerProductModel> models = this.selectAll();
		Map<String, List<ManufacturerProductModel>> temp = new HashMap<String, List<ManufacturerProductModel>>();
		for (ManufacturerProductModel model : models) {
			List<ManufacturerProductModel> list = temp.get(model.getManufacturer());
			if (list == null) {
				list = new ArrayList<ManufacturerProductModel>();
				temp.put(model.getManufacturer(), list);
			}
			list.add(model);
		}
		prodListMap = temp;
		log.info(prodListMap.size() + " recoreds cached.");
	}

	public List<ManufacturerProductModel> selectByManufacturer(String manufacturer) {
		// Returns the cached list itself, or null for a manufacturer with no rows.
		return prodListMap.get(manufacturer);
	}
}
