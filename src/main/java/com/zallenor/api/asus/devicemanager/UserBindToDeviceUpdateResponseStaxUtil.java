/*
 * Converts a UserBindToDeviceUpdateResponse to and from XML rooted at keepaliveNIC, with a status
 * element and an optional time element. readFromXMLEvent scans events until keepaliveNIC closes,
 * parsing status as an int and keeping time as text. writeToXMLStream and writeToXMLEvent always
 * write status and write time only when it is non-null. The nested model class writes a held
 * response on the serving side, and the nested response class reads one on the client side and
 * exposes it through getResponse.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserBindToDeviceUpdateResponseStaxUtil implements XMLStreamConstants {

    public static UserBindToDeviceUpdateResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // These defaults carry through when elements are missing: no status gives 0 and no time
        // gives null.
        int _tempstatus = 0;
        String _temptime = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text such as 200 parses to 200. Text that is not an integer throws
                        // NumberFormatException out of the read. A repeated status keeps the last
                        // value.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptime = next.asCharacters().getData();
                    }
                }
            }
            else if ((e.getEventType() == END_ELEMENT) && ("keepaliveNIC".equals(e.asEndElement().getName().getLocalPart()))) {
                break;
            }
        }
        return new UserBindToDeviceUpdateResponse(_tempstatus, _temptime);
    }

    public static void writeToXMLStream(UserBindToDeviceUpdateResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("keepaliveNIC");
        // Status is written even when it is the default 0, so readers always find it. Time is left
        // out when null and reads back as null.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(UserBindToDeviceUpdateResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("keepaliveNIC"));
        // Uses the same order as writeToXMLStream: status, then time only if it is set, inside one
        // keepaliveNIC root.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("keepaliveNIC"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class UserBindToDeviceUpdateResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private UserBindToDeviceUpdateResponse model;

        public UserBindToDeviceUpdateResponseStaxModel(UserBindToDeviceUpdateResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UserBindToDeviceUpdateResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UserBindToDeviceUpdateResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * getResponse returns null until readFromXMLEvent has run on the reply.
     */
    public static class UserBindToDeviceUpdateResponseStaxResponse extends HttpClienletStaxResponse {

        UserBindToDeviceUpdateResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = UserBindToDeviceUpdateResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UserBindToDeviceUpdateResponse getResponse() {
            return this.rsp;
        }
    }
}
