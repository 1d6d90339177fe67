/*
 * Converts a notify-state-change response to and from XML whose notifystatechange root holds a
 * single status element. readFromXMLEvent builds the response from events, and the two writers
 * emit it as a full document through a cursor writer or an event writer. The nested classes expose
 * these methods to the response interfaces: one wraps a response to be written, the other stores a
 * response after reading it.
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
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.XMLEvent;

public class NotifystatechangeResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Takes status from the first text event after a status start tag. It stops at the closing
	 * notifystatechange tag or at the end of events. A missing status element and <status/> both
	 * read as 0. Non-numeric text throws NumberFormatException.
	 */
	public static NotifystatechangeResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		int status = 0;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						Characters event = next.asCharacters();
						status = Integer.parseInt(event.getData());
					}
				}

			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("notifystatechange".equals(name)) {
					break;
				}
			}
		}
		NotifystatechangeResponse rslt = new NotifystatechangeResponse(status);
		return rslt;

	}

	/**
	 * Writes a whole document, declaration included. status is always written because it is a
	 * primitive.
	 */
	public static void writeToXMLStream(NotifystatechangeResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("notifystatechange");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(NotifystatechangeResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("notifystatechange"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("notifystatechange"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class NotifystatechangeResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {

		private NotifystatechangeResponse model;

		public NotifystatechangeResponseStaxModel(
				NotifystatechangeResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			NotifystatechangeResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			NotifystatechangeResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}

	}

	/**
	 * rsp stays null until readFromXMLEvent has run. getResponse returns whatever the last read
	 * produced.
	 */
	public static class NotifystatechangeResponseStaxResponse extends
			HttpClienletStaxResponse {

		NotifystatechangeResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.rsp = NotifystatechangeResponseStaxUtil
					.readFromXMLEvent(xmler);
		}

		public NotifystatechangeResponse getResponse() {
			return this.rsp;
		}
	}

}
