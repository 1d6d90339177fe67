/*
 * Handles the "alteruserquota" API action. It first checks that the request names at least one
 * quota change, and that each unit field comes with its values and lies in range. It then resolves
 * the user's account id, checks that the caller is authorized for that account, and passes the
 * request to AlterQuotaHandler. Any failure becomes a numeric status and message instead of
 * escaping. That status is written to the response object and, through setResult, onto the
 * request.
 */
package net.obmevia.api.managerstudio;

import com.brireria.api.auth.AuthChecker;
import com.brireria.service.ManagerStudioService;
import com.zallenor.api.managerstudio.AlterUserQuotaRequest;
import com.zallenor.api.managerstudio.AlterUserQuotaRequestStaxUtil;
import com.zallenor.api.managerstudio.AlterUserQuotaResponse;
import com.zallenor.api.managerstudio.AlterUserQuotaResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.ApiResponseModel;
import com.zallenor.utils.log.ApiLog;

import java.sql.SQLException;

import net.obmevia.api.handler.AlterQuotaHandler;
import net.obmevia.api.ms.LogAPIServlet;
import net.obmevia.db.commercial.CommercialInfoDao;

import org.apache.log4j.Logger;

public class ServletAlterUserQuota extends LogAPIServlet {


	private static Logger log = Logger.getLogger(ServletAlterUserQuota.class);

	@Override
	protected final String getActionName() {
		return "alteruserquota";
	}

	@Override
	protected final ApiRequestModel createRequestModel()  throws APIException{
		return new AlterUserQuotaRequestStaxUtil.AlterUserQuotaRequestStaxModel();
	}

	@Override
	protected final ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel) throws APIException {
		int result=0;
		String resultTxt = "SUCCESS";
		AlterUserQuotaRequestStaxUtil.AlterUserQuotaRequestStaxModel model = (AlterUserQuotaRequestStaxUtil.AlterUserQuotaRequestStaxModel)requestModel;
		AlterUserQuotaRequest _request = model.getModel();
		// Binds the shared ApiLog to this class's logger and the request's id prefix, so later
		// ApiLog calls carry that prefix. It runs before the try, so validation errors are also
		// logged with it.
		ApiLog.getInstance().bind(log, getUuidPrefix(request));
		AlterUserQuotaResponse response = new AlterUserQuotaResponse();
		try {
			String userid=_request.getUserid();
			ManagerStudioService.validateUserId(userid);
			AlterUserQuotaRequest req = _request;
			// The request is rejected only when maximum user count, space unit and bandwidth unit
			// are all null; any one of them set is enough to go on.
			if(req.getMaxusercount()==null&&null==req.getSpaceunit()&&null==req.getBandwidthunit())
			{
				throw new APIException(225,"Both of Spaceunit and Bandwidthunit can be not null.");
				
			}
			if(null!=req.getSpaceunit())
			{
				if(null==req.getNewspace())
				{
					throw new APIException(225," if Spaceunit is not null,newspace can be not null.");
				}
				// Space unit must be 0 or 1; a value of 2 or -1 gives error code 225.
				if(req.getSpaceunit()<0||req.getSpaceunit()>1)
				{
					throw new APIException(225,"Spaceunit is wrong.");
				}
			}
			if(null!=req.getBandwidthunit())
			{
				if(null==req.getUploadbandwidth()||null==req.getDownloadbandwidth())
				{
					throw new APIException(225,"if Bandwidthunit is not null,Both of Downloadbandwidth and Uploadbandwidth can be not null.");
				}
				// Bandwidth unit accepts 0, 1 or 2, and both bandwidth values must already be
				// present by this point.
				if(req.getBandwidthunit()<0||req.getBandwidthunit()>2)
				{
					throw new APIException(225,"Bandwidthunit is wrong.");
				}
			}
			request.setAttribute("managerstudio.userid", _request.getUserid());
			Long account_id;
			// The database lookup and authorization come after every field check, so a malformed
			// request fails with 225 before touching the database. A user with no account record
			// gives code 2.
			if((account_id=CommercialInfoDao.getAccountId(userid)) == null)
				throw new APIException(2, "Account is not found from commercialInfo.");
			 
			AuthChecker.checkAuthorization(account_id, request.getHeader("Cookie"), request.getHeader("Authorization"), request.getRemoteAddress());
			
			ApiLog.getInstance().info("Request=" + _request);

			AlterQuotaHandler alter = new AlterQuotaHandler();
			// The handler's result is stored as a request attribute, not put into the response
			// body.
			request.setAttribute("alter_quota", alter.alterQuota(_request));

		} catch (SQLException er) {
			resultTxt = er.getMessage();
			result = 999;
			ApiLog.getInstance().error(er);
		} catch (APIException er) {
			ApiLog.getInstance().error(er);
			resultTxt = er.getMessage();	
			result = er.getErrorCode();
			
		} catch (Exception er) {
			ApiLog.getInstance().error(er);
			resultTxt = er.getMessage();	
			result = 999;
		}
		response.setStatus(result);
		if (result == 0)
			ApiLog.getInstance().infoLines(new String[]{"AlterUserQuota finished."});
		
		setResult(request, result, resultTxt);
		return new AlterUserQuotaResponseStaxUtil.AlterUserQuotaResponseStaxModel(response);
	}
}
