/*
 * Converts a HealthStatusRequest to and from XML rooted at healthstatus. The root holds host,
 * repeated ip, cpu, freememory and totalmemory elements, plus drive elements handled by
 * DriveInfoHelper. The stream and servlet overloads build StAX readers or writers through
 * StaxUtils and pass them to loadFromXMLEventReader or saveToXMLEventWriter. The stream overloads
 * use UTF-8 unless an encoding is given. Reading and writing share the reader or writer with
 * DriveInfoHelper, so each drive's events sit inline within the healthstatus element.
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

public class HealthStatusRequestHelper {
    public static HealthStatusRequest loadFromInputStreamWithXML(InputStream in)  throws XMLStreamException  {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static HealthStatusRequest loadFromInputStreamWithXML(InputStream in, String encoding)  throws XMLStreamException  {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static HealthStatusRequest loadFromHttpServletRequest(HttpServletRequest req)  throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out,HealthStatusRequest model)  throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding,  HealthStatusRequest model)  throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,HealthStatusRequest model)  throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Elements that never appear keep their defaults: host null, empty lists, and 0 for the
     * numbers. For example, <healthstatus><ip>a</ip><ip>b</ip><cpu>0.5</cpu></healthstatus> yields
     * ip [a, b], cpu 0.5, host null, both memory values 0 and no drives.
     */
    public static HealthStatusRequest loadFromXMLEventReader(XMLEventReader xmler)  throws XMLStreamException {
        String        _temphost = null;
        ArrayList <String>_tempip = new ArrayList<String>();
        double        _tempcpu = 0;
        long        _tempfreememory = 0;
        long        _temptotalmemory = 0;
        ArrayList<DriveInfo> _tempdriveinfo = new ArrayList<DriveInfo>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                // The text event right after the start tag is read directly; an empty <host/>
                // yields an end element instead, so host stays null. Text the parser splits into
                // several character events keeps only its first part.
                if ("host".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _temphost = next.asCharacters().getData();
                    continue;
                }

                // Each ip element appends, so document order and duplicates are kept.
                if ("ip".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempip.add(next.asCharacters().getData());
                    continue;
                }

                // Parse failures such as "n/a" throw NumberFormatException, not
                // XMLStreamException; Long.parseLong also rejects surrounding whitespace such as "
                // 42".
                if ("cpu".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempcpu = Double.parseDouble(next.asCharacters().getData());
                    continue;
                }

                if ("freememory".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempfreememory = Long.parseLong(next.asCharacters().getData());
                    continue;
                }

                if ("totalmemory".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _temptotalmemory = Long.parseLong(next.asCharacters().getData());
                    continue;
                }

                // The drive start tag is already consumed. DriveInfoHelper reads the rest from the
                // same reader, and this loop resumes wherever that call stops.
                if ("drive".equals(name)&&xmler.hasNext()) {
                    _tempdriveinfo.add(DriveInfoHelper.loadFromXMLEventReader(xmler));
                    continue;
                }

            } else if (e.isEndElement()) {
                // Stopping at the root end leaves later events unread; every unrecognized element
                // is skipped.
                if ("healthstatus".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new HealthStatusRequest( _temphost,  _tempip,  _tempcpu,  _tempfreememory,  _temptotalmemory,  _tempdriveinfo);
    }


    /**
     * Host is written only when non-null, with one ip element per list entry. The three numbers
     * are always written, so a default 0 still appears. Drives are written between totalmemory and
     * the closing root tag.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew, HealthStatusRequest model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("healthstatus"));
        if (model.getHost() != null) {
            StaxUtils.writeElementAndContent(xmlew,"host", model.getHost());
        }
        if (model.getIp() != null) {
            for (String value : model.getIp()) {
                StaxUtils.writeElementAndContent(xmlew,"ip", value);
            }
        }
        StaxUtils.writeElementAndContent(xmlew,"cpu", model.getCpu());
        StaxUtils.writeElementAndContent(xmlew,"freememory", model.getFreememory());
        StaxUtils.writeElementAndContent(xmlew,"totalmemory", model.getTotalmemory());
        if (model.getDriveinfo() != null) {
            for (DriveInfo refmodel : model.getDriveinfo()) {
                // Each drive is written into the open healthstatus element through the same
                // writer.
                DriveInfoHelper.saveToXMLEventWriter(xmlew,refmodel);
            }
        }
        xmlew.add(StaxUtils.createEndElement("healthstatus"));
        xmlew.add(StaxUtils.createEndDocument());

        // Flushes so all buffered events reach the output before returning.
        xmlew.flush();
    }

}
