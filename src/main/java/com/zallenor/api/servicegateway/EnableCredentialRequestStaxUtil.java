/*
 * Converts an enable-credential request to and from XML with StAX. readFromXMLEvent reads events
 * up to the closing enablecredential tag and builds the request from the userid text it found.
 * writeToXMLStream and writeToXMLEvent both write a document with an enablecredential root and,
 * when userid is non-null, a userid child; the first uses a cursor writer and the second an event
 * writer. The two nested classes adapt these static methods to the HTTP client request and request
 * model interfaces, and each holds the request it writes or reads.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used below without
 * qualification.
 */
public class EnableCredentialRequestStaxUtil implements XMLStreamConstants {

    public static EnableCredentialRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {


        // Stays null when no userid element carries text, so the built request then has a null
        // userid.
        String _tempuserid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                QName name = e.asStartElement().getName();
                String ename = name.getLocalPart();
                // Only the single event right after the start tag is read. For an empty userid
                // element that event is the end tag, so the value stays null. A repeated userid
                // overwrites the earlier one, and any other element is passed over.
                if ("userid".equals(ename) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                    continue;
                }

            } else if (e.getEventType() != END_ELEMENT) {
                continue;
            } else if ("enablecredential".equals(e.asEndElement().getName().getLocalPart())) {
                // Parsing ends at the root's end tag and leaves any later events unread. Without
                // that tag, the loop runs until the reader has no more events.
                break;
            }
            continue;
        }
        return new EnableCredentialRequest(_tempuserid);
    }

    public static void writeToXMLStream(EnableCredentialRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("enablecredential");
        // A null userid writes no userid element at all, and readFromXMLEvent turns that back into
        // null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(EnableCredentialRequest model, XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("enablecredential"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("enablecredential"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class EnableCredentialRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Set once by the constructor and used by both write overrides. If it is null, they fail
         * on the first getter call.
         */
        EnableCredentialRequest req;

        public EnableCredentialRequestStaxRequest(EnableCredentialRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            EnableCredentialRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            EnableCredentialRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class EnableCredentialRequestStaxModel implements StaxRequestModel {

        private EnableCredentialRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Replaces any model from an earlier call. getModel returns null until this has run
            // once.
            this.model = EnableCredentialRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public EnableCredentialRequest getModel() {
            return model;
        }
    }
}
