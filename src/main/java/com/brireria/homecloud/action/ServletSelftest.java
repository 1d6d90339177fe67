package com.brireria.homecloud.action;

import com.brireria.homecloud.selftest.GatewayCheck;
import com.brireria.selftest.check.ServiceNameCheck;
import com.brireria.selftest.ConnectionProvider;
import com.brireria.selftest.SelfTest;
import com.brireria.selftest.SelfTestResult;
import com.brireria.selftest.server.ASelfTestServlet;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

public class ServletSelftest extends ASelfTestServlet implements ConnectionProvider {
    
    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        
        // The same "servicegateway" instance is fetched again in runSelftest, so the checks
        // registered here are the ones that run.
        SelfTest selftest = SelfTest.getInstance("servicegateway");
        
        com.brireria.homecloud.selftest.DatabaseCheck scClient = new com.brireria.homecloud.selftest.DatabaseCheck();
        // The database check gets its connections from this servlet's getConnection.
        scClient.setConnectionProvider(this);
        selftest.addItem(scClient);
        selftest.addItem(new ServiceNameCheck(getServiceName()));
        selftest.addItem(new GatewayCheck());
        selftest.addItem(new com.brireria.homecloud.selftest.ConfigCheck());
    }

    @Override
    public final SelfTestResult runSelftest(HttpServletRequest request) throws Exception {
        SelfTestResult selftestResult = new SelfTestResult();
        
        // getParameterNames returns a raw Enumeration under the older servlet API, so the cast is
        // unchecked.
        @SuppressWarnings("unchecked")
        Enumeration<String> paramNames = request.getParameterNames();
        HashMap<String, String> params = new HashMap<String, String>();
        while (paramNames.hasMoreElements()) {
            String paramName = paramNames.nextElement();
            String paramValue = request.getParameter(paramName);
            // Only the first value of a repeated parameter is kept.
            params.put(paramName, paramValue);
        }
        
        SelfTest selftest = SelfTest.getInstance("servicegateway");
        selftest.setParameters(params);
        
        selftest.start();
        
        selftest.run();
        
        selftest.finish();
        
        // The returned result is a fresh object and is not filled by the run above.
        return selftestResult;
    }

    private static String getServiceName() {
        String serviceName = null;
        try {
            // Any failure reading the configured name is ignored and leaves the service name null.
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
