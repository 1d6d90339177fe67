/*
 * Converts FolderClearRecycleBinResponse to and from XML rooted at a clearrecyclebin element
 * holding status and scrip. readFromXMLEvent collects the two values and builds the model once the
 * root closes or input ends. The stream and event writers always emit status and emit scrip only
 * when it is non-null. The nested StaxResponse class lets the HTTP client parse a reply into rsp,
 * and the StaxModel class writes a given response either way.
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

public class FolderClearRecycleBinResponseStaxUtil implements
		XMLStreamConstants {
	/**
	 * An absent status leaves 0 and an absent scrip leaves null; unlike the request reader, scrip
	 * has no system.new default here.
	 */
	public static FolderClearRecycleBinResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {

		int _tempstatus = 0;
		String _tempscrip = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// For example, status text 1 yields 1. Text that is not a plain integer,
						// including text with surrounding whitespace, makes parseInt throw
						// NumberFormatException out of this method.
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Only the root end tag ends parsing; the status and scrip end tags are passed
				// over.
				if ("clearrecyclebin".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}

		FolderClearRecycleBinResponse model = new FolderClearRecycleBinResponse(
				_tempstatus, _tempscrip);
		return model;
	}

	public static void writeToXMLStream(
			FolderClearRecycleBinResponse model, XMLStreamWriter xmlsw)
			throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("clearrecyclebin");

		{
			// Written even when status is 0, so a reader of this output always finds a status
			// element.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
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
	 * Same element order as writeToXMLStream, built from events through StaxUtils.
	 */
	public static void writeToXMLEvent(
			FolderClearRecycleBinResponse model, XMLEventWriter xmlew)
			throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("clearrecyclebin"));

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		xmlew.add(StaxUtils.createEndElement("clearrecyclebin"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	///////////////////////////////////////////////////////
	// implementation of StaxResponse - for HttpClienlet //
	///////////////////////////////////////////////////////

	public static class FolderClearRecycleBinResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * getResponse returns null until readFromXMLEvent has finished. A parse exception leaves
		 * the previous value in place.
		 */
		FolderClearRecycleBinResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = FolderClearRecycleBinResponseStaxUtil
					.readFromXMLEvent(xmler);
		}

		public FolderClearRecycleBinResponse getResponse() {
			return rsp;
		}
	}

	/////////////////////////////////////////
	// implementation of StaxResponseModel //
	/////////////////////////////////////////

	public static class FolderClearRecycleBinResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		/**
		 * Set once in the constructor, and both write methods serialize this same instance.
		 */
		private FolderClearRecycleBinResponse model;

		public FolderClearRecycleBinResponseStaxModel(
				FolderClearRecycleBinResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			FolderClearRecycleBinResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			FolderClearRecycleBinResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

}
