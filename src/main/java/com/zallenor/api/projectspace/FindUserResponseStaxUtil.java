/*
 * Serializes a FindUserResponse as a complete XML document with root "finduser", a status child
 * that is always written, and optional "dn" and "accountsourcetype" children, and parses such a
 * document back. FindUserResponseStaxResponse parses a reply into a response through
 * readFromXMLEvent. FindUserResponseStaxModel wraps an existing response and emits it through
 * either writer. The root name matches the one FindUserRequestStaxUtil uses, so request and reply
 * documents differ only in their children.
 */
package com.zallenor.api.projectspace;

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

public class FindUserResponseStaxUtil implements XMLStreamConstants {
    public static FindUserResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        int _tempstatus = 0;
        String _tempdn = null;
        String _tempaccountsourcetype = null;
        // Example: <finduser><status>2</status><dn>cn=x</dn></finduser> gives status 2, dn "cn=x"
        // and accountsourcetype null, since a missing element leaves its default.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement()
                    .getName()
                    .getLocalPart();
                if ("status".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Non-integer status text makes Integer.parseInt throw
                        // NumberFormatException, which aborts the parse with no partial result.
                        _tempstatus = Integer.parseInt(next.asCharacters()
                            .getData());
                    }
                } else if ("dn".equals(name)
                        && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempdn = next.asCharacters()
                            .getData();
                    }
                } else if ("accountsourcetype".equals(name)
                        && xmler.hasNext()) {
                    // Only the first event after the start tag is read, and an empty element
                    // leaves the value null.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempaccountsourcetype = next.asCharacters()
                            .getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Reading stops at the first closing "finduser" tag regardless of depth; any
                // events after it remain in the reader.
                if ("finduser".equals(e.asEndElement()
                    .getName()
                    .getLocalPart())) {
                    break;
                }
            }
        }
        return new FindUserResponse(_tempstatus, _tempdn, _tempaccountsourcetype);
    }
    public static void writeToXMLStream(FindUserResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("finduser");
        // status is written even when it is 0, because an int has no null state; the string fields
        // below are skipped when null.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getDn() != null) {
            xmlsw.writeStartElement("dn");
            xmlsw.writeCharacters(APIUtils.toString(model.getDn()));
            xmlsw.writeEndElement();
        }
        if (model.getAccountsourcetype() != null) {
            xmlsw.writeStartElement("accountsourcetype");
            xmlsw.writeCharacters(APIUtils.toString(model.getAccountsourcetype()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(FindUserResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        // Mirrors writeToXMLStream element for element, so both output paths produce the same
        // structure.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("finduser"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getDn() != null) {
            StaxUtils.writeElementAndContent(xmlew, "dn", model.getDn());
        }
        if (model.getAccountsourcetype() != null) {
            StaxUtils.writeElementAndContent(xmlew, "accountsourcetype", model.getAccountsourcetype());
        }
        xmlew.add(StaxUtils.createEndElement("finduser"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * getResponse returns null until readFromXMLEvent has been called, and each call replaces the
     * previous result.
     */
    public static class FindUserResponseStaxResponse extends HttpClienletStaxResponse {
        FindUserResponse rsp;
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp=FindUserResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public FindUserResponse getResponse(){
            return this.rsp;
        }
    }
    /**
     * Implements both response-model interfaces, so a caller can choose cursor or event output;
     * the wrapped response must not be null, since both writers call its getters.
     */
    public static class FindUserResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private FindUserResponse model;
        public FindUserResponseStaxModel(FindUserResponse model) {
            this.model=model;
        }
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            FindUserResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            FindUserResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
