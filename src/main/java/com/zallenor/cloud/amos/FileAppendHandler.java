/*
 * Handles append requests by running the upload handler's service with its extra flag set to true.
 */
package com.zallenor.cloud.amos;

import com.zallenor.http.api.RestAPIException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FileAppendHandler extends FileUploadHandler {

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException, RestAPIException {
		super.service(req, rsp,true);

	}
	
}
