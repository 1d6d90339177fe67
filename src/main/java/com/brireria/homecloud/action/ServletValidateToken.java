/*
 * Handles the validate action. It looks up the token record, attaches the user's current package
 * plan code, and answers with the account, user id, session id and package info taken from that
 * record. A missing token becomes code 2, while SQL and other failures become code 999. In each
 * case the status is recorded by putStatus before the exception leaves.
 */
package com.brireria.homecloud.action;

import com.zallenor.data.dao.model.PackagePlan;
import com.zallenor.api.servicegateway.PackageInfo;
import com.zallenor.api.servicegateway.ValidateTokenRequestStaxUtil.ValidateTokenRequestStaxModel;
import com.zallenor.api.servicegateway.ValidateTokenRequest;
import com.zallenor.api.servicegateway.ValidateTokenResponse;
import com.zallenor.api.servicegateway.ValidateTokenResponseStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogUtil;

import java.sql.SQLException;

import net.obmevia.data.dao.model.TokenRecord;
import net.obmevia.data.dao.TokenDao;
import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

/**
 * Validate token.
 */
public class ServletValidateToken extends LogAPIServlet {

    private static Logger logger = Logger.getLogger(ServletValidateToken.class);
    
    @Override
    protected final String getAction() {
        return "validate";
    }

    @Override
    protected final StaxRequestModel createRequestModel() throws APIException {
        return new ValidateTokenRequestStaxModel();
    }

    @Override
    protected final StaxResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel)
            throws APIException {
        LogUtil.getInstance().setLogger(logger, getUuidPrefix(request));
        ValidateTokenRequestStaxModel model = (ValidateTokenRequestStaxModel) requestModel;
        ValidateTokenRequest rtReq = model.getModel();
        
        // The servicegateway.userid attribute is set to an empty string here. The user id found
        // from the token goes to sgapi.userid instead.
        request.setAttribute("servicegateway.userid", "");
        
        LogUtil.getInstance().debug(rtReq.toString());
       
        try {
        	// This lookup runs before the record lookup below, so it happens even when the token
        	// turns out not to exist.
        	request.setAttribute("sgapi.userid",
        			net.obmevia.data.dao.TokenService.getUserIdByToken(rtReq.getToken())
        			);
            LogUtil.getInstance().debug("selectByToken start");
            TokenRecord t = TokenDao.selectByToken(rtReq.getToken());
            
            // An unknown token fails with code 2, with the token itself in the message.
            if (t == null) {
                throw new APIException(2,
                        rtReq.getToken() + " token not found.");
            }
            LogUtil.getInstance().debug("selectByToken end:" + t.toString());
            LogUtil.getInstance().debug("toPackageInfo start");
            // The plan is fetched by the record's user id and replaces whatever package code the
            // record carried.
            PackagePlan plan = com.brireria.api.util.CommonUtil.getPackagePlan(t.getUserId());
            // A null plan, a null code, or the literal text null in any letter case all clear the
            // package code. For example, a code of NULL is stored as null, while a code such as P1
            // is kept.
            if( plan != null && (null != plan.getCode()) && !"null".equalsIgnoreCase(plan.getCode()))
            	t.setPackageCode(plan.getCode());
            else 
            	t.setPackageCode(null);
            
            // The conversion runs after the package code is set, so the package info reflects the
            // current plan.
            PackageInfo packageInfo = com.brireria.api.util.CommonUtil.toPackageInfo(t);
            
            LogUtil.getInstance().debug("toPackageInfo end:" + packageInfo.toString());
            // The package code and the expire time go out inside the package info.
            ValidateTokenResponse vtResp = new ValidateTokenResponse();
            vtResp.setAccount(t.getServiceUserId());
            vtResp.setUserid(t.getUserId());
            vtResp.setSid(t.getSid());
            // The used quota is always reported as zero.
            vtResp.setUsedquota(0L);
            vtResp.setPackageinfo(packageInfo); 
            LogUtil.getInstance().info(vtResp.toString());
            LogUtil.getInstance().debug("SUCCESS");
            this.putStatus(request, 0, "SUCCESS");
            
            // A new response model wraps this response on every call.
            return new ValidateTokenResponseStaxUtil.ValidateTokenResponseStaxModel(vtResp);
        } catch (APIException pe) {
            LogUtil.getInstance().logException(pe);
            this.putStatus(request, pe.getErrorCode(), pe.getMessage());
            throw pe;
        } catch (SQLException se) {
            LogUtil.getInstance().logException(se);
            this.putStatus(request, 999, se.getMessage());
            throw new APIException(999, "SQLException: " + se);
        } catch (Exception e) {
            LogUtil.getInstance().logException(e);
            this.putStatus(request, 999, e.getMessage());
            throw new APIException(999, e);
        }
    }
}
