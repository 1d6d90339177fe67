/*
 * Receives an XML request body over HTTP, parses it into a request model, lets a subclass build a
 * response model, and writes that model back as XML. init reads per-servlet flags that decide
 * whether bodies are AES-encrypted and Base64-wrapped on plain and on secure connections, and can
 * look up a cache repository. service reads the whole body, decrypts it when required, runs
 * doProcess into a buffer and then encrypts that buffer. Each caught exception becomes an
 * APIException that is stored as a request attribute and reported through sendError as a status
 * element. Subclasses plug in through the naming, request-model and handling hooks; each default
 * defers to the next and the last one throws.
 */
package com.zallenor.http.api;

import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.cache.CacheRepository;
import com.zallenor.utils.cache.CacheRepositoryManager;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.crypto.CryptoException;
import com.zallenor.utils.log.ThreadLocalLogger;
import com.zallenor.utils.xml.StaxUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.apache.log4j.Logger;

public abstract class StaxAPIServlet extends HttpServlet {
	/**
	 * The same key bytes are handed to AESCipher.getInstance for decrypting requests and for
	 * encrypting both normal and error replies; getBytes() uses the platform default charset.
	 */
	protected final static byte[] KEY_BYTES = "CHANGE_ME_AESKEY".getBytes();
	private static final Logger log = Logger.getLogger(StaxAPIServlet.class);
	public static final String HEADER_OMNI_STATUS = "X-Omni-Status";
	/**
	 * These defaults hold only until init runs, which overwrites all three flags.
	 */
	protected boolean encrypt_http = true;
	protected boolean encrypt_https = false;
	protected boolean cache = false;
	/**
	 * Assigned only when init finds caching enabled, and doProcess uses it only under that same
	 * flag.
	 */
	protected CacheRepository<Object, String> repos;

	@SuppressWarnings("unchecked")
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		ServletContext ctx = config.getServletContext();
		String servletName = config.getServletName();
		String strCache = config.getInitParameter("cache.enable");
		// The context parameter is named after the servlet; for a servlet named "order" the key is
		// "order.encrypt_http".
		encrypt_http = StringUtils.toBoolean(
				ctx.getInitParameter(servletName + ".encrypt_http"), true);
		encrypt_https = StringUtils.toBoolean(
				ctx.getInitParameter(servletName + ".encrypt_https"), false);
		cache = StringUtils.toBoolean(strCache, false);
		log.info(servletName + " encrypt_http:" + encrypt_http + " encrypt_https:" + encrypt_https
				+ " cache:" + cache);
		if (cache) {
			String reponame = config.getInitParameter("cache.repository.name");
			// The cast is unchecked, so a repository holding other value types shows up only
			// later, as a ClassCastException where doProcess reads a String from it.
			repos = (CacheRepository<Object, String>)CacheRepositoryManager.getRepository(reponame);
		}
	}

	protected boolean isAESEncrypt(HttpServletRequest req) {
		// service passes this choice on to sendError, so error replies are wrapped the same way as
		// normal replies.
		return req.isSecure() ? encrypt_https : encrypt_http;
	}

	/**
	 * Overriding service itself sends every HTTP method here, so HttpServlet never dispatches to
	 * doGet or doPost.
	 */
	protected final void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException {
		boolean encrypt = isAESEncrypt(req);
		byte[] rawbytes = null;
		try {
			// The body is read in full first because the cipher needs the complete ciphertext, and
			// the raw bytes are kept for the error logs below.
			rawbytes = ByteUtils.readBytes(req.getInputStream());
			if (encrypt) {
				AESCipher cipher = AESCipher.getInstance(KEY_BYTES);
				byte[] clrBytes = cipher
						.decrypt(Base64.decodeFast(rawbytes));
				ByteArrayInputStream in = new ByteArrayInputStream(clrBytes);
				// The reply is buffered so it can be encrypted as one block; nothing reaches the
				// client before doProcess finishes, which leaves the response unwritten if
				// sendError has to take over.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				doProcess(req, rsp, in, out);
				// This reverses the decoding above: encrypt first, then Base64.
				byte[] b64Bytes = Base64.encodeToByte(cipher.encrypt(out.toByteArray()));
				rsp.getOutputStream().write(b64Bytes);
				rsp.getOutputStream().flush();
				rsp.getOutputStream().close();
			} else {
				doProcess(req, rsp, new ByteArrayInputStream(rawbytes), rsp.getOutputStream());
				rsp.getOutputStream().flush();
				rsp.getOutputStream().close();
			}
		} catch (XMLStreamException e) {
			// The logged body is the bytes as received, which are still Base64 text when
			// encryption is on.
			if (rawbytes != null) {
				ThreadLocalLogger.getInstance().error(
						"XMLStreamException;rx:" + new String(rawbytes));
			}
			APIException apie = new APIException(12, e);
			// Storing the exception under "key.apiexception" lets later code handling the same
			// request read it.
			req.setAttribute("key.apiexception", apie);
			sendError(rsp, apie, encrypt);
		} catch (CryptoException e) {
			if (rawbytes != null) {
				ThreadLocalLogger.getInstance().error(
						"CryptoException;rx:" + new String(rawbytes));
			}
			APIException apie = new APIException(13, e);
			req.setAttribute("key.apiexception", apie);
			sendError(rsp, apie, encrypt);
		} catch (APIException e) {
			// An APIException thrown by a subclass is passed on unchanged rather than wrapped.
			req.setAttribute("key.apiexception", e);
			ThreadLocalLogger.getInstance().error("Error:", e);
			if(e.getReturnCode() != null) {
				rsp.setHeader(HEADER_OMNI_STATUS, e.getReturnCode().toString());
			}
			sendError(rsp, e, encrypt);
		} catch (SocketTimeoutException e) {
			APIException apie = new APIException(228, e);
			req.setAttribute("key.apiexception", apie);
			ThreadLocalLogger.getInstance().error("Error:", e);
			sendError(rsp, apie, encrypt);
		} catch (java.lang.NumberFormatException e) {
			APIException apie = new APIException(3, e);
			req.setAttribute("key.apiexception", apie);
			ThreadLocalLogger.getInstance().error("Error:", e);
			sendError(rsp, apie, encrypt);
		} catch (SocketException e) {
			APIException apie = new APIException(4902, e);
			req.setAttribute("key.apiexception", apie);
			ThreadLocalLogger.getInstance().error("remote ip"+req.getRemoteAddr()+" Error:", e);
			sendError(rsp, apie, encrypt);
		} catch (IOException e) {
			APIException apie = new APIException(4901, e);
			req.setAttribute("key.apiexception", apie);
			ThreadLocalLogger.getInstance().error("remote ip"+req.getRemoteAddr()+"Error:", e);
			sendError(rsp, apie, encrypt);
		} catch (Exception e) {
			APIException apie = new APIException(999, e);
			req.setAttribute("key.apiexception", apie);
			ThreadLocalLogger.getInstance().error("Error:", e);
			// Each nested cause is logged as its own entry, down to the innermost one.
			Throwable c = e.getCause();
			while (c != null) {
				ThreadLocalLogger.getInstance().error("Cause by:", c);
				c = c.getCause();
			}
			sendError(rsp, apie, encrypt);
		}
	}
	

	protected void sendError(HttpServletResponse rsp, APIException apie, boolean encrypt) {
		try {
			// For example, an error code of -999 is reported as 999 in the status element.
			if(apie.getErrorCode() == -999) apie.setErrorCode(999);
			log.warn("error code:"+apie.getErrorCode(), apie);
			XMLStreamWriter xmlsw = null;
			ByteArrayOutputStream out = null;
			// An encrypted reply has to be built in memory so it can be encrypted whole; a plain
			// reply goes straight to the client.
			if (encrypt) {
				out = new ByteArrayOutputStream();
				xmlsw = StaxUtils.createXMLStreamWriter(out);
			} else {
				xmlsw = StaxUtils.createXMLStreamWriter(rsp.getOutputStream());
			}
			xmlsw.writeStartDocument();
			// The reply has the shape <root><status>13</status></root>; if no subclass names the
			// root, the IllegalStateException lands in the last catch and is only logged.
			xmlsw.writeStartElement(getAPIRootElementName());

			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(String.valueOf(apie.getErrorCode()));
			xmlsw.writeEndElement();

			xmlsw.writeEndElement();
			xmlsw.writeEndDocument();
			xmlsw.flush();
			xmlsw.close();

			if (encrypt && out != null) {
				AESCipher cipher = AESCipher.getInstance(KEY_BYTES);
				byte[] b64Bytes = Base64.encodeToByte(cipher.encrypt(out.toByteArray()));
				ByteUtils.saveBytes(b64Bytes, rsp.getOutputStream());
			}
			rsp.getOutputStream().flush();
			rsp.getOutputStream().close();
		} catch(SocketException e){
			ThreadLocalLogger.getInstance().error(
					"SocketException on sendError().", e);
		}catch (IOException e) {
			ThreadLocalLogger.getInstance().error(
					"IOException on sendError().", e);
		} catch (Exception e) {
			ThreadLocalLogger.getInstance().error("Exception on sendError().",
					e);
		}
	}

	protected void doProcess(HttpServletRequest req, HttpServletResponse rsp,
			InputStream in, OutputStream out) throws APIException,
			XMLStreamException, IOException {
		// Requests are read as UTF-8 and replies are written as UTF-8.
		InputStreamReader reader = new InputStreamReader(in, "utf-8");
		OutputStreamWriter writer = new OutputStreamWriter(out, "utf-8");
		HttpRequestWrapper reqWrapper = new HttpRequestWrapper(req);
		HttpResponseWrapper rspWrapper = new HttpResponseWrapper(rsp);

		XMLEventReader xmler = StaxUtils.createXMLEventReader(reader);
		StaxRequestModel apireq = newRequestModel();
		apireq.readXMLEvent(xmler);
		// Only request models that can supply a key take part in caching; all others always go
		// through processRequest.
		if (cache && (apireq instanceof KeyedRequestModel)) {
			// Request with cache model
			KeyedRequestModel keyreq = (KeyedRequestModel)apireq;
			Object key = keyreq.getKey(reqWrapper);
			// This local String shadows the boolean field of the same name.
			String cache = repos.getCache(key);
			if (cache == null) {
				log.debug("cache not found with key:"+key);
				StringWriter sw = new StringWriter();
				StaxResponseModel apirsp = processRequest(reqWrapper,
						rspWrapper, apireq);
				// A cache-aware response serializes itself; any other response goes through
				// writeResponseModel into the same StringWriter.
				if (apirsp instanceof CacheStaxResponseModel) {
					// Response with cache model
					((CacheStaxResponseModel)apirsp).writeOutStream(sw);
					sw.flush();
					sw.close();
				} else {
					writeResponseModel(sw, apirsp);
				}
				cache = sw.toString();
				repos.putCache(key, cache);
			} else {
				// Cache hit: expose the key and request model to later processing.
				req.setAttribute("com.zallenor.api.cache.key", key);
				req.setAttribute("com.zallenor.api.cache.reqmodel", keyreq);
			}
			// A hit and a miss both end here, so a hit returns exactly the text first produced for
			// that key.
			writer.write(cache);
			writer.flush();
			writer.close();
		} else {
			StaxResponseModel apirsp = processRequest(reqWrapper, rspWrapper,
					apireq);
			writeResponseModel(writer, apirsp);
		}
	}

	protected void writeResponseModel(Writer out, StaxResponseModel apirsp)
			throws XMLStreamException, APIException {
		// Event-style responses get an event writer, and every other response gets the cursor
		// writer.
		if (apirsp instanceof StaxEventResponseModel) {
			XMLEventWriter xmlew = new HackedXMLEventWriter(out);
			((StaxEventResponseModel) apirsp).writeXMLEvent(xmlew);
			xmlew.flush();
			xmlew.close();
		} else {
			XMLStreamWriter xmlsw = new HackedXMLStreamWriter(out);
			apirsp.writeXMLStream(xmlsw);
			xmlsw.flush();
			xmlsw.close();
		}
	}

	/**
	 * The API's root element name. Subclasses override this or one of its other names:
	 * getApiName, getActionName or getAction.
	 */
	protected String getAPIRootElementName() {
		// Each of these defaults passes to the next, so overriding any one of them sets the name
		// for all the methods above it.
		return getApiName();
	}

	protected String getApiName() {
		return getActionName();
	}

	protected String getActionName() {
		return getAction();
	}

	protected String getAction() {
		throw new IllegalStateException(getClass().getName() + " names no API root element");
	}

	/**
	 * The request model to read the body into; subclasses override this or createRequestModel.
	 */
	protected StaxRequestModel newRequestModel() throws APIException {
		// If the model is not a StaxRequestModel, the cast throws ClassCastException, which
		// service reports as code 999.
		return (StaxRequestModel) createRequestModel();
	}

	protected ApiRequestModel createRequestModel() throws APIException {
		throw new APIException(APIException.ILLEGAL_STATE, getClass().getName() + " creates no request model");
	}

	/**
	 * Answers the request; subclasses override this, process or handleRequest.
	 */
	protected StaxResponseModel processRequest(
			HttpRequestWrapper reqWrapper, HttpResponseWrapper rspWrapper,
			StaxRequestModel apireq) throws APIException {
		// The response wrapper is not passed on; process sees only the request wrapped in an
		// ApiRequest.
		return process(new ApiRequest(reqWrapper), apireq);
	}

	protected StaxResponseModel process(ApiRequest request, StaxRequestModel requestModel)
			throws APIException {
		// As in newRequestModel, a result that is not a StaxResponseModel fails the cast and ends
		// up as code 999.
		return (StaxResponseModel) handleRequest(request, requestModel);
	}

	protected ApiResponseModel handleRequest(ApiRequest request, ApiRequestModel requestModel)
			throws APIException {
		throw new APIException(APIException.ILLEGAL_STATE, getClass().getName() + " handles no request");
	}
}
