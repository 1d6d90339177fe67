/*
 * Converts a HealthReportRequest to and from XML whose root element is checklist, through
 * StaxUtils event readers and writers. The stream and servlet overloads only create a reader or
 * writer, using UTF-8 unless an encoding is given, and hand it to loadFromXMLEventReader or
 * saveToXMLEventWriter. The storage subtree is handled by StorageElemForHealthReportHelper, which
 * works on the same reader or writer, so all events pass through one shared stream in document
 * order.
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

public class HealthReportRequestHelper {

    public static HealthReportRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static HealthReportRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    /**
     * getReader decodes the body with the request's character encoding, which is why no encoding
     * argument is taken here.
     */
    public static HealthReportRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, HealthReportRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, HealthReportRequest model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, HealthReportRequest model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Loops until an end tag named checklist or the end of input. machineid, cpu and memory each
     * take the single text event right after their start tag, so an element with no text stays
     * null, and a repeated element keeps its last value.
     */
    public static HealthReportRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        String _tempmachineid = null;
        String _tempcpu = null;
        String _tempmemory = null;
        StorageElemForHealthReport _tempstorage = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("machineid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmachineid = next.asCharacters().getData();
                    }
                } else if ("cpu".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcpu = next.asCharacters().getData();
                    }
                } else if ("memory".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmemory = next.asCharacters().getData();
                    }
                } else if ("storage".equals(name) && xmler.hasNext()) {
                    // The storage start tag has already been consumed, so the nested parser starts
                    // inside it. The events it reads from the shared reader never reach this loop,
                    // which continues with whatever event comes next.
                    _tempstorage = StorageElemForHealthReportHelper.loadFromXMLEventReader(xmler);
                }
            } else if (e.isEndElement()) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("checklist".equals(name)) {
                    break;
                }
            }
        }
        return new HealthReportRequest(_tempmachineid,_tempcpu,_tempmemory,_tempstorage);
    }

    /**
     * Writes the root, then each non-null field in the order machineid, cpu, memory, storage. Null
     * fields are left out and read back as null. Storage output goes straight into this writer
     * inside checklist, and the writer is flushed once, after the root is closed.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, HealthReportRequest model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checklist"));

        if(model.getMachineid() != null){
            StaxUtils.writeElementAndContent(xmlew, "machineid", model.getMachineid());
        }
        if(model.getCpu() != null){
            StaxUtils.writeElementAndContent(xmlew, "cpu", model.getCpu());
        }
        if(model.getMemory() != null){
            StaxUtils.writeElementAndContent(xmlew, "memory", model.getMemory());
        }
        if(model.getStorage() != null){
            StorageElemForHealthReportHelper.saveToXMLEventWriter(xmlew, model.getStorage());
        }

        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
