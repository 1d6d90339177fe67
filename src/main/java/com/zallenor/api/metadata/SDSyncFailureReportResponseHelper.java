/*
 * Converts SDSyncFailureReportResponse to and from a small XML document rooted at
 * syncfailurereport, which holds a status number and an optional mdtoken. Each load entry point
 * wraps its source in an XMLEventReader and passes it to loadFromXMLEventReader; the source can be
 * a byte stream with a named or UTF-8 encoding, or a servlet request's character reader. Each save
 * entry point wraps its target the same way and calls saveToXMLEventWriter. The two sides
 * round-trip: a null mdtoken is written as no element and read back as null.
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

public class SDSyncFailureReportResponseHelper {
    /**
     * Defaults to UTF-8; use the two-argument overload when the bytes carry another encoding.
     */
    public static SDSyncFailureReportResponse loadFromInputStreamWithXML(InputStream in) throws
            XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static SDSyncFailureReportResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws
            XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static SDSyncFailureReportResponse loadFromHttpServletRequest(HttpServletRequest req) throws
            XMLStreamException, IOException {
        // Reads through the request's character reader, so decoding follows the charset the
        // servlet container picks for the request rather than a fixed UTF-8.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, SDSyncFailureReportResponse model) throws
            XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, SDSyncFailureReportResponse model) throws
            XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, SDSyncFailureReportResponse model) throws
            XMLStreamException, IOException {


        // The req argument is not used. Output goes through the response's writer, and the servlet
        // API fixes its charset once getWriter is called, so any charset must be set on rsp before
        // this call.
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans events until the closing syncfailurereport tag or the end of input, matching status
     * and mdtoken by local name at any depth; a later match overwrites an earlier one. Only the
     * single event right after a start tag is taken as its text, so <status/> leaves status at 0.
     * Example: <syncfailurereport><status>3</status></syncfailurereport> gives status 3 and
     * mdtoken null.
     */
    public static SDSyncFailureReportResponse loadFromXMLEventReader(XMLEventReader xmler) throws
            XMLStreamException {
        int _tempstatus = 0;
        String _tempmdtoken = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException on non-numeric text,
                        // including text padded with whitespace such as " 3".
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("mdtoken".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmdtoken = next.asCharacters().getData();
                    }
                }
            } else if (e.isEndElement() &&
                       "syncfailurereport".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new SDSyncFailureReportResponse(_tempstatus, _tempmdtoken);
    }

    public static void saveToXMLEventWriter(XMLEventWriter xmlew, SDSyncFailureReportResponse model) throws
            XMLStreamException {

        // Emits a whole document, start and end markers included, so it suits a writer that has
        // produced nothing yet. It flushes the writer at the end but does not close it.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("syncfailurereport"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        // Leaving out a null mdtoken lets the loader restore it as null. Status has no null case
        // and is always written.
        if (model.getMdtoken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "mdtoken", model.getMdtoken());
        }
        xmlew.add(StaxUtils.createEndElement("syncfailurereport"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
