/*
 * Converts FolderClearRecycleBinRequest to and from XML rooted at a clearrecyclebin element, with
 * token, scrip and userid children and repeated folderid children. On the client side, the
 * StaxRequest class wraps a request, and its send and write methods call the stream writer or the
 * event writer. On the server side, the StaxModel class fills a request by calling
 * readFromXMLEvent and exposes it through getModel.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderClearRecycleBinRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Parses until the clearrecyclebin end tag or the end of input. Dispatching on local names
	 * accepts any element order, and elements with other names are ignored.
	 */
	public static FolderClearRecycleBinRequest readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {

		String _temptoken = null;
		// Same default as the model's field, so omitting scrip yields system.new rather than null.
		String _tempscrip = "system.new";
		String _tempuserid = null;
		// Starts empty and grows by one entry per folderid element; for example, folderid elements
		// A then B give [A, B].
		ArrayList<String> _tempfolderid = new ArrayList<String>();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {
					// Only the event directly after the start tag is read as text, so an empty
					// token element yields an end tag here and the token stays null.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("folderid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// An empty folderid element adds nothing, since the event after its start
						// tag is the end tag rather than text.
						_tempfolderid.add(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("clearrecyclebin".equals(e.asEndElement().getName()
						.getLocalPart())) {
					// Stopping here leaves any events after the root end tag unread in the reader.
					break;
				}
			}
		}

		FolderClearRecycleBinRequest model = new FolderClearRecycleBinRequest(
				_temptoken, _tempscrip, _tempuserid, _tempfolderid);
		return model;
	}

	/**
	 * Emits a full document with a utf-8 declaration. Each non-null field becomes one element, and
	 * each list entry becomes its own folderid element.
	 */
	public static void writeToXMLStream(FolderClearRecycleBinRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("clearrecyclebin");

		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}

		// Scrip is skipped only when null, so a request built with the default constructor still
		// sends system.new.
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

		// A null list writes no folderid elements, and the reader then returns an empty list, not
		// null.
		if (model.getFolderid() != null) {
			for (String value : model.getFolderid()) {

				xmlsw.writeStartElement("folderid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	/**
	 * Event-based counterpart of writeToXMLStream, with the same element order and the same null
	 * checks.
	 */
	public static void writeToXMLEvent(FolderClearRecycleBinRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("clearrecyclebin"));

		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}

		if (model.getFolderid() != null) {
			for (String value : model.getFolderid()) {
				StaxUtils.writeElementAndContent(xmlew, "folderid", value);
			}
		}

		xmlew.add(StaxUtils.createEndElement("clearrecyclebin"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	//////////////////////////////////////////////////////
	// implementation of StaxRequest - for HttpClienlet //
	//////////////////////////////////////////////////////

	public static class FolderClearRecycleBinRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Held by reference, so changes made to the request after construction and before sending
		 * are what gets written.
		 */
		FolderClearRecycleBinRequest req;

		public FolderClearRecycleBinRequestStaxRequest(
				FolderClearRecycleBinRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			FolderClearRecycleBinRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			FolderClearRecycleBinRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	////////////////////////////////////////
	// implementation of StaxRequestModel //
	////////////////////////////////////////

	public static class FolderClearRecycleBinRequestStaxModel implements
			StaxRequestModel {
		/**
		 * Null until readXMLEvent runs, and each call replaces it with a newly parsed request.
		 */
		private FolderClearRecycleBinRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = FolderClearRecycleBinRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderClearRecycleBinRequest getModel() {
			return model;
		}
	}

}
