/*
 * Loads and saves the field-less RequestMDTokenRequest as an empty <requestmdtoken> element. The
 * byte-stream and servlet variants each create an event reader or writer and delegate to the two
 * core methods at the bottom, and the byte-stream overloads without an encoding use UTF-8.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;

public class RequestMDTokenRequestHelper {

    public static RequestMDTokenRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static RequestMDTokenRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    /**
     * Uses the servlet's character reader, so decoding follows the request's own character
     * encoding rather than a value chosen here.
     */
    public static RequestMDTokenRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, RequestMDTokenRequest model)
            throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, RequestMDTokenRequest model)
            throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, RequestMDTokenRequest model)
            throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Reads no events at all, so the reader is left at its current position and a fresh empty
     * request is returned; any body content is neither checked nor consumed.
     */
    public static RequestMDTokenRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        return new RequestMDTokenRequest();
    }

    /**
     * Writes a document declaration followed by an empty root element, then flushes so the output
     * reaches the underlying stream or servlet writer before the method returns.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, RequestMDTokenRequest model)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("requestmdtoken"));


        xmlew.add(StaxUtils.createEndElement("requestmdtoken"));

        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
