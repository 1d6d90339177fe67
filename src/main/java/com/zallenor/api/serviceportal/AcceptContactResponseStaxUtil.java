/*
 * Converts an AcceptContactResponse, which carries only an integer status, to and from an XML
 * document rooted at acceptcontact. readFromXMLEvent pulls events until that root closes and
 * builds a new response. writeToXMLStream and writeToXMLEvent emit the same one-child layout,
 * through a stream writer or an event writer. The nested StaxResponse class keeps the parsed
 * result on the client side, and the nested StaxModel wraps an existing response so that either
 * writer can serialise it.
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

public class AcceptContactResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Children are matched by local name at any depth, and only the event directly after the start
	 * tag is read. So "<status>3</status>" yields 3, while "<status/>" or a missing status leaves
	 * 0. A later status overrides an earlier one, and non-numeric text makes Integer.parseInt
	 * throw NumberFormatException.
	 */
	public static AcceptContactResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				if ("acceptcontact".equals(e.asEndElement().getName().getLocalPart())) {
					// Events after the root end tag stay unread for the caller; if input runs out
					// first, the status found so far is still returned.
					break;
				}
			}
		}
		return new AcceptContactResponse(_tempstatus);
	}

	public static void writeToXMLStream(AcceptContactResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("acceptcontact");

		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AcceptContactResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acceptcontact"));

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		xmlew.add(StaxUtils.createEndElement("acceptcontact"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class AcceptContactResponseStaxResponse extends HttpClienletStaxResponse {

		AcceptContactResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = AcceptContactResponseStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Null until readFromXMLEvent has run.
		 */
		public AcceptContactResponse getResponse() {
			return rsp;
		}
	}

	public static class AcceptContactResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private AcceptContactResponse model;

		public AcceptContactResponseStaxModel(AcceptContactResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AcceptContactResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AcceptContactResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
