/*
 * Converts an UpdateFileAttributeResponse to and from an XML document whose root is
 * <updateattribute>, with <status>, <scrip> and <message> children. readFromXMLEvent pulls events
 * until the root closes and builds the response from what it found. writeToXMLStream and
 * writeToXMLEvent emit the same layout through the stream API and the event API. The nested
 * StaxModel wraps a response for either writer, and the nested StaxResponse stores the result of
 * readFromXMLEvent for getResponse.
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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class UpdateFileAttributeResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Elements with other names are skipped. Each known element takes its value from the one event
	 * right after its start tag. If the parser splits that text into several character events,
	 * only the first part is kept.
	 */
	public static UpdateFileAttributeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		// These are the values kept when an element is missing or empty: status 0, scrip and
		// message null.
		int _tempstatus=0;
		String _tempscrip=null;
		String _tempmessage=null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				StartElement se = e.asStartElement();
				String name = se.getName().getLocalPart();

				if ("status".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 // For an empty element such as <status/>, the next event is its end tag, so
					 // the default stays. Integer.parseInt throws NumberFormatException on text
					 // like "ok" or " 5".
					 if ( next.isCharacters() ) {
						 _tempstatus=Integer.parseInt(next.asCharacters().getData());
					 }
				}
				else if ("scrip".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempscrip=next.asCharacters().getData();
					 }
				}
				else if ("message".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempmessage=next.asCharacters().getData();
					 }
				}
			}
			else if (e.getEventType() == END_ELEMENT) {
				EndElement ee = e.asEndElement();
				String name = ee.getName().getLocalPart();
				// Stopping at the root's end leaves any later events in the reader for the caller.
				if ("updateattribute".equals(name)) break; 
			}
		}
		
		return new UpdateFileAttributeResponse(_tempstatus,_tempscrip,_tempmessage); 
	}

	/**
	 * Holds one response and hands it to whichever writer form the caller uses.
	 */
	public static class UpdateFileAttributeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private UpdateFileAttributeResponse model;
		
		public UpdateFileAttributeResponseStaxModel(UpdateFileAttributeResponse model) {
			this.model=model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			UpdateFileAttributeResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			UpdateFileAttributeResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}

	/**
	 * Writes a full document, declaration included, so the writer must not have output anything
	 * yet. Status is always written; scrip and message are left out when null, and
	 * readFromXMLEvent turns a missing element back into null.
	 */
	public static void writeToXMLStream(UpdateFileAttributeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
			xmlsw.writeStartElement("updateattribute");
				
				xmlsw.writeStartElement("status");
					xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
				xmlsw.writeEndElement();
				
				if (model.getScrip()!=null) {
				xmlsw.writeStartElement("scrip");
					xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
				xmlsw.writeEndElement();}
				
				if (model.getMessage()!=null) {
				xmlsw.writeStartElement("message");
					xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
				xmlsw.writeEndElement();}
				
			xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Produces the same element order and null rules as writeToXMLStream, using event objects
	 * instead.
	 */
	public static void writeToXMLEvent(UpdateFileAttributeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("updateattribute"));
				
				StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
				
				if (model.getScrip()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());}
				
				if (model.getMessage()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());}
				
			xmlew.add(StaxUtils.createEndElement("updateattribute"));
		xmlew.add(StaxUtils.createEndDocument());
	}	


	/**
	 * rsp stays null until readFromXMLEvent has run, so getResponse returns null before that.
	 */
	public static class UpdateFileAttributeResponseStaxResponse extends HttpClienletStaxResponse {

		UpdateFileAttributeResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = UpdateFileAttributeResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public UpdateFileAttributeResponse getResponse() {
			return rsp;
		}
		
	}
}
