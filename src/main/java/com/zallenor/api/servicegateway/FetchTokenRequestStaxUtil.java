/*
 * Converts a FetchTokenRequest to and from a fetchtoken XML document through the StAX APIs. The
 * static readFromXMLEvent walks an event reader and builds the request. writeToXMLStream and
 * writeToXMLEvent produce the same element layout, one on a stream writer and one on an event
 * writer. The two nested classes adapt these statics to the HTTP layer: one fills its model when
 * handed a reader, and the other wraps a request and writes it on demand.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FetchTokenRequestStaxUtil implements XMLStreamConstants {

    /**
     * Holds the request parsed from an incoming body; getModel returns null until readXMLEvent has
     * run.
     */
    public static class FetchTokenRequestStaxModel implements StaxRequestModel {

        private FetchTokenRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = FetchTokenRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FetchTokenRequest getModel() {
            return model;
        }
    }

    /**
     * Wraps a request so the client can serialize it with either writer style; both overrides
     * write the same fetchtoken layout.
     */
    public static class FetchTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        FetchTokenRequest req;

        public FetchTokenRequestStaxRequest(FetchTokenRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FetchTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FetchTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Scans events until the end of a fetchtoken element or the end of input, matching child
     * elements by local name only, so namespaces are ignored and unknown elements skipped. Each
     * value is taken from the single event right after its start tag. An empty element such as an
     * empty ticket is followed by an end event, so the field keeps its default. A repeated element
     * overwrites the earlier value.
     */
    public static FetchTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempticket = null;
        String _tempuserid = null;
	// Defaults to true, so a body without an isswitchassigned element yields true; ticket and
	// userid default to null.
	boolean _tempisswitchassigned = true;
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
                } else if ("isswitchassigned".equals(name)){
		    if(xmler.hasNext()){
			XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            _tempisswitchassigned = StringUtils.toBoolean(next.asCharacters().getData());
                        }
		    }
		}
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root's end tag stops the scan; end tags of the child elements fall
                // through and the loop continues.
                if ("fetchtoken".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new FetchTokenRequest(_tempticket, _tempuserid, _tempisswitchassigned);
    }

    public static void writeToXMLStream(FetchTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Ticket and userid are omitted when null, so reading the output back gives null for them
        // again.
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
	// Written on every call, unlike the two optional fields, so output from this method never
	// relies on the reader's default of true.
	xmlsw.writeStartElement("isswitchassigned");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsswitchassigned()));
	xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream element for element, with the same null checks, but builds events
     * through StaxUtils instead of calling a stream writer directly.
     */
    public static void writeToXMLEvent(FetchTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("fetchtoken"));
        if (model.getTicket() != null) {
            StaxUtils.writeElementAndContent(xmlew, "ticket", model.getTicket());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
	StaxUtils.writeElementAndContent(xmlew,"isswitchassigned",model.getIsswitchassigned());
        xmlew.add(StaxUtils.createEndElement("fetchtoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
