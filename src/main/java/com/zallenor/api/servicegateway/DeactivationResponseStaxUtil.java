/*
 * Converts a DeactivationResponse, which carries one int status, to and from XML whose root is
 * also named deactivation and holds one status element. The reader collects the status until the
 * root closes. The two writers produce the same document through the stream API or the event API.
 * One nested class parses a reply for the HttpClienletStaxResponse base. The other serializes a
 * response that is already built for the StaxResponseModel and StaxEventResponseModel contracts.
 */
package com.zallenor.api.servicegateway;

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

public class DeactivationResponseStaxUtil implements XMLStreamConstants {


    /**
     * Takes the first event after a status start tag and, if it is text, parses it with
     * Integer.parseInt. Text such as abc, or a value outside the int range, throws
     * NumberFormatException. A missing or empty status element leaves 0, so a reply with no status
     * cannot be told apart from a status of 0.
     */
    public static DeactivationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        while ( xmler.hasNext()) {
             XMLEvent e = xmler.nextEvent();
             if (e.getEventType() == START_ELEMENT) {
                 String name = e.asStartElement().getName().getLocalPart();
                 if ("status".equals(name) && xmler.hasNext()) {
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         _tempstatus = Integer.parseInt(next.asCharacters().getData());
                     }
                 }
             } else if ( e.getEventType() == END_ELEMENT ) {
                 // The root name matches the request's root, so this same end tag ends both
                 // readers.
                 if ( "deactivation".equals(e.asEndElement().getName().getLocalPart())) break;
             }
        }

        return new DeactivationResponse(_tempstatus);
    }


    /**
     * The status element is always written, and the two end calls close status and then
     * deactivation, in that order.
     */
    public static void writeToXMLStream(DeactivationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deactivation");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }


    public static void writeToXMLEvent(DeactivationResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deactivation"));

    // Written even when the status is 0, the same as the stream writer.
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deactivation"));
        xmlew.add(StaxUtils.createEndDocument());
    }






    /**
     * Parses an incoming reply into rsp; getResponse returns null until readFromXMLEvent has run.
     */
    public static class DeactivationResponseStaxResponse extends HttpClienletStaxResponse {
        DeactivationResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = DeactivationResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeactivationResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Holds the response given and writes it through whichever of the stream or event methods is
     * called.
     */
    public static class DeactivationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private DeactivationResponse model;

        public DeactivationResponseStaxModel(DeactivationResponse model) {
            this.model = model;
        }


        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeactivationResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeactivationResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
    }


}
