/*
 * Converts a DeactivationRequest, which carries one long account, to and from XML made of a
 * deactivation root holding one account element. The reader pulls events until the closing
 * deactivation tag. The two writers emit the same document, one through the cursor-style
 * XMLStreamWriter and one through the event-style XMLEventWriter. The nested classes adapt these
 * static methods to the StaxRequestModel and HttpClienletStaxRequest contracts: each holds one
 * model and passes every call through to the methods here.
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

public class DeactivationRequestStaxUtil implements XMLStreamConstants {


    /**
     * Walks the events in order and keeps only the text that comes right after an account start
     * tag. A missing or empty account element leaves the value 0, because an empty element
     * produces its end tag instead of characters. Non-numeric text makes Long.parseLong throw
     * NumberFormatException. If no deactivation end tag appears, the loop runs until the reader is
     * exhausted.
     */
    public static DeactivationRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _tempaccount = 0;
        while ( xmler.hasNext()) {
             XMLEvent e = xmler.nextEvent();
             if (e.getEventType() == START_ELEMENT) {
                 String name = e.asStartElement().getName().getLocalPart();
                 if ("account".equals(name) && xmler.hasNext()) {
                     // Consumes the event after the start tag. For an empty element this is the
                     // account end tag, which the outer loop therefore never sees; that is
                     // harmless because only the root's end tag matters.
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         _tempaccount = Long.parseLong(next.asCharacters().getData());
                     }
                 }
             } else if ( e.getEventType() == END_ELEMENT ) {
                 // Stopping at the root's end tag leaves any later events in the reader for the
                 // caller.
                 if ( "deactivation".equals(e.asEndElement().getName().getLocalPart())) break;
             }
        }

        return new DeactivationRequest(_tempaccount);
    }


    /**
     * Writes a whole document with an XML declaration. The two writeEndElement calls close account
     * and then deactivation, so their order decides the nesting.
     */
    public static void writeToXMLStream(DeactivationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deactivation");

        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }


    public static void writeToXMLEvent(DeactivationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deactivation"));

    // The account element is always written, even when the value is 0, so the reader gets the same
    // number back.
    StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        xmlew.add(StaxUtils.createEndElement("deactivation"));
        xmlew.add(StaxUtils.createEndDocument());
    }





    public static class DeactivationRequestStaxModel implements StaxRequestModel {
        private DeactivationRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Each call replaces the model from any earlier read.
            this.model = DeactivationRequestStaxUtil.readFromXMLEvent(xmler);
        }

        /**
         * Returns null until readXMLEvent has run.
         */
        public DeactivationRequest getModel() {
            return model;
        }
    }



    public static class DeactivationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        DeactivationRequest req;

        /**
         * Keeps the reference it is given, so changes made to req before sending appear in the
         * written XML.
         */
        public DeactivationRequestStaxRequest(DeactivationRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeactivationRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeactivationRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }

}
