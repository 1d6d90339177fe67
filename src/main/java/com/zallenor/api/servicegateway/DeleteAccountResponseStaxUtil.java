/*
 * Converts a DeleteAccountResponse to and from XML under a deleteaccount root holding one status
 * element. The reader collects the status until that root closes, and the two writers produce the
 * same document through the stream API or the event API. One nested class parses an incoming reply
 * for the HttpClienletStaxResponse base. The other writes a response that is already built for
 * both writer contracts.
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

public class DeleteAccountResponseStaxUtil implements XMLStreamConstants {


    /**
     * Reads only the first event after a status start tag and parses it with Integer.parseInt when
     * it is text. Non-numeric or out-of-range text throws NumberFormatException. A missing or
     * empty status element leaves 0. If the deleteaccount end tag never arrives, the loop ends
     * when the reader has no more events.
     */
    public static DeleteAccountResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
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
                 // The root here shares the name deleteaccount with the request's root.
                 if ( "deleteaccount".equals(e.asEndElement().getName().getLocalPart())) break;
             }
        }

        return new DeleteAccountResponse(_tempstatus);
    }


    /**
     * Always writes the status; the two end calls close status and then deleteaccount, and
     * swapping their order would change the nesting.
     */
    public static void writeToXMLStream(DeleteAccountResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteaccount");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }


    public static void writeToXMLEvent(DeleteAccountResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteaccount"));

    // Written even when the status is 0.
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("deleteaccount"));
        xmlew.add(StaxUtils.createEndDocument());
    }






    /**
     * Stores the parsed reply in rsp; getResponse returns null until readFromXMLEvent has run.
     */
    public static class DeleteAccountResponseStaxResponse extends HttpClienletStaxResponse {
        DeleteAccountResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = DeleteAccountResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteAccountResponse getResponse() {
            return rsp;
        }
    }

    /**
     * Holds the response given and serializes it with whichever writer method the caller invokes.
     */
    public static class DeleteAccountResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private DeleteAccountResponse model;

        public DeleteAccountResponseStaxModel(DeleteAccountResponse model) {
            this.model = model;
        }


        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteAccountResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteAccountResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
    }


}
