/*
 * Handles the listattachablemember action by handing the parsed request to an attachable-member
 * service and returning whatever response model that service builds. The user id is stored on the
 * request before the work begins. The status is recorded with putStatus on success and on each
 * failure path, and unexpected exceptions are wrapped as code 999.
 */
package com.brireria.homecloud.action;

import com.brireria.homecloud.service.AttachableMemberService;
import com.zallenor.api.servicegateway.AttachableUserCapacityRequestStaxUtil.AttachableUserCapacityRequestStaxModel;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.ApiRequestModel;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogUtil;

import net.obmevia.api.sg.LogAPIServlet;

import org.apache.log4j.Logger;

/**
 * Handles the listattachablemember action.
 */
public class ServletUserCapacity extends LogAPIServlet {

    private static final Logger logger = Logger.getLogger(ServletUserCapacity.class);

    @Override
    protected final String getAction() {
        return "listattachablemember";
    }

    @Override
    protected final StaxRequestModel createRequestModel() throws APIException {
        return new AttachableUserCapacityRequestStaxModel();
    }

    @Override
    protected final StaxResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel)
            throws APIException {
        // Unlike the release and validate actions, the log context here takes the request's full
        // UUID rather than getUuidPrefix.
        LogUtil.getInstance().setLogger(logger, request.getUuid());
        AttachableUserCapacityRequestStaxModel model = (AttachableUserCapacityRequestStaxModel) requestModel;
        request.setAttribute("servicegateway.userid", model.getModel().getUserid());
        
        LogUtil.getInstance().info(
                "Request=" + model.getModel());
        
        try {
            // The service receives the raw request and model directly, with false passed as the
            // third argument.
            AttachableMemberService aAS = new AttachableMemberService(request, requestModel, false);
            
            StaxResponseModel response = aAS.execute();
            
            this.putStatus(request, 0, "SUCCESS");
        
            return response;
        } catch(APIException ae) {
            this.putStatus(request, ae.getErrorCode(), ae.getMessage());
            LogUtil.getInstance().logException(ae);
            throw ae;
        } catch (Exception e) {
            this.putStatus(request, 999, e.getMessage());
            LogUtil.getInstance().logException(e);
            throw new APIException(999, e);
        }
    }
}
