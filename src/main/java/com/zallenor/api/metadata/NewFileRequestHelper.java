/*
 * Reads and writes a new-file request as XML through StAX event readers and writers. The source or
 * target can be a raw stream in UTF-8 or a chosen encoding, a servlet request body, or a servlet
 * response writer. Every entry point funnels into loadFromXMLEventReader or saveToXMLEventWriter.
 * These handle a newfile root with optional relayid and storagetype elements. Saving ends with a
 * flush, so buffered events are pushed to the underlying stream or writer.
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

public class NewFileRequestHelper {

    public static NewFileRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

        return loadFromXMLEventReader(xmler);
    }

    public static NewFileRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

        return loadFromXMLEventReader(xmler);
    }

    /**
     * The body is read through getReader, so the request's declared character encoding decides how
     * bytes become text.
     */
    public static NewFileRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

        return loadFromXMLEventReader(xmler);
    }


    public static void saveToOutputStreamInXML(OutputStream out, NewFileRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, NewFileRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Output goes through getWriter, so the response's character encoding must be set before this
     * call to take effect.
     */
    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, NewFileRequest model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans until the closing newfile tag or the end of input, matching by local name. Missing or
     * empty elements leave their field null. For example, storagetype with text 2 yields Integer
     * 2, while text such as " 2" or "two" makes Integer.parseInt throw NumberFormatException.
     */
    public static NewFileRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        String _temprelayid = null;
        Integer _tempstoragetype = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();

                // The hasNext guard keeps the extra nextEvent call from throwing when input stops
                // right after a start tag.
                if ("relayid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprelayid = next.asCharacters().getData();
                    }
                } else if ("storagetype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstoragetype = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.isEndElement()) {
                // The root here is newfile, not newfilepath as in the path messages, so reading a
                // newfilepath document would run on to the end of input.
                if ("newfile".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }

        }

        return new NewFileRequest(_temprelayid, _tempstoragetype);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, NewFileRequest model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("newfile"));

        // Both fields are optional: a null field writes no element, and loading turns the absence
        // back into null.
        if (model.getRelayid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
        }

        if (model.getStoragetype() != null) {
            StaxUtils.writeElementAndContent(xmlew, "storagetype", model.getStoragetype());
        }

        xmlew.add(StaxUtils.createEndElement("newfile"));

        xmlew.add(StaxUtils.createEndDocument());

        // The flush pushes the events to the underlying output before returning.
        xmlew.flush();
    }

}
