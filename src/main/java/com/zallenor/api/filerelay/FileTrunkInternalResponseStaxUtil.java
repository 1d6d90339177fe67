/*
 * Converts a FileTrunkInternalResponse to and from XML under a trunk root holding status, fileid
 * and message. readFromXMLEvent pulls events until the closing trunk tag and builds the response
 * from what it found. Each of the two writers emits one full document, with the XML declaration,
 * through the cursor or event API. FileTrunkInternalResponseStaxModel wraps a response for either
 * writer, and FileTrunkInternalResponseStaxResponse fills itself from a reader and exposes the
 * result through getResponse.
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
import javax.xml.stream.events.XMLEvent;

public class FileTrunkInternalResponseStaxUtil implements XMLStreamConstants {
	//#***************** readFromXMLEvent static method *****************************
	public static FileTrunkInternalResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These defaults are kept when an element is missing or empty: 0 for status and null for
		// the strings.
		int _tempstatus = 0;
		String _tempfileid = null;
		String _tempmessage = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Elements are matched by local name, and the following event supplies the text. For
			// example, <fileid>ab12</fileid> sets fileid to ab12, while <fileid/> consumes only
			// its end tag and leaves null.
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// A status that is not a plain decimal int makes Integer.parseInt throw
						// NumberFormatException out of this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("fileid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfileid = next.asCharacters().getData();
					}
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmessage = next.asCharacters().getData();
					}
				}// if/else
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement end = e.asEndElement();
				String name = end.getName().getLocalPart();
				// The loop ends at the closing trunk tag; other end tags, including those of the
				// children, are simply passed.
				if ("trunk".equals(name)) {
					break;
				}
			} // if/else
		} // while
		return new FileTrunkInternalResponse(_tempstatus, _tempfileid, _tempmessage);
	} // readFromXMLEvent static method

	//#***************** writeToXMLStream static method *****************************
	public static void writeToXMLStream(FileTrunkInternalResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		//<?xml version=\"1.0\" encoding="utf-8"?>
		xmlsw.writeStartDocument("utf-8", "1.0");
		//<trunk>
		xmlsw.writeStartElement("trunk");
		// Status is always present, so a reader sees 0 rather than an absent element when it was
		// never set. fileid and message are omitted when null.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();//status
		if (model.getFileid() != null) {
			xmlsw.writeStartElement("fileid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
			xmlsw.writeEndElement();//fileid
		}
		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();//message
		}
		xmlsw.writeEndElement();//trunk
		xmlsw.writeEndDocument();//end document
	} // writeToXMLStream static method

	//#***************** writeToXMLEvent static method *****************************
	public static void writeToXMLEvent(FileTrunkInternalResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		//<?xml version=\"1.0\" encoding="utf-8"?>
		xmlew.add(StaxUtils.createStartDocument());
		//<trunk>
		xmlew.add(StaxUtils.createStartElement("trunk"));

		// Mirrors the stream writer's element order and null checks, so both paths produce the
		// same elements.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if (model.getFileid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
		} // if fileid

		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		} // if message

		xmlew.add(StaxUtils.createEndElement("trunk"));//trunk
		xmlew.add(StaxUtils.createEndDocument());//document
	} // writeToXMLEvent static method

	/**
	 * Holds the response by reference and writes its current state each time a writer method is
	 * called.
	 */
	public static class FileTrunkInternalResponseStaxModel implements StaxResponseModel, StaxEventResponseModel{
		private FileTrunkInternalResponse model;
		public FileTrunkInternalResponseStaxModel(FileTrunkInternalResponse model){
			this.model = model;
		}
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}		
	}
	/**
	 * rsp stays null until readFromXMLEvent runs.
	 */
	public static class FileTrunkInternalResponseStaxResponse extends HttpClienletStaxResponse{
		FileTrunkInternalResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			// Qualified with the class name because this method's own name hides the outer static
			// readFromXMLEvent.
			rsp = FileTrunkInternalResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public FileTrunkInternalResponse getResponse(){
			return rsp;
		}
	}	
}
