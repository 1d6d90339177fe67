/*
 * Gives the HTTP layer StAX forms of CleanSpaceResponse. readFromXMLEvent rebuilds a response from
 * cleanspace XML events. writeToXMLStream and writeToXMLEvent emit a cleanspace document with its
 * status, through the stream API and the event API respectively. CleanSpaceResponseStaxModel wraps
 * a response for writing through either API. CleanSpaceResponseStaxResponse stores the response
 * read from an event reader.
 */
package com.zallenor.api.amos_processor;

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

public class CleanSpaceResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Parses the same way as CleanSpaceResponseHelper.loadFromXMLEventReader. Status defaults to
	 * 0, the text after the status start tag goes through Integer.parseInt, and reading ends at
	 * the cleanspace end tag.
	 */
	public static CleanSpaceResponse readFromXMLEvent(XMLEventReader xmlsr)
			throws XMLStreamException {
		int _tempstatus = 0;
		while (xmlsr.hasNext()) {
			XMLEvent e = xmlsr.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmlsr.hasNext()) {
					XMLEvent next = xmlsr.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("cleanspace".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}

		return new CleanSpaceResponse(_tempstatus);
	}

	public static void writeToXMLStream(CleanSpaceResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("cleanspace");
		xmlsw.writeStartElement("status");
		// APIUtils.toString turns the int into text; the status element is always written, since
		// an int has no null case.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Issues no flush, unlike CleanSpaceResponseHelper.saveToXMLEventWriter.
	 */
	public static void writeToXMLEvent(CleanSpaceResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("cleanspace"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("cleanspace"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class CleanSpaceResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private CleanSpaceResponse model;

		public CleanSpaceResponseStaxModel(CleanSpaceResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			CleanSpaceResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			CleanSpaceResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

	public static class CleanSpaceResponseStaxResponse extends
			HttpClienletStaxResponse {

		/**
		 * Null until readFromXMLEvent runs; getResponse returns it as is.
		 */
		CleanSpaceResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmlsr)
				throws XMLStreamException {
			rsp = CleanSpaceResponseStaxUtil.readFromXMLEvent(xmlsr);
		}

		public CleanSpaceResponse getResponse() {
			return rsp;
		}

	}
}
