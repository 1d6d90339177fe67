/*
 * Loads and saves a RequestMDTokenResponse as a <requestmdtoken> document holding <status>,
 * <token> and <duration> elements, using byte streams, a servlet request body or a servlet
 * response. Each public entry point only builds a StAX event reader or writer and delegates, so
 * the element layout is defined in loadFromXMLEventReader and saveToXMLEventWriter alone.
 * Overloads without an encoding use UTF-8, and the root element name is the same one the token
 * request helper uses.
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

public class RequestMDTokenResponseHelper {

    public static RequestMDTokenResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static RequestMDTokenResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static RequestMDTokenResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, RequestMDTokenResponse model)
            throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, RequestMDTokenResponse model)
            throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, RequestMDTokenResponse model)
            throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Reads until the first </requestmdtoken> or end of input, taking each value from the one
     * event right after its start tag, and elements that are absent keep the defaults 0, null and
     * 0L. Numbers go through Integer.parseInt and Long.parseLong without trimming, so
     * <duration>1500</duration> yields 1500, while ' 1500' or a status above 2147483647 throws
     * NumberFormatException.
     */
    public static RequestMDTokenResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _temptoken = null;
        long _tempduration = 0L;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent(); // read value
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent(); // read value
                    if (next.isCharacters()) {
                        // For an empty <token/> the next event is the end tag, so the token stays
                        // null rather than becoming an empty string.
                        _temptoken = next.asCharacters().getData();
                    }
                } else if ("duration".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent(); // read value
                    if (next.isCharacters()) {
                        _tempduration = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.isEndElement()) {
                if ("requestmdtoken".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new RequestMDTokenResponse(_tempstatus, _temptoken, _tempduration);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, RequestMDTokenResponse model)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("requestmdtoken"));

        // Status and duration are written even when they are 0, so a round trip keeps their
        // values.
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));

        // A null token is left out entirely, and the loader reads that absence back as null.
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());

        }
        StaxUtils.writeElementAndContent(xmlew, "duration", Long.valueOf(model.getDuration()));

        xmlew.add(StaxUtils.createEndElement("requestmdtoken"));

        xmlew.add(StaxUtils.createEndDocument());
        // Flushing pushes the buffered document out to the stream or servlet writer before the
        // method returns.
        xmlew.flush();
    }
}
