/*
 * Converts a ListFtpFolderResponse to and from XML rooted at listftpfolder, the same root name the
 * request uses, with a status child and an optional folderid child. The reader rebuilds the
 * response from pulled events, and the two writers emit the same layout through the stream and
 * event APIs. The nested response class parses a reply on the client side, and the nested model
 * class writes a held response on the serving side.
 */
package com.zallenor.api.projectspace;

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

public class ListFtpFolderResponseStaxUtil implements XMLStreamConstants {

	/**
	 * A missing status element leaves status at 0, so a reply without it reads the same as status
	 * 0. The status text goes straight to Integer.parseInt, so whitespace or non-digits throw
	 * NumberFormatException, which is unchecked and not wrapped in XMLStreamException. For
	 * example, <listftpfolder><status>3</status><folderid>f1</folderid></listftpfolder> yields
	 * status 3 and folderid f1.
	 */
	public static ListFtpFolderResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		int _tempstatus = 0;
		String _tempfolderid = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempstatus = Integer.parseInt(next.asCharacters()
									.getData());
						}
					}
				} else if ("folderid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfolderid = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("listftpfolder".equals(name)) {
					break;
				}
			}
		}

		return new ListFtpFolderResponse(_tempstatus, _tempfolderid);
	}

	public static void writeToXMLStream(ListFtpFolderResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Status is written on every call because an int cannot be null. Folderid is left out when
		// null, and reading that output back gives the same two values.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listftpfolder");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getFolderid() != null) {
			xmlsw.writeStartElement("folderid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

		return;
	}

	public static void writeToXMLEvent(ListFtpFolderResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listftpfolder"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getFolderid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folderid",
					model.getFolderid());
		}
		xmlew.add(StaxUtils.createEndElement("listftpfolder"));
		xmlew.add(StaxUtils.createEndDocument());

		return;
	}

	public static class ListFtpFolderResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent runs, so getResponse must be called after parsing.
		 */
		ListFtpFolderResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.rsp = ListFtpFolderResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public ListFtpFolderResponse getResponse() {
			return rsp;
		}
	}

	public static class ListFtpFolderResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private ListFtpFolderResponse model;

		public ListFtpFolderResponseStaxModel(ListFtpFolderResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			ListFtpFolderResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ListFtpFolderResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

}
