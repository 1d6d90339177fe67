/*
 * Reads and writes a CleanSpaceResponse as cleanspace XML with a single status element. The load
 * and save overloads only create a StAX event reader or writer and pass it on; the source is a
 * byte stream, with a given encoding or UTF-8, or the servlet request or response. The reader goes
 * to loadFromXMLEventReader and the writer to saveToXMLEventWriter, which hold the format rules
 * shared with CleanSpaceResponseStaxUtil.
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

public class CleanSpaceResponseHelper {

    public static CleanSpaceResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static CleanSpaceResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static CleanSpaceResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, CleanSpaceResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, CleanSpaceResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, CleanSpaceResponse model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Keeps 0 when the status element is missing or empty, and a repeated status overwrites the
     * earlier value. The loop stops after the cleanspace end tag or at the end of input.
     */
    public static CleanSpaceResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws the unchecked NumberFormatException for text
                        // that is not a plain integer, and it propagates out of this method. So
                        // <status>1</status> yields 1, while <status> 1 </status> throws because
                        // of the spaces.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    } 
                }
            } else if (e.isEndElement()) {
                if ("cleanspace".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new CleanSpaceResponse(_tempstatus);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, CleanSpaceResponse model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("cleanspace"));
        // Status is a primitive int, so unlike in the request helpers this element is always
        // written, 0 included.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("cleanspace"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushes so buffered output reaches the stream or servlet writer before returning.
        xmlew.flush();
    }
}
