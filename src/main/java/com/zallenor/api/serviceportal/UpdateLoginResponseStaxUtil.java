/*
 * Converts UpdateLoginResponse to and from XML under the root updatelogin, the same root name the
 * request uses. The reader builds a response from an event stream. The two writers emit status
 * then time through a cursor writer or an event writer. The nested classes connect these to the
 * HTTP client for reading replies and to the response-model interfaces for writing them.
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

public class UpdateLoginResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the updatelogin end tag or the end of the stream. It takes the single event
	 * after a status or time start tag when that event is character data. Missing or empty
	 * elements leave 0. Non-numeric text throws NumberFormatException from the parse call.
	 */
	public static UpdateLoginResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        long _temptime = 0L;
        while (xmler.hasNext()) {
            final XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                final String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if ("time".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _temptime = Long.parseLong(next.asCharacters().getData());
                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                // Only the root end tag stops the loop. Other end tags, and start tags other than
                // status and time, are passed over.
                if ("updatelogin".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }

            }
        }
        return new UpdateLoginResponse(_tempstatus,_temptime);
	}
	
	/**
	 * Writes a full document with status and time always present, because both are primitives. A
	 * default-constructed model writes 0 for each.
	 */
	public static void writeToXMLStream(final UpdateLoginResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("updatelogin");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("time");
        xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
        xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
    }
	
	/**
	 * Event-writer counterpart producing the same two elements in the same order.
	 */
	public static void writeToXMLEvent(final UpdateLoginResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatelogin"));
		StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew,"time", model.getTime());
		xmlew.add(StaxUtils.createEndElement("updatelogin"));
		xmlew.add(StaxUtils.createEndDocument());
    }
	
	
	/**
	 * Client-side holder for a parsed reply. rsp remains null until readFromXMLEvent runs.
	 */
	public static class UpdateLoginResponseStaxResponse extends HttpClienletStaxResponse{
        
        UpdateLoginResponse rsp;

        @Override
        public void readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
            rsp = UpdateLoginResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateLoginResponse getResponse(){
            return rsp;
        }
    
    }
	/**
	 * Wraps one response for output through either the stream or the event interface, delegating
	 * to the static writers.
	 */
	public static class UpdateLoginResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private UpdateLoginResponse model;

        public UpdateLoginResponseStaxModel(final UpdateLoginResponse model){
            this.model = model;
        }

        @Override
        public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
            UpdateLoginResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException{
            UpdateLoginResponseStaxUtil.writeToXMLEvent(model, xmlew);

        }
    }

}
