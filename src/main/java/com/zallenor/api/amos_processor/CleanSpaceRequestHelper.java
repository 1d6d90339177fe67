/*
 * Reads and writes a CleanSpaceRequest as cleanspace XML through StAX event readers and writers.
 * Each load overload only builds an XMLEventReader and passes it to loadFromXMLEventReader; the
 * reader comes from a byte stream, with a given encoding or UTF-8, or from the servlet request's
 * reader. Each save overload likewise builds an XMLEventWriter and passes it to
 * saveToXMLEventWriter. Those two methods hold all the format rules, so a change to element names
 * must be made there and in CleanSpaceRequestStaxUtil, which repeats them.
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

public class CleanSpaceRequestHelper {

    /**
     * Decodes as UTF-8 when no encoding is given.
     */
    public static CleanSpaceRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static CleanSpaceRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static CleanSpaceRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        // Reads characters through the request's reader, so decoding follows the request's
        // character encoding rather than an argument here.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, CleanSpaceRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, CleanSpaceRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, CleanSpaceRequest model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans events until the end of a cleanspace element or the end of input, taking the text
     * event that directly follows a drivename or foldername start tag. Tags are matched by local
     * name at any depth. An empty or absent element leaves its field null, and a repeated one
     * keeps the last value read. For example, <cleanspace><drivename>d1</drivename></cleanspace>
     * gives drivename d1 and foldername null.
     */
    public static CleanSpaceRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        String _tempdrivename = null;
        String _tempfoldername = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("drivename".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdrivename = next.asCharacters().getData();
                    }
                } else if ("foldername".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfoldername = next.asCharacters().getData();
                    }
                }
            } else if (e.isEndElement()) {
                // Breaking here leaves any events after the root's end tag unread in the reader.
                if ("cleanspace".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new CleanSpaceRequest(_tempdrivename, _tempfoldername);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, CleanSpaceRequest model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("cleanspace"));
        // Skipping a null field writes no element, which loading turns back into null.
        if (model.getDrivename() != null) {
            StaxUtils.writeElementAndContent(xmlew, "drivename", model.getDrivename());
        }
        if (model.getFoldername() != null) {
            StaxUtils.writeElementAndContent(xmlew, "foldername", model.getFoldername());
        }
        xmlew.add(StaxUtils.createEndElement("cleanspace"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushes so buffered output reaches the stream or servlet writer before returning.
        xmlew.flush();
    }
}
