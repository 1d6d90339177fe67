/*
 * Converts GetServiceAreaRequest to and from XML rooted at getservicearea, with optional userid
 * and passwd children. readFromXMLEvent pulls events until that root closes, while the two write
 * methods produce the same document through the cursor and event StAX APIs. The nested classes
 * connect this to the HTTP layer: GetServiceAreaRequestStaxRequest serializes a held request when
 * the client sends it, and GetServiceAreaRequestStaxModel reads one from incoming XML.
 */
package com.brireria.client.asus_aae;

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

/**
 * @ClassName: GetServiceAreaRequestStaxUtil
 * @Description: <pre>GetServiceAreaRequestStaxUtil@modelware
 * </pre>
 */
public class GetServiceAreaRequestStaxUtil implements XMLStreamConstants {

	/**
	 * <pre>
	 * readFromXMLEvent
	 * read from xmlevent and transform to GetServiceAreaRequest
	 * </pre>
	 * 
	 * @param xmler
	 * @throws javax.xml.stream.XMLStreamException
	 */
	public static GetServiceAreaRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		// Both start as null, so a field whose element never appears is null in the result.
		String _tempuserid = null;
		String _temppasswd = null;

		// Elements are matched by local name only, at any depth, and unknown names are skipped;
		// the loop ends at the closing getservicearea tag or when events run out.
		while (xmler.hasNext()) {

			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == START_ELEMENT) {

				String name = e.asStartElement().getName().getLocalPart();

				if ("userid".equals(name)) {

					if (xmler.hasNext()) {

						// Only the single event right after the start tag is read; for an empty
						// element such as userid with no text that event is the end tag, so the
						// field stays null.
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {

							_tempuserid = next.asCharacters().getData();

						}
					}

				} else if ("passwd".equals(name)) {

					if (xmler.hasNext()) {

						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {

							_temppasswd = next.asCharacters().getData();

						}
					}

				}

			} else if (e.getEventType() == END_ELEMENT) {

				// Stopping at the root's end tag leaves the reader just past this element, so any
				// later events are left unread for the caller.
				if ("getservicearea".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
				}
			}
		}

		// A result is returned even when no getservicearea element was seen, with both fields
		// null.
		return new GetServiceAreaRequest(
				_tempuserid,
				_temppasswd);
	}

	/**
	 * <pre>
	 * writeToXMLStream
	 * write model to xmlstream
	 * </pre>
	 * 
	 * @param model
	 * @param xmlsw
	 * @throws javax.xml.stream.XMLStreamException
	 */
	public static void writeToXMLStream(GetServiceAreaRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		// Writes a full document including the XML declaration; null fields are left out instead
		// of written empty, which reads back as null.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getservicearea");

		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}

		if (model.getPasswd() != null) {
			xmlsw.writeStartElement("passwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	/**
	 * <pre>
	 * writeToXMLEvent
	 * write model to xmlevent
	 * </pre>
	 * 
	 * @param model
	 * @param xmlew
	 * @throws javax.xml.stream.XMLStreamException
	 */
	public static void writeToXMLEvent(GetServiceAreaRequest model,
			XMLEventWriter xmlew) throws XMLStreamException {

		// Builds the same document as writeToXMLStream through the event API.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getservicearea"));

		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid",
					model.getUserid());
		}

		if (model.getPasswd() != null) {
			StaxUtils.writeElementAndContent(xmlew, "passwd",
					model.getPasswd());
		}

		xmlew.add(StaxUtils.createEndElement("getservicearea"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	/**
	 * @ClassName: GetServiceAreaRequestStaxRequest
	 * @Description: <pre>GetServiceAreaRequestStaxRequest
	 * </pre>
	 */
	public static class GetServiceAreaRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		/**
		 * Held so that whichever of the two send paths the client uses serializes this one
		 * request.
		 */
		GetServiceAreaRequest req;

		public GetServiceAreaRequestStaxRequest(GetServiceAreaRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetServiceAreaRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetServiceAreaRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}

	/**
	 * Receiving side: readXMLEvent fills model, and getModel returns null until it has been
	 * called.
	 */
	public static class GetServiceAreaRequestStaxModel implements
			StaxRequestModel {

		private GetServiceAreaRequest model;

		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			model = GetServiceAreaRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetServiceAreaRequest getModel() {
			return model;
		}

	}

}
