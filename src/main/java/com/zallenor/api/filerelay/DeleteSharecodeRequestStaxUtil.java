/*
 * Converts a DeleteSharecodeRequest to and from a deletesharecode XML element with StAX.
 * readFromXMLEvent pulls events up to the closing deletesharecode tag and fills the six fields
 * from its child elements. writeToXMLStream and writeToXMLEvent emit the same layout through a
 * cursor writer or an event writer, skipping null fields. The two nested classes adapt these
 * static methods to the HttpClienletStaxRequest and StaxRequestModel types, each wrapping one
 * request object.
 */
package com.zallenor.api.filerelay;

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

public class DeleteSharecodeRequestStaxUtil implements XMLStreamConstants {
    /**
     * Starts from the same defaults as the bean's fields, so an element missing from the XML keeps
     * its default; for example, no scrip element yields "system.new".
     */
    public static DeleteSharecodeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken = null;
        String _tempscrip = "system.new";
        String _tempuserid = null;
        int _tempentrytype = 0;
        Long _tempentryid = null;
        String _temppassword = null;
        
        // Reads until the stream ends or the deletesharecode end tag; children are matched by
        // local name only, so namespace prefixes are ignored and unknown elements are passed over.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("token".equals(name) && xmler.hasNext()) {
                    // Takes only the one event right after the start tag; if it is not text, as
                    // for an empty <token/>, the field keeps its value, and if the reader splits
                    // text into several character events only the first piece is kept.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                    // The event just consumed, whether text or an end tag, is not examined again
                    // by the loop.
                    continue;
                }
                if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                    continue;
                }
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                    continue;
                }
                if ("entrytype".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException on text such as "abc" or "
                        // 3" with spaces, and that exception leaves this method unchecked.
                        _tempentrytype = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("entryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Parsed as a long and boxed into the Long field, e.g. "42" gives 42L; bad
                        // text throws NumberFormatException as for entrytype.
                        _tempentryid = Long.parseLong(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("password".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                    continue;
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // Stops at the first deletesharecode end tag, so the reader is left just past it
                // for any further reading by the caller.
                if ("deletesharecode".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        // Hands the collected values to the six-argument constructor in field order.
        return new DeleteSharecodeRequest(_temptoken, _tempscrip, _tempuserid, _tempentrytype, _tempentryid, _temppassword);
    }
    
    
    public static void writeToXMLStream(DeleteSharecodeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // Writes the XML declaration with encoding utf-8 and version 1.0 before the root, so the
        // result is a whole document rather than a fragment.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletesharecode");
        if (model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if (model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        }
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        // No null check because entrytype is an int, so the output always has this element, with 0
        // when unset.
        xmlsw.writeStartElement("entrytype");
        xmlsw.writeCharacters(APIUtils.toString(model.getEntrytype()));
        xmlsw.writeEndElement();
        if (model.getEntryid() != null) {
            xmlsw.writeStartElement("entryid");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
            xmlsw.writeEndElement();
        }
        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }
        // Closes deletesharecode; writeEndDocument then closes any start tags still open.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    
    public static void writeToXMLEvent(DeleteSharecodeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Mirrors writeToXMLStream element for element, so both writers produce the same children
        // in the same order with the same null rules.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletesharecode"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        StaxUtils.writeElementAndContent(xmlew, "entrytype", model.getEntrytype());
        if (model.getEntryid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }
        xmlew.add(StaxUtils.createEndElement("deletesharecode"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    
    /**
     * Holds the request to send, set only through the constructor, and passes it to the static
     * writers for both output paths.
     */
    public static class DeleteSharecodeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        DeleteSharecodeRequest req;
        
        public DeleteSharecodeRequestStaxRequest(DeleteSharecodeRequest req) {
            this.req = req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteSharecodeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteSharecodeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    
    /**
     * model stays null until readXMLEvent has run, so getModel returns null before that.
     */
    public static class DeleteSharecodeRequestStaxModel implements StaxRequestModel {
        private DeleteSharecodeRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = DeleteSharecodeRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteSharecodeRequest getModel() {
            return this.model;
        }
    }
}
