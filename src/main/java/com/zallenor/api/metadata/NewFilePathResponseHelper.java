/*
 * Reads and writes a new-file-path response as XML through StAX event readers and writers. The
 * source or target can be a raw stream in UTF-8 or a chosen encoding, a servlet request body, or a
 * servlet response writer. Every entry point funnels into loadFromXMLEventReader or
 * saveToXMLEventWriter. These handle a newfilepath root with a status element and an optional
 * locationlist element, and pass the location list to LocationListElemForNewFilePathHelper. Saving
 * ends with a flush, so buffered events are pushed to the underlying stream or writer.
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

public class NewFilePathResponseHelper {

    public static NewFilePathResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

        return loadFromXMLEventReader(xmler);
    }

    public static NewFilePathResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

        return loadFromXMLEventReader(xmler);
    }

    /**
     * The body is read through getReader, so the request's declared character encoding decides how
     * bytes become text.
     */
    public static NewFilePathResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, NewFilePathResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, NewFilePathResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Output goes through getWriter, so the response's character encoding must be set before this
     * call to take effect.
     */
    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, NewFilePathResponse model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Status stays 0 when its element is absent or empty; for example status with text 3 yields 3.
     * Text that is not a plain decimal int, including text with surrounding whitespace, makes
     * Integer.parseInt throw NumberFormatException out of this method.
     */
    public static NewFilePathResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        LocationListElemForNewFilePath _templocationlist = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("locationlist".equals(name) && xmler.hasNext()) {
                    // The nested reader gets the stream positioned just after the locationlist
                    // start tag, and this loop resumes from wherever that reader stops.
                    _templocationlist = LocationListElemForNewFilePathHelper.loadFromXMLEventReader(xmler);
                }
            } else if (e.isEndElement()) {
                // Only the root's end tag stops the scan; end tags of children are passed over.
                if ("newfilepath".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }

        }
        return new NewFilePathResponse(_tempstatus, _templocationlist);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, NewFilePathResponse model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("newfilepath"));

        // Status is written on every save, even when it is still the default 0, whereas the
        // location list is written only when it is set.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getLocationlist() != null) {
            LocationListElemForNewFilePathHelper.saveToXMLEventWriter(xmlew, model.getLocationlist());
        }

        xmlew.add(StaxUtils.createEndElement("newfilepath"));

        xmlew.add(StaxUtils.createEndDocument());

        xmlew.flush();
    }

}
