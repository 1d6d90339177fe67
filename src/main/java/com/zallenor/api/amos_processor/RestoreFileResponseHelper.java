/*
 * Loads and saves RestoreFileResponse as XML with a "restorefile" root that holds only "status".
 * The overloads only build a StAX reader or writer from a byte stream or a servlet request or
 * response, then delegate to loadFromXMLEventReader or saveToXMLEventWriter. Saving flushes the
 * writer but leaves it open.
 */
package com.zallenor.api.amos_processor;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class RestoreFileResponseHelper {
    
    // marshalling 
    public static RestoreFileResponse loadFromInputStreamWithXML( InputStream in ) throws XMLStreamException {
        // Without an explicit encoding the bytes are decoded as UTF-8.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }
    public static RestoreFileResponse loadFromInputStreamWithXML( InputStream in, String encoding ) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }
    public static RestoreFileResponse loadFromHttpServletRequest( HttpServletRequest req ) throws XMLStreamException, IOException {
        // Decoding follows the request's character reader, so the servlet container's encoding
        // applies.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }
    public static void saveToOutputStreamInXML( OutputStream out, RestoreFileResponse model ) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }
    public static void saveToOutputStreamInXML( OutputStream out, String encoding, RestoreFileResponse model ) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }
    public static void saveToHttpServletResponse( HttpServletRequest req, HttpServletResponse rsp, RestoreFileResponse model ) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }
    
    /**
     * Status begins at 0 and is replaced only by text found right after a "status" start tag at
     * any depth; a repeated status overwrites the earlier one. For example,
     * <restorefile><status>3</status></restorefile> yields status 3, while a document with no
     * status yields 0, so the result looks the same as an explicit 0.
     */
    public static RestoreFileResponse loadFromXMLEventReader( XMLEventReader xmler ) throws XMLStreamException {
        // some temp for tracking the data
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext() ) {
                    // get next and make sure it a character..
                    XMLEvent next = xmler.nextEvent();
                    if ( next.isCharacters() ) {
                        // Non-integer or padded text throws NumberFormatException and ends the
                        // load.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.isEndElement()) {
                // The response uses the same root name as the request, and reading stops at the
                // first "restorefile" end tag.
                if ("restorefile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }

        return new RestoreFileResponse(_tempstatus);
    }
    
    
    /**
     * Always writes status because it is a primitive int.
     */
    public static void saveToXMLEventWriter( XMLEventWriter xmlew, RestoreFileResponse model ) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("restorefile"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("restorefile"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushes so the output reaches the stream; closing it is left to the caller.
        xmlew.flush();
    }


    
}
