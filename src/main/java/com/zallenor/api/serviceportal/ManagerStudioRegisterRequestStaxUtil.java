/*
 * Converts a ManagerStudioRegisterRequest to and from XML with a managerstudioregister root and
 * one child element per field. readFromXMLEvent pulls events until that root closes and builds the
 * request through its constructor. writeToXMLStream and writeToXMLEvent both emit a whole document
 * with the same children in the same order, one through a cursor writer and one through an event
 * writer. Null fields are left out on write, so reading them back gives the reader's defaults. The
 * two nested classes adapt these static methods to the HTTP client's request types and to the
 * StaxRequestModel interface.
 */
package com.zallenor.api.serviceportal;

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

public class ManagerStudioRegisterRequestStaxUtil implements XMLStreamConstants {

    /**
     * Matches child elements by local name only, so namespace prefixes play no part, and takes the
     * text of the single event right after each matched start tag. The root start tag matches no
     * branch and is passed over, so the reader may be positioned before or after it. Elements with
     * unknown names are ignored. An empty element such as <email/> is followed by its own end tag
     * rather than text, so the field keeps its default.
     */
    public static ManagerStudioRegisterRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

        String _tempuserid = null;
        String _temppassword = null;
        String _tempemail = null;
        String _tempproductname = null;
        Integer _tempareaid = null;
        // language is the only field with a non-null default: a document without a language
        // element yields a request carrying en_US.
        String _templanguage = "en_US";
        String _tempteamadminuserid = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        // This event is consumed even when it is not text; for an empty child it
                        // is the child's own end tag, which the loop does not need.
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("password".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _temppassword = next.asCharacters().getData();
                        }
                    }
                } else if ("email".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempemail = next.asCharacters().getData();
                        }
                    }
                } else if ("productname".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempproductname = next.asCharacters().getData();
                        }
                    }
                } else if ("areaid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // areaid stays null when absent; when present its text goes through
                            // Integer.parseInt, so text such as 12a throws NumberFormatException
                            // and the whole read fails.
                            _tempareaid = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if ("language".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _templanguage = next.asCharacters().getData();
                        }
                    }
                } else if ("teamadminuserid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempteamadminuserid = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Only the root end tag stops the loop, and child end tags fall through; the
                // reader is left just past </managerstudioregister>. Without that tag the loop
                // runs to the end of the input.
                if ("managerstudioregister".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ManagerStudioRegisterRequest(_tempuserid,_temppassword,_tempemail,_tempproductname,_tempareaid,_templanguage,
_tempteamadminuserid);
    }

    /**
     * Writes a complete document with the XML declaration, so xmlsw must be at the start of its
     * output. Each field is written only when its getter returns non-null. For example, a request
     * with areaid 7 and language null produces <areaid>7</areaid> and no language element, and
     * readFromXMLEvent then restores language as en_US.
     */
    public static void writeToXMLStream(ManagerStudioRegisterRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("managerstudioregister");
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
        if (model.getEmail() != null) {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        if (model.getProductname() != null) {
            xmlsw.writeStartElement("productname");
            xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
            xmlsw.writeEndElement();
        }
        if (model.getAreaid() != null) {
            xmlsw.writeStartElement("areaid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAreaid()));
            xmlsw.writeEndElement();
        }
        if (model.getLanguage() != null) {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }
        if (model.getTeamadminuserid() != null) {
            xmlsw.writeStartElement("teamadminuserid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTeamadminuserid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same declaration, root, child order
     * and null checks. Each child is built by StaxUtils.writeElementAndContent from its name and
     * value.
     */
    public static void writeToXMLEvent(ManagerStudioRegisterRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("managerstudioregister"));

        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }
        if (model.getEmail() != null) {
            StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
        }
        if (model.getProductname() != null) {
            StaxUtils.writeElementAndContent(xmlew, "productname", model.getProductname());
        }
        if (model.getAreaid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "areaid", model.getAreaid());
        }
        if (model.getLanguage() != null) {
            StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
        }
        if (model.getTeamadminuserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "teamadminuserid", model.getTeamadminuserid());
        }
        xmlew.add(StaxUtils.createEndElement("managerstudioregister"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Carries one request for the HTTP client and writes it through whichever writer the client
     * supplies. req must be non-null, because both writers call its getters.
     */
    public static class ManagerStudioRegisterRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        ManagerStudioRegisterRequest req;

        public ManagerStudioRegisterRequestStaxRequest(ManagerStudioRegisterRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ManagerStudioRegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ManagerStudioRegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * getModel returns null until readXMLEvent has been called, and each later call replaces the
     * stored model with a newly decoded one.
     */
    public static class ManagerStudioRegisterRequestStaxModel implements StaxRequestModel {

        private ManagerStudioRegisterRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ManagerStudioRegisterRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public ManagerStudioRegisterRequest getModel() {
            return model;
        }
    }
}
