/*
 * Handles the "changemail" action. It validates the user id, checks the optional old address,
 * validates the new one, and passes the request to ManagerStudioService.changeMail, whose return
 * value becomes the status. Errors are caught and turned into a status code and message, logged
 * with the request's id prefix.
 */
package net.obmevia.api.managerstudio;

import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.ChangeMailRequest;
import com.zallenor.api.managerstudio.ChangeMailRequestStaxUtil;
import com.zallenor.api.managerstudio.ChangeMailResponse;
import com.zallenor.api.managerstudio.ChangeMailResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;

import net.obmevia.api.ms.LogAPIServlet;

import org.apache.log4j.Logger;

public class ServletChangeMail extends LogAPIServlet {
	private static Logger log = Logger.getLogger(ServletChangeMail.class);

	@Override
	protected final String getActionName() {
		return "changemail";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new ChangeMailRequestStaxUtil.ChangeMailRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result=0;
		String resultTxt = "SUCCESS";
		ChangeMailResponse response = new ChangeMailResponse();
		try {
			
			ChangeMailRequestStaxUtil.ChangeMailRequestStaxModel model = (ChangeMailRequestStaxUtil.ChangeMailRequestStaxModel)requestModel;
			ChangeMailRequest _request = model.getModel();
			// The user id attribute is set before validation, so it is present on the request even
			// when the id is then rejected.
			request.setAttribute("managerstudio.userid", _request.getUserid());
			ManagerStudioService.validateUserId(_request.getUserid());
			String old_email = _request.getOldemail();
			// An absent or empty old address skips these checks. A present one must be at most 50
			// characters (else 232) and contain "@" (else 233), so a 51-character value fails with
			// 232 before the "@" test.
			if(old_email!=null&&old_email.length()>0)
			{
				if(old_email.length()<=50)
				{
					if(old_email.indexOf("@")<0)
						throw new APIException(233,"oldEmail formate is wrong!");
				}else
					throw new APIException(232,"oldEmail length is more then 50!");
			}
			ManagerStudioService.validateEmail(_request.getEmail());
			log.info(getUuidPrefix(request) + _request);
			// The service's integer result is used directly as the status, so a non-zero return is
			// reported as failure even without an exception.
			result = ManagerStudioService.changeMail(_request, true,log);
			
		} catch (APIException er) {
			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			log.error(getUuidPrefix(request) + resultTxt);
		} catch (Exception er) {
			resultTxt = er.getMessage();
			result = 999;
			log.error(getUuidPrefix(request) + resultTxt);
		}
		response.setStatus(result);
		if (result == 0)
			log.info(getUuidPrefix(request) + "ChangeMail finished.");
		setResult(request, result, resultTxt);
		return new ChangeMailResponseStaxUtil.ChangeMailResponseStaxModel(response);
	}
}
