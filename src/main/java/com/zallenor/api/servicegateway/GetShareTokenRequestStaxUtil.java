/*
 * Converts a GetShareTokenRequest to and from XML whose root element is getsharetoken and holds a
 * single isswitchassigned child. Reading walks StAX events until that root closes. Writing has two
 * paths, one for a cursor-style XMLStreamWriter and one for an event-style XMLEventWriter, and
 * both emit the same shape. The two nested classes plug these static methods into the HTTP client
 * request interface and the request-model interface, so callers pass a reader or writer to them
 * rather than calling the static methods directly.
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

public class GetShareTokenRequestStaxUtil implements XMLStreamConstants {

    public static GetShareTokenRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // Defaults to true, so a document with no isswitchassigned element, or one whose element
        // carries no text, yields a request with the flag set.
        boolean _tempisswitchassigned = true;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Elements are matched by local name only, at any depth and in any namespace; the
                // hasNext check stops a stream that ends right after the start tag from throwing
                // here.
                if ("isswitchassigned".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // For an empty element the next event is its end tag rather than text, so the
                    // default is kept.
                    if (next.isCharacters()) {
                        _tempisswitchassigned = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                // Stopping at the root's end tag leaves the reader just past it for the caller;
                // with no such end tag the loop runs to the end of the stream.
                if ("getsharetoken".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new GetShareTokenRequest(_tempisswitchassigned);
    }

    public static void writeToXMLStream(GetShareTokenRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // Emits the declaration and root every time, so each call writes one complete document of
        // the form getsharetoken containing isswitchassigned.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getsharetoken");
        xmlsw.writeStartElement("isswitchassigned");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsswitchassigned()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetShareTokenRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getsharetoken"));
        // Writes the same single child as writeToXMLStream, here through a helper that takes the
        // element name and the boxed value.
        StaxUtils.writeElementAndContent(xmlew, "isswitchassigned", Boolean.valueOf(model.getIsswitchassigned()));
        xmlew.add(StaxUtils.createEndElement("getsharetoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class GetShareTokenRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest {

        /**
         * Set only by the constructor; both send methods serialize this same instance on every
         * call.
         */
        GetShareTokenRequest req;

        public GetShareTokenRequestStaxRequest(GetShareTokenRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            GetShareTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException {
            GetShareTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class GetShareTokenRequestStaxModel implements StaxRequestModel {

        private GetShareTokenRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // model stays null until this runs, and getModel returns whatever the last read
            // produced.
            model = GetShareTokenRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetShareTokenRequest getModel() {
            return model;
        }
    }
}
