/*
 * Maps ListMerchandiseRequest to and from XML with root listmerchandise and optional userid and
 * token children. readFromXMLEvent gathers the child texts as it walks the events and returns a
 * new request when the root closes. writeToXMLStream and writeToXMLEvent write a child only when
 * its value is non-null, so an absent field round-trips as null. The nested request class sends a
 * request through the HTTP client with either writer, and the nested model class parses a request
 * on the receiving side.
 */
package com.zallenor.api.servicegateway;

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

public class ListMerchandiseRequestStaxUtil implements XMLStreamConstants {

    public static ListMerchandiseRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // default value
        String _tempuserid = null;
        String _temptoken = null;
        // Both values start null and stay null if their element is missing. Other elements are
        // skipped, and a repeated element overwrites the earlier value.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The text is stored exactly as read. For an empty <userid/> the next
                        // event is the end tag rather than characters, so the field stays null
                        // instead of becoming an empty string.
                        _tempuserid = (next.asCharacters().getData());
                    }
                } else if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = (next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Breaking at the root end tag, matched by local name, leaves the reader right
                // after the request body.
                if ("listmerchandise".equals(e.asEndElement().getName().getLocalPart())) {
                    // detect end condition.
                    break;
                }
            }
        }
        return new ListMerchandiseRequest(_tempuserid, _temptoken);
    }

    public static void writeToXMLStream(ListMerchandiseRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listmerchandise");
        // Each child is guarded separately. With both fields null, the root listmerchandise is
        // written with no children.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ListMerchandiseRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listmerchandise"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        xmlew.add(StaxUtils.createEndElement("listmerchandise"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ListMerchandiseRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest {
        /**
         * Held by reference, so changes made to the request before sending show up in what is
         * written.
         */
        ListMerchandiseRequest req;

        public ListMerchandiseRequestStaxRequest(ListMerchandiseRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListMerchandiseRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListMerchandiseRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class ListMerchandiseRequestStaxModel implements StaxRequestModel {
        /**
         * Null until readXMLEvent runs.
         */
        private ListMerchandiseRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ListMerchandiseRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ListMerchandiseRequest getModel() {
            return model;
        }
    }
}
