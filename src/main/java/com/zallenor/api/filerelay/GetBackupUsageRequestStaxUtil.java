/*
 * Converts GetBackupUsageRequest objects to and from XML under a getbackupusage root, with one
 * child element for each non-null field among token, scrip, userid and computerseq.
 * readFromXMLEvent reads events until that root closes and builds the request. The two writers
 * emit the same layout, one through a cursor writer and one through an event writer. The nested
 * classes hand these static methods to the HTTP client request type and to the receiving-side
 * request model.
 */
package com.zallenor.api.filerelay;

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

public class GetBackupUsageRequestStaxUtil implements XMLStreamConstants {

	public static GetBackupUsageRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// A field keeps its starting value when its element is absent or empty. Scrip starts as
		// "system.new", so a request written with a null scrip reads back with that string, not
		// null.
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempcomputerseq = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			switch (e.getEventType()) {
			case START_ELEMENT:
				// Only the local name is compared, so prefixes are ignored, a matching name at any
				// depth is taken, and a repeated element overwrites the earlier value.
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name)) {
					if (xmler.hasNext()) {
						// Only the one event right after the start tag is read. An empty element
						// gives its END_ELEMENT here, which is consumed and leaves the field
						// unchanged.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptoken = next.asCharacters().getData();
						}
					}
				} else if ("scrip".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempscrip = next.asCharacters().getData();
						}
					}
				} else if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
					}
				} else if ("computerseq".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempcomputerseq = next.asCharacters().getData();
						}
					}
				}
				break;
			case END_ELEMENT:
				// Reading stops at the root's end tag, and any later events are left in the
				// reader.
				if ("getbackupusage".equals(e.asEndElement().getName()
						.getLocalPart()))
					return new GetBackupUsageRequest(_temptoken, _tempscrip,
							_tempuserid, _tempcomputerseq);
				break;
			}
		}
		// Reached only when events run out before the root closes; the values gathered so far are
		// still returned.
		return new GetBackupUsageRequest(_temptoken, _tempscrip,
				_tempuserid, _tempcomputerseq);
	}

	public static void writeToXMLStream(GetBackupUsageRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		// Null fields are left out, not written as empty elements.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getbackupusage");
		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getComputerseq() != null) {
			xmlsw.writeStartElement("computerseq");
			xmlsw.writeCharacters(APIUtils.toString(model
					.getComputerseq()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetBackupUsageRequest model,
			javax.xml.stream.XMLEventWriter xmlew) throws XMLStreamException {

		// Same element order and null-skipping as writeToXMLStream, through an event writer.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getbackupusage"));
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getComputerseq() != null) {
			StaxUtils.writeElementAndContent(xmlew, "computerseq",
					model.getComputerseq());
		}
		xmlew.add(StaxUtils.createEndElement("getbackupusage"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetBackupUsageRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		GetBackupUsageRequest req;

		public GetBackupUsageRequestStaxRequest(GetBackupUsageRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetBackupUsageRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetBackupUsageRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class GetBackupUsageRequestStaxModel implements
			StaxRequestModel {

		/**
		 * Stays null until readXMLEvent has run, so getModel must be called after reading.
		 */
		private GetBackupUsageRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = GetBackupUsageRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetBackupUsageRequest getModel() {
			return model;
		}
	}

}
