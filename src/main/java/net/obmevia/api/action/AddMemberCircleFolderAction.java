package net.obmevia.api.action;

import com.zallenor.api.managerstudio.AddMemberCircleFolderRequest;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;

import java.sql.SQLException;
import java.util.Set;

import net.obmevia.dao.omnistore.DataAccess2FsEntryDAO;
import net.obmevia.dao.omnistore.FsEntry2MateDAO;
import net.obmevia.dao.omnistore.UserFolderDAO;
import net.obmevia.dao.omnistore.UserFolderTableDAO;

/**
 * Configures a team admin's circle folder: creates it (with the given attribute XML) when the
 * admin has none, registers it for group access once, and makes every member of the admin's
 * commercial, the admin included, a mate of the folder.
 */
public class AddMemberCircleFolderAction {
	private final ApiRequest request;
	private final AddMemberCircleFolderRequest req;
	private final Long account;
	private final String xmlData;

	public AddMemberCircleFolderAction(ApiRequest request, AddMemberCircleFolderRequest req, Long account, String xmlData) {
		this.request = request;
		this.req = req;
		this.account = account;
		this.xmlData = xmlData;
	}

	/**
	 * 2 when the user has no account or administers no commercial.
	 */
	public void execute() throws APIException, SQLException {
		// A missing account and an admin-less account both end in code 2, before anything is
		// written.
		if (account == null)
			throw new APIException(2, "Account not exist");
		CommercialAccount team = CommercialAccountDAO.getInstance().readCommercialIdByAccount(account.longValue());
		if (team == null)
			throw new APIException(2, req.getUserid() + " is not a team admin.");

		UserFolderDAO folders = UserFolderDAO.getInstance();
		Long folderId = folders.findTeamCircleFolder(account);
		// The id is read back after the insert. The attribute XML is written only for a folder
		// created here, so an existing folder keeps its attributes.
		if (folderId == null) {
			folders.addTeamCircleFolder(account);
			folderId = folders.findTeamCircleFolder(account);
			UserFolderTableDAO.updateAttributeFromUserFolder(xmlData, account.longValue(), folderId.longValue(), true,
					false, false, System.currentTimeMillis(), null, "directory");
		}
		// Checked on every call, so repeated calls add no second group-access entry.
		if (!folders.isTeamFolderShared(folderId))
			DataAccess2FsEntryDAO.saveDataAccess2FsEntry(folderId, account);

		Set<Long> members = CommercialAccountDAO.getInstance().findMembersByCommercialId(team.getCommercialId());
		// Runs on every call, including for an existing folder, with the commercial's full member
		// set. The admin is in that set too.
		FsEntry2MateDAO.getInstance().resetMates(folderId.longValue(), true, account.longValue(), members);
	}
}
