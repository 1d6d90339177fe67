/*
 * Handles the "isuserexist" action. It resolves the user's account id and checks the caller's
 * authorization before anything else. It then validates the user id and asks
 * ManagerStudioService.isUserExist, whose return value becomes the status. The account lookup and
 * authorization run outside the error handling that builds the status, so their failures propagate
 * as APIException instead of being written into the response.
 */
package net.obmevia.api.managerstudio;

import com.brireria.api.auth.AuthChecker;
import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.IsUserExistRequest;
import com.zallenor.api.managerstudio.IsUserExistRequestStaxUtil;
import com.zallenor.api.managerstudio.IsUserExistResponse;
import com.zallenor.api.managerstudio.IsUserExistResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import java.sql.SQLException;

import net.obmevia.api.ms.LogAPIServlet;
import net.obmevia.db.commercial.CommercialInfoDao;

import org.apache.log4j.Logger;

public class ServletIsUserExist extends LogAPIServlet {
	private static Logger log = Logger.getLogger(ServletIsUserExist.class);

	@Override
	protected final String getActionName() {
		return "isuserexist";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new IsUserExistRequestStaxUtil.IsUserExistRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result=0;
		String resultTxt = "SUCCESS";
		IsUserExistRequestStaxUtil.IsUserExistRequestStaxModel model = (IsUserExistRequestStaxUtil.IsUserExistRequestStaxModel)requestModel;
		IsUserExistRequest _request = model.getModel();
		String userid=_request.getUserid();
		

		Long account_id;
		try {
			// No account record gives code 2, and a database error is wrapped as an APIException
			// with code 999; both are thrown to the caller rather than returned as a status.
			if((account_id=CommercialInfoDao.getAccountId(userid)) == null)
				throw new APIException(2, "Account is not found from commercialInfo.");
		} catch (SQLException e1) {
			throw new APIException(999, e1);
		}
		// Authorization uses the Cookie and Authorization headers plus the remote address; a
		// failure here is not caught in this method.
		AuthChecker.checkAuthorization(account_id, request.getHeader("Cookie"), request.getHeader("Authorization"), request.getRemoteAddress());
		
		IsUserExistResponse response = new IsUserExistResponse();
		try {
			// User id validation comes after the account lookup, so an id that fails it has
			// already been used for the database query.
			ManagerStudioService.validateUserId(userid);
			
			request.setAttribute("managerstudio.userid", _request.getUserid());
			
			log.info(getUuidPrefix(request) + _request);
			// true is passed as the service's second argument. The returned int becomes the
			// status, so a non-zero value is reported as failure.
			result = ManagerStudioService.isUserExist(_request, true);
			
		} catch (APIException er) {
			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			log.error(getUuidPrefix(request) + resultTxt);
		} catch (Exception er) {
			resultTxt = er.getMessage();
			result = 999;
			log.error(getUuidPrefix(request) + resultTxt);
		}
		if (result == 0)
			log.info(getUuidPrefix(request) + "IsUserExist finished.");
		response.setStatus(result);
		setResult(request, result, resultTxt);
		return new IsUserExistResponseStaxUtil.IsUserExistResponseStaxModel(response);
	}
}
