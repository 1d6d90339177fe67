/*
 * Streams a stored file's contents back to the client. The request URI must split into exactly
 * four segments, and the third one holds the file path in URL-safe Base64. The file must exist, be
 * a regular file and be readable before anything is sent. Its bytes are read through
 * EncryptFileHelper and copied either whole or as the byte range given by the startByte and
 * endByte query parameters. The number of bytes copied is stored as a request attribute.
 */
package com.zallenor.cloud.amos;

import com.brireria.cloud.amos.io.EncryptFileHelper;
import com.zallenor.http.HttpRequestValues;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class DownloadFileHandler extends RestHttpMethodHandler {
	private static final EncryptFileHelper enchelper = EncryptFileHelper.getInstance(AmosServerConfig.MD_HOSTS);
	private static final Logger log = Logger.getLogger(DownloadFileHandler.class);
	private static final String PARAM_START_BYTE = "startByte";
	private static final String PARAM_END_BYTE = "endByte";
	/**
	 * Marks a range bound that is missing or not a number.
	 */
	private static final long DEF_OFFSET = -1l;
	private static final SDIOManager iomgr = SDIOManager.getInstance();
	
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException, RestAPIException {
		String uuid = req.getHeader("x-logkey");
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
		// Splitting drops empty tokens, so "/a/b/c/d" gives exactly four segments, and a trailing
		// slash does not add one.
		String[] strs = StringUtils.split(req.getRequestURI(),'/');
		log.trace(com.zallenor.utils.StringUtils.strcat(uuid, ",strs:" + Arrays.toString(strs)));
		
		if(strs.length != 4)
			throw new RestAPIException(ReturnCode.AMBERS_URIERR,strs.length + " paramters in uri, but expect 4 uri:" + Arrays.toString(strs));
		
		// The leading '/' makes the decoded path absolute; decoding "ZGF0YS94" gives "data/x", so
		// the location becomes "/data/x".
		String location = '/' + new String(new Base64(true).decode(strs[2]),"utf-8");
		//get info from parameters
		HttpRequestValues reqvalues = new HttpRequestValues(req);
		// toLong returns DEF_OFFSET when the parameter is absent or cannot be parsed.
		long start = NumberUtils.toLong(reqvalues.getQueryStringValue(PARAM_START_BYTE),DEF_OFFSET);
		long end = NumberUtils.toLong(reqvalues.getQueryStringValue(PARAM_END_BYTE),DEF_OFFSET);

		File file = new File(location);
		iomgr.checkFileExists(file);
		iomgr.checkFileIsFile(file);
		iomgr.checkFileCanRead(file);
		log.info("check file passed. file:" + file);
		
		InputStream in = null;
		OutputStream out = null;
		try{
			long dllen = -1;
			log.info(com.zallenor.utils.StringUtils.objcat(uuid, ",start file:", file," readFile:start:", start, " end:", end));
			// If either bound is missing, the whole stream is copied and no Content-Length header
			// is set here.
			if(start == -1 || end == -1) {
				in = enchelper.getInputStream(file);
				out = rsp.getOutputStream();
				dllen = IOUtils.copyIO(in, out);
			} else {
				// The end is exclusive: start=100 and end=150 give 50 bytes, and equal bounds give
				// zero bytes.
				final long length = end - start;
				// Bounds reaching this check are never -1, so it rejects other negative values and
				// any end smaller than start.
				if (start < 0 || end < 0 || length < 0) {
					throw new RestAPIException(ReturnCode.APIEXP_DOMAIN, "IllegalArgument start:" + start + ", end:" + end);
				}
				
				// The header is set before the output stream is taken, ahead of any body bytes.
				rsp.setHeader("Content-Length", String.valueOf(length));
				in = enchelper.getInputStream(file);
				out = rsp.getOutputStream();
				dllen = IOUtils.copyRange(in, out, start, length);
			}
			//put download length to custom attribute.
			req.setAttribute("com.brireria.cloud.amos.WorkloadLogFilter.LENGTH",dllen);
			log.info(com.zallenor.utils.StringUtils.objcat(uuid, ",done file:", file, " readFile:start:", start, " end:", end));
		}catch (GeneralSecurityException e ) {
			log.warn(uuid + ", security error.",e);
			throw new RestAPIException(ReturnCode.APIEXP_SECURE, e.getMessage(),e);
		}finally {
			// Both streams are closed whether the copy succeeded or threw.
			IOUtils.closeQuitely(in,out);
		}

	}

}
