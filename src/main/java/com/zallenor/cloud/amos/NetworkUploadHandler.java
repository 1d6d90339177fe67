/*
 * Receives an upload body and counts its bytes through a ByteCountOutputStream without writing
 * them to local disk. The path decoded from the third URI segment is used only in log lines and
 * error messages. When a path2 query value is present, the body is copied at the same time to a
 * ClienletUploadFile through a CompositeOutputStream. The remote XML reply is then parsed, and its
 * length and checksum are compared with the local ones before any response is written. Both
 * branches finish in writeResponse, which serializes a FileUploadResponse; checked XML and
 * existing-file failures are converted to RestAPIException codes.
 */
package com.zallenor.cloud.amos;

import com.brireria.utils.ACFileUtils;
import com.zallenor.api.amos.FileUploadResponse;
import com.zallenor.api.amos.FileUploadResponseHelper;
import com.zallenor.cloud.amos.client.ClienletUploadFile;
import com.zallenor.http.HttpRequestValues;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.io.FileAlreadyExistedException;
import com.zallenor.utils.test.ByteCountOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Logger;

public class NetworkUploadHandler extends RestHttpMethodHandler {
	private static final Logger log = Logger.getLogger(ThreadUtils
			.getCurrentStackElement().getClassName());

	public NetworkUploadHandler() {
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException, RestAPIException {
		String[] strs = org.apache.commons.lang.StringUtils.split(req
				.getRequestURI(), '/');
		String uuid = req.getHeader("x-logkey");
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
		log.trace(StringUtils.strcat(uuid, ",strs:" + Arrays.toString(strs)));
		// The URI must split into exactly four non-empty segments, or the request fails with
		// AMBERS_URIERR before anything is read.
		if (strs.length != 4) {
			throw new RestAPIException(ReturnCode.AMBERS_URIERR, StringUtils
					.objcat(strs.length, " paramters in uri, but expect 4 uri:",
							Arrays.toString(strs)));
		}

		// new Base64(true) is the commons-codec URL-safe mode; the decoded bytes are read as UTF-8
		// and then normalized.
		String path = ACFileUtils
				.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true)
						.decode(strs[2]), "utf-8"));

		try {
			// pairing
			HttpRequestValues reqvalues = new HttpRequestValues(req);
			String path2 = reqvalues.getQueryStringValue("path2");
			if (path2 != null) {// 需要進行配對
				OutputStream out = null;
				// The remote copy is authorised with the caller's x-mdtoken header, and the
				// request is handed to AmosLogKeySupplier.
				ClienletUploadFile client = new ClienletUploadFile(
						new AmberOSToken(reqvalues
								.getHeaderValue("x-mdtoken"),
								0, new AmosLogKeySupplier(req)), path2);
				try {
					ByteCountOutputStream bcos = new ByteCountOutputStream();
					// Each byte written to out goes to both the counter and the remote client.
					out = new CompositeOutputStream(bcos, client);
					InputStream in = req.getInputStream();
					long len = IOUtils.copyIO(in, out, 5242880);
					// The output side is flushed and closed before client.getInputStream() is
					// read, so the reply is parsed only after the whole body has been sent.
					out.flush();
					out.close();
					in.close();

					FileUploadResponse fursp = FileUploadResponseHelper
							.loadFromInputStreamWithXML(client.getInputStream());
					client.disconnect();
					String digest1 = "checksum";
					String digest2 = fursp.getChecksum();
					log.trace(StringUtils.objcat(uuid, ", path1:", path,
							" digest1:", digest1));
					log.trace(StringUtils.objcat(uuid, ", path2:", path2,
							" digest2:", digest2));
					// A mismatch in either value fails the request with AMBERS_CHKSUM; for
					// example, 100 bytes copied locally against a remote length of 99 fails even
					// when the checksums agree.
					if (len != fursp.getLength()
							|| !digest1.equals(digest2)) {
						throw new RestAPIException(ReturnCode.AMBERS_CHKSUM,
								"storage pair file checksum failed or write length error.");
					}
					// The response reports the locally counted length together with digest1.
					writeResponse(req, rsp, digest1, len);
				} finally {
					IOUtils.closeQuitely(out);
					// Disconnect runs here as well, so the client is released on failure paths
					// that skip the disconnect above.
					client.disconnect();
				}
			} else {
				log.trace(StringUtils.objcat(uuid, ", path:", path));
				// Without path2 the body is only counted, and the response reports that count.
				ByteCountOutputStream out = null;
				InputStream in = null;
				try {
					out = new ByteCountOutputStream();
					in = req.getInputStream();
					long len = IOUtils.copyIO(in, out, 5242880);
					out.flush();
					out.close();
					in.close();
					String digest = "checksum";
					log.trace(StringUtils.objcat(uuid, ", path1:", path,
							" digest1:", digest));
					writeResponse(req, rsp, digest, len);
				} finally {
					IOUtils.closeQuitely(in, out);
				}
			}

		} catch (FileAlreadyExistedException e) {
			String msg = "FileAlreadyExistedException path:" + path;
			log.warn(StringUtils.strcat(uuid, ",", msg), e);
			throw new RestAPIException(ReturnCode.AMBERS_FLEXST, msg);
		} catch (XMLStreamException e) {
			log.warn(StringUtils.strcat(uuid, ", StAX error."), e);
			throw new RestAPIException(ReturnCode.APIEXP_STAXEX, e);
		}
	}

	/**
	 * Builds the response model from the given length and checksum, and lets
	 * FileUploadResponseHelper write it to rsp.
	 */
	private void writeResponse(HttpServletRequest req, HttpServletResponse rsp,
			String checksum, long len) throws IOException, XMLStreamException {
		FileUploadResponse rspmodel = new FileUploadResponse();
		rspmodel.setLength(len);
		rspmodel.setChecksum(checksum);
		FileUploadResponseHelper
				.saveToHttpServletResponse(req, rsp, rspmodel);
	}

}
