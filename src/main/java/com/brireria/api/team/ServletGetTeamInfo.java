/*
 * Handles the getteaminfo API call, which is keyed by a commercial id rather than a user id. It
 * maps the commercial id to a user id, maps that user to a root account, and checks the caller's
 * cookie, Authorization header and remote address against the account. It then loads the team
 * information for the commercial id. Database errors from either lookup become APIException 999,
 * and an unknown account becomes code 2.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.GetTeamInfoRequest;
import com.brireria.api.managerstudio.GetTeamInfoRequestStaxUtil;
import com.brireria.api.managerstudio.GetTeamInfoResponse;
import com.brireria.api.managerstudio.GetTeamInfoResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxAPIServlet;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;

import net.obmevia.data.dao.AccountDao;

import org.apache.log4j.Logger;

public class ServletGetTeamInfo extends StaxAPIServlet
{
	private Logger log = Logger.getLogger(ServletGetTeamInfo.class);

	@Override
	protected final String getApiName()
	{
		return "getteaminfo";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException
	{
		return new GetTeamInfoRequestStaxUtil.GetTeamInfoRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel)
			throws APIException
	{
		LogHelper.getInstance().begin(log,request.getUuid());
		
		GetTeamInfoRequest model = ((GetTeamInfoRequestStaxUtil.GetTeamInfoRequestStaxModel)staxRequestModel).getModel();
		
		LogHelper.getInstance().info("Request="+model.toString());
		
		long commercialId = model.getCommercialid();
		// Unlike the other team servlets, no user id is read from the request; it is derived here
		// and never stored as a request attribute.
		String userId = findUserId(commercialId);
		
		//檢查權限
		Long rootAccountId;
		try {
			rootAccountId = AccountDao.findAccountId(userId);
			if(rootAccountId==null){
				throw new APIException(2,"Account is not found from commercialInfo.");
			}
		} catch (SQLException e) {
			throw new APIException(999,e);
		}
		com.brireria.api.common.AccountHelper.checkAccess(rootAccountId,
				request.getHeader("Cookie"),
				request.getHeader("Authorization"),
				request.getRemoteAddr());
		
		GetTeamInfoResponse result = GetTeamInfoService.getInstance().getTeamInfo(commercialId);
		return new GetTeamInfoResponseStaxUtil.GetTeamInfoResponseStaxModel(result);
	}
	
	/**
	 * Looks up the user id that owns a commercial id through CommercialHelper, turning any
	 * SQLException into APIException 999 so callers deal only with APIException.
	 */
	private static String findUserId(long commercialId) throws APIException{
		try {
			return net.obmevia.api.common.CommercialHelper.findUserIdByCommercialId(commercialId);
		} catch (SQLException e) {
			throw new APIException(999,e);
		}
	}

}
