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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class FolderRenameResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads a <code>FolderRenameResponse</code> value object
	 * through the passed-in <code>XMLEventReader</code> object.
	 *
	 * @param xmler the XMLEventReader object for reading data from
	 * @return an instance of FolderRenameResponse
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static FolderRenameResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		int _tempstatus = 0;
		String _templogmessage = null;
		String _tempscrip = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Integer.parseInt throws NumberFormatException on text that is not a
							// number, and that exception ends the whole read.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
				else if ("logmessage".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_templogmessage = next.asCharacters().getData();
						}
					}
				}
				else if ("scrip".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempscrip = next.asCharacters().getData();
						}
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT) {
				EndElement endElement = e.asEndElement();
				String name = endElement.getName().getLocalPart();
				if ("rename".equals(name)) {
					break;
				}
			}
		}

		return new FolderRenameResponse(_tempstatus, _templogmessage, _tempscrip);
	}

	/**
	 * Output the<code>FolderRenameResponse</code> value object through the
	 * given <code>XMLStreamWriter</code> object.
	 *
	 * @param model the FolderRenameResponse object to write output from
	 * @param xmlsw the XMLStreamWriter object to write to
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static void writeToXMLStream(FolderRenameResponse model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("rename");

		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		if (model.getLogmessage() != null) {
			xmlsw.writeStartElement("logmessage");
			xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
			xmlsw.writeEndElement();
		}

		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Output the<code>FolderRenameResponse</code> value object through the
	 * given <code>XMLEventWriter</code> object.
	 *
	 * @param model the FolderRenameResponse value object to write output from
	 * @param xmlew the XMLEventWriter object to write to
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static void writeToXMLEvent(FolderRenameResponse model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("rename"));

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if (model.getLogmessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
		}

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		xmlew.add(StaxUtils.createEndElement("rename"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client-side holder; getResponse returns null until readFromXMLEvent has run.
	 */
	public static class FolderRenameResponseStaxResponse extends HttpClienletStaxResponse {
		FolderRenameResponse rsp;

		public FolderRenameResponseStaxResponse() {
		}

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = FolderRenameResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderRenameResponse getResponse() {
			return this.rsp;
		}

	}

	/**
	 * Server-side wrapper that writes the given response through either the stream or the event
	 * API.
	 */
	public static class FolderRenameResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private FolderRenameResponse model;

		public FolderRenameResponseStaxModel(FolderRenameResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FolderRenameResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FolderRenameResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}

} // End Class FolderRenameResponseStaxUtil
