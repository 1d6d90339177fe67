/*
 * Loads and saves a ReleaseLockResponse as a <releaselock> document containing one <status>
 * element, using raw byte streams, a servlet request body or a servlet response. Every load entry
 * point builds an event reader and hands it to loadFromXMLEventReader, and every save entry point
 * builds an event writer and hands it to saveToXMLEventWriter, so the format is defined in those
 * two methods. Byte-stream overloads without an encoding argument use UTF-8, while the servlet
 * variants use the character reader or writer the container supplies.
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
import javax.xml.stream.events.XMLEvent;

public class ReleaseLockResponseHelper {

    public static ReleaseLockResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static ReleaseLockResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static ReleaseLockResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, ReleaseLockResponse model)
            throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, ReleaseLockResponse model)
            throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, ReleaseLockResponse model)
            throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Stops at the first </releaselock> end tag or at end of input, and a missing or empty
     * <status> leaves the result at 0. The text goes straight to Integer.parseInt, which does not
     * trim: '7' gives status 7, but ' 7 ' or a value above 2147483647 throws
     * NumberFormatException.
     */
    public static ReleaseLockResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent(); // read value
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.isEndElement()) {
                if ("releaselock".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ReleaseLockResponse(_tempstatus);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, ReleaseLockResponse model)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("releaselock"));

        // Status is written even when it is 0, so a load of this output gets the value back
        // unchanged.
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));

        xmlew.add(StaxUtils.createEndElement("releaselock"));

        xmlew.add(StaxUtils.createEndDocument());
        // Flushing makes the document reach the stream or servlet writer before the method
        // returns, since the callers above keep no reference to the event writer.
        xmlew.flush();
    }
}
