package net.obmevia.api.handler;

import com.brireria.api.auth.AuthChecker;
import com.zallenor.api.managerstudio.DeleteAdminRequest;
import com.zallenor.dao.omnistore.CommercialAccountDAO;
import com.zallenor.dao.omnistore.model.CommercialAccount;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.AccountInfoDAO;
import net.obmevia.db.commercial.CommercialInfoDao;

/**
 * Takes the admin role of a user away in every commercial it administers; the user stays a
 * plain member. With deleteAccount the user's memberships and account are removed as well.
 */
public class DeleteAdminHandler {
	private final ApiRequest request;
	private final DeleteAdminRequest req;
	private final boolean deleteAccount;

	public DeleteAdminHandler(ApiRequest request, DeleteAdminRequest req, boolean deleteAccount) {
		this.request = request;
		this.req = req;
		this.deleteAccount = deleteAccount;
	}

	/**
	 * 2 when the user is unknown or administers no commercial; the caller's sid and signed
	 * Authorization must be accepted for the user's account (AuthChecker).
	 */
	public void execute() throws APIException, SQLException {
		// An unknown user and a non-admin both fail with 2 before the authorization check, and
		// nothing is changed before it.
		Long account = AccountInfoDAO.getAccountByUserId(req.getUserid());
		if (account == null)
			throw new APIException(2, "Account not exist");
		CommercialAccountDAO dao = CommercialAccountDAO.getInstance();
		CommercialAccount admin = dao.readCommercialIdByAccount(account.longValue());
		if (admin == null)
			throw new APIException(2, req.getUserid() + " is not a commercial admin.");
		AuthChecker.checkAuthorization(account, request.getHeader("Cookie"), request.getHeader("Authorization"),
				request.getRemoteAddress());
		// Repeats until readCommercialIdByAccount finds no admin row for the account, so every
		// commercial it administers is covered. The loop ends only if the update below makes that
		// read move on.
		while (admin != null) {
			// Every other field is copied from the row read, so only the admin flag changes.
			dao.update(new CommercialAccount(admin.getCommercialId(), admin.getAccount(), false, admin.getExpiredDate(),
					admin.getUserState(), admin.getLastUserState(), admin.getNickname(), admin.getAvatarURL()));
			admin = dao.readCommercialIdByAccount(account.longValue());
		}
		if (deleteAccount) {
			// Memberships are removed before the account itself.
			CommercialInfoDao.deleteMemberships(account.longValue(), true);
			AccountInfoDAO.deleteByAccount(account.longValue());
		}
	}
}
