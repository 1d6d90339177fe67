/*
 * Converts a ToNormalFormResponse to and from the XML form
 * `<tonormalform><status/><servicearea/><sharecode/></tonormalform>` using StAX. The static reader
 * builds a response from an event stream. The two static writers emit the same element layout, one
 * through a cursor writer and one through an event writer. The nested classes plug these methods
 * into the HTTP client (reading a reply) and into the response-model interfaces (writing a reply).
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

public class ToNormalFormResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Walks events until the closing tagonormalform tag or the end of the stream, whichever comes
	 * first. For each recognised start tag it reads only the single next event and takes it when
	 * it is character data. An element such as `<sharecode/>` therefore leaves its default, which
	 * is 0 for status and servicearea and null for sharecode. Unknown elements are skipped.
	 */
	public static ToNormalFormResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        long _tempservicearea = 0L;
        String _tempsharecode = null;
        while (xmler.hasNext()) {
            final XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                final String name = e.asStartElement().getName().getLocalPart();
                // The hasNext check keeps nextEvent from throwing when a start tag is the last
                // event available. Non-numeric text such as "abc" makes Integer.parseInt throw
                // NumberFormatException, which is not caught here.
                if ("status".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if ("servicearea".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempservicearea = Long.parseLong(next.asCharacters().getData());
                    }
                }else if ("sharecode".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempsharecode = next.asCharacters().getData();
                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                // Only the root's end tag stops the loop, so end tags of the child elements fall
                // through and scanning continues.
                if ("tonormalform".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }

            }
        }
        return new ToNormalFormResponse(_tempstatus,_tempservicearea,_tempsharecode);
	}
	
	/**
	 * Writes a whole document, including the XML declaration. status and servicearea are always
	 * written, because they are primitives. sharecode is written only when it is non-null, which
	 * the reader maps back to null.
	 */
	public static void writeToXMLStream(final ToNormalFormResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("tonormalform");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("servicearea");
        xmlsw.writeCharacters(APIUtils.toString(model.getServicearea()));
        xmlsw.writeEndElement();
        if (model.getSharecode() != null) {
            xmlsw.writeStartElement("sharecode");
            xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
            xmlsw.writeEndElement();
        }
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
    }
	
	/**
	 * Event-writer counterpart of writeToXMLStream, producing the same elements in the same order
	 * through the StaxUtils helpers.
	 */
	public static void writeToXMLEvent(final ToNormalFormResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("tonormalform"));
		StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew,"servicearea", model.getServicearea());
		if (model.getSharecode() != null) {
            StaxUtils.writeElementAndContent(xmlew,"sharecode", model.getSharecode());
        }
		xmlew.add(StaxUtils.createEndElement("tonormalform"));
		xmlew.add(StaxUtils.createEndDocument());
    }
	
	
	/**
	 * Client-side holder for a parsed reply. rsp stays null until the client calls
	 * readFromXMLEvent.
	 */
	public static class ToNormalFormResponseStaxResponse extends HttpClienletStaxResponse{
        
        ToNormalFormResponse rsp;

        @Override
        public void readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
            rsp = ToNormalFormResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ToNormalFormResponse getResponse(){
            return rsp;
        }
    
    }
	/**
	 * Wraps one response so it can be written through either the stream or the event interface.
	 * Both paths delegate to the static writers above.
	 */
	public static class ToNormalFormResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private ToNormalFormResponse model;

        public ToNormalFormResponseStaxModel(final ToNormalFormResponse model){
            this.model = model;
        }

        @Override
        public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
            ToNormalFormResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException{
            ToNormalFormResponseStaxUtil.writeToXMLEvent(model, xmlew);

        }
    }

}
