/*
 * Loads an XML configuration file into a process-wide map of per-sid models and a combined list of
 * trusted address entries, both held in static fields. cache reads the file through XMLSerializer,
 * reparses the result with Gson, and hands the manager element to convertObject, which dispatches
 * to the single-object or array converter. Validators read the map through getInstance().getData()
 * and the address list through the static getIpaddress, so cache must run first or both stay
 * empty.
 */
package com.brireria.util.header.valid;

import com.zallenor.http.api.APIException;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.xml.XMLSerializer;

import org.apache.log4j.Logger;

/**
 * The simple factory(single instance) for Manager Valid in xml file
 * @ClassName ManagerValidCache
 *
 */
public class ManagerValidCache {

	private static Logger logger = Logger.getLogger(ManagerValidCache.class);

	private static ManagerValidCache managerValidCache;
	private  static Map<String, MangerValidModel> data = new HashMap<String, MangerValidModel>();
	private  static List<String> ipaddress = new ArrayList<String>();


	private ManagerValidCache() {

	}

	/**
	 * Lazy creation without synchronization; the instance holds no state of its own, since data
	 * and ipaddress are static.
	 */
	public static ManagerValidCache getInstance() {
		if (managerValidCache == null) {
			managerValidCache = new ManagerValidCache();
		}
		return managerValidCache;
	}

	/**
	 * A null path or missing file returns silently and leaves earlier cached data untouched; on a
	 * later load, map entries are added or overwritten by sid while the address list is replaced.
	 */
	public void cache(String path) throws APIException {
		logger.debug("Manager Valid Configure Path = " + path);

		if (path == null) {
			return;
		}

		XMLSerializer xmlSerializer = new XMLSerializer(); 
		File file  = new File(path);

		if(!file.exists()){
			logger.warn("managervaild configure file is not exist.");
			return;
		}
		
		JSON json = xmlSerializer.readFromFile(file);
		System.out.println(json);

		JsonObject jsonObj = new JsonParser().parse(json.toString()).getAsJsonObject();

		if (jsonObj.isJsonNull()) 
			return ;

		convertObject(jsonObj);

		logger.debug("Manager Valid Data = " + getData().toString());
	}

	private void convertObject(JsonObject jsonObj) {
		JsonArray jsonArr;
		JsonObject jsonManager;

		if (jsonObj.get("manager") == null)
			return;

		// A single manager element comes back as an object and repeated ones as an array, so both
		// shapes are handled.
		if (jsonObj.get("manager").isJsonArray()){
			jsonArr = jsonObj.get("manager").getAsJsonArray();
			convertManagerArray(jsonArr);
		} else {
			jsonManager = jsonObj.get("manager").getAsJsonObject();
			convertManagerObj(jsonManager);
		}
	}

	private void convertManagerObj(JsonObject jsonManager) {
		MangerValidModel bean = new MangerValidModel();
		List<String> _trustSite;

		String sid = jsonManager.get("@sid").getAsString();
		_trustSite = convertJsonArrayToList(jsonManager.get("trustSites").getAsJsonArray());

		bean.setSid(sid);
		bean.setRemoteIP(_trustSite);
		bean.setPackageId(convertJsonArrayToList(jsonManager.get("package").getAsJsonArray()));

		// Replaces the shared address list with this manager's trust sites, the same list object
		// stored in the model.
		ipaddress = _trustSite;

		data.put(sid, bean);
	}

	private void convertManagerArray(JsonArray jsonArr) {
		List<String> trustSites = new ArrayList<String>();
		for (int i = 0; i < jsonArr.size(); i++) {
			MangerValidModel bean = new MangerValidModel();
			String sid = jsonArr.get(i).getAsJsonObject().get("@sid").getAsString();

			bean.setSid(sid);
			bean.setRemoteIP(convertJsonArrayToList(jsonArr.get(i).getAsJsonObject().get("trustSites").getAsJsonArray()));
			bean.setPackageId(convertJsonArrayToList(jsonArr.get(i).getAsJsonObject().get("package").getAsJsonArray()));
			trustSites.addAll(bean.getRemoteIP());
			data.put(sid, bean);
		}
		ipaddress = trustSites;
	}

	private List<String> convertJsonArrayToList(JsonArray jsonArray) {
		List<String> list = new ArrayList<String>();

		for (int i = 0; i < jsonArray.size(); i++) {
			list.add(jsonArray.get(i).getAsString());
		}
		return list;
	}
	
	public static List<String> getIpaddress() {
		return ipaddress;
	}

	public Map<String, MangerValidModel> getData() {
		return data;
	}
}
