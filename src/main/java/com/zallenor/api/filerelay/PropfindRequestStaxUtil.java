/*
 * Converts a PropfindRequest to and from a propfind XML document using StAX. There is one static
 * reader and two static writers: one for a cursor XMLStreamWriter and one for an XMLEventWriter.
 * The two nested classes adapt these statics to the framework's request-model and client-request
 * interfaces, so receiving and sending share the same element names. The reader stores each child
 * element's text in a local variable by local name. It builds the request only once it reaches the
 * propfind end tag or the end of input.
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

public class PropfindRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Receives a parsed request: model stays null until readXMLEvent has run, and each call
	 * replaces it with a new PropfindRequest.
	 */
	public static class PropfindRequestStaxModel implements StaxRequestModel {
		private PropfindRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = PropfindRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public PropfindRequest getModel() {
			return model;
		}
	}
	
	/**
	 * Wraps one PropfindRequest for sending; both write methods serialize the same req, so the
	 * choice between them decides only the writer type, not the elements produced.
	 */
	public static class PropfindRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		PropfindRequest req;
		
		public PropfindRequestStaxRequest(PropfindRequest req) {
			super();
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			PropfindRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			PropfindRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * Scans events until the propfind end tag or the end of input. The propfind start tag matches
	 * no branch and is passed over, as are unknown elements. Names are compared by local part
	 * only, so namespaces play no part, and a repeated element overwrites the earlier value.
	 */
	public static PropfindRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		// Used when no scrip element with text is found, so a request written with a null scrip,
		// which the writers omit, reads back with this value instead of null.
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempparent = null;
		String _tempbase64display = null;
		String _temptype = null;
		// Stays 0 when isshared is absent or empty.
		int _tempisshared = 0;
		while (xmler.hasNext()) {
			final XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				final String name = e.asStartElement().getName().getLocalPart();

				// Only the single event right after the start tag is read. For an empty element
				// such as <token/>, that event is the element's end tag, which is not characters,
				// so the default remains. For text, only the data of that first characters event
				// is kept.
				if ("token".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("parent".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparent = next.asCharacters().getData();
					}
				} else if ("find".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbase64display = next.asCharacters().getData();
					}
				} else if ("type".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptype = next.asCharacters().getData();
					}
				} else if ("isshared".equals(name) && xmler.hasNext()) {
					final XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on text such as "yes" or "
						// 1 ", ending the parse with no request built; "1" gives 1.
						_tempisshared = Integer.parseInt(next.asCharacters().getData());
					}
				}

			}else if (e.getEventType() == END_ELEMENT) {
                // Stopping here leaves any events after the root unread for the caller; without a
                // propfind end tag the loop runs to the end of the reader.
                if ("propfind".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
		}

		return new PropfindRequest(_temptoken,_tempscrip,_tempuserid,_tempparent,_tempbase64display,_temptype,_tempisshared );
	}

	/**
	 * Writes a whole document from declaration to end, so the writer must not already hold
	 * content. Fields skipped here for null come back from the reader as defaults: a null scrip,
	 * for example, reads back as "system.new".
	 */
	public static void writeToXMLStream(PropfindRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Start Root
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("propfind");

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
		if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
		}
		if (model.getBase64display() != null) {
			xmlsw.writeStartElement("find");
			xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
			xmlsw.writeEndElement();
		}
		if (model.getType() != null) {
			xmlsw.writeStartElement("type");
			xmlsw.writeCharacters(APIUtils.toString(model.getType()));
			xmlsw.writeEndElement();
		}
		// Written with no null check, even when zero; a missing isshared would also read back as
		// 0.
		xmlsw.writeStartElement("isshared");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsshared()));
		xmlsw.writeEndElement();
		
		
		
		// Close Root
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Event-writer counterpart of writeToXMLStream with the same element names, order and null
	 * checks; a field added to one writer needs the same change in the other and in
	 * readFromXMLEvent.
	 */
	public static void writeToXMLEvent(PropfindRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Start Root
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("propfind"));

		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew,"token", model.getToken());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew,"scrip", model.getScrip());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());
		}
		if (model.getParent() != null) {
			StaxUtils.writeElementAndContent(xmlew,"parent", model.getParent());
		}
		if (model.getBase64display() != null) {
			StaxUtils.writeElementAndContent(xmlew,"find", model.getBase64display());
		}
		if (model.getType() != null) {
			StaxUtils.writeElementAndContent(xmlew,"type", model.getType());
		}
		StaxUtils.writeElementAndContent(xmlew,"isshared", model.getIsshared());
		
		
		
		// Close Root
		xmlew.add(StaxUtils.createEndElement("propfind"));
		xmlew.add(StaxUtils.createEndDocument());
	}
}
