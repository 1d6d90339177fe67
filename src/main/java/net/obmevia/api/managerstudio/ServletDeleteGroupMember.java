/*
 * Handles the "deletegroupmember" action. It validates the user id and looks up the account id for
 * that user. It then checks the caller's authorization against that account using the Cookie and
 * Authorization headers and the remote address, and calls ManagerStudioService.deleteGroupMember,
 * whose return value becomes the status. Database errors and unexpected exceptions map to 999, and
 * an APIException keeps its code. The status goes to both the response and setResult.
 */
package net.obmevia.api.managerstudio;

import com.brireria.api.auth.AuthChecker;
import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.DeleteGroupMemberRequest;
import com.zallenor.api.managerstudio.DeleteGroupMemberRequestStaxUtil;
import com.zallenor.api.managerstudio.DeleteGroupMemberResponse;
import com.zallenor.api.managerstudio.DeleteGroupMemberResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;
import com.zallenor.utils.log.ApiLog;

import java.sql.SQLException;

import net.obmevia.api.ms.LogAPIServlet;
import net.obmevia.db.commercial.CommercialInfoDao;

import org.apache.log4j.Logger;

public class ServletDeleteGroupMember extends LogAPIServlet {
	private static Logger log = Logger
			.getLogger(ServletDeleteGroupMember.class);

	@Override
	protected final String getActionName() {
		return "deletegroupmember";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new DeleteGroupMemberRequestStaxUtil.DeleteGroupMemberRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result=0;
		String resultTxt = "SUCCESS";
		DeleteGroupMemberRequestStaxUtil.DeleteGroupMemberRequestStaxModel model = (DeleteGroupMemberRequestStaxUtil.DeleteGroupMemberRequestStaxModel)requestModel;
		DeleteGroupMemberRequest _request = model.getModel();
		DeleteGroupMemberResponse response = new DeleteGroupMemberResponse();
		// Binding the shared ApiLog before the try gives every later ApiLog line for this request
		// the same id prefix.
		ApiLog.getInstance().bind(log, getUuidPrefix(request));
		try {
			ManagerStudioService.validateUserId(_request.getUserid());
			
			

			Long account_id;
			// A user with no account record stops the request with code 2 before authorization is
			// checked.
			if((account_id=CommercialInfoDao.getAccountId(_request.getUserid())) == null)
				throw new APIException(2, "Account is not found from commercialInfo.");
			 
			AuthChecker.checkAuthorization(account_id, request.getHeader("Cookie"), request.getHeader("Authorization"), request.getRemoteAddress());
			
			// The user id attribute is set only after authorization passes, so a rejected request
			// leaves it unset.
			request.setAttribute("managerstudio.userid", _request.getUserid());
			ApiLog.getInstance().info(getUuidPrefix(request) + _request);
			request.getHeader("Cookie");
			request.getHeader("Authorization");
			
			// A non-zero return from the service is reported as the failure status even without an
			// exception.
			result = ManagerStudioService.deleteGroupMember(_request);
			
		} catch (SQLException er) {
			resultTxt = er.getMessage();
			result = 999;
			ApiLog.getInstance().error(er);
		} catch (APIException er) {

			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			ApiLog.getInstance().error(er);
		} catch (Exception er) {
			resultTxt = er.getMessage();
			result = 999;
			ApiLog.getInstance().error(er);
		}
		response.setStatus(result);
		if (result == 0)
			ApiLog.getInstance().info(getUuidPrefix(request) + "DeleteGroupMember finished.");
		setResult(request, result, resultTxt);
		return new DeleteGroupMemberResponseStaxUtil.DeleteGroupMemberResponseStaxModel(response);
	}
}
