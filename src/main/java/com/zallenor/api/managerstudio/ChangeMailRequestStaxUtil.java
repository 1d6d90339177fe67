/*
 * Converts ChangeMailRequest to and from XML rooted at a changemail element with userid, oldemail
 * and email children. readFromXMLEvent collects text into locals and builds the request once the
 * root closes. writeToXMLStream and writeToXMLEvent emit the same layout through the cursor and
 * event writer APIs, leaving out null fields. The nested StaxModel stores a parsed request for the
 * receiving side. The nested StaxRequest hands a request to the two writers when the client sends
 * it.
 */
package com.zallenor.api.managerstudio;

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

public class ChangeMailRequestStaxUtil implements XMLStreamConstants {

    /**
     * Each matched start tag takes the next event as its value only if that event is text, so
     * <email/> leaves email null. Names are compared exactly, so email and oldemail never match
     * each other. Text is kept as received, without trimming.
     */
    public static ChangeMailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _tempoldemail = null;
        String _tempemail = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("oldemail".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempoldemail = next.asCharacters().getData();
                    }
                } else if ("email".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempemail = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Stops only at the changemail end tag; without that tag the loop runs until the
                // reader has no more events.
                if ("changemail".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        // Missing elements give null fields. A document holding only <email>new</email> yields a
        // request with userid and oldemail null.
        return new ChangeMailRequest(_tempuserid, _tempoldemail, _tempemail);
    }

    /**
     * Emits the prolog, the root, the non-null fields in the order userid, oldemail, email, then
     * closes the root and the document. model must be non-null, because its getters are called
     * directly.
     */
    public static void writeToXMLStream(ChangeMailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("changemail");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getOldemail() != null) {
            xmlsw.writeStartElement("oldemail");
            xmlsw.writeCharacters(APIUtils.toString(model.getOldemail()));
            xmlsw.writeEndElement();
        }
        if (model.getEmail() != null) {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Writes the same element names and order as writeToXMLStream, using event objects.
     */
    public static void writeToXMLEvent(ChangeMailRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("changemail"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getOldemail() != null) {
            StaxUtils.writeElementAndContent(xmlew, "oldemail", model.getOldemail());
        }
        if (model.getEmail() != null) {
            StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
        }
        xmlew.add(StaxUtils.createEndElement("changemail"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has run, and each later call replaces the stored
     * request.
     */
    public static class ChangeMailRequestStaxModel implements StaxRequestModel {

        private ChangeMailRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = readFromXMLEvent(xmler);
        }

        public ChangeMailRequest getModel() {
            return model;
        }
    }

    /**
     * Holds the caller's request by reference, so the field values it has at send time are what
     * gets written.
     */
    public static class ChangeMailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        ChangeMailRequest req;

        public ChangeMailRequestStaxRequest(ChangeMailRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ChangeMailRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ChangeMailRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
}
