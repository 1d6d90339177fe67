/*
 * Converts a UserBindToDeviceUpdateRequest to and from XML whose root element is keepaliveNIC and
 * whose children are repeated deviceid elements. readFromXMLEvent gathers the text of each
 * deviceid into a list until keepaliveNIC closes. The two write methods write one deviceid element
 * per list entry through the cursor and event APIs. The nested model class parses requests on the
 * receiving side, and the nested request class serializes one held request for sending.
 */
package com.zallenor.api.asus.devicemanager;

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

public class UserBindToDeviceUpdateRequestStaxUtil implements XMLStreamConstants {

    public static UserBindToDeviceUpdateRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        // Starts empty, so input without deviceid elements yields an empty list rather than null.
        ArrayList<String> _tempdeviceid = new ArrayList();
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the event right after each start tag is read: <deviceid>x</deviceid> adds
                // x, while an empty <deviceid/> adds nothing because the next event is its end
                // tag.
                if ("deviceid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdeviceid.add(next.asCharacters().getData());
                    }
                }
            }
            else if ((e.getEventType() == END_ELEMENT) && ("keepaliveNIC".equals(e.asEndElement().getName().getLocalPart()))) {
                break;
            }
        }
        return new UserBindToDeviceUpdateRequest(_tempdeviceid);
    }

    public static void writeToXMLStream(UserBindToDeviceUpdateRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        // This root name must match the one readFromXMLEvent stops on and the one the event writer
        // below uses; changing it in one place breaks round trips.
        xmlsw.writeStartElement("keepaliveNIC");
        // A null list and an empty list both produce a root with no children, so a null list reads
        // back as an empty one.
        if (model.getDeviceid() != null) {
            for (String value : model.getDeviceid()) {
                xmlsw.writeStartElement("deviceid");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(UserBindToDeviceUpdateRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("keepaliveNIC"));
        if (model.getDeviceid() != null) {
            for (String value : model.getDeviceid()) {
                StaxUtils.writeElementAndContent(xmlew, "deviceid", value);
            }
        }
        xmlew.add(StaxUtils.createEndElement("keepaliveNIC"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has parsed a request.
     */
    public static class UserBindToDeviceUpdateRequestStaxModel implements StaxRequestModel {

        private UserBindToDeviceUpdateRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = UserBindToDeviceUpdateRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public UserBindToDeviceUpdateRequest getModel() {
            return model;
        }
    }

    /**
     * Both overrides serialize the same req, so the stream and event paths send the same layout.
     * req must be non-null, because both writers call its getter.
     */
    public static class UserBindToDeviceUpdateRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        UserBindToDeviceUpdateRequest req;

        public UserBindToDeviceUpdateRequestStaxRequest(UserBindToDeviceUpdateRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            UserBindToDeviceUpdateRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            UserBindToDeviceUpdateRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
