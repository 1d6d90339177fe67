/*
 * Serves a REST request that moves a file. It decodes the source path from the URI and the
 * destination from the query string, then moves the file locally through the shared SDIOManager.
 * When the request body lists remote URLs, it hands the parsed request to ClienletMoveFile for a
 * remote move. Remote failures that end the request first move the file back from destination to
 * source.
 */
package com.zallenor.cloud.amos;

import static com.zallenor.utils.StringUtils.objcat;
import static com.zallenor.utils.StringUtils.strcat;

import com.brireria.utils.ACFileUtils;
import com.zallenor.api.amos.FileMoveRequest;
import com.zallenor.api.amos.FileMoveRequestHelper;
import com.zallenor.cloud.amos.client.ClienletMoveFile;
import com.zallenor.http.HttpRequestValues;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;

import java.io.IOException;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class MoveFileHandler extends RestHttpMethodHandler
{
	private static Logger log = Logger.getLogger(MoveFileHandler.class);
	private static final String PARAM_DESTINATION = "dest";
	private static final SDIOManager iomgr = SDIOManager.getInstance();
	
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException, RestAPIException
	{
		// Commons-lang split drops empty tokens, so a URI like /a/b/c yields three segments.
		String[] strs = StringUtils.split(req.getRequestURI(), '/');
		String uuid = APIUtils.getLogUUID(req);
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
		
		log.trace(strcat(uuid, ",strs:" + Arrays.toString(strs)));
		
		// Three or four segments pass. Only index 2 is read, so a fourth segment is ignored.
		if(strs.length != 3 && strs.length != 4)
			throw new RestAPIException(ReturnCode.AMBERS_URIERR, strs.length + " paramters in uri, but expect 3 uri:" + Arrays.toString(strs));
		
		// Base64(true) uses the URL-safe alphabet, so the encoded path fits in a URI segment. The
		// bytes are read as UTF-8 and normalized to an absolute path with no trailing separator.
		String src = ACFileUtils.normalizeAbsolutePathNoEndSeparator((new String((new Base64(true)).decode(strs[2]),"utf-8")));
		HttpRequestValues reqvalues = new HttpRequestValues(req);
		String dst = ACFileUtils.normalizeAbsolutePathNoEndSeparator((new String((new Base64(true)).decode(reqvalues.getQueryStringValue(PARAM_DESTINATION)),"utf-8")));
		log.trace(strcat(uuid, ",src:", src, ", dst:", dst));
		try {
			log.info(strcat(uuid, ",start sdio.moveFile(", src, ",", dst, ") done"));
			// The local move runs before the body is parsed, so the later failure branches undo it
			// by moving dst back to src.
			iomgr.moveFile(src, dst);
			log.info(strcat(uuid, ",done sdio.moveFile(", src, ",", dst, ") done"));
			FileMoveRequest apireq = FileMoveRequestHelper.loadFromHttpServletRequest(req);
			// Only the first URLs are kept, for the failure log. The client receives the whole
			// parsed request.
			if (apireq.getSrcurl().isEmpty() == false) {
				String src2 = apireq.getSrcurl().get(0);
				String dst2 = apireq.getDsturl().get(0);
				try {
					ClienletMoveFile client = new ClienletMoveFile(new AmberOSToken(reqvalues.getHeaderValue("x-mdtoken"), 0, new AmosLogKeySupplier(req)), apireq);
					client.doMove();
				} catch (IOException e) {
					// With SUPPORTONEAMOSUPLOAD off, the move is reverted and the exception
					// rethrown, and the outer catch wraps it as APIEXP_IO_ERR. With it on, the
					// failure is only logged and the handler still answers 200.
					if (AmosServerConfig.SUPPORTONEAMOSUPLOAD == false) {
						iomgr.moveFile(dst, src);
						log.info(objcat(uuid, ",rollback local sdio.moveFile(", src, ",", dst, ") done"));
						throw e;
					}
					UploadFailureLogger.log("move", src, dst, src2, dst2);											
				} catch (RestAPIException e) {					
					iomgr.moveFile(dst, src);
					log.info(objcat(uuid, ",rollback local sdio.moveFile(", src, ",", dst, ") done"));
					throw e;
				}
			}
		} catch (XMLStreamException e) {
			iomgr.moveFile(dst, src);
			log.info(objcat(uuid, ",rollback local sdio.moveFile(", src, ",", dst, ") done"));
			throw new RestAPIException(ReturnCode.APIEXP_STAXEX, e.getMessage(), e);
		} catch (IOException ioe) {
			throw new RestAPIException(ReturnCode.APIEXP_IO_ERR, ioe.getMessage(), ioe);			
		}
		
		rsp.setStatus(200);	
	}
}
