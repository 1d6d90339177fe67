/*
 * Converts a FailReportResponse to and from a report XML document holding one status element. The
 * stream and servlet methods build a StAX reader or writer and delegate to loadFromXMLEventReader
 * or saveToXMLEventWriter, which hold the whole mapping. Nothing is shared between calls.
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

public class FailReportResponseHelper
{
    public FailReportResponseHelper()
    {
    }

    public static FailReportResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static FailReportResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    /**
     * The body is read through getReader, so it is decoded with the request's character encoding
     * and cannot follow a getInputStream call on the same request.
     */
    public static FailReportResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, FailReportResponse model) throws XMLStreamException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, FailReportResponse model) throws XMLStreamException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Set the response content type and encoding before calling, since getWriter fixes the
     * encoding on its first call.
     */
    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, FailReportResponse model) throws XMLStreamException, IOException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * A missing status element, or one with no text right after its start tag, leaves the result
     * at 0, and the last status seen wins. Integer.parseInt takes the text as is: "12" gives 12,
     * but " 12" or "ok" throws an unchecked NumberFormatException rather than XMLStreamException.
     * Reading stops at the report end tag and leaves the reader open just after it.
     */
    public static FailReportResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
    {
        int _tempstatus = 0;

        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement())
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.isEndElement())
            {
                String name = e.asEndElement().getName().getLocalPart();
                if ("report".equals(name))
                {
                    break;
                }
            }

        }

        FailReportResponse obj = new FailReportResponse(_tempstatus);
        return obj;
    }

    /**
     * Status is always written, even when 0, because an int has no null case. The writer is
     * flushed at the end.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, FailReportResponse model) throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("report"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        xmlew.add(StaxUtils.createEndElement("report"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
