/*
 * Reads and writes a DeleteFileRequest as deletefile XML with one location element, using StAX
 * events. The overloads only build an XMLEventReader or XMLEventWriter and pass it on; the source
 * is a byte stream, with a given encoding or UTF-8, or the servlet request or response. The reader
 * goes to loadFromXMLEventReader and the writer to saveToXMLEventWriter, where the element names
 * and null handling live.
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

public class DeleteFileRequestHelper {

    public static DeleteFileRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static DeleteFileRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static DeleteFileRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, DeleteFileRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, DeleteFileRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, DeleteFileRequest model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Takes the text event right after a location start tag, at any depth. An empty or absent
     * location leaves null, and a repeated one keeps the last value. The loop ends at the
     * deletefile end tag or the end of input. For
     * <deletefile><location>a/b.txt</location></deletefile> the result holds a/b.txt.
     */
    public static DeleteFileRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        String _templocation = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("location".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templocation = next.asCharacters().getData();
                    }
                }
            } else if (e.isEndElement()) {
                // Breaking here leaves any later events in the reader unread.
                if ("deletefile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new DeleteFileRequest(_templocation);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, DeleteFileRequest model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletefile"));
        // Skipping a null location writes an empty deletefile root, which loads back as a null
        // location.
        if (model.getLocation() != null) {
            StaxUtils.writeElementAndContent(xmlew, "location", model.getLocation());
        }
        xmlew.add(StaxUtils.createEndElement("deletefile"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushes so the document reaches the stream or servlet writer before returning.
        xmlew.flush();
    }
}
