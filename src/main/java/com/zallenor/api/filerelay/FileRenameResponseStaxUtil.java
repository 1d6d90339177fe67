/*
 * Converts a FileRenameResponse to and from XML whose root element is rename, with status,
 * logmessage and scrip children. readFromXMLEvent pulls events until the rename end tag and builds
 * the response. writeToXMLStream and writeToXMLEvent emit the same document, one through the
 * cursor API and one through the event API. The two nested classes connect these static methods to
 * the HTTP layer: one wraps a response for writing, and the other fills itself by reading and
 * hands the result back through getResponse.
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

public class FileRenameResponseStaxUtil implements XMLStreamConstants {
	//#***************** readFromXMLEvent static method *****************************
	public static FileRenameResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These defaults remain when an element is absent or empty: status stays 0 and the strings
		// stay null, which matches what the writers leave out for null fields.
		int _tempstatus = 0;
		String _templogmessage = null;
		String _tempscrip = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Elements are matched by local name only, so a namespace prefix does not matter, and
			// unknown elements are passed over. For each known element the very next event is
			// taken as its text: <status>3</status> yields 3, while <status/> yields an end event
			// and leaves 0.
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on text such as " 3" or
						// "ok", and that exception escapes this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("logmessage".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templogmessage = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				}// if/else
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				EndElement end = e.asEndElement();
				String name = end.getName().getLocalPart();
				// Stopping at the closing rename tag leaves the reader just after it; if that tag
				// never arrives, the loop runs to the end of the stream.
				if ("rename".equals(name)) {
					break;
				}
			} // if/else
		} // while
		return new FileRenameResponse(_tempstatus, _templogmessage, _tempscrip);
	} // readFromXMLEvent static method

	//#***************** writeToXMLStream static method *****************************
	public static void writeToXMLStream(FileRenameResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		//<?xml version=\"1.0\" encoding="utf-8"?>
		xmlsw.writeStartDocument("utf-8", "1.0");
		//<rename>
		xmlsw.writeStartElement("rename");
		// Status is always written, even when it is 0. The two strings below are written only when
		// non-null, so a reader gets null back for them.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();//status
		if (model.getLogmessage() != null) {
			xmlsw.writeStartElement("logmessage");
			xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
			xmlsw.writeEndElement();//logmessage
		}
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();//scrip
		}
		xmlsw.writeEndElement();//rename
		xmlsw.writeEndDocument();//end document
	} // writeToXMLStream static method

	//#***************** writeToXMLEvent static method *****************************
	public static void writeToXMLEvent(FileRenameResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		//<?xml version=\"1.0\" encoding="utf-8"?>
		xmlew.add(StaxUtils.createStartDocument());
		//<rename>
		xmlew.add(StaxUtils.createStartElement("rename"));

		// Uses the same element order and null rules as writeToXMLStream, built as events instead
		// of cursor calls.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if (model.getLogmessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
		} // if logmessage

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		} // if scrip

		xmlew.add(StaxUtils.createEndElement("rename"));//rename
		xmlew.add(StaxUtils.createEndDocument());//document
	} // writeToXMLEvent static method

	/**
	 * Adapts one response to both writer interfaces; it keeps the reference it was given and
	 * writes whatever state that object has at write time.
	 */
	public static class FileRenameResponseStaxModel implements StaxResponseModel, StaxEventResponseModel{
		private FileRenameResponse model;
		public FileRenameResponseStaxModel(FileRenameResponse model){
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
	 * Empty until readFromXMLEvent runs, so getResponse returns null before then.
	 */
	public static class FileRenameResponseStaxResponse extends HttpClienletStaxResponse{
		FileRenameResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			// The class name is needed here because this method's own name hides the outer static
			// readFromXMLEvent inside the nested class.
			rsp = FileRenameResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public FileRenameResponse getResponse(){
			return rsp;
		}
	}
}
