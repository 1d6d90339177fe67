/*
 * Answers a file-information request with an XML FileInfoResponse. The path comes from the third
 * of exactly four URI segments, decoded from URL-safe Base64 and normalized by ACFileUtils. For an
 * existing file, the response holds the length reported by EncryptFileHelper and the last-modified
 * time. For a missing file, it holds false and zero for both numbers. XML and security errors
 * become RestAPIExceptions, and the response stream is closed in every case.
 */
package com.zallenor.cloud.amos;

import com.brireria.cloud.amos.io.EncryptFileHelper;
import com.brireria.utils.ACFileUtils;
import com.zallenor.api.amos.FileInfoResponse;
import com.zallenor.api.amos.FileInfoResponseHelper;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class FileInfoHandler extends RestHttpMethodHandler {
	private static final Logger log = Logger.getLogger(FileInfoHandler.class);
	private static final EncryptFileHelper enchelper = EncryptFileHelper.getInstance(AmosServerConfig.MD_HOSTS);
	
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException, RestAPIException {
		String[] strs = StringUtils.split(req.getRequestURI(), '/');
		String uuid = req.getHeader("x-logkey");
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
		log.trace(com.zallenor.utils.StringUtils.strcat(uuid, ",strs:" + Arrays.toString(strs)));
		
		if(strs.length != 4)
			throw new RestAPIException(ReturnCode.AMBERS_URIERR, strs.length + " paramters in uri, but expect 4 uri:" + Arrays.toString(strs));
		
		// Unlike the download handler, no '/' is prepended here; the decoded text is only
		// normalized.
		String location = ACFileUtils.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true).decode(strs[2]),"utf-8"));
		
		try {
			File file = new File(location);
			boolean exists = file.exists();
			if (exists) {
				//get the encrypted file length
				long len = enchelper.getEncryptFileLength(file);
				FileInfoResponse model = new FileInfoResponse(file.exists(), len, file.lastModified());
				FileInfoResponseHelper.saveToOutputStreamInXML(rsp.getOutputStream(), model);
				log.debug(com.zallenor.utils.StringUtils.strcat(uuid, ", send file info. path:", file.getAbsolutePath()));
			} else {
				// A missing file is a normal answer here rather than an error.
				FileInfoResponseHelper.saveToOutputStreamInXML(rsp.getOutputStream(), new FileInfoResponse(false, 0l, 0l));
				log.info(com.zallenor.utils.StringUtils.strcat(uuid, ", file not found. path:", file.getAbsolutePath()));
			}
		} catch (XMLStreamException e) {
			// The path is included in the message so the failing file can be identified from the
			// exception alone.
			throw new RestAPIException(ReturnCode.APIEXP_999999, location + " - XMLStreamException:" + e.getMessage(),e);
		} catch (GeneralSecurityException e) {
			log.warn(uuid + ", security error.", e);
			throw new RestAPIException(ReturnCode.APIEXP_SECURE, e.getMessage(), e);
		}finally {
			// The output stream is closed after success or after either mapped error.
			IOUtils.closeQuitely(rsp.getOutputStream());
		}
	}
}
