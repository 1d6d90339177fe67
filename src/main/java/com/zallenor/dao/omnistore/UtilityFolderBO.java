/*
 * Copies a user's file into a named subfolder under each product's utility folder for the user's
 * manufacturer, and lists the subfolder names found there. All methods are static and share DAO
 * singletons and one connection factory. createFileLink resolves the manufacturer, account, source
 * file and real folder ids. For each product it then gets or creates the subfolder through
 * selectOrInsertFolder and inserts a copy of the file there. It records each new file id in the
 * ProductFolderFile set it returns. getUtilityFolderList walks the same folder ids and collects
 * subfolder display names.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseAccountModelDAO;
import com.zallenor.dao.omnistore.model.BaseUserFileModelDAO;
import com.zallenor.dao.omnistore.model.BaseUserFolderModelDAO;
import com.zallenor.dao.omnistore.model.ManufacturerProductModel;
import com.zallenor.dao.omnistore.model.UserFileModel;
import com.zallenor.dao.omnistore.model.UserFolderModel;
import com.zallenor.dao.omnistore.model.UserSharedFolderModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.log4j.Logger;

public class UtilityFolderBO {

	private static final Logger log = Logger.getLogger(UtilityFolderBO.class);

	private static final ConnectionFactory connFactory = ConnectionFactory
			.getInstance();
	private static final ManufacturerProductDAO mpdao = ManufacturerProductDAO
			.getInstance();
	private static final ManufacturerUserDAO mudao = ManufacturerUserDAO
			.getInstance();
	private static final SystemSharedEntityDAO sharedao = SystemSharedEntityDAO
			.getInstance();
	private static final BaseAccountModelDAO accountdao = BaseAccountModelDAO
			.getInstance();
	private static final BaseUserFolderModelDAO folderdao = BaseUserFolderModelDAO
			.getInstance();
	private static final BaseUserFileModelDAO filedao = BaseUserFileModelDAO
			.getInstance();

	/**
	 * The product list is looked up by the manufacturer linked to the user id.
	 */
	public static List<ManufacturerProductModel> getProduct(String userid) {
		String manufacturer = mudao.findManufacturerByUserId(userid);
		return mpdao.selectByManufacturer(manufacturer);
	}

	public static Set<ProductFolderFile> createFileLink(String userid,
			String display, long fileid, Set<String> prods)
			throws SQLException, APIException {
		String manufacturer = mudao.findManufacturerByUserId(userid);
		// A user with no manufacturer is rejected before any connection is opened.
		if (manufacturer == null)
			throw new APIException("unable to find manufacturer for userid:"
					+ userid);
		Connection conn = null;
		try {
			conn = connFactory.getConnection();
			// Every later step shares this one connection, which is closed in the finally block.
			long account = accountdao.findByUserid(conn, userid).getAccount();
			UserFileModel orig = filedao.findById(conn, fileid);
			Set<ProductFolderFile> pffs = sharedao
					.findRealUtilityFolderIdSet(conn, manufacturer, prods);
			for (ProductFolderFile pff : pffs) {
				long folder = selectOrInsertFolder(conn, account,
						pff.getUtilFolderid(), display);
				// The copy constructor takes every other field from orig; only parent and status
				// are overwritten for the new row.
				UserFileModel file = new UserFileModel(orig);
				file.setParent(folder);
				file.setStatus(1);
				file.insert(conn);
				// The new id is read through the SQL Server identity on the same connection right
				// after the insert, so no other insert may run on this connection between the two
				// steps.
				long newfileid = Long
						.valueOf(DBUtils.selectIdentity_Sqlserver(conn)
								.toString());
				pff.setFileid(newfileid);
			}
			return pffs;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Returns the id of the existing subfolder with this display name under parent. Otherwise it
	 * inserts a folder plus a shared-folder entry and returns the new id. display is treated as
	 * Base64 text, and the raw folder name stored is its decoded form.
	 */
	static long selectOrInsertFolder(Connection conn, long account,
			long parent, String display) throws SQLException {

		UserFolderModel folder = folderdao.findByParentAndDisplay(conn, parent,
				display);
		if (folder == null) {
			folder = new UserFolderModel();
			folder.setAccount(account);
			folder.setAttribute("");
			folder.setDisplay(display);
			folder.setIsSharing(false);
			folder.setParent(parent);
			folder.setRawFolderName(Base64.decodeFastToString(display));
			folder.insert(conn);

			// register a shared-folder entry with a fresh uuid for the new folder
			long folderid = Long.valueOf(DBUtils.selectIdentity_Sqlserver(conn)
					.toString());
			UserSharedFolderModel share = new UserSharedFolderModel();
			share.setAccount(account);
			share.setFolderId(folderid);
			share.setUuid(UUID.randomUUID().toString());
			share.insert(conn);

			return folderid;
		} else {
			return folder.getFolderId();
		}
	}

	// flat view of the display names of the subfolders under each product's utility folder
	public static HashSet<String> getUtilityFolderList(String userid,
			Set<String> prods) throws SQLException {
		String manufacturer = mudao.findManufacturerByUserId(userid);
		Connection conn = null;
		try {
			conn = connFactory.getConnection();
			long account = accountdao.findByUserid(conn, userid).getAccount();
			Set<ProductFolderFile> pffs = sharedao
					.findRealUtilityFolderIdSet(conn, manufacturer, prods);
			// A set, so a display name found under several products appears only once.
			HashSet<String> displays = new HashSet<String>();
			for (ProductFolderFile pff : pffs) {
				log.trace("prod:" + pff.getProduct() + " parent:"
						+ pff.getUtilFolderid());
				List<UserFolderModel> subfolders = folderdao
						.findUtilityFolderByAccountAndParent(conn, account,
								pff.getUtilFolderid());
				// Only the subfolders returned for this account are collected; their display names
				// are added as stored, still in encoded form.
				for (UserFolderModel folder : subfolders)
					displays.add(folder.getDisplay());
			}
			return displays;
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}
}
