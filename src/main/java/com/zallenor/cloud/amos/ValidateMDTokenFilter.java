/*
 * Servlet filter that lets a request through only when its x-mdtoken header holds a token accepted
 * by the metadata service. A blank token is rejected with 403, and an APIException is stored under
 * the request attribute "key.apiexception". A token not found in the cache is validated remotely
 * through MetadataAPI against ContextListener.resolveMDhostList(). On success the token is cached
 * and the chain continues, while an APIException from validation leads to a 403. A token found in
 * the cache skips the remote call. The cache is a static field, so every instance of the filter
 * shares it.
 */
package com.zallenor.cloud.amos;

import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.ValidateMDTokenRequest;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;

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

public class ValidateMDTokenFilter implements Filter {

    private static Logger log = Logger.getLogger(ValidateMDTokenFilter.class);
    /**
     * init() creates the cache, so doFilter depends on init() having run, and each init() replaces
     * the shared cache along with its entries.
     */
    private static Cacheable<String, String> cache;

    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        cache = new Cacheable<String,String>(AmosServerConfig.TOKEN_CACHE_EXPIRED_TIME);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response,
            FilterChain chain) throws IOException, ServletException {
        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse rsp = (HttpServletResponse) response;
        String token = req.getHeader("x-mdtoken");
        String uuid = req.getHeader("x-logkey");
        req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
        log.debug(StringUtils.strcat(uuid, "getRequestURI= ", req.getRequestURL().toString(), "?", req.getQueryString()));

        if (org.apache.commons.lang.StringUtils.isBlank(token)) {
            log.warn(StringUtils.strcat(uuid, req.getRemoteAddr(), "--> token is null or token.length=0"));
            req.setAttribute("key.apiexception", new APIException(2, "MD Token is empty!"));
            rsp.sendError(HttpServletResponse.SC_FORBIDDEN, "MD Token is empty!");
        } else {
            // A null lookup sends the token to remote validation; any non-null entry lets the
            // request through directly.
            if (null == cache.get(token)) {
                log.debug(StringUtils.strcat(uuid, "-> new token"));
                try {
                    MetadataAPI.validateMDToken(ContextListener.resolveMDhostList(), new ValidateMDTokenRequest(token));
                    // The token is cached before the chain runs, and chain.doFilter sits inside
                    // the try, so an APIException raised downstream is also caught here and turned
                    // into a 403.
                    cache.put(token, token);
                    chain.doFilter(request, response);
                    log.info(StringUtils.strcat(uuid, " validate new MDToken", 
                            " from remoteAddr=", req.getRemoteAddr(), " successfully."));
                } catch (APIException e) {
                    log.error(StringUtils.strcat(uuid, " validate new MDToken", 
                            " from remoteAddr=", req.getRemoteAddr(), " failed!"));
                    req.setAttribute("key.apiexception", new APIException(
                            2, StringUtils.strcat("Invalid MDToken! (", token, ")")));
                    rsp.sendError(HttpServletResponse.SC_FORBIDDEN, "Invalid MDToken!");
                }
            } else {
                log.debug(StringUtils.strcat(uuid, "-> validate token, refresh expireTime successfully"));
                chain.doFilter(request, response);
            }
        }
    }
}
