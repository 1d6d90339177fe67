/*
 * Converts GetChildrenSharedentriesRequest objects to and from XML rooted at
 * getchildrensharedentries, with token, userid and ffid children. The reader collects child text
 * until that root closes. The two writers emit only non-null fields, in a fixed order. The nested
 * request class passes a request to the HTTP client for writing, and the nested model class holds
 * the request parsed on the receiving side.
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

public class GetChildrenSharedentriesRequestStaxUtil implements XMLStreamConstants {

	public static GetChildrenSharedentriesRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// All three values start null, so any field whose element is absent or empty comes back
		// null.
		String _temptoken = null;
		String _tempuserid = null;
		Long _tempffid = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			switch (e.getEventType()) {
			case START_ELEMENT:
				// Matched by local name at any depth; a repeated element overwrites the earlier
				// value.
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptoken = next.asCharacters().getData();
						}
					}
				} else if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempuserid = next.asCharacters().getData();
						}
					}
				} else if ("ffid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							// Text "42" becomes 42L. Non-numeric text throws NumberFormatException
							// out of the reader.
							_tempffid = Long
									.parseLong(next.asCharacters().getData());
						}
					}
				}
				break;
			case END_ELEMENT:
				// Only the end of the root stops reading. If events run out first, the fallback
				// below returns the fields gathered so far.
				if ("getchildrensharedentries".equals(e.asEndElement().getName()
						.getLocalPart()))
					return new GetChildrenSharedentriesRequest(_temptoken, _tempuserid,
							_tempffid);
				break;
			}
		}
		return new GetChildrenSharedentriesRequest(_temptoken, _tempuserid,
				_tempffid);
	}

	public static void writeToXMLStream(GetChildrenSharedentriesRequest model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getchildrensharedentries");
		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		// The null check on the boxed ffid keeps an unset id out of the XML, so it reads back as
		// null rather than 0.
		if (model.getFfid() != null) {
			xmlsw.writeStartElement("ffid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFfid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetChildrenSharedentriesRequest model,
			javax.xml.stream.XMLEventWriter xmlew) throws XMLStreamException {

		// Mirrors writeToXMLStream element for element, through an event writer.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getchildrensharedentries"));
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getFfid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ffid", model.getFfid());
		}
		xmlew.add(StaxUtils.createEndElement("getchildrensharedentries"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetChildrenSharedentriesRequestStaxRequest extends
			HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		GetChildrenSharedentriesRequest req;

		public GetChildrenSharedentriesRequestStaxRequest(GetChildrenSharedentriesRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetChildrenSharedentriesRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetChildrenSharedentriesRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class GetChildrenSharedentriesRequestStaxModel implements
			StaxRequestModel {

		/**
		 * Null until readXMLEvent runs, so callers must read before calling getModel.
		 */
		private GetChildrenSharedentriesRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = GetChildrenSharedentriesRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public GetChildrenSharedentriesRequest getModel() {
			return model;
		}
	}

}
