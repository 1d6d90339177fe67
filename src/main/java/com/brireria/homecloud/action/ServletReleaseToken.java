/*
 * Handles the releasetoken action: it reads the user id from the parsed request, confirms that an
 * account exists for it, then deletes that account's tokens through the token service. The user id
 * is stored as a request attribute before any lookup. Each outcome, success or failure, is
 * recorded with putStatus before the method returns or throws, so both the user id and the status
 * are on the request for whatever reads them after the servlet returns.
 */
package com.brireria.homecloud.action;

import com.zallenor.api.servicegateway.ReleaseTokenRequest;
import com.zallenor.api.servicegateway.ReleaseTokenRequestStaxUtil.ReleaseTokenRequestStaxModel;
import com.zallenor.api.servicegateway.ReleaseTokenResponse;
import com.zallenor.api.servicegateway.ReleaseTokenResponseStaxUtil.ReleaseTokenResponseStaxModel;
import com.zallenor.data.dao.model.UserInfo;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogUtil;

import java.sql.SQLException;

import net.obmevia.data.dao.AccountDao;
import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

/**
 * Releases the tokens of a user.
 */
public class ServletReleaseToken extends LogAPIServlet {
    
    private static Logger logger = Logger.getLogger(ServletReleaseToken.class);
    /**
     * One response model is built once from a fresh ReleaseTokenResponse that no code here fills
     * in, and that same instance is returned by every successful call on every thread.
     */
    private static ReleaseTokenResponseStaxModel service = new ReleaseTokenResponseStaxModel(new ReleaseTokenResponse());

    @Override
    protected final String getAction() {
        return "releasetoken";
    }

    @Override
    protected final StaxRequestModel createRequestModel() throws APIException {
        return new ReleaseTokenRequestStaxModel();
    }

    @Override
    protected final StaxResponseModel handleRequest(final ApiRequest request, final ApiRequestModel requestModel) throws APIException {
        LogUtil.getInstance().setLogger(logger, getUuidPrefix(request));

        ReleaseTokenRequestStaxModel model = (ReleaseTokenRequestStaxModel) requestModel;
        ReleaseTokenRequest rtReq = model.getModel();
        LogUtil.getInstance().debug(rtReq.toString());
        
        // This is set before the account lookup so that a request that later fails is still
        // attributed to the user id it named, even when that id is null.
        request.setAttribute("servicegateway.userid", rtReq.getUserid());

        try {
            LogUtil.getInstance().debug("getAccount start");
            String userId = rtReq.getUserid();
            UserInfo account = null;
            // A null user id skips the lookup and falls through to the not-found error with code
            // 2.
            if (userId != null) {
                account = AccountDao.getAccount(userId);
            }
            
            if (account == null) {
                throw new APIException(2, "unable to find userinfo");
            }
            LogUtil.getInstance().debug("getAccount end");
            LogUtil.getInstance().debug("deleteByAccount start");
            // delete tokens from db
        	net.obmevia.data.dao.TokenService.deleteByAccount(rtReq.getUserid());

            LogUtil.getInstance().debug("deleteByAccount end");
            LogUtil.getInstance().debug("SUCCESS");
            this.putStatus(request, 0, "SUCCESS");
            return service;
        } catch (SQLException se) {
            this.putStatus(request, 999, se.getMessage());
            LogUtil.getInstance().error("SQLException: " + se.getMessage());
            throw new APIException(999, se);
        } catch (APIException pe) {
            LogUtil.getInstance().error(pe.getMessage());
            this.putStatus(request, pe.getErrorCode(), pe.getMessage());
            throw pe;
        } catch (Exception e) {
            this.putStatus(request, 999, e.getMessage());
            LogUtil.getInstance().error("Exception: " + e.getMessage());
            throw new APIException(999, e);
        }
    }
}
