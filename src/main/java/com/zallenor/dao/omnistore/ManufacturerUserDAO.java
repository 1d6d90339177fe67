/*
 * Caches the user-to-manufacturer mapping from the inherited selectAll so lookups by user id need
 * no query. cacheAll, called from DAOUtils.loadCache, must run before findManufacturerByUserId.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseManufacturerUserModelDAO;
import com.zallenor.dao.omnistore.model.ManufacturerUserModel;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ManufacturerUserDAO extends BaseManufacturerUserModelDAO {

    private static Logger log = Logger.getLogger(ManufacturerUserDAO.class);
    private static ManufacturerUserDAO _instance;
    private Map<String, String> mfuserMap;

    public static ManufacturerUserDAO getInstance() {

        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new ManufacturerUserDAO(connFactory);
        }
        return _instance;
    }

    protected ManufacturerUserDAO(ConnectionFactory connFactory) {
        super(connFactory);
    }

    /**
     * Replaces the map in a single assignment once it is fully built. When two rows share a user
     * id, the later row's manufacturer overwrites the earlier one, so the logged size counts
     * distinct user ids.
     */
    void cacheAll() throws SQLException {
        List<ManufacturerUserModel> models = this.selectAll();
        Map<String, String> temp = new HashMap<String, String>();
        for (ManufacturerUserModel model : models) {
            temp.put(model.getUserId(), model.getManufacturer());
        }
        mfuserMap = temp;
        log.info(mfuserMap.size() + " recoreds cached.");
    }

    public String findManufacturerByUserId(String userid) {
        // Returns null when the user id is unknown.
        return mfuserMap.get(userid);
    }
}
