package net.obmevia.dao.common;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.UserFolderDAO;

/**
 * Finds the sharing circle of a group. A circle is the group account's team circle folder
 * (UserFolderTable row with Parent -5 and RawFolderName 'CircleFolder'), so its id is that
 * folder's id.
 */
public class CircleLookup {

	/**
	 * Returns the circle folder id of the account, or null when the account has none.
	 */
	public static Integer getCircleId(Long account) throws SQLException {
		Long folderId = UserFolderDAO.getInstance().findTeamCircleFolder(account);
		return folderId == null ? null : Integer.valueOf(folderId.intValue());
	}
}
