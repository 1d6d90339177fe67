/*
 * Routes every HTTP request to a pluggable RestHttpMethodHandler, chosen by HTTP method and URI
 * pattern as declared in an XML file that a servlet init parameter names. init finds the <servlet>
 * element whose name attribute equals this servlet's name, and parseXML turns each nested
 * <handler> into an instance registered in handlerMap. For each request, service looks up the
 * handler list for the request method, takes the first pattern that matches the whole request URI,
 * and runs that handler. Failures from a handler are written back as an XML error document with
 * status 500, and an unmatched request gets a plain-text 404.
 */
package com.zallenor.http.api;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

import org.apache.commons.configuration.web.ServletConfiguration;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RestAPIServlet extends HttpServlet {
    private final static Logger log = Logger.getLogger(RestAPIServlet.class);

    /**
     * Keyed by upper-case HTTP method. Each list keeps handlers in the order they appear in the
     * XML, which is the order getHandler tries them. It is filled only during init and only read
     * by request threads afterwards.
     */
    protected Map<String, List<URIPatternHandler>> handlerMap = new HashMap<String, List<URIPatternHandler>>();

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        ServletConfiguration conf = new ServletConfiguration(config);
        // ServletConfiguration exposes the servlet's init parameters, so this is the init-param
        // holding the context-relative resource path of the XML.
        String path = conf.getString("com.zallenor.http.api.RestAPIServlet.xml");
        if (StringUtils.isEmpty(path)) {
            log.error("rest config xml not found for servlet:" + getServletName());
            // Thrown before the try block, so it reaches the container as is rather than wrapped
            // in a ServletException.
            throw new IllegalArgumentException("rest config xml not found for servlet:" + getServletName());
        }
        try {
            // The whole file is scanned. parseXML consumes events up to the matching element's
            // closing tag and this loop then resumes after it, so a second element with the same
            // name adds more handlers.
            XMLEventReader xmler = StaxUtils.createXMLEventReader(config.getServletContext().getResourceAsStream(path));
            while (xmler.hasNext()) {
                XMLEvent e = xmler.nextEvent();
                if (e.isStartElement()) {
                    StartElement se = e.asStartElement();
                    Attribute nameattr = se.getAttributeByName(new QName("name"));
                    if ("servlet".equals(se.getName().getLocalPart()) && nameattr != null &&
                            config.getServletName().equals(nameattr.getValue())) {
                        log.info("rest config found for servlet:" + config.getServletName());
                        parseXML(xmler);
                    }
                }
            }
        } catch (XMLStreamException e) {
            String message = "error on loading rest.xml on path:" + path;
            log.error(message, e);
            throw new ServletException(message, e);
        } catch (InstantiationException e) {
            String message = "error on loading rest.xml on path:" + path;
            log.error(message, e);
            throw new ServletException(message, e);
        } catch(IllegalAccessException e) {
            String message = "error on loading rest.xml on path:" + path;
            log.error(message, e);
            throw new ServletException(message, e);
        } catch(ClassNotFoundException e) {
            String message = "error on loading rest.xml on path:" + path;
            log.error(message, e);
            throw new ServletException(message, e);
        } catch(Exception e) {
            String message = "error on loading rest.xml on path:" + path;
            log.error(message, e);
            throw new ServletException(message, e);
        }
    }

    /**
     * Reads events from just after the matching <servlet> start tag up to the next </servlet> end
     * tag and registers one handler per <handler> element; other elements are skipped. A nested
     * element also named servlet would end the scan at its own end tag.
     */
    private void parseXML(XMLEventReader xmler) throws XMLStreamException, InstantiationException, IllegalAccessException, ClassNotFoundException, ServletException {
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                StartElement se = e.asStartElement();
                if ("handler".equals(se.getName().getLocalPart())) {
                    Attribute attrmethod = se.getAttributeByName(new QName("method"));
                    Attribute attruri = se.getAttributeByName(new QName("uri-pattern"));
                    Attribute attrclass = se.getAttributeByName(new QName("class"));
                    if (attrmethod != null && attruri != null && attrclass != null) {
                        String method = attrmethod.getValue().toUpperCase();
                        String uripattern = attruri.getValue().toLowerCase();
                        List<URIPatternHandler> list = handlerMap.get(method);
                        if (list == null) {
                            list = new ArrayList<URIPatternHandler>();
                            handlerMap.put(method, list);
                        }

                        // Each handler element gets its own instance through the class's public
                        // no-argument constructor. The instance receives this servlet's config
                        // before it can serve any request.
                        RestHttpMethodHandler handler = (RestHttpMethodHandler) Class.forName(attrclass.getValue()).newInstance();
                        handler.init(getServletConfig());
                        // Publishes the lower-case pattern, without the context path, under the
                        // handler's class name plus .pattern. If a class is registered twice, only
                        // the last pattern is kept.
                        getServletContext().setAttribute(handler.getClass().getName() + ".pattern", uripattern);
                        list.add(new URIPatternHandler(getServletContext().getContextPath() + uripattern, handler));
                        log.info("add handler for method:" + method + " uri:" + uripattern + " class:" + handler.getClass());
                    } else {
                        throw new IllegalArgumentException("method or uri-pattern or class attribute is missing in a handler in " + getServletConfig().getServletName());
                    }
                }
            } else if (e.isEndElement()){
                EndElement ee = e.asEndElement();
                if ("servlet".equals(ee.getName().getLocalPart())) {
                    return;
                }
            }
        }
    }

    /**
     * Overrides HttpServlet.service, so every HTTP method, including those the base class would
     * route to doGet or doPost, goes through handler lookup here.
     */
    protected void service(HttpServletRequest req, HttpServletResponse rsp) throws IOException {
        RestHttpMethodHandler handler = getHandler(req);
        if (handler != null) {
            if (log.isTraceEnabled()) log.trace(handler.getClass() + " found for " + req.getRequestURI());
            try {
                handler.service(req, rsp);
            } catch (RestAPIException apie) {
                handleException(req, rsp, apie);
            } catch (SocketException e) {
                handleException(req, rsp, new RestAPIException(ReturnCode.APIEXP_SOERRR, e));
            } catch (SocketTimeoutException e) {
                handleException(req, rsp, new RestAPIException(ReturnCode.APIEXP_SOTIME, com.zallenor.utils.StringUtils.strcat("local:", req.getLocalAddr(), " remote:", req.getRemoteAddr()), e));
            } catch (IOException e) {
                handleException(req, rsp, new RestAPIException(ReturnCode.APIEXP_IO_ERR, e));
            } catch (Exception e) {
                handleException(req, rsp, new RestAPIException(ReturnCode.APIEXP_999999, e));
            }
        } else {
            // For example, a PUT to an unmapped /app/x gets status 404 and the body no handler
            // found for method:PUT uri:/app/x.
            String message = com.zallenor.utils.StringUtils.strcat("no handler found for method:", req.getMethod().toUpperCase(), " uri:", req.getRequestURI());
            rsp.setStatus(HttpServletResponse.SC_NOT_FOUND);
            rsp.getWriter().write(message);
            rsp.getWriter().flush();
            rsp.getWriter().close();
            log.info(message);
        }
    }

    /**
     * Returns the first registered handler for the request's upper-cased method whose compiled
     * pattern matches the entire raw request URI. It returns null when the method has no handlers
     * or none of them matches.
     */
    private RestHttpMethodHandler getHandler(HttpServletRequest req) {
        List<URIPatternHandler> list = handlerMap.get(req.getMethod().toUpperCase());
        if (list != null && !list.isEmpty()) {
            for (URIPatternHandler patternhandler : list) {
                boolean matched = patternhandler.pattern.matcher(req.getRequestURI()).matches();
                if (log.isTraceEnabled()) log.trace(req.getRequestURI() + " match " + patternhandler.strPattern + " = " + matched);
                if (matched) {
                    return patternhandler.handler;
                }
            }
        }
        log.info("no handler found for uri:"+req.getRequestURI());
        return null;
    }

    /**
     * Stores the exception as request attribute key.apiexception. It then replaces whatever the
     * handler wrote with a 500 XML body of the form <error><status/><message/></error>, plus
     * <reason> when there is a cause.
     */
    private void handleException(HttpServletRequest req, HttpServletResponse rsp, RestAPIException apie) {
        log.error("Error:", apie);

        req.setAttribute("key.apiexception", apie);
        // send xml error message.

        try {
            // reset throws IllegalStateException once the response is committed, for example after
            // the handler flushed output. That case is only logged, and the client keeps whatever
            // was already sent.
            rsp.reset();
            rsp.resetBuffer();
            rsp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(rsp.getOutputStream());
            xmlsw.writeStartDocument();
            xmlsw.writeStartElement("error");

            xmlsw.writeStartElement("status");
            // Writes the return code's string form. For a ReturnCode, which does not override
            // toString, that is the constant name, such as APIEXP_IO_ERR.
            xmlsw.writeCharacters(apie.getReturnCode().toString());
            xmlsw.writeEndElement();

            xmlsw.writeStartElement("message");
            xmlsw.writeCharacters(apie.getMessage());
            xmlsw.writeEndElement();

            if (apie.getCause() != null) {
                Throwable t = apie.getCause();
                xmlsw.writeStartElement("reason");
                // Class.toString adds a class prefix, so a socket cause yields text like class
                // java.net.SocketException:Connection reset.
                xmlsw.writeCharacters(t.getClass() + ":" + t.getMessage());
                xmlsw.writeEndElement();
            }
            xmlsw.writeEndElement();
            xmlsw.writeEndDocument();
            xmlsw.flush();
            xmlsw.close();
            rsp.getOutputStream().flush();
            rsp.getOutputStream().close();
        } catch (IllegalStateException e) {
            log.error("IllegalStateException on handleException().", e);
        } catch (XMLStreamException e) {
            log.error("XMLStreamException on handleException().", e);
        } catch (IOException e) {
            log.error("IOException on handleException().", e);
        }
    }

    /**
     * Pairs a handler with its URI pattern, which is kept as the configured text for trace logs
     * and also compiled for matching.
     */
    private static class URIPatternHandler {
        String strPattern;
        Pattern pattern;
        RestHttpMethodHandler handler;

        public URIPatternHandler(String pattern, RestHttpMethodHandler handler) {
            this.strPattern = pattern;
            this.pattern = Pattern.compile(strPattern.replaceAll("\\*", "[\\\\w\\\\p{Punct}]*"));
            this.handler = handler;
        }
    }
}
