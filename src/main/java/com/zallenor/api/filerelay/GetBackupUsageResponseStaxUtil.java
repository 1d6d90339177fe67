/*
 * Converts GetBackupUsageResponse objects to and from XML under a getbackupusage root, the same
 * root name the request uses. readFromXMLEvent reads events until that root closes, parsing status
 * and filecount as int and diskuage as long. The two writers always emit status, diskuage and
 * filecount, and emit scrip and message only when non-null. GetBackupUsageResponseStaxResponse is
 * the client-side holder filled by reading, and GetBackupUsageResponseStaxModel wraps a response
 * so the server can write it.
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

public class GetBackupUsageResponseStaxUtil implements XMLStreamConstants {

	public static GetBackupUsageResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// Numbers default to 0 and strings to null when their element is absent or empty, so a
		// missing status reads the same as a written 0.
		int _tempstatus = 0;
		String _tempscrip = null;
		long _tempdiskuage = 0;
		int _tempfilecount = 0;
		String _tempmessage = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			switch (e.getEventType()) {
			case START_ELEMENT:
				// Only local names are compared, at any depth, and a repeated element overwrites
				// the earlier value.
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Text "200" becomes 200. Non-numeric text, or text with surrounding
							// whitespace, makes parseInt throw NumberFormatException, which passes
							// out of this method.
							_tempstatus = Integer.parseInt(next.asCharacters()
									.getData());
						}
					}
				} else if ("scrip".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempscrip = next.asCharacters().getData();
						}
					}
				} else if ("diskuage".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Parsed as a long, so a disk usage beyond int range, such as
							// 5000000000, still fits.
							_tempdiskuage = Long.parseLong(next.asCharacters()
									.getData());
						}
					}
				} else if ("filecount".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfilecount = Integer.parseInt(next
									.asCharacters().getData());
						}
					}
				} else if ("message".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempmessage = next.asCharacters().getData();
						}
					}
				}
				break;
			case END_ELEMENT:
				// Only the root's end tag ends the read. A child's END_ELEMENT that reaches this
				// case is ignored.
				if ("getbackupusage".equals(e.asEndElement().getName()
						.getLocalPart()))
					return new GetBackupUsageResponse(_tempstatus, _tempscrip,
							_tempdiskuage, _tempfilecount, _tempmessage);
				break;
			}
		}
		return new GetBackupUsageResponse(_tempstatus, _tempscrip,
				_tempdiskuage, _tempfilecount, _tempmessage);
	}

	public static void writeToXMLStream(GetBackupUsageResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getbackupusage");
		// Primitive fields have no null state, so status, diskuage and filecount are written every
		// time, even when they are 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("diskuage");
		xmlsw.writeCharacters(APIUtils
				.toString(model.getDiskuage()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("filecount");
		xmlsw.writeCharacters(APIUtils.toString(model.getFilecount()));
		xmlsw.writeEndElement();
		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils
					.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetBackupUsageResponse model,
			javax.xml.stream.XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getbackupusage"));
		// Same layout and order as writeToXMLStream, so both writers produce the element set the
		// reader above looks for.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		StaxUtils.writeElementAndContent(xmlew, "diskuage", model.getDiskuage());
		StaxUtils.writeElementAndContent(xmlew, "filecount",
				model.getFilecount());
		if (model.getMessage() != null) {
			StaxUtils
					.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		xmlew.add(StaxUtils.createEndElement("getbackupusage"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetBackupUsageResponseStaxResponse extends
			HttpClienletStaxResponse {

		/**
		 * Null until readFromXMLEvent runs. getResponse returns whatever the last read produced.
		 */
		GetBackupUsageResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = GetBackupUsageResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetBackupUsageResponse getResponse() {
			return rsp;
		}
	}

	public static class GetBackupUsageResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {

		/**
		 * The response is kept by reference, and each write call serialises its field values at
		 * that moment.
		 */
		public GetBackupUsageResponseStaxModel(GetBackupUsageResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetBackupUsageResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetBackupUsageResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

		private GetBackupUsageResponse model;
	}

}
