/*
 * Handles the addteammember API call. It reads the parsed request model, runs a permission check
 * on the supplied user id, and resolves the commercial record to its owning account. AccountHelper
 * then checks the caller's cookie, Authorization header and remote address against that account
 * before AddTeamMemberService does the work. Every failure surfaces as an APIException: 501 for a
 * missing commercial id or account, 999 for database errors and 2 for a blank user id.
 */
package com.brireria.api.team;

import com.brireria.api.managerstudio.AddTeamMemberRequest;
import com.brireria.api.managerstudio.AddTeamMemberRequestStaxUtil;
import com.brireria.api.managerstudio.AddTeamMemberResponse;
import com.brireria.api.managerstudio.AddTeamMemberResponseStaxUtil;
import com.zallenor.data.dao.CommercialInfoDao;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxAPIServlet;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ServletAddTeamMember extends StaxAPIServlet
{
	private Logger log = Logger.getLogger(ServletAddTeamMember.class);

	@Override
	protected final String getApiName()
	{
		return "addteammember";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException
	{
		return new AddTeamMemberRequestStaxUtil.AddTeamMemberRequestStaxModel();
	}

	@Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel)
			throws APIException
	{
		LogHelper.getInstance().begin(log,request.getUuid());
		
		// The cast holds because createRequestModel supplies this exact model type for this
		// servlet.
		AddTeamMemberRequest model = ((AddTeamMemberRequestStaxUtil.AddTeamMemberRequestStaxModel)staxRequestModel).getModel();
		String userid = model.getUserid();
		
		//檢查權限
		com.brireria.security.PermissionChecker.checkUser(userid);
		Long rootAccountId;
		// Only SQLException is caught here, so the two 501 APIExceptions thrown inside the try
		// reach the caller unchanged.
		try {
			Long commercialId = model.getCommercialid();
			if(commercialId==null){
				throw new APIException(501,"Commercial is empty.");
			}
			rootAccountId = CommercialInfoDao.getInstance().findAccountId(commercialId);
			if(rootAccountId==null){
				throw new APIException(501,"Account is not found from commercialInfo.");
			}
		} catch (SQLException e) {
			throw new APIException(999,e);
		}
		com.brireria.api.common.AccountHelper.checkAccess(rootAccountId,
				request.getHeader("Cookie"),
				request.getHeader("Authorization"),
				request.getRemoteAddr());
		if (StringUtils.isBlank(userid)) {
			throw new APIException(2,"UserID cann't be empty!");
		}
		// The user id is stored on the request under managerstudio.userid only after every check
		// above has passed.
		request.setAttribute("managerstudio.userid", userid);
		AddTeamMemberResponse result = AddTeamMemberService.getInstance().addTeamMember(model);
		return new AddTeamMemberResponseStaxUtil.AddTeamMemberResponseStaxModel(result);
	}

}
