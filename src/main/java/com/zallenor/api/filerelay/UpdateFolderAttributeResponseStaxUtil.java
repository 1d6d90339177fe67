/*
 * Converts an update-attribute response between its model object and XML, in both directions.
 * readFromXMLEvent pulls status, scrip and message out of an event stream. The two writers emit an
 * "updateattribute" document, one through a cursor writer and one through an event writer. The
 * nested model class serializes a response by delegating to those writers, and the nested response
 * class fills itself by delegating to the reader, so every path shares the same element names and
 * field order.
 */
package com.zallenor.api.filerelay;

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

public class UpdateFolderAttributeResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Scans events until the closing "updateattribute" tag or the end of input. For each
	 * recognised start tag it takes the event that immediately follows. Unknown elements are
	 * skipped, and a field whose element is absent stays at 0 or null.
	 */
	public static UpdateFolderAttributeResponse readFromXMLEvent(XMLEventReader xmler) 
	throws XMLStreamException {
		int _tempstatus = 0;
		String _tempscrip = null;
		String _tempmessage = null;
		
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						// Only a text event directly after the start tag counts, so an empty
						// element leaves the default in place. A non-numeric status makes parseInt
						// throw NumberFormatException.
						if (next.isCharacters())
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
				else if ("scrip".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempscrip = next.asCharacters().getData();
					}
				}
				else if ("message".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempmessage = next.asCharacters().getData();
					}
				}
			}
			else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				// Stopping at the wrapper's end tag leaves the reader just past this response, so
				// later content in the same stream stays unread.
				if ("updateattribute".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new UpdateFolderAttributeResponse(_tempstatus, _tempscrip, _tempmessage); 
	}
	
	/**
	 * Writes a complete document, including the XML declaration. Status is always written, while
	 * scrip and message are left out when null, so reading the result back restores them as null.
	 */
	public static void writeToXMLStream(UpdateFolderAttributeResponse model, XMLStreamWriter xmlsw) 
	throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("updateattribute");
		
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		
		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Produces the same layout as writeToXMLStream, built from event objects instead of cursor
	 * calls.
	 */
	public static void writeToXMLEvent(UpdateFolderAttributeResponse model, XMLEventWriter xmlew) 
	throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updateattribute"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getScrip() != null)
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		if (model.getMessage() != null)
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		xmlew.add(StaxUtils.createEndElement("updateattribute"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class UpdateFolderAttributeResponseStaxModel
	implements StaxResponseModel, StaxEventResponseModel {
		
		private UpdateFolderAttributeResponse model;
		
		public UpdateFolderAttributeResponseStaxModel(UpdateFolderAttributeResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}
		
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}
	
	public static class UpdateFolderAttributeResponseStaxResponse 
	extends HttpClienletStaxResponse {

		/**
		 * Stays null until readFromXMLEvent has been called.
		 */
		UpdateFolderAttributeResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = UpdateFolderAttributeResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public UpdateFolderAttributeResponse getResponse() {
			return rsp;
		}
	}
}
