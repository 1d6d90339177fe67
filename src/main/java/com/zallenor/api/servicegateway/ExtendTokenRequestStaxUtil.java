/*
 * Converts an extend-token request, which holds userid, password and token strings, to and from
 * XML with StAX. readFromXMLEvent walks events until the closing extendtoken tag and keeps the
 * text of each userid, password and token element it meets. It then builds the request from those
 * three values. The writers write an extendtoken root with one child for each non-null field, in
 * the order userid, password, token, through either a cursor writer or an event writer. The nested
 * request class passes a held request to those writers for the HTTP client, and the nested model
 * class fills itself from a reader.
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

public class ExtendTokenRequestStaxUtil implements XMLStreamConstants {

    public static ExtendTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {


        // All three start as null and stay null for any element that is absent or empty, so a
        // partial document still yields a request.
        String _tempuserid = null;
        String _temppassword = null;
        String _temptoken = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                QName name = e.asStartElement().getName();
                String ename = name.getLocalPart();
                // Each branch consumes the event after the start tag and jumps to the next pass;
                // only a Characters event sets a value. The order of elements in the input does
                // not matter. If a token element holding t1 is followed by one holding t2, the
                // second wins, giving token t2 with userid and password null.
                if ("userid".equals(ename) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                    continue;
                }

                if ("password".equals(ename) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                    continue;
                }

                if ("token".equals(ename) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                    continue;
                }

            } else if (e.getEventType() != END_ELEMENT) {
                continue;
            } else if ("extendtoken".equals(e.asEndElement().getName().getLocalPart())) {
                // Parsing stops at the first extendtoken end tag. Without one, the loop ends only
                // when the reader runs out of events.
                break;
            }
            continue;
        }
        return new ExtendTokenRequest(_tempuserid, _temppassword, _temptoken);
    }

    public static void writeToXMLStream(ExtendTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("extendtoken");
        // Each field is written only when it is non-null, and readFromXMLEvent maps a missing
        // element back to null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(ExtendTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {

        // Uses the same order and the same null checks as writeToXMLStream, but each child element
        // goes through StaxUtils.writeElementAndContent.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("extendtoken"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        xmlew.add(StaxUtils.createEndElement("extendtoken"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class ExtendTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Set once by the constructor and read by both write overrides. If it is null, they fail
         * on the first getter call.
         */
        ExtendTokenRequest req;

        public ExtendTokenRequestStaxRequest(ExtendTokenRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ExtendTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ExtendTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class ExtendTokenRequestStaxModel implements StaxRequestModel {

        private ExtendTokenRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Replaces any model from an earlier call. getModel returns null before the first
            // call.
            this.model = ExtendTokenRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ExtendTokenRequest getModel() {
            return model;
        }
    }
}
