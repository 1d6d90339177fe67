/*
 * Lets a request continue down the chain only when its remote address falls inside one of the
 * configured trusted entries. Each entry is either a single address or a range written as two
 * addresses joined by a hyphen, and addresses are compared as long values from
 * CommonUtil.ipToLong. A denied request gets HTTP 403 and the status attributes that
 * AccessLogFilter logs.
 */
package com.brireria.homecloud.filter;

import com.brireria.api.util.CommonUtil;
import com.brireria.homecloud.config.ServerConfig;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Lock IP Filter.
 */
public class LockIpFilter implements Filter {

    private static Logger logger = Logger.getLogger(LockIpFilter.class);
    
    @Override
    public void destroy() {
        
    }

    @Override
    public void init(FilterConfig config) throws ServletException {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        HttpServletResponse httpRes = (HttpServletResponse)response;
        HttpServletRequest httpReq = (HttpServletRequest)request;
        boolean hasPermission = false;
        // Only the socket's remote address is checked here; forwarded-for values play no part.
        long remoteIpcheck = CommonUtil.ipToLong(request.getRemoteAddr());

        if ( ServerConfig.trustedIps.isEmpty() ){
            // no trusted list configured: the request is not passed on
            return;
        }

        for (Object ip : ServerConfig.trustedIps) {
            long trustedIpMin = -1;
            long trustedIpMax = -1;

            // Any entry containing a hyphen is split on it, and only the first two parts are used.
            if (ip.toString().indexOf("-") >= 0) {
                // range IP
                String[] iptemp = ip.toString().split("-");
                trustedIpMin = CommonUtil.ipToLong(iptemp[0]);
                trustedIpMax = CommonUtil.ipToLong(iptemp[1]);
                // A bad entry is logged and skipped; its -1 bounds take no part in the comparison
                // below.
                if (trustedIpMin == -1 || trustedIpMax == -1) {
                    logger.error("Exception:ServiceGatewayAPIConfig's setting is wrong");
                    continue;
                }
            } else {
                trustedIpMin = CommonUtil.ipToLong(ip.toString());
                trustedIpMax = trustedIpMin;
                if (trustedIpMin == -1) {
                    logger.error("Exception:ServiceGatewayAPIConfig's setting is wrong");
                    continue;
                }
            }

            if (trustedIpMin > trustedIpMax) { // swap
                long temp = trustedIpMax;
                trustedIpMax = trustedIpMin;
                trustedIpMin = temp;
            }

            if (remoteIpcheck <= trustedIpMax && remoteIpcheck >= trustedIpMin) {
                hasPermission = true;
                break; // pass through
            }
        }

        if (!hasPermission) {
            logger.error("Exception:RemoteIP(" + request.getRemoteAddr() + ") not in trusted list");
            // The status attribute recorded for the access log is 502, while the client receives
            // 403.
            httpReq.setAttribute("servicegateway.status","502");
            httpReq.setAttribute("servicegateway.message","Exception:RemoteIP(" + request.getRemoteAddr() + ") not in trusted list");
            httpRes.sendError(HttpServletResponse.SC_FORBIDDEN, "Exception:RemoteIP(" + request.getRemoteAddr() + ") not in trusted list");
            return;
        }

        chain.doFilter(request, response);
    }

}
