/*
 * Handles the obtaintoken API call by delegating to ObtainTokenTask and timing it. The start time
 * is taken just before the task is built, and ObtainTokenTask.recordElapsed is called with
 * successtotal after a successful run or failtotal after any exception. APIExceptions are rethrown
 * as they are and other exceptions as APIException 999, and a closing debug line is logged on
 * every path.
 */
package com.brireria.homecloud.action;

import com.brireria.homecloud.task.ObtainTokenTask;
import com.zallenor.api.servicegateway.ObtainTokenRequest;
import com.zallenor.api.servicegateway.ObtainTokenRequestStaxUtil;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.ApiRequest;
import com.zallenor.http.api.StaxAPIServlet;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.utils.log.LogHelper;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;

import org.apache.log4j.Logger;

public class ServletObtainToken extends StaxAPIServlet
{
	private static Logger log = Logger.getLogger(ServletObtainToken.class);

	@Override
	protected final String getApiName()
	{
		return "obtaintoken";
	}

	@Override
	protected final StaxRequestModel createRequestModel() throws APIException
	{
		return new ObtainTokenRequestStaxUtil.ObtainTokenRequestStaxModel();
	}

    /**
     * Only delegates to the superclass initialisation.
     */
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    @Override
	protected final StaxResponseModel process(ApiRequest request, StaxRequestModel staxRequestModel) throws APIException
	{
		LogHelper.getInstance().begin(log,request.getUuid());
		StaxResponseModel result;
        // start stays 0 if an exception occurs before timing begins, for example while casting or
        // logging the model, and that 0 is what the fail path passes to recordElapsed.
        long start = 0L;
		try
		{
			LogHelper.getInstance().info("==> Start.");
			ObtainTokenRequest model = ((ObtainTokenRequestStaxUtil.ObtainTokenRequestStaxModel)staxRequestModel).getModel();
			request.setAttribute("servicegateway.userid", model.getUserid());
			LogHelper.getInstance().info("Request="+model.toString());

            start = System.currentTimeMillis();
			ObtainTokenTask task = new ObtainTokenTask(request,staxRequestModel,true);
			result = task.execute();

            ObtainTokenTask.recordElapsed("successtotal",start);
		}
		catch (APIException e)
		{
			LogHelper.getInstance().logException(e);
            ObtainTokenTask.recordElapsed("failtotal",start);
			throw e;
		}
		catch (Exception e)
		{
			LogHelper.getInstance().logException(e);
            ObtainTokenTask.recordElapsed("failtotal",start);
			throw new APIException(999,e);
		} finally {
            LogHelper.getInstance().debug("==> End.");
        }

		// result is assigned in the try and every catch rethrows, so this return is reached only
		// after a successful task run.
		return result;
	}

}
