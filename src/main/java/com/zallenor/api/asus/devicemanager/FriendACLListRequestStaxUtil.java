/*
 * Converts a FriendACLListRequest to and from XML rooted at friendacl_list. The reader walks StAX
 * events until that root closes or input ends, and fills cusid, deviceid and deviceticket from
 * matching child elements. The two writers produce the same document shape, one through an
 * XMLStreamWriter and one through an XMLEventWriter, and both skip any null field. The nested
 * model class reads a request on demand and exposes it, while the nested request class holds a
 * request and writes it out through either writer.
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

public class FriendACLListRequestStaxUtil implements XMLStreamConstants {

    /**
     * Elements are matched by local name at any depth, and only a characters event directly after
     * the start tag is taken. So an empty <deviceid/> leaves deviceid null, just as an absent one
     * does. A later duplicate overwrites the earlier value; for example, two cusid elements
     * holding a and then b give cusid "b".
     */
    public static FriendACLListRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempcusid = null;
        String _tempdeviceid = null;
        String _tempdeviceticket = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("cusid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcusid = next.asCharacters().getData();
                    }
                } else if ("deviceid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdeviceid = next.asCharacters().getData();
                    }
                } else if ("deviceticket".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdeviceticket = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT && "friendacl_list".equals(e.asEndElement().getName().getLocalPart())) {
                break;
            }
        }
        return new FriendACLListRequest(_tempcusid, _tempdeviceid, _tempdeviceticket);
    }

    /**
     * Each field appears only when it is non-null, so writing and then reading gives null back for
     * the same fields. A start document is emitted first, so the writer must not have content yet.
     */
    public static void writeToXMLStream(FriendACLListRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("friendacl_list");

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

    public static void writeToXMLEvent(FriendACLListRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("friendacl_list"));

        if (model.getCusid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
        }

        if (model.getDeviceid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
        }

        if (model.getDeviceticket() != null) {
            StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
        }
        xmlew.add(StaxUtils.createEndElement("friendacl_list"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * model stays null until readXMLEvent runs, and each call replaces it with a newly read
     * request.
     */
    public static class FriendACLListRequestStaxModel implements StaxRequestModel {

        private FriendACLListRequest model;

        public FriendACLListRequestStaxModel() {
        }

        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = FriendACLListRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FriendACLListRequest getModel() {
            return model;
        }
    }

    /**
     * Holds the given request without copying it, so setter changes made before sending show up in
     * the written XML.
     */
    public static class FriendACLListRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        FriendACLListRequest req;

        public FriendACLListRequestStaxRequest(FriendACLListRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FriendACLListRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FriendACLListRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
