/*
 * Converts a cancel request to and from XML using StAX. A static reader rebuilds the request from
 * an event stream, and two static writers emit the same document through either the cursor or the
 * event API. The root element is named jobstatus and holds optional queue and jobuuid children.
 * Fields absent on write stay null on read. The nested classes only adapt these static methods to
 * the request-model and client-request interfaces of the HTTP layer.
 */
package com.zallenor.server.api.jobrelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class CancelJobRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans events until the stream ends or the first closing jobstatus tag. It keeps the text
	 * event that directly follows a queue or jobuuid start tag and skips other elements. A later
	 * duplicate child overwrites an earlier one.
	 */
	public static CancelJobRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempqueue = null;
		String _tempjobuuid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("queue".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// If the element is empty, the consumed event is its end tag, so the field
					// keeps its current value, which is null unless it was set earlier.
					if (next.isCharacters()) {
						_tempqueue = next.asCharacters().getData();
					}
				} else if ("jobuuid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempjobuuid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("jobstatus".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new CancelJobRequest(_tempqueue, _tempjobuuid);
	}

	public static void writeToXMLStream(CancelJobRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("jobstatus");
		// Null fields are left out instead of being written as empty elements, so the reader
		// leaves them null on the way back.
		if (model.getQueue() != null) {
			xmlsw.writeStartElement("queue");
			xmlsw.writeCharacters(APIUtils.toString(model.getQueue()));
			xmlsw.writeEndElement();
		}
		if (model.getJobuuid() != null) {
			xmlsw.writeStartElement("jobuuid");
			xmlsw.writeCharacters(APIUtils.toString(model.getJobuuid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(CancelJobRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("jobstatus"));
		if (model.getQueue() != null) {
			StaxUtils.writeElementAndContent(xmlew, "queue", model.getQueue());
		}
		if (model.getJobuuid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "jobuuid", model.getJobuuid());
		}
		xmlew.add(StaxUtils.createEndElement("jobstatus"));
		xmlew.add(StaxUtils.createEndDocument());
	}



	/**
	 * Server-side adapter that the framework hands a reader; getModel returns null until
	 * readXMLEvent has run.
	 */
	public static class CancelJobRequestStaxModel implements StaxRequestModel {

		private CancelJobRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = CancelJobRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public CancelJobRequest getModel() {
			return model;
		}
	}

	/**
	 * Client-side adapter that serialises the wrapped request with whichever writer, cursor or
	 * event, the HTTP client uses.
	 */
	public static class CancelJobRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		CancelJobRequest req;

		public CancelJobRequestStaxRequest(CancelJobRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			CancelJobRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			CancelJobRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
