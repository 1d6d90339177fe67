/*
 * Maps a FetchingTokenRequest to and from a fetchtoken XML document holding optional ticket and
 * userid elements, using StAX. readFromXMLEvent builds the request from an event reader, and the
 * two write methods produce the same layout, one on a stream writer and one on an event writer.
 * The nested model fills itself from a reader, and the nested request wraps a request so the HTTP
 * client can write it with either writer.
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

public class FetchingTokenRequestStaxUtil implements XMLStreamConstants {

    /**
     * getModel returns null until readXMLEvent has been called.
     */
    public static class FetchingTokenRequestStaxModel implements StaxRequestModel {

        private FetchingTokenRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = FetchingTokenRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FetchingTokenRequest getModel() {
            return model;
        }
    }

    public static class FetchingTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        FetchingTokenRequest req;

        public FetchingTokenRequestStaxRequest(FetchingTokenRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FetchingTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FetchingTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Stops at the end of the fetchtoken root or of the input, matching children by local name.
     * Any other child, such as the isswitchassigned element written for FetchTokenRequest, is
     * skipped, so documents of both request kinds parse here. Each value is the single event after
     * its start tag, so an empty element leaves the field null and a repeated one keeps the last
     * value.
     */
    public static FetchingTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempticket = null;
        String _tempuserid = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("ticket".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempticket = next.asCharacters().getData();
                        }
                    }
                } else if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                if ("fetchtoken".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new FetchingTokenRequest(_tempticket, _tempuserid);
    }

    /**
     * A null ticket or userid is left out entirely, and the reader turns that back into null, so
     * null fields round-trip; with both null the output is an empty fetchtoken root.
     */
    public static void writeToXMLStream(FetchingTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("fetchtoken");
        if (model.getTicket() != null) {
            xmlsw.writeStartElement("ticket");
            xmlsw.writeCharacters(APIUtils.toString(model.getTicket()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream element for element, with the same null checks, creating events
     * through StaxUtils.
     */
    public static void writeToXMLEvent(FetchingTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("fetchtoken"));
        if (model.getTicket() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ticket", model.getTicket());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("fetchtoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
