package net.obmevia.data.dao;

import com.zallenor.dao.omnistore.model.AccountServiceStateModel;
import com.zallenor.data.dao.model.AccountServiceState;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.obmevia.dao.omnistore.UserStateDAO;

/**
 * Service states of an account, through UserStateDAO.
 */
public class AccountServiceDao {

	/**
	 * The states of the given services of the account; services it has no row for are left out.
	 */
	public static List<AccountServiceState> findServiceStates(long account, String[] serviceIds) throws SQLException {
		List<AccountServiceStateModel> rows = UserStateDAO.getUserStateByAccountService(account, serviceIds);
		// Sized to the rows, and kept in the order UserStateDAO returns them.
		List<AccountServiceState> states = new ArrayList<AccountServiceState>(rows.size());
		for (AccountServiceStateModel row : rows) {
			// Only service id, state and extension start time are copied from each row.
			states.add(new AccountServiceState(row.getServiceId(), row.getState(), row.getExtensionStateStartTime()));
		}
		return states;
	}
}
