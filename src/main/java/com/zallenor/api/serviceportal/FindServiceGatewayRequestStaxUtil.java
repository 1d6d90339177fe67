/*
 * Maps a FindServiceGatewayRequest to and from XML with root findservicegateway and an optional
 * sharecode child. On the client, FindServiceGatewayRequestStaxRequest sends the request through
 * either writer method. On the server, FindServiceGatewayRequestStaxModel fills itself by calling
 * readFromXMLEvent. Both directions use the same element names, and a null sharecode is neither
 * written nor expected.
 */
package com.zallenor.api.serviceportal;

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

public class FindServiceGatewayRequestStaxUtil implements XMLStreamConstants {

    /**
     * Matches sharecode by local name at any depth below the reader's position and ignores every
     * other element. If sharecode is missing, or empty so that no characters event follows its
     * start tag, the request is built with a null sharecode. If sharecode appears twice, the later
     * value wins.
     */
    public static FindServiceGatewayRequest readFromXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {

        String _tempsharecode = null;
        XMLEvent e = null;
        String name = null;
        
        while (xmler.hasNext()) {

            e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {

                name = e.asStartElement().getName().getLocalPart();

                if ("sharecode".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsharecode = next.asCharacters().getData();
                    }
                }

            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "findservicegateway".equals(e.asEndElement().getName().getLocalPart())) {

                // Ends at the closing root tag. The response reader in
                // FindServiceGatewayResponseStaxUtil uses the same root name, so only the child
                // elements tell a request document from a response document.
                break;

            }
        }
        
        return new FindServiceGatewayRequest(_tempsharecode);
    }

    public static void writeToXMLStream(final FindServiceGatewayRequest model,
            final XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("findservicegateway");
        {
            // A null sharecode writes no element at all, and readFromXMLEvent turns that absence
            // back into null.
            if (model.getSharecode() != null) {
                xmlsw.writeStartElement("sharecode"); {
                    xmlsw.writeCharacters(APIUtils.toString(model.getSharecode())); 
                } xmlsw.writeEndElement();
            }

        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final FindServiceGatewayRequest model,
            final XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("findservicegateway"));
        {
            // Applies the same null rule as writeToXMLStream, so both writers produce the same
            // element structure.
            if (model.getSharecode() != null) {
                StaxUtils.writeElementAndContent(xmlew, "sharecode", 
                        model.getSharecode()); 
            }

        }
        xmlew.add(StaxUtils.createEndElement("findservicegateway"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side adapter holding the request to send; both send paths serialize the same instance
     * passed to the constructor.
     */
    public static class FindServiceGatewayRequestStaxRequest extends HttpClienletStaxRequest 
            implements HttpClienletStaxEventRequest {

        FindServiceGatewayRequest req;

        public FindServiceGatewayRequestStaxRequest(
                FindServiceGatewayRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            FindServiceGatewayRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException {
            FindServiceGatewayRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class FindServiceGatewayRequestStaxModel
            implements StaxRequestModel {

        private FindServiceGatewayRequest model;

        /**
         * Each call replaces the previously read model; getModel returns null before the first
         * call.
         */
        public void readXMLEvent(final XMLEventReader xmler)
                throws XMLStreamException {
            model = FindServiceGatewayRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public FindServiceGatewayRequest getModel() {
            return model;
        }
    }
}
