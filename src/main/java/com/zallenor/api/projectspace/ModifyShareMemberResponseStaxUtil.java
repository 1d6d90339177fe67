/*
 * Converts a ModifyShareMemberResponse to and from XML rooted at modifysharemember, the same root
 * the request uses, with a single status child. The reader scans events for status until the root
 * closes, and the writers emit it through the stream or event APIs. The nested response class
 * parses a reply for the client, and the nested model class writes a held response when serving.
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

public class ModifyShareMemberResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Any other child element is passed over, and without a status element the result has status
	 * 0. The status text is parsed with Integer.parseInt, so whitespace-only text or a value
	 * beyond the int range throws NumberFormatException. For example,
	 * <modifysharemember><status>7</status></modifysharemember> gives status 7.
	 */
	public static ModifyShareMemberResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;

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
				} 
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("modifysharemember".equals(name)) {
					break;
				}
			}
		}

		return new ModifyShareMemberResponse(_tempstatus);
	}

	public static void writeToXMLStream(ModifyShareMemberResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Status is always written, even when 0, so a reply from this writer never relies on the
		// reader's default.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("modifysharemember");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

		return;
	}

	public static void writeToXMLEvent(ModifyShareMemberResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("modifysharemember"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		xmlew.add(StaxUtils.createEndElement("modifysharemember"));
		xmlew.add(StaxUtils.createEndDocument());

		return;
	}

	public static class ModifyShareMemberResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Stays null until readFromXMLEvent has run.
		 */
		ModifyShareMemberResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.rsp = ModifyShareMemberResponseStaxUtil
					.readFromXMLEvent(xmler);
		}

		public ModifyShareMemberResponse getResponse() {
			return rsp;
		}
	}

	public static class ModifyShareMemberResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private ModifyShareMemberResponse model;

		public ModifyShareMemberResponseStaxModel(
				ModifyShareMemberResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			ModifyShareMemberResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ModifyShareMemberResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
