/*
 * Converts an AlterUserIdResponse to and from an XML document whose root element alteruserid holds
 * one status child. readFromXMLEvent pulls events until that root closes and builds the response.
 * The two writers emit the same layout, one through a stream writer and one through an event
 * writer. The nested response class keeps what the reader parsed for an HTTP client, and the
 * nested model class holds a response so either writer can be run on it.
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

public class AlterUserIdResponseStaxUtil implements
		javax.xml.stream.XMLStreamConstants {
	/**
	 * Scans events until the alteruserid end tag or end of input, skipping any other element. A
	 * missing status leaves 0, as does an empty one: for <status/> the event after the start tag
	 * is an end element, so nothing is parsed. Text "3" gives 3, while text that is not a plain
	 * integer makes Integer.parseInt throw NumberFormatException.
	 */
	public static AlterUserIdResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String name;
		XMLEvent e;
		XMLEvent next;
		int _tempstatus = 0;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("alteruserid".equals(e.asEndElement().getName()
						.getLocalPart())) {
					// Stopping here leaves the reader just past the root's end tag.
					break;
				}
			}
		}
		return new AlterUserIdResponse(_tempstatus);
	}

	public static void writeToXMLStream(AlterUserIdResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("alteruserid");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AlterUserIdResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("alteruserid"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("alteruserid"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class AlterUserIdResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run.
		 */
		AlterUserIdResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = AlterUserIdResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AlterUserIdResponse getResponse() {
			return rsp;
		}
	}

	public static class AlterUserIdResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private AlterUserIdResponse model;

		public AlterUserIdResponseStaxModel(AlterUserIdResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			AlterUserIdResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			AlterUserIdResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
