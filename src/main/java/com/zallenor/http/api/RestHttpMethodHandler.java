/*
 * Base type for the per-route handlers that RestAPIServlet creates by reflection. init keeps the
 * servlet config for subclasses, and service handles a matched request, reporting failures as
 * RestAPIException.
 */
package com.zallenor.http.api;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class RestHttpMethodHandler {
    protected ServletConfig config;
    protected void init(ServletConfig config) throws ServletException {
        this.config = config;
    }

    protected abstract void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException, RestAPIException;
}
