/*
 * Handles each HTTP request by asking a subclass to parse it into a RequestModel and then process
 * it into a ResponseModel. The JDOM document of that response model is written to the response as
 * XML. Any failure becomes a small XML error document whose root element is named by the subclass
 * and which holds a status code and the current time in milliseconds. An APIException keeps its
 * own code, while any other exception is answered with code 999.
 */
package com.zallenor.http.api;

import com.zallenor.utils.xml.JDomXmlUtil;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public abstract class AjaxAPIServlet extends HttpServlet {
	private static final Logger	log	= Logger.getLogger(AjaxAPIServlet.class);

	@Override
	public void service(HttpServletRequest req, HttpServletResponse rsp)
			throws IOException {
		try {
			RequestModel apireq = getRequestModel(req);
			ResponseModel apirsp = processRequest(new HttpRequestWrapper(req),
					new HttpResponseWrapper(rsp), apireq);
			sendResponseXML(apirsp.toDocument(), rsp);
		} catch (APIException e) {
			// An APIException with no cause is answered without a warning here, so the log stays
			// free of expected, deliberate rejections.
			if (e.getCause() != null) {
				log.warn(getAPIRootElementName() + " error:", e);
			}
			sendResponseXML(
					createErrorStatusDocument(getAPIRootElementName(), e), rsp);
		} catch (Exception e) {
			log.warn(getAPIRootElementName() + " error:", e);
			sendResponseXML(
					createErrorStatusDocument(getAPIRootElementName(),
							new APIException(999)), rsp);
		}
	}

	protected abstract String getAPIRootElementName();

	protected abstract RequestModel getRequestModel(HttpServletRequest req)
			throws APIException;

	protected abstract ResponseModel processRequest(
			HttpRequestWrapper reqWrapper, HttpResponseWrapper rspWrapper,
			RequestModel apireq) throws APIException;

	/**
	 * Builds the error reply. For root "api" and code 999 the result is
	 * <api><status>999</status><time>millis</time></api>.
	 */
	private static Document createErrorStatusDocument(String rootName,
			APIException e) {
		Element root = new Element(rootName);
		root.addContent(new Element("status").addContent(String.valueOf(e
				.getErrorCode())));
		root.addContent(new Element("time").setText(String.valueOf(System
				.currentTimeMillis())));
		return new Document(root);
	}

	/**
	 * Serializes through JDomXmlUtil, then flushes and closes the response stream, so nothing more
	 * can be written to the body after this call.
	 */
	private static void sendResponseXML(Document doc, ServletResponse rsp)
			throws IOException {
		OutputStream out = rsp.getOutputStream();
		JDomXmlUtil.writeXML(doc, out);
		out.flush();
		out.close();
	}
}
