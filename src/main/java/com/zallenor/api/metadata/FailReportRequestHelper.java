/*
 * Converts a FailReportRequest to and from a report XML document with one optional relayid element
 * and any number of location elements. The stream, encoding and servlet entry points only build a
 * StAX event reader or writer and pass it to loadFromXMLEventReader or saveToXMLEventWriter, so
 * all parsing and layout rules live in those two methods. No state is kept between calls, and each
 * call owns only the reader or writer it creates.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class FailReportRequestHelper
{
    public FailReportRequestHelper()
    {
    }

    public static FailReportRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static FailReportRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    /**
     * The body is read through getReader, so the request's character encoding applies and
     * getInputStream must not already have been used on the same request.
     */
    public static FailReportRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, FailReportRequest model) throws XMLStreamException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, FailReportRequest model) throws XMLStreamException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * The response writer's encoding is fixed when getWriter is first called, so content type and
     * character encoding must be set on rsp before this call.
     */
    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, FailReportRequest model) throws XMLStreamException, IOException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans events until the report end tag or the end of input, matching children by local name
     * at any depth. Only the event right after a relayid or location start tag is taken as its
     * text, so an empty element such as <relayid/> leaves relayid null and adds no location. For
     * example <report><relayid>r1</relayid><location>a</location><location>b</location></report>
     * gives relayid "r1" and locations [a, b]. A second relayid replaces the first.
     */
    public static FailReportRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
    {
        String _temprelayid = null;
        ArrayList<String> _templocation = new ArrayList<String>();

        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement())
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("relayid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _temprelayid = next.asCharacters().getData();
                    }
                }
                else if ("location".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _templocation.add(next.asCharacters().getData());
                    }
                }
            }
            else if (e.isEndElement())
            {
                String name = e.asEndElement().getName().getLocalPart();
                if ("report".equals(name))
                {
                    // Stopping here leaves the reader open and positioned just after the report
                    // end tag, with anything that follows unread.
                    break;
                }
            }

        }

        FailReportRequest obj = new FailReportRequest(_temprelayid, _templocation);
        return obj;
    }

    /**
     * Leaves out relayid when it is null and every location when the list is null, so reading the
     * output back gives a null relayid and no locations. The final flush pushes buffered output to
     * the stream before the caller continues.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, FailReportRequest model) throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("report"));

        if (model.getRelayid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
        }

        if (model.getLocation() != null)
        {
            for (String value : model.getLocation())
            {
                StaxUtils.writeElementAndContent(xmlew, "location", value);
            }
        }

        xmlew.add(StaxUtils.createEndElement("report"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
