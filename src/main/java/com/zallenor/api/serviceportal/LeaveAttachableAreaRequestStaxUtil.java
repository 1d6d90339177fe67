/*
 * Converts a LeaveAttachableAreaRequest to and from XML whose root element is leaveattachablearea,
 * with optional userid, password and attachableareaid child elements. readFromXMLEvent pulls
 * events from a StAX reader into the three values, while writeToXMLStream and writeToXMLEvent emit
 * the same layout through the cursor and event APIs. The nested StaxModel wraps the reader for
 * incoming requests. The nested StaxRequest holds a request and hands it to one of the two writers
 * when the HTTP client sends it.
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

//com.zallenor.api.serviceportal.LeaveAttachableAreaRequest

public class LeaveAttachableAreaRequestStaxUtil implements XMLStreamConstants {
    
    /**
     * Scans events until the end tag of leaveattachablearea or the end of input; elements with
     * other names are passed over, and a child that never appears leaves its value null. Only the
     * one event directly after a child's start tag is read as its text, so for <userid/> that
     * event is the end tag and userid stays null.
     */
    public static LeaveAttachableAreaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temppassword = null;
        Long _tempattachableareaid = null;
        XMLEvent next;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("password".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                } else if ("attachableareaid".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The text must be a plain decimal long:
                        // <attachableareaid>42</attachableareaid> gives 42, while empty or spaced
                        // text such as " 42" makes Long.parseLong throw NumberFormatException.
                        _tempattachableareaid = Long.parseLong(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Stopping on the root end tag leaves any later events in the reader for the
                // caller.
                if ("leaveattachablearea".equals(name)) {
                    break;
                }
            }
        }
        return new LeaveAttachableAreaRequest(
            _tempuserid
            ,_temppassword
            ,_tempattachableareaid
        );
    }
    
    /**
     * Writes a whole document starting with a UTF-8, version 1.0 declaration; null fields are left
     * out rather than written as empty elements, and a later read turns them back into null.
     */
    public static void writeToXMLStream(LeaveAttachableAreaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("leaveattachablearea");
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
        if (model.getAttachableareaid() != null) {
            xmlsw.writeStartElement("attachableareaid");
            xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Produces the same element layout as writeToXMLStream, built from StaxUtils event objects
     * instead of cursor calls.
     */
    public static void writeToXMLEvent(LeaveAttachableAreaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("leaveattachablearea"));
        if (model.getUserid() != null) 
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        if (model.getPassword() != null) 
            StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
        if (model.getAttachableareaid() != null) 
            StaxUtils.writeElementAndContent(xmlew, "attachableareaid", model.getAttachableareaid());
        xmlew.add(StaxUtils.createEndElement("leaveattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    public static class LeaveAttachableAreaRequestStaxModel implements StaxRequestModel {
        /**
         * Stays null until readXMLEvent has run, so getModel is only useful after it.
         */
        private LeaveAttachableAreaRequest model;

        public LeaveAttachableAreaRequestStaxModel() {
        }
        
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = LeaveAttachableAreaRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public LeaveAttachableAreaRequest getModel() {
            return model;
        }
    }

    public static class LeaveAttachableAreaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

        /**
         * Held as given and read only when a send method runs, so changes made to it before
         * sending show in the output.
         */
        LeaveAttachableAreaRequest req;
        
        public LeaveAttachableAreaRequestStaxRequest(LeaveAttachableAreaRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            LeaveAttachableAreaRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            LeaveAttachableAreaRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
        
    }
    
}
