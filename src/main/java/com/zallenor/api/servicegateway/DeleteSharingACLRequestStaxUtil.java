/*
 * Converts a DeleteSharingACLRequest to and from XML under a deletesharingacl root with account
 * and sharingid children. The account element is always written, while sharingid is written only
 * when it is non-null, so an unset sharingid reads back as null. The reader and the two writers
 * share these element names, so a change to one must be made in all three. The nested classes hold
 * a model and pass the StaxRequestModel and HttpClienletStaxRequest calls through to these
 * methods.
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

public class DeleteSharingACLRequestStaxUtil implements XMLStreamConstants {


    /**
     * Keeps the text that follows each recognised start tag, and a repeated element overwrites the
     * earlier value. A missing or empty account leaves 0, and a missing or empty sharingid leaves
     * null. Non-numeric account text throws NumberFormatException. The loop stops at the
     * deletesharingacl end tag, or else when the reader is exhausted.
     */
    public static DeleteSharingACLRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _tempaccount = 0;
        String _tempsharingid = null;
        while ( xmler.hasNext()) {
             XMLEvent e = xmler.nextEvent();
             if (e.getEventType() == START_ELEMENT) {
                 String name = e.asStartElement().getName().getLocalPart();
                 if ("account".equals(name) && xmler.hasNext()) {
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         _tempaccount = Long.parseLong(next.asCharacters().getData());
                     }
                 } else if ( "sharingid".equals(name) && xmler.hasNext()) {
                     XMLEvent next = xmler.nextEvent();
                     if ( next.isCharacters() ) {
                         // The text is stored unchanged, so any whitespace inside the element
                         // stays part of the id.
                         _tempsharingid = next.asCharacters().getData();
                     }
                 }
             } else if ( e.getEventType() == END_ELEMENT ) {
                 if ( "deletesharingacl".equals(e.asEndElement().getName().getLocalPart())) break;
             }
        }

        return new DeleteSharingACLRequest(_tempaccount, _tempsharingid);
    }


    /**
     * The null check keeps an absent sharingid out of the document. The closing root tag comes
     * after the optional child, so that child always sits inside deletesharingacl.
     */
    public static void writeToXMLStream(DeleteSharingACLRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletesharingacl");

        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        if (model.getSharingid() != null) {
            xmlsw.writeStartElement("sharingid");
            xmlsw.writeCharacters(APIUtils.toString(model.getSharingid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }


    /**
     * Same layout as the stream writer: account always, and sharingid only when it is non-null.
     */
    public static void writeToXMLEvent(DeleteSharingACLRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletesharingacl"));

    StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
        if (model.getSharingid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "sharingid", model.getSharingid());
        }
        xmlew.add(StaxUtils.createEndElement("deletesharingacl"));
        xmlew.add(StaxUtils.createEndDocument());
    }






    /**
     * Each readXMLEvent call replaces model; getModel returns null before the first read.
     */
    public static class DeleteSharingACLRequestStaxModel implements StaxRequestModel {
        private DeleteSharingACLRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = DeleteSharingACLRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public DeleteSharingACLRequest getModel() {
            return model;
        }
    }



    /**
     * Holds the request reference passed in and writes it in whichever form, stream or event, the
     * client requests.
     */
    public static class DeleteSharingACLRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        DeleteSharingACLRequest req;

        public DeleteSharingACLRequestStaxRequest(DeleteSharingACLRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteSharingACLRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteSharingACLRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }
    }

}
