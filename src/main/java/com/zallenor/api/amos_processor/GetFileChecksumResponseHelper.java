/*
 * Converts a GetFileChecksumResponse (an int status and a checksum string) to and from XML rooted
 * at getfilechecksum, using StAX events. The load overloads turn a byte stream (UTF-8 or a given
 * encoding) or a servlet request reader into an event reader and delegate to
 * loadFromXMLEventReader. The save overloads turn a byte stream or a servlet response writer into
 * an event writer and delegate to saveToXMLEventWriter. The methods are static and keep no state.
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

/**
 * GetFileChecksumResponse 的工具類別. 並提供 With Http/ XMLEvent 的讀取
 */
public class GetFileChecksumResponseHelper {
    /**
     * Always decodes as UTF-8.
     */
    public static GetFileChecksumResponse loadFromInputStreamWithXML(
        InputStream in)
        throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

        return loadFromXMLEventReader(xmler);
    }

    public static GetFileChecksumResponse loadFromInputStreamWithXML(
        InputStream in,
        String encoding)
        throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

        return loadFromXMLEventReader(xmler);
    }

    public static GetFileChecksumResponse loadFromHttpServletRequest(
        HttpServletRequest req) throws XMLStreamException, IOException {
        // The request's own character encoding decides how the body is decoded.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(
        OutputStream out,
        GetFileChecksumResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(
        OutputStream out,
        String encoding,
        GetFileChecksumResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(
        HttpServletRequest req,
        HttpServletResponse rsp,
        GetFileChecksumResponse model) throws XMLStreamException, IOException {
        // The body is written through the response writer, so the response character encoding must
        // be set first.
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Collects status and checksum until the getfilechecksum end tag or the end of the stream. For
     * example, <getfilechecksum><status>0</status><checksum>ab12</checksum></getfilechecksum>
     * gives status 0 and checksum "ab12".
     */
    public static GetFileChecksumResponse loadFromXMLEventReader(
        XMLEventReader xmler) throws XMLStreamException {
        // Status defaults to 0 and checksum to null when their elements are absent or empty.
        int _tempstatus = 0;
        String _tempchecksum = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        // Text that is not a plain integer, including text padded with spaces,
                        // makes Integer.parseInt throw NumberFormatException, which propagates out
                        // of this method.
                        _tempstatus =
                            Integer.parseInt(next.asCharacters().getData());
                    }

                    continue;
                }

                if ("checksum".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        // The checksum text is taken unchanged, without trimming or parsing.
                        _tempchecksum = next.asCharacters().getData();
                    }

                    continue;
                }

                // Other start elements are ignored, so element order does not matter.
                continue;
            }

            if (e.isEndElement()) {

                if ("getfilechecksum"
                        .equals(e.asEndElement().getName().getLocalPart())) {

                    // Reading ends at the root end tag, leaving any later events in the reader.
                    break;
                }

                continue;
            }
        }

        return new GetFileChecksumResponse(_tempstatus, _tempchecksum);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew,
                                            GetFileChecksumResponse model)
        throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getfilechecksum"));

        // Status is always written because an int cannot be absent.
        StaxUtils.writeElementAndContent(
            xmlew, "status", Integer.valueOf(model.getStatus()));

        // A null checksum is left out and reads back as null; an empty string is written as an
        // empty element and also reads back as null.
        if (model.getChecksum() != null) {
            StaxUtils.writeElementAndContent(
                xmlew, "checksum", model.getChecksum());
        }

        xmlew.add(StaxUtils.createEndElement("getfilechecksum"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushing pushes buffered output to the underlying stream; closing is left to the caller.
        xmlew.flush();
    }
}
