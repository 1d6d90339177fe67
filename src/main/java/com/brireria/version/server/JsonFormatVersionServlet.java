/*
 * Answers GET with the shared version bean as JSON, naming the default properties file as its
 * configuration so the base class loads that file at init.
 */
package com.brireria.version.server;

import com.brireria.utils.JsonUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JsonFormatVersionServlet extends ServerVersionServlet{

	private static final long serialVersionUID = 1L;
	
	@Override
	public String getConfiguration() {
		return DefaultVersionFile;
	}
	
	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// The bean passed here is null if loading failed during init.
		JsonUtil.writeJsonStream(getVersionBean(), VersionBean.class, resp.getOutputStream());
	}
	
}
