/*
 * Serializes a ChangePasswordRequest to XML under root changepassword, with optional userid,
 * password and newhashpwd children, and parses it back. The static readFromXMLEvent,
 * writeToXMLStream and writeToXMLEvent hold all the logic. ChangePasswordRequestStaxModel stores
 * what the reader returns for the receiving side. ChangePasswordRequestStaxRequest keeps a request
 * and passes it to one of the two writers when the client sends it. Both writers emit the children
 * in the order userid, password, newhashpwd, each only when it is non-null.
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

public class ChangePasswordRequestStaxUtil implements XMLStreamConstants {
    /**
     * getModel returns null until readXMLEvent has parsed a request; calling readXMLEvent again
     * replaces the earlier model.
     */
    public static class ChangePasswordRequestStaxModel implements StaxRequestModel {
        private ChangePasswordRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ChangePasswordRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ChangePasswordRequest getModel() {
            return model;
        }
    }
    
    /**
     * The field is set in the constructor and stays package-visible, and both send methods
     * serialize whatever it holds at send time.
     */
    public static class ChangePasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        ChangePasswordRequest req;
        
        public ChangePasswordRequestStaxRequest(ChangePasswordRequest req) {
            this.req = req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ChangePasswordRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ChangePasswordRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    
    /**
     * Elements are matched by local name anywhere before the closing changepassword tag, so their
     * order does not matter, unknown elements are skipped and a repeated name keeps its last
     * value.
     */
    public static ChangePasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temppassword = null;
        String _tempnewhashpwd = null;
        
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                
                if ("userid".equals(name)) {
                    if (xmler.hasNext()) {
                        // This consumes the event after the start tag: if it is not character
                        // data, as with an empty <password/>, the field stays null, and when text
                        // arrives in pieces only the first character event is kept.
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
                } else if ("newhashpwd".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        
                        if (next.isCharacters()) {
                            _tempnewhashpwd = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                // If the input ends before this tag, the loop runs out and the values found so far
                // are returned.
                if ("changepassword".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        
        // Example: <changepassword><userid>u1</userid><newhashpwd>h</newhashpwd></changepassword>
        // gives userid u1, password null and newhashpwd h.
        return new ChangePasswordRequest(_tempuserid, _temppassword, _tempnewhashpwd);
    }
    
    public static void writeToXMLStream(ChangePasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("changepassword");
        // Leaving null fields out keeps the round trip exact, because a field written as absent
        // reads back as null rather than as an empty string.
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
        
        if (model.getNewhashpwd() != null) {
            xmlsw.writeStartElement("newhashpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getNewhashpwd()));
            xmlsw.writeEndElement();
        }
        
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ChangePasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("changepassword"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        }
        
        if (model.getNewhashpwd() != null) {
            StaxUtils.writeElementAndContent(xmlew, "newhashpwd", model.getNewhashpwd());
        }
        
        xmlew.add(StaxUtils.createEndElement("changepassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
}
