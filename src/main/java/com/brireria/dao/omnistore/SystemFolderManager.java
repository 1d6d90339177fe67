package com.brireria.dao.omnistore;

import com.zallenor.dao.omnistore.PersonalSystemFolderNameDAO;
import com.zallenor.dao.omnistore.model.PersonalSystemFolderName;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.SyncTimeDAO;
import net.obmevia.dao.omnistore.UserFolderDAO;
import net.obmevia.dao.omnistore.UserFolderTableDAO;
import net.obmevia.dao.omnistore.modal.UserFolderTable;

public class SystemFolderManager {

	private static SystemFolderManager self = new SystemFolderManager();
	
	private SystemFolderManager() {
	}
	
	public static SystemFolderManager getInstance() {
		return self;
	}
	
	/**
	 * Looks up the global system folder for the raw folder name and returns the account's folder under it.
	 * @throws IllegalArgumentException if the raw folder name has no record
	 */
	public UserFolderTable getPersonalSystemFolder( long account, String rawFolderName ) throws SQLException {
		PersonalSystemFolderName psfn = PersonalSystemFolderNameDAO.getInstance().getPersonalSystemFolderName(rawFolderName);
		if( null == psfn ) {
			throw new IllegalArgumentException( StringUtils.objcat("No such record - RawFolderName:", rawFolderName ) );
		}
		
		return getPersonalSystemFolder(account, rawFolderName, psfn.getParent());
	}
	
	/**
	 * Returns the account's personal system folder, creating it first if it does not exist.
	 */
	public UserFolderTable getPersonalSystemFolder( long account, String rawFolderName, long globalSystemFolderId ) throws SQLException {
		UserFolderDAO dao = UserFolderDAO.getInstance();
		UserFolderTable uft = dao.getPersonalSystemFolder(account, globalSystemFolderId, rawFolderName);
		// If the folder is missing it is created and read again; a concurrent creation between the
		// two steps is not guarded against.
		if(null == uft) {
			createPersonalSystemFolder( account, globalSystemFolderId, rawFolderName );
			uft = dao.getPersonalSystemFolder(account, globalSystemFolderId, rawFolderName);
		}
		return uft;
	}
	
	/**
	 * Returns the id of the account's personal system folder.
	 */
	public long getPersonalSystemFolderId( long account, String rawFolderName ) throws APIException {
		SystemFolderManager mgr = getInstance();
		try {
			UserFolderTable uft = mgr.getPersonalSystemFolder(account, rawFolderName);
			// Folder ids are stored as strings; a missing record surfaces as API error 225 and
			// database errors as 999.
			long folderId = Long.parseLong(uft.getFolderId());
			
			return folderId;
		}
		catch( IllegalArgumentException e ) {
			throw new APIException(225, e);
		}
		catch( SQLException e ) {
			throw new APIException(999, e);
		}
	}
	
	/**
	 * Creates the personal system folder under the parent and returns its id.
	 */
	public long createPersonalSystemFolder(long account, long parent, String rawFolderName) throws SQLException {

		// Timestamps are in whole seconds; the same value fills all three time fields.
		long now = SyncTimeDAO.getSystemtime().getTime() / 1000;
		
		StringBuilder attr = new StringBuilder();
		attr.append("<creationtime>").append(now).append("</creationtime>");
		attr.append("<lastaccesstime>").append(now).append("</lastaccesstime>");
		attr.append("<lastwritetime>").append(now).append("</lastwritetime>");
		attr.append("<finfo>directory</finfo>");
		
		boolean isSharing = false;
		boolean isEncrypt = false;
		boolean isBackupFolder = false;
		long rootFolderId = parent;
		
		// The stored name is the Base64 form of the raw name, which is also passed unencoded; the
		// root folder is the parent itself.
		long personalSystemFolderId = UserFolderTableDAO.insertUserFolder(account, parent, Base64.encodeToBase64String(rawFolderName), 
			attr.toString(), isSharing, isEncrypt, rawFolderName, isBackupFolder, rootFolderId,
			account, -1, "", "");

		return personalSystemFolderId;
	}

}
