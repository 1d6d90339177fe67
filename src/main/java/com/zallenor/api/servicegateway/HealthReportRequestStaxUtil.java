/*
 * Converts HealthReportRequest to and from a checklist XML element with StAX. readFromXMLEvent
 * pulls events until the closing checklist tag, storing relayid as text and parsing the other
 * seven elements as ints. writeToXMLStream and writeToXMLEvent emit the same element, always
 * including the six int metrics and including relayid and score only when non-null. The nested
 * classes let the HTTP client send a report and let the receiving side parse one and keep it.
 */
package com.zallenor.api.servicegateway;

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

public class HealthReportRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the checklist end tag or end of input, in any element order; each value is the
	 * character event straight after its start tag, and a repeated element overwrites the earlier
	 * one. Example: <checklist><relayid>r1</relayid><cpu>35</cpu></checklist> gives relayid "r1",
	 * cpu 35, the other metrics 0 and score null.
	 */
	public static HealthReportRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		XMLEvent e = null;
		String _temprelayid = null;
		int _tempcpu = 0;
		int _tempmemory = 0;
		int _tempstatus = 0;
		int _tempnetwork = 0;
		int _tempspace = 0;
		int _tempsession = 0;
		// Stays null unless a score element with text is found, which keeps an absent score
		// distinct from 0.
		Integer _tempscore = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("relayid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temprelayid = next.asCharacters().getData();
					}
					continue;
				}
				// Integer.parseInt needs bare digits with an optional sign, so " 35" or "35%"
				// throws NumberFormatException out of this method.
				if ("cpu".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcpu = Integer
								.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("memory".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmemory = Integer
								.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer
								.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("network".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempnetwork = Integer
								.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("space".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempspace = Integer
								.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if ("session".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsession = Integer
								.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				// score is parsed like the other metrics and boxed into the Integer on assignment.
				if ("score".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscore = Integer.parseInt(next.asCharacters()
								.getData());
					}
					continue;
				}
			}
			// Only the checklist end tag stops the loop; the end tags of the child elements are
			// passed over.
			if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("checklist".equals(name)) {
					break;
				}
			}
		}
		return new HealthReportRequest(_temprelayid, _tempcpu,
				_tempmemory, _tempstatus, _tempnetwork,
				_tempspace, _tempsession, _tempscore);
	}

	public static void writeToXMLStream(HealthReportRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a complete UTF-8 document with checklist as its only root and its children in the
		// fixed order relayid, cpu, memory, status, network, space, session, score.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("checklist");
		if (model.getRelayid() != null) {
			xmlsw.writeStartElement("relayid");
			xmlsw.writeCharacters(APIUtils.toString(model.getRelayid()));
			xmlsw.writeEndElement();
		}
		// The int metrics have no absent value, so they are written even when 0 and read back
		// unchanged.
		xmlsw.writeStartElement("cpu");
		xmlsw.writeCharacters(APIUtils.toString(model.getCpu()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("memory");
		xmlsw.writeCharacters(APIUtils.toString(model.getMemory()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("network");
		xmlsw.writeCharacters(APIUtils.toString(model.getNetwork()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("space");
		xmlsw.writeCharacters(APIUtils.toString(model.getSpace()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("session");
		xmlsw.writeCharacters(APIUtils.toString(model.getSession()));
		xmlsw.writeEndElement();
		// Leaving score out when null lets readFromXMLEvent restore it as null instead of 0.
		if (model.getScore() != null) {
			xmlsw.writeStartElement("score");
			xmlsw.writeCharacters(APIUtils.toString(model.getScore()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(HealthReportRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		// Mirrors writeToXMLStream element for element, using StaxUtils helpers and an event
		// writer instead of a cursor writer.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("checklist"));
		if (model.getRelayid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "relayid", model.getRelayid());
		}
		StaxUtils.writeElementAndContent(xmlew, "cpu", model.getCpu());
		StaxUtils.writeElementAndContent(xmlew, "memory", model.getMemory());
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "network", model.getNetwork());
		StaxUtils.writeElementAndContent(xmlew, "space", model.getSpace());
		StaxUtils.writeElementAndContent(xmlew, "session", model.getSession());
		if (model.getScore() != null) {
			StaxUtils.writeElementAndContent(xmlew, "score", model.getScore());
		}
		xmlew.add(StaxUtils.createEndElement("checklist"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class HealthReportRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		HealthReportRequest req;

		/**
		 * Holds the report by reference, so changes made to it before a write method runs are what
		 * gets sent.
		 */
		public HealthReportRequestStaxRequest(HealthReportRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			HealthReportRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			HealthReportRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

	public static class HealthReportRequestStaxModel implements
			StaxRequestModel {

		private HealthReportRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			// getModel returns null until this has run.
			model = HealthReportRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public HealthReportRequest getModel() {
			return model;
		}

	}
}
