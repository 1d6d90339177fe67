/*
 * Maps a cancel response to and from StAX XML. The static reader turns an event stream into a
 * response. The two static writers emit a jobstatus root holding status and jobstatus child
 * elements through the cursor or the event API. Both integers are always written, since they have
 * no null state. The nested classes wrap these methods for the client response reader and the
 * server response-model interfaces.
 */
package com.zallenor.server.api.jobrelay;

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

public class CancelJobResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the stream ends or an end tag named jobstatus appears. After any start tag named
	 * status or jobstatus, the next event is consumed and, if it is text, parsed as an int. Values
	 * not found stay 0. Non-numeric text makes Integer.parseInt throw NumberFormatException, which
	 * propagates to the caller.
	 */
	public static CancelJobResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		int _tempjobstatus = 0;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("jobstatus".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempjobstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("jobstatus".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new CancelJobResponse(_tempstatus, _tempjobstatus);
	}

	public static void writeToXMLStream(CancelJobResponse model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("jobstatus");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("jobstatus");
		xmlsw.writeCharacters(APIUtils.toString(model.getJobstatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(CancelJobResponse model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("jobstatus"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "jobstatus", model.getJobstatus());
		xmlew.add(StaxUtils.createEndElement("jobstatus"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client-side wrapper; getResponse returns null until the framework has called
	 * readFromXMLEvent.
	 */
	public static class CancelJobResponseStaxResponse extends HttpClienletStaxResponse {

		CancelJobResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = CancelJobResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public CancelJobResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Server-side wrapper bound to one response at construction and written with whichever writer
	 * the framework requests.
	 */
	public static class CancelJobResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private CancelJobResponse model;

		public CancelJobResponseStaxModel(CancelJobResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
			CancelJobResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
			CancelJobResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

}
