/*
 * Registers health checks with the shared self-test manager named servicegateway when the servlet
 * starts, and runs them on each self-test request, copying the outcome into a result object. The
 * servlet also acts as the connection source for the database check, handing out connections from
 * the common utility.
 */
package com.brireria.homecloud.action;

import com.brireria.homecloud.selftest.GatewayCheck;
import com.brireria.selftest.check.ServiceNameCheck;
import com.brireria.selftest.DBResouce;
import com.brireria.selftest.SelfTestManager;
import com.brireria.selftest.SelfTestResult;
import com.brireria.selftest.server.ASelfTestServlet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class ServletSelftest extends ASelfTestServlet implements DBResouce {
    
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        
        // The same "servicegateway" instance is fetched again in selfTest, so the checks
        // registered here are the ones that run.
        SelfTestManager selftest = SelfTestManager.getInstance("servicegateway");
        
        com.brireria.homecloud.selftest.DatabaseCheck scClient = new com.brireria.homecloud.selftest.DatabaseCheck();
        // The database check gets its connections through this servlet's getConnection.
        scClient.setConnectionProvider(this);
        selftest.add(scClient);
        selftest.add(new ServiceNameCheck(getServiceName()));
        selftest.add(new GatewayCheck());
        selftest.add(new com.brireria.homecloud.selftest.ConfigCheck());
    }

    @Override
    public final SelfTestResult selfTest(HttpServletRequest request) throws Exception {
        SelfTestResult selftestResult = new SelfTestResult();
        
        @SuppressWarnings("unchecked")
        Enumeration<String> paramNames = request.getParameterNames();
        HashMap<String, String> params = new HashMap<String, String>();
        // Each parameter name keeps only one value, because getParameter returns a single value
        // per name.
        while (paramNames.hasMoreElements()) {
            String paramName = paramNames.nextElement();
            String paramValue = request.getParameter(paramName);
            params.put(paramName, paramValue);
        }
        
        SelfTestManager selftest = SelfTestManager.getInstance("servicegateway");
        // The checks run against the list registered at start-up. The step, message and name are
        // then read back from the manager, so they reflect the latest run.
        selftest.runcheck(params);
        
        selftestResult.setCheckstep(selftest.getCheckstep());
        selftestResult.setMessage(selftest.getCheckmessage());
        selftestResult.setName(selftest.getName());
        return selftestResult;
    }

    /**
     * Reads the configured service name for the service-name check. Any exception while reading it
     * leaves the result null.
     */
    private static String getServiceName() {
        String serviceName = null;
        try {
            serviceName = com.brireria.homecloud.config.AppConfig.serviceName;
        } catch (Exception e) {
        }
        return serviceName;
    }

    @Override
    public final Connection getConnection() throws SQLException {
        return com.brireria.api.util.CommonUtil.getConnection();
    }

}
