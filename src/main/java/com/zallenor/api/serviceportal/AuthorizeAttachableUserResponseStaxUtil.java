/*
 * Converts an AuthorizeAttachableUserResponse to and from XML with root authorizeattachableuser
 * and one status child. The nested model wraps a response built on the serving side and hands it
 * to either writer. The nested client response fills itself by calling readFromXMLEvent on the
 * reply. The request uses the same root name, so a reader tells the two apart only by which child
 * elements it looks for.
 */
package com.zallenor.api.serviceportal;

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

public class AuthorizeAttachableUserResponseStaxUtil implements XMLStreamConstants {
    public static class AuthorizeAttachableUserResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private AuthorizeAttachableUserResponse model;
        
        public AuthorizeAttachableUserResponseStaxModel(AuthorizeAttachableUserResponse model) {
            this.model = model;
        }
        
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            AuthorizeAttachableUserResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            AuthorizeAttachableUserResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
    public static class AuthorizeAttachableUserResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Null until readFromXMLEvent has been called on this instance.
         */
        AuthorizeAttachableUserResponse rsp;
        
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = AuthorizeAttachableUserResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public AuthorizeAttachableUserResponse getResponse() {
            return rsp;
        }
    }
    
    /**
     * Starts at 0, so a reply with no status element, or an empty one, reports 0 exactly as a
     * reply that carries 0 does.
     */
    public static AuthorizeAttachableUserResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        
                        if (next.isCharacters()) {
                            // Integer.parseInt throws NumberFormatException for text that is not a
                            // plain decimal number, including surrounding whitespace such as " 7",
                            // and nothing here catches it.
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                // Stopping at the root end tag leaves any later events in the reader for the
                // caller.
                if ("authorizeattachableuser".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        return new AuthorizeAttachableUserResponse(_tempstatus);
    }
    
    public static void writeToXMLStream(AuthorizeAttachableUserResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("authorizeattachableuser");
        // Status is written every time, even when it holds the default 0, because an int has no
        // null to skip.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(AuthorizeAttachableUserResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("authorizeattachableuser"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("authorizeattachableuser"));
        xmlew.add(StaxUtils.createEndDocument());
    }
}
