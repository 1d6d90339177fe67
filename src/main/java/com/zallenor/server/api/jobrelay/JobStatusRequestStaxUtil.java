/*
 * Serialises a job-status query to and from StAX XML. A static reader walks an event stream and
 * builds the query. Two static writers produce the same document, a jobstatus root with optional
 * queue and jobuuid children, through the cursor API or the event API. Absent fields are omitted
 * on write and stay null on read. Nested classes adapt these methods to the server request-model
 * and HTTP client request interfaces.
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

public class JobStatusRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Stops at the end of the stream or the first jobstatus end tag. Unknown elements are skipped,
	 * and only the text event right after a queue or jobuuid start tag is kept. A repeated child
	 * replaces the earlier value.
	 */
	public static JobStatusRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		String _tempqueue = null;
		String _tempjobuuid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("queue".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					// For an empty element the consumed event is its end tag, so the field keeps
					// its current value, which is null unless set before.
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
		return new JobStatusRequest(_tempqueue, _tempjobuuid);
	}

	public static void writeToXMLStream(JobStatusRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("jobstatus");
		// Null fields are skipped, so the reader leaves them null on the way back.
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

	public static void writeToXMLEvent(JobStatusRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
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
	 * Filled in by the server framework; getModel returns null until readXMLEvent has been called.
	 */
	public static class JobStatusRequestStaxModel implements StaxRequestModel {

		private JobStatusRequest model;

		@Override
		public void readXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
			model = JobStatusRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public JobStatusRequest getModel() {
			return model;
		}
	}

	/**
	 * Holds the query for the HTTP client, which calls one of the two write methods depending on
	 * whether it uses the cursor or the event API.
	 */
	public static class JobStatusRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		JobStatusRequest req;

		public JobStatusRequestStaxRequest(JobStatusRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			JobStatusRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			JobStatusRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

}
