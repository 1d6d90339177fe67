/*
 * Maps FolderCreateInternalResponse to and from XML under a create root element, the same root
 * name the request uses. Reading scans events up to </create> and picks status, id and message by
 * local name. Writing is offered twice, once for an XMLStreamWriter and once for an
 * XMLEventWriter. Both emit status and id every time and message only when it is non-null. The
 * model adapter exposes both writers for a finished response, and the response adapter stores the
 * result of a read.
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

public class FolderCreateInternalResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Wraps an already built response so the API layer can write it with either writer style. Both
	 * styles produce the same elements.
	 */
	public static class FolderCreateInternalResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private FolderCreateInternalResponse model;
		public FolderCreateInternalResponseStaxModel(FolderCreateInternalResponse model) {
			this.model = model;
		}
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			FolderCreateInternalResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlsw)
				throws XMLStreamException {
			FolderCreateInternalResponseStaxUtil.writeToXMLEvent(model, xmlsw);
		}
	}
	/**
	 * rsp stays null until readFromXMLEvent has been called.
	 */
	public static class FolderCreateInternalResponseStaxResponse extends HttpClienletStaxResponse {
		FolderCreateInternalResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = FolderCreateInternalResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public FolderCreateInternalResponse getResponse() {
			return this.rsp;
		}
	}
	/**
	 * A missing or empty element leaves its default of 0, 0 or null. Only the single event after
	 * each start tag is read. Parse failures propagate: "<status>1</status>" sets 1, while
	 * "<status> 1 </status>" throws NumberFormatException.
	 */
	public static FolderCreateInternalResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		long _tempid = 0;
		String _tempmessage = null;
		XMLEvent xmle = null;
		while (xmler.hasNext()) {
			xmle = xmler.nextEvent();
			if (xmle.getEventType() == START_ELEMENT) {
				String name = xmle.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				} else if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempid = Long.parseLong(next.asCharacters().getData());
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempmessage = next.asCharacters().getData();
				} 
			} else if (xmle.getEventType() == END_ELEMENT && "create".equals(xmle.asEndElement().getName().getLocalPart())) {
				// End tags other than </create> are skipped, so the reader stops just after the
				// root element.
				break;
			}
		}
		return new FolderCreateInternalResponse(_tempstatus, _tempid, _tempmessage);
	}

	/**
	 * Starts with the XML declaration, so the writer must not have written anything yet. A null
	 * message is omitted, which the reader turns back into null.
	 */
	public static void writeToXMLStream(FolderCreateInternalResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("create"); // root element name
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
			if (model.getMessage() != null) {
				xmlsw.writeStartElement("message");
				xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
				xmlsw.writeEndElement();
			}
		xmlsw.writeEndElement(); // root element name
		xmlsw.writeEndDocument();
	}

	/**
	 * Emits the same elements in the same order as writeToXMLStream, through StaxUtils helpers on
	 * an event writer instead.
	 */
	public static void writeToXMLEvent(FolderCreateInternalResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("create")); // root element name
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
			if (model.getMessage() != null)
				StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		xmlew.add(StaxUtils.createEndElement("create")); // root element name
		xmlew.add(StaxUtils.createEndDocument());
	}
}
