/*
 * Converts a FetchMachineProfileRequest to and from XML whose root element is checklist with one
 * optional machineid child. The stream and servlet entry points build a StAX reader or writer and
 * delegate to loadFromXMLEventReader and saveToXMLEventWriter, which hold all the mapping rules.
 * No state is shared between calls.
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

public class FetchMachineProfileRequestHelper
{
    public FetchMachineProfileRequestHelper()
    {
    }

    public static FetchMachineProfileRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static FetchMachineProfileRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    /**
     * The body is read through getReader, so the request's character encoding applies and
     * getInputStream must not have been used first.
     */
    public static FetchMachineProfileRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
    {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, FetchMachineProfileRequest model) throws XMLStreamException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, FetchMachineProfileRequest model) throws XMLStreamException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Set the content type and encoding on rsp first, because getWriter fixes the encoding on its
     * first call.
     */
    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, FetchMachineProfileRequest model) throws XMLStreamException, IOException
    {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Reads until the checklist end tag, not report, or until input ends. A machineid start tag
     * counts only if the very next event is text, so <machineid/> leaves the id null, and with two
     * machineid elements the second wins. For example
     * <checklist><machineid>m7</machineid></checklist> gives machineid "m7".
     */
    public static FetchMachineProfileRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
    {
        String _tempmachineid = null;

        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement())
            {
                String name = e.asStartElement().getName().getLocalPart();
                if ("machineid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempmachineid = next.asCharacters().getData();
                    }
                }
            }
            else if (e.isEndElement())
            {
                String name = e.asEndElement().getName().getLocalPart();
                if ("checklist".equals(name))
                {
                    // Leaves the reader open right after the checklist end tag, with the rest of
                    // the input unread.
                    break;
                }
            }

        }

        FetchMachineProfileRequest obj = new FetchMachineProfileRequest(_tempmachineid);
        return obj;
    }

    /**
     * The machineid element is left out when it is null, so an empty checklist is written and
     * reads back as a null id. The writer is flushed at the end.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, FetchMachineProfileRequest model) throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("checklist"));

        if (model.getMachineid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "machineid", model.getMachineid());
        }

        xmlew.add(StaxUtils.createEndElement("checklist"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
