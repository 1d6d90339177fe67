/*
 * Keeps a process-wide, in-memory copy of ChameleonEntrySchema in a static map keyed by client
 * set, an underscore and schema name. getInstance must be called first, because it is what creates
 * the map. cacheAll then loads the rows, and readMetaEntry and existEntryMeta answer from the map
 * without going to the database. Rows added to the table later are not seen until cacheAll runs
 * again.
 */
package net.obmevia.dao.chameleon;

import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.obmevia.dao.omnistore.modal.EntryMetaSchemaBean;

import org.apache.log4j.Logger;

public class MetaEntryListDAO {
	private static Logger log = Logger.getLogger(MetaEntryListDAO.class);
	private static MetaEntryListDAO entryMetaList;
	/**
	 * Static, so every instance and caller shares the same map.
	 */
	private static Map<String, EntryMetaSchemaBean> entryMetaMap;
	
	private static final String GET_EntryMeta_ALL = "SELECT Id, SchemaName, ClientSet, EntryKeyName FROM ChameleonEntrySchema";
	
	public static MetaEntryListDAO getInstance() {
		if(entryMetaList == null) {
			entryMetaList = new MetaEntryListDAO();
			entryMetaMap = new HashMap<String, EntryMetaSchemaBean>();
		}
		return entryMetaList;
	}

	/**
	 * put overwrites entries that have the same key, but the map is never cleared, so entries for
	 * deleted rows stay in it. Example: client set "C1" and schema "S" give the key "C1_S"; if two
	 * rows share that pair, the one read last wins.
	 */
	public void cacheAll() throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			conn = ChameleonConnectionUtil.getConnection();
			stmt = conn.prepareStatement(GET_EntryMeta_ALL);
			rset = stmt.executeQuery();
			while(rset.next()) {
				EntryMetaSchemaBean entryMeta = new EntryMetaSchemaBean();
				entryMeta.setId(rset.getLong("Id"));
				entryMeta.setSchemaName(rset.getString("SchemaName"));
				entryMeta.setEntryKeyName(rset.getString("EntryKeyName"));
				entryMeta.setClientSet(rset.getString("ClientSet"));
				entryMetaMap.put(entryMeta.getClientSet()+"_"+entryMeta.getSchemaName(), entryMeta);
			}
			log.info("Load EntyrMetaMap Cache:"+entryMetaMap.size());
		} finally {
			// Closes the connection, statement and result set whether or not the query succeeded;
			// an SQLException still propagates to the caller.
			DBUtils.close(conn, stmt, rset);
			log.trace("Clientset2SID cacheAll conn close!");
		}
	}
	
	/**
	 * Expects the combined key, for example "C1_S", and returns null when it is absent.
	 */
	public EntryMetaSchemaBean readMetaEntry(String metaEntry) {
		EntryMetaSchemaBean entry = null;
		if(entryMetaMap.containsKey(metaEntry)) {
			entry = entryMetaMap.get(metaEntry);
		}
		return entry;
	}
	
	/**
	 * Compares the fields of every cached value instead of building the key, returning true at the
	 * first match, so the cost grows with the size of the cache.
	 */
	public boolean existEntryMeta(String clientset,  String schemaname) throws APIException {
		boolean isExist = false;
		Set<Map.Entry<String, EntryMetaSchemaBean>> meta = entryMetaMap.entrySet();
		Iterator it = meta.iterator();
		while (it.hasNext()) {
			Map.Entry<String, EntryMetaSchemaBean>  metaschema = (Map.Entry<String, EntryMetaSchemaBean>) it.next();
			if (metaschema.getValue().getClientSet().equals(clientset)) {
				if (metaschema.getValue().getSchemaName().equals(schemaname)) {
					isExist = true; 
					return isExist;
				}
			}
		}
		
		return isExist;		
	}

	/**
	 * Returns false, not true, before getInstance has created the map.
	 */
	public boolean isEmpty() {
		if(entryMetaMap == null) {
			return false;
		}
		return entryMetaMap.isEmpty();
	}
}
