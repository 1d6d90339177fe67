/*
 * Lists a directory for the caller, with the directory path taken from the URL-safe Base64, UTF-8
 * third URI segment. SDIOManager.getVersionedFileSnippet supplies the files, and each becomes an
 * entry holding its name and a backslash-separated location built from the server's local address
 * and the file's canonical path. The entries are written to the response as an XML
 * ListFilesResponse.
 */
package com.zallenor.cloud.amos;

import static com.zallenor.utils.StringUtils.strcat;

import com.brireria.utils.ACFileUtils;
import com.zallenor.api.amos.EntryElemForListFiles;
import com.zallenor.api.amos.EntryListElemForListFiles;
import com.zallenor.api.amos.ListFilesResponse;
import com.zallenor.api.amos.ListFilesResponseHelper;
import com.zallenor.http.HttpRequestValues;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ListFilesHandler extends RestHttpMethodHandler {
	private static final Logger log = Logger.getLogger(ListFilesHandler.class);

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException, RestAPIException {
		String[] strs = StringUtils.split(req.getRequestURI(), '/');
		String uuid = req.getHeader("x-logkey");
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
		log.trace(strcat(uuid, ",strs:" + Arrays.toString(strs)));

		// StringUtils.split ignores empty segments, so "/a/b/c" gives 3 parts; anything else is
		// rejected.
		if (strs.length != 3) {
			throw new RestAPIException(ReturnCode.AMBERS_URIERR, strs.length
					+ " paramters in uri, but expect 3 uri:"
					+ Arrays.toString(strs));
		}
		String location = ACFileUtils.normalizeAbsolutePathNoEndSeparator((new String((new Base64(true)).decode(strs[2]),"utf-8")));

		HttpRequestValues reqvalues = new HttpRequestValues(req);
		log.debug(strcat(uuid, ",", String.valueOf(reqvalues)));

		SDIOManager sdio = SDIOManager.getInstance();
		File[] files = sdio.getVersionedFileSnippet(location);
			
		// A null result is reported as AMBERS_FLPATH, while an empty array falls through and
		// yields an empty list.
		if (null == files) {
			throw new RestAPIException(ReturnCode.AMBERS_FLPATH, location
					+ " does not denote a directory, or an I/O error occurs!");
		}

		OutputStream out = null;
		try {
			
			ArrayList<EntryElemForListFiles> entrys = new ArrayList<EntryElemForListFiles>();
			for(File f : files) {
				// Builds "\\" + the server's local address + "\" + the canonical path;
				// getCanonicalPath can throw IOException, which propagates out of service.
				String loc = new StringBuilder("\\\\").append(req.getLocalAddr()).append("\\").append(f.getCanonicalPath()).toString();
				EntryElemForListFiles elem = new EntryElemForListFiles(f.getName(), loc);
				entrys.add(elem);
			}
			EntryListElemForListFiles entrylist = new EntryListElemForListFiles(entrys);
			ListFilesResponse model = new ListFilesResponse(entrylist);
			out = rsp.getOutputStream();
			ListFilesResponseHelper.saveToOutputStreamInXML(out, model);
			log.info(strcat(uuid, ", wrote folder (", location, ")'s content to outputstream"));
		} catch (XMLStreamException e) {
			// XML errors become APIEXP_999999 carrying only the message text, not the cause.
			throw new RestAPIException(ReturnCode.APIEXP_999999, location + " - XMLStreamException:" + e.getMessage());
		} finally {
			// The stream is only closed if it was obtained, since a failure inside the loop leaves
			// it null.
			if(null != out) IOUtils.closeQuitely(out);
		}
	}
}
