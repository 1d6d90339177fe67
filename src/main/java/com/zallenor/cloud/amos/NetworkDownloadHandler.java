/*
 * Serves a download whose size is taken from the request URI and whose body comes from a
 * FixedByteGenerateInputStream of that size rather than from a stored file. The third URI segment
 * is Base64-decoded and split on '/', and its third part is parsed as the byte count. The optional
 * startByte and endByte query values either both select a range, with Content-Length set, or, if
 * either is missing, leave the whole stream to be copied.
 */
package com.zallenor.cloud.amos;

import com.zallenor.http.HttpRequestValues;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.test.FixedByteGenerateInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class NetworkDownloadHandler extends RestHttpMethodHandler {
	private static final Logger log = Logger
			.getLogger(NetworkDownloadHandler.class);
	private static final String PARAM_START_BYTE = "startByte";
	private static final String PARAM_END_BYTE = "endByte";
	private static final long DEF_OFFSET = -1;

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException, RestAPIException {

		String uuid = req.getHeader("x-logkey");
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);

		String[] strs = org.apache.commons.lang.StringUtils.split(
				req.getRequestURI(), '/');
		log.trace(StringUtils.strcat(uuid, ",strs:" + Arrays.toString(strs)));
		// commons-lang split drops empty tokens, so "/a/b/c/d" yields exactly [a, b, c, d] and a
		// leading slash adds no element.
		if (strs.length != 4) {
			throw new RestAPIException(ReturnCode.AMBERS_URIERR,
					strs.length + " paramters in uri, but expect 4 uri:"
							+ Arrays.toString(strs));
		}
		// A decoded segment with fewer than three '/'-separated parts throws
		// ArrayIndexOutOfBoundsException, and a non-numeric third part throws
		// NumberFormatException.
		long downloadsize = Long.parseLong(org.apache.commons.lang.StringUtils
				.split(Base64.decodeFastToString(strs[2]), '/')[2]);

		HttpRequestValues reqvalues = new HttpRequestValues(req);
		// An absent or non-numeric value falls back to DEF_OFFSET (-1), which the branch below
		// reads as "not given".
		long start = NumberUtils.toLong(reqvalues
				.getQueryStringValue(PARAM_START_BYTE), DEF_OFFSET);
		long end = NumberUtils.toLong(reqvalues
				.getQueryStringValue(PARAM_END_BYTE), DEF_OFFSET);
		InputStream in = null;
		OutputStream out = null;
		try {
			if (start == -1 || end == -1) {// download entire
				in = new FixedByteGenerateInputStream(downloadsize);
				out = rsp.getOutputStream();
				IOUtils.copyIO(in, out);
			} else {
				long length = end - start;
				// Only values below -1 can reach this check as negative, because -1 was taken by
				// the first branch; length is negative when end is less than start.
				if (start < 0 || end < 0 || length < 0) {// 檢查參數不合法
					throw new RestAPIException(ReturnCode.APIEXP_DOMAIN,
							"IllegalArgument start:" + start + ", end:" + end);
				}
				// Example: start=10, end=20 gives length 10, which is sent as Content-Length and
				// passed to copyRange.
				rsp.setHeader("Content-Length", String
						.valueOf((length)));
				in = new FixedByteGenerateInputStream(downloadsize);
				out = rsp.getOutputStream();
				IOUtils.copyRange(in, out, start, length);
			}
		} finally {
			// Runs on every path, including the RestAPIException thrown above.
			IOUtils.closeQuitely(in, out);
		}
	}

}
