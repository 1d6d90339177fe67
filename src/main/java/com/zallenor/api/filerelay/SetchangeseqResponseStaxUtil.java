/*
 * Converts a SetchangeseqResponse to and from XML whose setchangeseq root holds status, scrip and
 * logmessage children. readFromXMLEvent builds the response from a StAX event reader.
 * writeToXMLStream and writeToXMLEvent each write the same layout as a complete document. The
 * nested classes adapt these static methods to the HTTP client response and response model
 * interfaces: one keeps what it parses, the other writes a held model on demand.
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

public class SetchangeseqResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads events until the setchangeseq end tag or the end of input. Children are matched by
	 * local name only, at any depth, and unknown elements are skipped. For each known child only
	 * the one event right after its start tag is read, so an empty element such as <scrip/> leaves
	 * that field at its default.
	 */
	public static SetchangeseqResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// These are the defaults returned when an element is absent or empty: status 0 and the
		// strings null.
		int _tempstatus = 0;
		String _tempscrip = null;
		String _templogmessage = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// The text must be a plain decimal int. For example, "3" gives 3; anything
						// else throws NumberFormatException out of this method.
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("logmessage".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templogmessage = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("setchangeseq".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}
		return new SetchangeseqResponse(_tempstatus, _tempscrip, _templogmessage);
	}

	/**
	 * Writes a whole document, so the writer must not already be inside one. status is written
	 * every time, so 0 becomes <status>0</status>. A null scrip or logmessage is left out, and
	 * readFromXMLEvent reads the missing element back as null.
	 */
	public static void writeToXMLStream(SetchangeseqResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setchangeseq");
		{
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		}
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if (model.getLogmessage() != null) {
			xmlsw.writeStartElement("logmessage");
			xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(SetchangeseqResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setchangeseq"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getLogmessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logmessage",
					model.getLogmessage());
		}
		xmlew.add(StaxUtils.createEndElement("setchangeseq"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class SetchangeseqResponseStaxResponse extends
			HttpClienletStaxResponse {
		
		/**
		 * Stays null until readFromXMLEvent has run.
		 */
		SetchangeseqResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = SetchangeseqResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public SetchangeseqResponse getResponse(){
			return rsp;
		}
	}

	public static class SetchangeseqResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		/**
		 * The model is held by reference, so changes made to it before a write appear in the
		 * output.
		 */
		private SetchangeseqResponse model;
		public SetchangeseqResponseStaxModel(SetchangeseqResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			SetchangeseqResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			SetchangeseqResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
		
	}
}
