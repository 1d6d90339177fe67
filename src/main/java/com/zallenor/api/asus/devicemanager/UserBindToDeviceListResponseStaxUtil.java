/*
 * Converts a UserBindToDeviceListResponse to and from XML under the root userbindtodevice_list,
 * which holds a status element, zero or more repeated userId elements and an optional time
 * element. readFromXMLEvent collects events until the root closes, parsing status as an int and
 * gathering every userId into a list. The two write methods produce the same layout through the
 * cursor and event APIs. The nested classes wrap these methods for the side that writes a held
 * response and for the client that reads one from the reply.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserBindToDeviceListResponseStaxUtil implements XMLStreamConstants {

    public static UserBindToDeviceListResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Status stays 0 if no status element with text appears. The list starts empty rather than
        // null, so a reply without userId elements yields an empty list.
        int _tempstatus = 0;
        ArrayList<String> _tempuserId = new ArrayList();
        String _temptime = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain integer, for example " 1" with a leading space, and that exception
                        // leaves this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
                else if ("userId".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Each userId element adds one entry in document order, so
                        // <userId>a</userId><userId>b</userId> gives [a, b]. An empty userId
                        // element adds nothing, because the next event is its end tag.
                        _tempuserId.add(next.asCharacters().getData());
                    }
                }
                else if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptime = next.asCharacters().getData();
                    }
                }
            }
            else if ((e.getEventType() == END_ELEMENT) && ("userbindtodevice_list".equals(e.asEndElement().getName().getLocalPart()))) {
                break;
            }
        }
        return new UserBindToDeviceListResponse(_tempstatus, _tempuserId, _temptime);
    }

    public static void writeToXMLStream(UserBindToDeviceListResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("userbindtodevice_list");
        // Status is written every time because an int cannot be null, so a response built with the
        // no-argument constructor still writes <status>0</status>.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        // A null list writes no userId elements, the same as an empty list. Reading either one
        // back gives an empty list, not null.
        if (model.getUserId() != null) {
            for (String value : model.getUserId()) {
                xmlsw.writeStartElement("userId");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        if (model.getTime() != null) {
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(UserBindToDeviceListResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("userbindtodevice_list"));
        // Status is written without a null check, matching the status element that
        // writeToXMLStream always writes.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getUserId() != null) {
            for (String value : model.getUserId()) {
                StaxUtils.writeElementAndContent(xmlew, "userId", value);
            }
        }
        if (model.getTime() != null) {
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("userbindtodevice_list"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Serving-side adapter: holds one response and writes it through whichever writer API the
     * caller uses.
     */
    public static class UserBindToDeviceListResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

        private UserBindToDeviceListResponse model;

        public UserBindToDeviceListResponseStaxModel(UserBindToDeviceListResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UserBindToDeviceListResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UserBindToDeviceListResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * Client-side adapter: readFromXMLEvent stores the parsed response, and getResponse returns
     * null until that has run.
     */
    public static class UserBindToDeviceListResponseStaxResponse extends HttpClienletStaxResponse {

        UserBindToDeviceListResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = UserBindToDeviceListResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UserBindToDeviceListResponse getResponse() {
            return this.rsp;
        }
    }
}
