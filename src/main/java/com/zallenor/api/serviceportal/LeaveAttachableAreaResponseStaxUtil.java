/*
 * Converts a LeaveAttachableAreaResponse to and from XML with root leaveattachablearea and one
 * status child. readFromXMLEvent builds a response from StAX events, and the two writers emit the
 * same layout through the cursor and event APIs. The nested StaxModel wraps a response for writing
 * out. The nested StaxResponse reads an incoming reply and keeps it for getResponse.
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

//com.zallenor.api.serviceportal.LeaveAttachableAreaResponse

public class LeaveAttachableAreaResponseStaxUtil implements XMLStreamConstants {
    
    /**
     * Reads until the leaveattachablearea end tag or end of input, taking only status and skipping
     * other elements; without a status element the result holds 0, the same as an explicit
     * <status>0</status>.
     */
    public static LeaveAttachableAreaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        XMLEvent next;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // The single event after the start tag must hold bare decimal digits:
                        // <status>3</status> gives 3, while empty or spaced text makes
                        // Integer.parseInt throw NumberFormatException.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } 
            } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("leaveattachablearea".equals(name)) {
                    break;
                }
            }
        }
        return new LeaveAttachableAreaResponse(
            _tempstatus
        );
    }
    
    public static void writeToXMLStream(LeaveAttachableAreaResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("leaveattachablearea");
        // Status is a primitive int, so it is always written, unlike the optional request fields.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(LeaveAttachableAreaResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("leaveattachablearea"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(StaxUtils.createEndElement("leaveattachablearea"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class LeaveAttachableAreaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private LeaveAttachableAreaResponse model;

        public LeaveAttachableAreaResponseStaxModel(LeaveAttachableAreaResponse model) {
            this.model = model;
        }
        
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            LeaveAttachableAreaResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            LeaveAttachableAreaResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    public static class LeaveAttachableAreaResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run, so getResponse returns null before then.
         */
        LeaveAttachableAreaResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = LeaveAttachableAreaResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public LeaveAttachableAreaResponse getResponse() {
            return rsp;
        }
    }
    
}
