/*
 * Maps a FindServiceGatewayResponse to and from XML whose root is findservicegateway, with
 * children status and servicegateway. The two writers emit the same structure: status is always
 * written, and servicegateway only when it is non-null. readFromXMLEvent reverses this, so an
 * absent element comes back as 0 or null. FindServiceGatewayResponseStaxResponse feeds the reader
 * from the HTTP client, and FindServiceGatewayResponseStaxModel wraps a finished response for
 * either writer.
 */
package com.zallenor.api.serviceportal;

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

public class FindServiceGatewayResponseStaxUtil implements XMLStreamConstants {

    /**
     * Accepts status and servicegateway in either order, matched by local name, and skips unknown
     * elements. Both locals start at the field defaults, so an element that is missing or empty
     * leaves 0 or null. A repeated element overwrites the earlier value.
     */
    public static FindServiceGatewayResponse readFromXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {

        int _tempstatus = 0;
        String _tempservicegateway = null;
        XMLEvent e = null;
        String name = null;
        
        while (xmler.hasNext()) {

            e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {

                name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // For example, <status>2</status> yields status 2, while non-numeric text
                        // or text with spaces makes Integer.parseInt throw NumberFormatException.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("servicegateway".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempservicegateway = next.asCharacters().getData();
                    }
                }

            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "findservicegateway".equals(e.asEndElement().getName().getLocalPart())) {

                // Stops at the closing root tag. Without one, the loop consumes events until the
                // reader has no more.
                break;

            }
        }
        
        return new FindServiceGatewayResponse(_tempstatus,_tempservicegateway);
    }

    public static void writeToXMLStream(final FindServiceGatewayResponse model,
            final XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("findservicegateway");
        {
            // status is a primitive, so it is written even when it is still the default 0.
            xmlsw.writeStartElement("status"); {
                xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); 
            } xmlsw.writeEndElement();

            // Skipping null here matches the reader, which leaves servicegateway null when the
            // element is absent.
            if (model.getServicegateway() != null) {
                xmlsw.writeStartElement("servicegateway"); {
                    xmlsw.writeCharacters(APIUtils.toString(model.getServicegateway())); 
                } xmlsw.writeEndElement();
            }

        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final FindServiceGatewayResponse model,
            final XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("findservicegateway"));
        {
            // The event writer follows the same rule: status unconditionally, servicegateway only
            // when present.
            StaxUtils.writeElementAndContent(xmlew, "status", 
                    model.getStatus()); 

            if (model.getServicegateway() != null) {
                StaxUtils.writeElementAndContent(xmlew, "servicegateway", 
                        model.getServicegateway()); 
            }

        }
        xmlew.add(StaxUtils.createEndElement("findservicegateway"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * The HTTP client calls readFromXMLEvent on this adapter; getResponse returns null until then.
     */
    public static class FindServiceGatewayResponseStaxResponse extends HttpClienletStaxResponse {
        FindServiceGatewayResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            rsp = FindServiceGatewayResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public FindServiceGatewayResponse getResponse() {
            return rsp;
        }
    }
    /**
     * Wraps one response chosen at construction, so repeated writes emit the same content.
     */
    public static class FindServiceGatewayResponseStaxModel 
        implements StaxResponseModel, StaxEventResponseModel {

        private FindServiceGatewayResponse model;

        public FindServiceGatewayResponseStaxModel(FindServiceGatewayResponse model) {
            this.model = model;
        }
        public void writeXMLStream(final XMLStreamWriter xmlsw) 
                throws XMLStreamException {
            FindServiceGatewayResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(final XMLEventWriter xmlew)
                throws XMLStreamException {
            FindServiceGatewayResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
