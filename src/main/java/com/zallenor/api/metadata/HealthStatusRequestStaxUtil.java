/*
 * Maps HealthStatusRequest to and from the healthstatus XML and adapts it to the HTTP API
 * interfaces. readFromXMLEvent parses with drives delegated to DriveInfoStaxUtil. writeToXMLStream
 * (cursor) and writeToXMLEvent (event) write the same element layout, and neither flushes.
 * HealthStatusRequestStaxRequest wraps a request so the client can send it through either writer.
 * HealthStatusRequestStaxModel parses an incoming request when readXMLEvent is called and then
 * exposes it through getModel.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class HealthStatusRequestStaxUtil implements XMLStreamConstants {
    /**
     * Missing elements keep these defaults: host null, empty ip and drive lists, and 0 for cpu and
     * both memory values.
     */
    public static HealthStatusRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String        _temphost = null;
        ArrayList <String>_tempip = new ArrayList<String>();
        double        _tempcpu = 0;
        long        _tempfreememory = 0;
        long        _temptotalmemory = 0;
        ArrayList<DriveInfo> _tempdriveinfo = new ArrayList<DriveInfo>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // An empty <host/> produces an end element next, so host stays null.
                if ("host".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _temphost = next.asCharacters().getData();
                    continue;
                }

                // Repeated ip elements accumulate in order, duplicates included.
                if ("ip".equals(name)&&xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempip.add(next.asCharacters().getData());
                    continue;
                }

                // Text that is not a number throws NumberFormatException from the parse call,
                // bypassing the declared XMLStreamException.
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

                // The drive start tag is already consumed, and DriveInfoStaxUtil continues on the
                // same reader. This loop resumes from whatever event follows that call.
                if ("drive".equals(name)&&xmler.hasNext()) {
                    _tempdriveinfo.add(DriveInfoStaxUtil.readFromXMLEvent(xmler));
                    continue;
                }

            } else if (e.getEventType() == END_ELEMENT) {
                // Parsing ends at the root end tag, or at end of input if it never appears;
                // unknown elements are ignored.
                if ("healthstatus".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new HealthStatusRequest( _temphost,  _tempip,  _tempcpu,  _tempfreememory,  _temptotalmemory,  _tempdriveinfo);
    }

    public static void writeToXMLStream(HealthStatusRequest model,XMLStreamWriter xmlsw)  throws XMLStreamException {
        // Sets only the declaration text; the actual byte encoding depends on how xmlsw was
        // created.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("healthstatus");
        // A null host omits the element entirely, which the reader turns back into null.
        if (model.getHost() != null) {
            xmlsw.writeStartElement("host");
            xmlsw.writeCharacters(APIUtils.toString(model.getHost()));
            xmlsw.writeEndElement();
        }
        if (model.getIp() != null) {
            for (String value : model.getIp()) {
                xmlsw.writeStartElement("ip");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        // cpu and both memory values are always written, even when 0.
        xmlsw.writeStartElement("cpu");
        xmlsw.writeCharacters(APIUtils.toString(model.getCpu()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("freememory");
        xmlsw.writeCharacters(APIUtils.toString(model.getFreememory()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("totalmemory");
        xmlsw.writeCharacters(APIUtils.toString(model.getTotalmemory()));
        xmlsw.writeEndElement();
        if (model.getDriveinfo() != null) {
            for (DriveInfo refmodel : model.getDriveinfo()) {
                // Each drive is written inside the still-open healthstatus element.
                DriveInfoStaxUtil.writeToXMLStream(refmodel,xmlsw);
            }
        }
        // Closes healthstatus; it matches the root start only if each drive write leaves its own
        // elements balanced.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same layout as writeToXMLStream through an event writer.
     */
    public static void writeToXMLEvent(HealthStatusRequest model,XMLEventWriter xmlew) throws XMLStreamException {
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
                DriveInfoStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("healthstatus"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Lets the client serialize a wrapped request through either a cursor writer or an event
     * writer. The request is held by reference, so its state when sending starts is what gets
     * written.
     */
    public static class HealthStatusRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest{
        HealthStatusRequest req;

        public HealthStatusRequestStaxRequest(HealthStatusRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            HealthStatusRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            HealthStatusRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class HealthStatusRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent is called; each call replaces it with a newly parsed request.
         */
        private HealthStatusRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = HealthStatusRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public HealthStatusRequest getModel() {
            return model;
        }
    }
}
