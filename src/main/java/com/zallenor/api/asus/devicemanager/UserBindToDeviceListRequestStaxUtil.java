/*
 * Converts a UserBindToDeviceListRequest to and from XML under the root element
 * userbindtodevice_list, which has optional child elements cusid, deviceid and deviceticket.
 * readFromXMLEvent pulls events until that root closes and builds the request from whichever
 * children it saw. writeToXMLStream and writeToXMLEvent write the same shape through the cursor
 * and event writer APIs, leaving out null fields. The two nested classes connect these static
 * methods to the request-model and HTTP request types: one parses incoming XML into a request, and
 * the other holds one request and writes it out.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implements XMLStreamConstants so that START_ELEMENT and END_ELEMENT can be used without
 * qualification.
 */
public class UserBindToDeviceListRequestStaxUtil implements XMLStreamConstants {

    public static UserBindToDeviceListRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Fields whose element never appears stay null, so the returned request carries null for
        // each missing child.
        String _tempcusid = null;
        String _tempdeviceid = null;
        String _tempdeviceticket = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check keeps nextEvent from being called at the end of input. Only
                // the single event right after the start tag is inspected: for <cusid>42</cusid>
                // it is the text 42, but for an empty <cusid/> it is the end event, so the value
                // stays null rather than becoming an empty string.
                if ("cusid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // A repeated cusid element overwrites the earlier value, so the last one
                        // wins.
                        _tempcusid = next.asCharacters().getData();
                    }
                }
                else if ("deviceid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdeviceid = next.asCharacters().getData();
                    }
                }
                else if ("deviceticket".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdeviceticket = next.asCharacters().getData();
                    }
                }
            }
            else if ((e.getEventType() == END_ELEMENT) && ("userbindtodevice_list".equals(e.asEndElement().getName().getLocalPart()))) {
                break;
            }
        }
        return new UserBindToDeviceListRequest(_tempcusid, _tempdeviceid, _tempdeviceticket);
    }

    public static void writeToXMLStream(UserBindToDeviceListRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Writes the XML declaration itself, so callers pass a writer that is not already inside a
        // document.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("userbindtodevice_list");
        // Null fields are left out entirely rather than written as empty elements, and
        // readFromXMLEvent turns a missing element back into null, so null survives a round trip.
        if (model.getCusid() != null) {
            xmlsw.writeStartElement("cusid");
            xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
            xmlsw.writeEndElement();
        }
        if (model.getDeviceid() != null) {
            xmlsw.writeStartElement("deviceid");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
            xmlsw.writeEndElement();
        }
        if (model.getDeviceticket() != null) {
            xmlsw.writeStartElement("deviceticket");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(UserBindToDeviceListRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Mirrors writeToXMLStream through the event API, with the same root, the same child order
        // and the same skipping of nulls; StaxUtils builds the events.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("userbindtodevice_list"));
        if (model.getCusid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
        }
        if (model.getDeviceid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
        }
        if (model.getDeviceticket() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
        }
        xmlew.add(StaxUtils.createEndElement("userbindtodevice_list"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Receiving-side holder: readXMLEvent parses incoming XML into a request, and getModel returns
     * null until readXMLEvent has been called.
     */
    public static class UserBindToDeviceListRequestStaxModel implements StaxRequestModel {

        private UserBindToDeviceListRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = UserBindToDeviceListRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public UserBindToDeviceListRequest getModel() {
            return model;
        }
    }

    /**
     * Sending-side wrapper around one request. Both write overrides serialize the same req, so the
     * stream and event paths produce the same element layout.
     */
    public static class UserBindToDeviceListRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        UserBindToDeviceListRequest req;

        public UserBindToDeviceListRequestStaxRequest(UserBindToDeviceListRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UserBindToDeviceListRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UserBindToDeviceListRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
