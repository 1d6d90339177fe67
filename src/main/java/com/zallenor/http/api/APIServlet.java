/*
 * Base servlet for XML APIs. Each request body is parsed into a JDOM document and turned into a
 * RequestModel by the subclass; processRequest handles it, and the resulting ResponseModel is
 * written back as XML. Whether body and reply are AES-encrypted and Base64-wrapped depends on
 * whether the connection is secure and on per-servlet context init parameters. One static cipher,
 * built when the class loads, serves every subclass. Any failure becomes an error document holding
 * only a status code and a timestamp, sent with the same encryption choice.
 */
package com.zallenor.http.api;

import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.crypto.AESCipher;
import com.zallenor.utils.crypto.CryptoException;
import com.zallenor.utils.xml.JDomXmlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.JDOMParseException;

public abstract class APIServlet extends HttpServlet{
	private static final Logger log = Logger.getLogger(APIServlet.class);
	
	/**
	 * 所有要使用 api 加解密的應用程式共用的 AES 密鑰。
	 */
	private static AESCipher cipher;
	static {
		try {
			// A CryptoException here is logged and rethrown unchecked, so the class fails to
			// initialize and no subclass can be used.
			cipher = AESCipher.getInstance("REPLACE_WITH_KEY".getBytes());
		} catch (CryptoException e) {
			log.fatal("FAILED to initialize cipher", e);
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Defaults used until init reads "<servletName>.encrypt_http" and
	 * "<servletName>.encrypt_https" from the servlet context; plain HTTP encrypts by default,
	 * HTTPS does not.
	 */
	protected boolean encrypt_http =  true;
	protected boolean encrypt_https = false;
	
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		encrypt_http = StringUtils.toBoolean(getServletContext().getInitParameter(getServletName() + ".encrypt_http"), true);
		encrypt_https = StringUtils.toBoolean(getServletContext().getInitParameter(getServletName() + ".encrypt_https"), false);
		log.info(getServletName() + ".encrypt_http:" + encrypt_http);
		log.info(getServletName() + ".encrypt_https:" + encrypt_https);
	}
	
	/**
	 * 將 request xml (必要時先解密) 轉成 RequestModel，調用 processRequest，
	 * 再將取得的 ResponseModel 轉成 response xml document 送出；發生錯誤時送出 error status document
	 */
	public void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
		String root = getAPIRootElementName();
		
		// whether we need to decrypt and encrypt the content
		boolean encrypt = req.isSecure()? encrypt_https : encrypt_http; 
		
		try {
			RequestModel apireq = getRequestModel(parseRequestDocument(req, encrypt));
			ResponseModel apirsp = processRequest(new HttpRequestWrapper(req), new HttpResponseWrapper(rsp),
				apireq);
			sendResponseXML(apirsp.toDocument(), encrypt, rsp);
			
		}catch(APIException e) {
			// An APIException is logged only when it wraps a cause; its own code goes to the
			// status element either way.
			if (e.getCause() != null) {
				log.warn(root+" error:",e);
			}
			sendResponseXML(createErrorStatusDocument(root, e), encrypt, rsp);
		}catch(Exception e){
			log.warn(root+" error:",e);
			// Any other failure, including XML parse and decryption errors, is reported as
			// GENERAL_ERROR 999.
			APIException ae = new APIException(APIException.GENERAL_ERROR);
			sendResponseXML(createErrorStatusDocument(root,ae),encrypt,rsp);
		}
	}
	
	/**
	 * @return true if the implementation prefers to be encrypted
	 */
	protected boolean isEncrypt() {
		return false;
	}
	
	/**
	 * @return the root element name of the doc for creating err resp doc
	 */
	protected abstract String getAPIRootElementName();
	protected abstract RequestModel getRequestModel(Document doc) throws APIException;
	protected abstract ResponseModel processRequest(HttpRequestWrapper httpReq, HttpResponseWrapper httpRsp, RequestModel apiReq) throws APIException;
	
	/**
	 * The encrypted path reads the whole body into memory, Base64-decodes it, decrypts it and
	 * parses the clear bytes; failures log the raw body and User-Agent, then rethrow unchanged.
	 */
	private static Document parseRequestDocument(HttpServletRequest req, boolean isEncrypt) throws JDOMException, CryptoException, IOException {
		if (isEncrypt) {
			byte[] encBytes = ByteUtils.readBytes(req.getInputStream());
			try {
				byte[] clrBytes = cipher.decrypt(Base64.decodeFast(encBytes));
				return JDomXmlUtil.readXML(new ByteArrayInputStream(clrBytes));
			} catch (CryptoException e) {
				log.warn("praseRequestDocument() encBytes:"+new String(encBytes)+" User-Agent:"+req.getHeader("User-Agent"));
				throw e;
			} catch (JDOMParseException e) {
				log.warn("praseRequestDocument() encBytes:"+new String(encBytes)+" User-Agent:"+req.getHeader("User-Agent"));
				throw e;
			} catch (JDOMException e) {
				log.warn("praseRequestDocument() encBytes:"+new String(encBytes)+" User-Agent:"+req.getHeader("User-Agent"));
				throw e;
			}
		}
		return JDomXmlUtil.readXML(req.getInputStream());
	}
	
	private static Document createErrorStatusDocument(String rootName, APIException e) {
		Element root = new Element(rootName);
		// Produces <root><status>code</status><time>millis</time></root>, with root named by the
		// subclass.
		root.addContent(new Element("status").addContent(String.valueOf(e.getErrorCode())));
		root.addContent(new Element("time").setText(String.valueOf(System.currentTimeMillis())));
		return new Document(root);
	}
	
	private static void sendResponseXML(Document doc, boolean isEncrypt, ServletResponse rsp) throws IOException {
		if (isEncrypt) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			JDomXmlUtil.writeXML(doc, out);
			try {
				byte[] encBytes = cipher.encrypt(out.toByteArray());
				byte[] b64Bytes = Base64.encodeToByte(encBytes);
				rsp.getOutputStream().write(b64Bytes);
				rsp.getOutputStream().flush();
				rsp.getOutputStream().close();
			} catch (CryptoException e) {
				// Wrapped as IOException, the only checked exception this method declares.
				throw new IOException(e);
			}
		} else {
			OutputStream out = rsp.getOutputStream();
			JDomXmlUtil.writeXML(doc, out);
			out.flush();
			out.close();
		}
	}
}
