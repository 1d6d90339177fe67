/*
 * Converts a GetFileChecksumRequest, which carries a single location string, to and from XML
 * rooted at getfilechecksum, using StAX events. The overloads that load wrap a byte stream (UTF-8
 * or a given encoding) or a servlet request reader and delegate to loadFromXMLEventReader. The
 * overloads that save wrap a byte stream or a servlet response writer and delegate to
 * saveToXMLEventWriter, which flushes at the end. The methods are static and share nothing.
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
 * GetFileChecksumRequest 的工具類別. 並提供 With Http/ XMLEvent 的讀取
 */
public class GetFileChecksumRequestHelper {
    /**
     * Assumes UTF-8; the overload below takes the encoding explicitly.
     */
    public static GetFileChecksumRequest loadFromInputStreamWithXML(
        InputStream in)
        throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

        return loadFromXMLEventReader(xmler);
    }

    public static GetFileChecksumRequest loadFromInputStreamWithXML(
        InputStream in,
        String encoding)
        throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

        return loadFromXMLEventReader(xmler);
    }

    public static GetFileChecksumRequest loadFromHttpServletRequest(
        HttpServletRequest req) throws XMLStreamException, IOException {
        // Decoding follows the character encoding the servlet container applies to the request.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(
        OutputStream out,
        GetFileChecksumRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(
        OutputStream out,
        String encoding,
        GetFileChecksumRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(
        HttpServletRequest req,
        HttpServletResponse rsp,
        GetFileChecksumRequest model) throws XMLStreamException, IOException {
        // Output is encoded with the response's character encoding, which must be set before
        // getWriter is called.
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Reads events until the getfilechecksum end tag or the end of the stream. For example,
     * <getfilechecksum><location>/a/b</location></getfilechecksum> yields the location "/a/b".
     */
    public static GetFileChecksumRequest loadFromXMLEventReader(
        XMLEventReader xmler) throws XMLStreamException {
        // Stays null when the location element is missing or empty, for example <location/>.
        String _templocation = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("location".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        // The text is kept as-is, without trimming.
                        _templocation = next.asCharacters().getData();
                    }

                    continue;
                }

                // Other start elements, including the root, are passed over.
                continue;
            }

            if (e.isEndElement()) {

                if ("getfilechecksum"
                        .equals(e.asEndElement().getName().getLocalPart())) {

                    // Stops at the root end tag, so events after it stay in the reader.
                    break;
                }

                continue;
            }
        }

        return new GetFileChecksumRequest(_templocation);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew,
                                            GetFileChecksumRequest model)
        throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getfilechecksum"));

        // A null location is left out of the document, so reading it back gives null again; an
        // empty string is written as an empty element and also reads back as null.
        if (model.getLocation() != null) {
            StaxUtils.writeElementAndContent(
                xmlew, "location", model.getLocation());
        }

        xmlew.add(StaxUtils.createEndElement("getfilechecksum"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushes but does not close; the caller owns the stream.
        xmlew.flush();
    }
}
