/*
 * Converts a HealthReportResponse to and from XML made of a checklist element holding one status
 * element. The stream and servlet-request overloads build a StAX event reader through StaxUtils
 * and pass it to loadFromXMLEventReader. The stream and servlet-response overloads build an event
 * writer and pass it to saveToXMLEventWriter, which also flushes. The stream overloads use UTF-8
 * unless an encoding is given. Reading stops at the closing checklist tag, so events after it stay
 * in the reader.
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

public class HealthReportResponseHelper {
    public static HealthReportResponse loadFromInputStreamWithXML(InputStream in)  throws XMLStreamException  {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static HealthReportResponse loadFromInputStreamWithXML(InputStream in, String encoding)  throws XMLStreamException  {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static HealthReportResponse loadFromHttpServletRequest(HttpServletRequest req)  throws XMLStreamException, IOException {
        // Reads characters through the request's reader, so decoding follows the request's
        // character encoding rather than a value chosen here.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out,HealthReportResponse model)  throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding,  HealthReportResponse model)  throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,HealthReportResponse model)  throws XMLStreamException, IOException {
        // Output goes through the response's writer, so the byte encoding follows the response's
        // character encoding.
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans events until the end of checklist or the end of input, keeping the last status value
     * seen; with no status element the result holds 0. Every other element is skipped.
     */
    public static HealthReportResponse loadFromXMLEventReader(XMLEventReader xmler)  throws XMLStreamException {
        int        _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                // Consumes the event right after the status start tag. An empty <status/> yields
                // an end element, so status keeps its previous value. Text such as "abc" makes
                // Integer.parseInt throw NumberFormatException, which escapes even though only
                // XMLStreamException is declared.
                if ("status".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    continue;
                }

            } else if (e.isEndElement()) {
                // Ending here leaves later events unread; if checklist never closes, the loop runs
                // to the end of the stream.
                if ("checklist".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new HealthReportResponse( _tempstatus);
    }


    /**
     * Emits a full document (start document, checklist, status, end document), so it cannot write
     * into the middle of an open document.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, HealthReportResponse model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checklist"));
        StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());

        // Pushes buffered events to the underlying stream or writer; without it the caller could
        // see incomplete output.
        xmlew.flush();
    }

}
