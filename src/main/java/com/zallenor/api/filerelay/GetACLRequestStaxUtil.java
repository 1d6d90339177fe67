/*
 * Converts a getacl request to and from XML with StAX, under a root element named getacl holding
 * up to six optional text children. readFromXMLEvent rebuilds the model from events until the root
 * closes. The two writers emit children in the order token, scrip, userid, isfolder, entryid,
 * clientset, skipping nulls. The nested request class lets the HTTP client serialize a model it
 * was given, and the nested model class stores the model read on the receiving end.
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

public class GetACLRequestStaxUtil implements XMLStreamConstants {

	/**
	 * After each recognised start tag, exactly one further event is taken and used only if it is
	 * text, so an empty tag like <isfolder/> leaves the default. Unknown tags are ignored, and a
	 * later duplicate replaces an earlier value.
	 */
	public static GetACLRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		String _temptoken = null;
		// Kept when no scrip text appears, so a document without scrip reads back with this
		// default rather than null.
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempisfolder = null;
		String _tempentryid = null;
		String _tempclientset = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {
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
				} else if ("isfolder".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisfolder = next.asCharacters().getData();
					}
				} else if ("entryid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// entryid is kept as raw text here, so unlike the fullpathtouch reader a
						// non-numeric value is accepted without an exception.
						_tempentryid = next.asCharacters().getData();
					}
				} else if ("clientset".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempclientset = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stops at the getacl end tag; if the input ends first, the fields gathered so far
				// are still returned.
				if ("getacl".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new GetACLRequest(_temptoken, _tempscrip, _tempuserid, _tempisfolder, _tempentryid, _tempclientset);
	}

	public static void writeToXMLStream(GetACLRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the declaration and the whole getacl element; the writer is left open and
		// unflushed for the caller.
		xmlsw.writeStartDocument("utf-8", "1.0");

		xmlsw.writeStartElement("getacl");

		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		// Worked case: a model with only scrip "system.new" and entryid "7" set produces a getacl
		// element with just scrip and entryid children, since the other four fields are null and
		// are skipped.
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
		if (model.getIsfolder() != null) {
			xmlsw.writeStartElement("isfolder");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
			xmlsw.writeEndElement();
		}
		if (model.getEntryid() != null) {
			xmlsw.writeStartElement("entryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
			xmlsw.writeEndElement();
		}
		if (model.getClientset() != null) {
			xmlsw.writeStartElement("clientset");
			xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}

	/**
	 * Event-writer counterpart of writeToXMLStream, producing the same element order through
	 * StaxUtils helpers.
	 */
	public static void writeToXMLEvent(GetACLRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("getacl"));

		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getIsfolder() != null) {
			StaxUtils
					.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
		}
		if (model.getEntryid() != null) {
			StaxUtils
					.writeElementAndContent(xmlew, "entryid", model.getEntryid());
		}
		if (model.getClientset() != null) {
			StaxUtils
					.writeElementAndContent(xmlew, "clientset", model.getClientset());
		}
		xmlew.add(StaxUtils.createEndElement("getacl"));

		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Holds one request and serializes it when the client invokes either the stream hook or the
	 * event hook.
	 */
	public static class GetACLRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		GetACLRequest req;

		public GetACLRequestStaxRequest(GetACLRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetACLRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetACLRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * getModel returns null until readXMLEvent has been called, and each call replaces the stored
	 * model.
	 */
	public static class GetACLRequestStaxModel implements StaxRequestModel {
		private GetACLRequest model;

		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.model = GetACLRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetACLRequest getModel() {
			return this.model;
		}
	}
}
