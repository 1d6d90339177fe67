/*
 * Converts an AuthorizeAttachableUserRequest to and from XML whose root element is
 * authorizeattachableuser, with optional userid and areaguid text children. The static read and
 * write methods do all the work, and the two nested classes only hold a model or a request and
 * pass it to them. One nested class serves the side that parses incoming events. The other serves
 * the client, which writes through either a stream writer or an event writer. Both writers use the
 * same element names and order, so readFromXMLEvent can parse what either one writes.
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

public class AuthorizeAttachableUserRequestStaxUtil implements XMLStreamConstants {
    /**
     * Holds the result of the latest readXMLEvent call, and getModel returns null until that call
     * has run; calling it again replaces the earlier model.
     */
    public static class AuthorizeAttachableUserRequestStaxModel implements StaxRequestModel {
        private AuthorizeAttachableUserRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = AuthorizeAttachableUserRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public AuthorizeAttachableUserRequest getModel() {
            return model;
        }
    }
    
    /**
     * Wraps a request so the client can serialize it with whichever writer style it drives; the
     * wrapped request is only read here, never changed.
     */
    public static class AuthorizeAttachableUserRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        AuthorizeAttachableUserRequest req;
        
        public AuthorizeAttachableUserRequestStaxRequest(AuthorizeAttachableUserRequest req) {
            this.req = req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            AuthorizeAttachableUserRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            AuthorizeAttachableUserRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    /**
     * Scans events until the end tag of authorizeattachableuser or the end of input, matching
     * userid and areaguid by local name wherever they appear, so namespaces and unknown elements
     * are ignored and a repeated element overwrites the earlier value.
     */
    public static AuthorizeAttachableUserRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _tempareaguid = null;
        
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                
                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        // Only the single event right after the start tag is used: for <userid/>
                        // that event is an END_ELEMENT, so the field stays null, and text split
                        // over several character events keeps only the first piece.
                        XMLEvent next = xmler.nextEvent();
                        
                        if (next.isCharacters()) {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                } else if ("areaguid".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        
                        if (next.isCharacters()) {
                            _tempareaguid = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                if ("authorizeattachableuser".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        // Example:
        // <authorizeattachableuser><userid>u1</userid><areaguid/></authorizeattachableuser> yields
        // userid u1 and areaguid null.
        return new AuthorizeAttachableUserRequest(_tempuserid, _tempareaguid);
    }
    
    public static void writeToXMLStream(AuthorizeAttachableUserRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("authorizeattachableuser");
        // Null fields are left out rather than written empty, and the reader turns an absent
        // element back into null, so nulls survive a round trip.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        
        if (model.getAreaguid() != null) {
            xmlsw.writeStartElement("areaguid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAreaguid()));
            xmlsw.writeEndElement();
        }
        
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(AuthorizeAttachableUserRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("authorizeattachableuser"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        
        if (model.getAreaguid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "areaguid", model.getAreaguid());
        }
        
        xmlew.add(StaxUtils.createEndElement("authorizeattachableuser"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
}
