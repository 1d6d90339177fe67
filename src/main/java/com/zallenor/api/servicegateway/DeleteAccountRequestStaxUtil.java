/*
 * Converts a DeleteAccountRequest to and from XML under a deleteaccount root with account, userid
 * and delseq children. The account element is always written, while userid and delseq are written
 * only when they are non-null. On reading, a missing element therefore comes back as 0 or null, so
 * a null field makes the round trip unchanged. The stream writer and the event writer produce the
 * same element layout. The nested classes hold one model and pass their interface calls through to
 * these static methods.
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

public class DeleteAccountRequestStaxUtil implements XMLStreamConstants {


    /**
     * Each start tag it recognises takes the single event after it, provided that event is text.
     * Child elements can come in any order, and a repeated element overwrites the earlier value.
     * An empty element gives no text, so userid or delseq stays null rather than becoming an empty
     * string, and account stays 0. A non-numeric account throws NumberFormatException. Reading
     * stops at the deleteaccount end tag, or when the reader runs out of events.
     */
    public static DeleteAccountRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _tempaccount = 0;
        String _tempuserid = null;
        String _tempdelseq = null;
        while ( xmler.hasNext()) {
             XMLEvent e = xmler.nextEvent();
             if (e.getEventType() == START_ELEMENT) {
                 String name = e.asStartElement().getName().getLocalPart();
                 if ("account".equals(name) && xmler.hasNext()) {
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         _tempaccount = Long.parseLong(next.asCharacters().getData());
                     }
                 } else if ( "userid".equals(name) && xmler.hasNext()) {
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         // The text is stored as-is, with no trimming, so surrounding whitespace
                         // inside the element is kept.
                         _tempuserid = next.asCharacters().getData();
                     }
                 } else if ( "delseq".equals(name) && xmler.hasNext()) {
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         _tempdelseq = next.asCharacters().getData();
                     }
                 }
             } else if ( e.getEventType() == END_ELEMENT ) {
                 // Only the root's end tag stops the loop; child end tags fall through and are
                 // ignored.
                 if ( "deleteaccount".equals(e.asEndElement().getName().getLocalPart())) break;
             }
        }

        return new DeleteAccountRequest(_tempaccount, _tempuserid, _tempdelseq);
    }


    /**
     * The null checks keep an absent userid or delseq out of the document instead of writing an
     * empty element. The final writeEndElement closes deleteaccount only after the optional
     * children.
     */
    public static void writeToXMLStream(DeleteAccountRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deleteaccount");

        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        // Skipping the element here is what lets the reader restore null for this field.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getDelseq() != null) {
            xmlsw.writeStartElement("delseq");
            xmlsw.writeCharacters(APIUtils.toString(model.getDelseq()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }


    /**
     * Mirrors the stream writer, with the same always-written account and the same null checks, so
     * both paths produce the same elements.
     */
    public static void writeToXMLEvent(DeleteAccountRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deleteaccount"));

    StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getDelseq() != null) {
            StaxUtils.writeElementAndContent(xmlew, "delseq", model.getDelseq());
        }
        xmlew.add(StaxUtils.createEndElement("deleteaccount"));
        xmlew.add(StaxUtils.createEndDocument());
    }






    /**
     * Each readXMLEvent call replaces model with a new parse; getModel returns null before the
     * first call.
     */
    public static class DeleteAccountRequestStaxModel implements StaxRequestModel {
        private DeleteAccountRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = DeleteAccountRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteAccountRequest getModel() {
            return model;
        }
    }



    /**
     * Holds the request reference it is given and serializes it when the client asks for either
     * the stream form or the event form.
     */
    public static class DeleteAccountRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        DeleteAccountRequest req;

        public DeleteAccountRequestStaxRequest(DeleteAccountRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteAccountRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteAccountRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }

}
