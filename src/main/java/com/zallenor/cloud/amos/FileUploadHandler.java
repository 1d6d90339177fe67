/*
 * Receives a file upload whose target path is the URL-safe Base64, UTF-8 third segment of the
 * request URI, and writes the body to local disk, encrypted when the key loader says so, while
 * hashing the incoming bytes with SHA-512. When a path2 query value is present, the same bytes are
 * streamed at once to a pair server through ClienletUploadFile. The upload is accepted only if the
 * pair reports the same length and both digests. Both branches end in writeResponse, which returns
 * the length and digests as XML. Filesystem, key and XML failures are turned into RestAPIException
 * return codes.
 */
package com.zallenor.cloud.amos;

import static com.zallenor.utils.StringUtils.objcat;
import static com.zallenor.utils.StringUtils.strcat;

import com.brireria.cloud.amos.io.EncryptionKeyLoader;
import com.brireria.utils.ACFileUtils;
import com.brireria.utils.crypto.EncryptionAPIProvider;
import com.zallenor.api.amos.FileUploadResponse;
import com.zallenor.api.amos.FileUploadResponseHelper;
import com.zallenor.cloud.amos.client.ClienletUploadFile;
import com.zallenor.http.HttpRequestValues;
import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.RestHttpMethodHandler;
import com.zallenor.http.api.ReturnCode;
import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.io.ChecksumFileOutputStream;
import com.zallenor.utils.io.ChecksumOutputStream;
import com.zallenor.utils.io.FileAlreadyExistedException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public class FileUploadHandler extends RestHttpMethodHandler
{
	private static final Logger log = Logger.getLogger(ThreadUtils.getCurrentStackElement().getClassName());
	/**
	 * Shared by all requests; the key is looked up per upload from the target file's name alone.
	 */
	private static final EncryptionKeyLoader keyLoader = EncryptionKeyLoader.getInstance(AmosServerConfig.MD_HOSTS);
		
	private static final SDIOManager iomgr = SDIOManager.getInstance();
	
	@Override
	protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException, RestAPIException
	{
		// A plain request never appends, so an existing target file is rejected.
		service(req, rsp, false);
	}
	
	/**
	 * With append true the existing-file check is skipped, and the same flag is passed to the
	 * local stream factories.
	 */
	protected void service(HttpServletRequest req, HttpServletResponse rsp, boolean append) throws IOException, RestAPIException
	{
		String[] strs = StringUtils.split(req.getRequestURI(), '/');
		String uuid = req.getHeader("x-logkey");
		req.setAttribute(APIUtils.KEY_LOGUUID, uuid);
		log.trace(strcat(uuid, ", 0 strs:" + Arrays.toString(strs)));
		// StringUtils.split drops empty tokens, so "/x/y/z/w" yields 4 parts and strs[2] is "z";
		// any other count is rejected before anything touches disk.
		if (strs.length != 4)
			throw new RestAPIException(ReturnCode.AMBERS_URIERR, objcat(strs.length, " paramters in uri, but expect 4 uri:", Arrays.toString(strs)));
		String path = ACFileUtils.normalizeAbsolutePathNoEndSeparator(new String(new Base64(true).decode(strs[2]), "utf-8"));
		try
		{
			File file = new File(path);
			// The parent directory is created and checked for write access before any body bytes
			// are read.
			iomgr.createDirectoryIfNotExist(file.getParentFile());
			iomgr.checkFileCanWrite(file.getParentFile());
			// A FileAlreadyExistedException from these checks is mapped to AMBERS_FLEXST by the
			// outer catch.
			if (append == false) {
				iomgr.checkFileNotExists(file);
			}
			log.info("check file passed. file:" + file);
			HttpRequestValues reqvalues = new HttpRequestValues(req);
			String path2 = reqvalues.getQueryStringValue("path2");
			int buffersize = NumberUtils.toInt(reqvalues.getQueryStringValue("length"), AmosServerConfig.IO_BUFFERSIZE);
			// The buffer is clamped to the range 1 to IO_BUFFERSIZE: a missing or non-numeric
			// length gives IO_BUFFERSIZE, 0 or -5 gives 1, and a value above the limit gives the
			// limit.
			buffersize = Math.min(Math.max(buffersize, 1), AmosServerConfig.IO_BUFFERSIZE);			
			EncryptionKeyLoader.EncryptionInfo enc = keyLoader.getEncryptionKey(file.getName());
			
			// Hashes the raw bytes as received through the DigestInputStream, separately from the
			// digest kept by the local output stream.
			MessageDigest digest = MessageDigest.getInstance("SHA-512");
			log.info("start receiving file");
			if (path2 != null) {
				InputStream in = null;
				OutputStream out = null;
				try
				{
					ChecksumOutputStream localout = null;
					if (enc.isEncrypt()) {
						localout = EncryptionAPIProvider.getInstance().newSHA512ChecksumOutputStream(enc.getEncryptionKey(), file, append);
					} else {
						localout = ChecksumFileOutputStream.newSHA512Instance(file, append);
					}
					// The pair upload authenticates with the caller's x-mdtoken header and gives
					// up connecting after 5000 ms.
					ClienletUploadFile client = new ClienletUploadFile(new AmberOSToken(reqvalues.getHeaderValue("x-mdtoken"), 0, new AmosLogKeySupplier(req)), path2);
					client.setConnTimeout(5000);
					// writes the local copy and the pair storage copy at the same time
					out = new CompositeOutputStream(localout, client);
					in = new DigestInputStream(req.getInputStream(), digest);
					long len = IOUtils.copyIO(in, out, buffersize);
					// Output and input are closed before the digests and the pair's reply are
					// read, so both copies have received the whole body first.
					out.flush();
					out.close();
					in.close();
					String txDigestHex = localout.getMessageDigest();
					String rxDigestHex = ByteUtils.getHexString(digest.digest());
					try {
						FileUploadResponse fursp = FileUploadResponseHelper.loadFromInputStreamWithXML(client.getInputStream());
						client.disconnect();
						log.info(objcat(uuid, ", 1 upload done. path1:", path, " digest1:", rxDigestHex, " encdigest1:", txDigestHex));
						log.info(objcat(uuid, ", 1 upload done. path2:", path2, " digest2:", fursp.getChecksum(), " encdigest2:", fursp.getEncryptChecksum()));
						// All four must hold: equal byte counts, and both the received digest and
						// the local stream digest equal to the pair's checksum and encrypt
						// checksum; a null local digest also fails.
						if (len != fursp.getLength() || rxDigestHex == null || rxDigestHex.equals(fursp.getChecksum()) == false || txDigestHex == null || txDigestHex.equals(fursp.getEncryptChecksum()) == false)
							throw new RestAPIException(ReturnCode.AMBERS_CHKSUM, "storage pair file checksum failed or write length error.");
						// Exposes the byte count to the workload log filter under this attribute
						// name.
						req.setAttribute("com.brireria.cloud.amos.WorkloadLogFilter.LENGTH", len);
						writeResponse(req, rsp, rxDigestHex, localout.getMessageDigest(), len);
					} catch (IOException e) {
						// An IOException while reading or parsing the pair's reply fails the
						// request unless SUPPORTONEAMOSUPLOAD is set. In that case the failure is
						// logged and the local result is returned as a success.
						if (AmosServerConfig.SUPPORTONEAMOSUPLOAD == false) {
							throw e;
						}
						UploadFailureLogger.log(append ? "append" : "upload", path, path2);
						req.setAttribute("com.brireria.cloud.amos.WorkloadLogFilter.LENGTH", len);
						writeResponse(req, rsp, rxDigestHex, localout.getMessageDigest(), len);
					}
				}
				catch (IOException e)
				{
					// A full disk is recognised only by this message text and reported as
					// AMBERS_DISKFU; other IOExceptions pass through unchanged.
					if (e.getMessage() != null && e.getMessage().contains("No space left on device")) {
						throw new RestAPIException(ReturnCode.AMBERS_DISKFU, "No space left on device. path:" + file);
					}
					throw e;
				}
				finally
				{
					// On success the streams are already closed; this closes them when the copy or
					// validation throws part way.
					IOUtils.closeQuitely(in, out);
				}
			} else {		
				// Local-only branch: no pair copy and no cross-check, so only the local write and
				// the digests are reported.
				log.info(objcat(uuid, ", 2 start path:", path));
				InputStream in = null;
				ChecksumOutputStream localout = null;
				try
				{
					if (enc.isEncrypt()) {
						localout = EncryptionAPIProvider.getInstance().newSHA512ChecksumOutputStream(enc.getEncryptionKey(), file, append);
					} else {
						localout = ChecksumFileOutputStream.newSHA512Instance(file, append);
					}
					in = new DigestInputStream(req.getInputStream(), digest);
					long len = IOUtils.copyIO(in, localout, buffersize);
					localout.flush();
					localout.close();
					in.close();
					// Computed after the input is closed, so it covers every byte copied.
					String rxDigestHex = ByteUtils.getHexString(digest.digest());
					log.info(objcat(uuid, ", 2 upload done. path:", path, " rxdigest:", rxDigestHex, " txdigest:", localout.getMessageDigest()));
					
					req.setAttribute("com.brireria.cloud.amos.WorkloadLogFilter.LENGTH", len);
					writeResponse(req, rsp, rxDigestHex, localout.getMessageDigest(),len);
				}
				catch (IOException e)
				{
					if (e.getMessage() != null && e.getMessage().contains("No space left on device")) {
						throw new RestAPIException(ReturnCode.AMBERS_DISKFU, "No space left on device. path:" + file, e);
					}
					throw e;
				}
				finally
				{
					IOUtils.closeQuitely(in, localout);
				}
			}
		}
		catch (FileAlreadyExistedException e)
		{
			String msg = "FileAlreadyExistedException path:" + path;
			log.warn(strcat(uuid, ",", msg), e);
			throw new RestAPIException(ReturnCode.AMBERS_FLEXST, msg, e);
		}
		catch (GeneralSecurityException e)
		{
			log.warn(strcat(uuid, ", security error."), e);
			throw new RestAPIException(ReturnCode.APIEXP_SECURE, e.getMessage(), e);
		}	
		catch (XMLStreamException e) {
			log.warn(strcat(uuid, ", StAX error."), e);
			throw new RestAPIException(ReturnCode.APIEXP_STAXEX, e.getMessage(), e);
		}
	}
	
	/**
	 * Serialises length, checksum and encrypt checksum as XML, closing the response stream even
	 * when serialisation throws.
	 */
	private void writeResponse(HttpServletRequest req, HttpServletResponse rsp, String checksum, String encryptChecksum, long len) throws IOException, XMLStreamException
	{
		FileUploadResponse rspmodel = new FileUploadResponse();
		rspmodel.setLength(len);
		rspmodel.setChecksum(checksum);
		rspmodel.setEncryptChecksum(encryptChecksum);
		
		try
		{
			FileUploadResponseHelper.saveToOutputStreamInXML(rsp.getOutputStream(), rspmodel);
		}
		finally
		{
			IOUtils.closeQuitely(rsp.getOutputStream());
		}
	}
}
