/*
 * Converts a GetTokenResponse to and from XML with a gettoken root, a status child and an optional
 * token child; the request uses the same root name. The static reader turns StAX events into a
 * status and a token and builds the response at the end. The stream and event writers produce the
 * same layout. The nested response class reads a reply on the client side and the nested model
 * class writes one on the server side, both only by calling these static methods.
 */
package com.zallenor.api.authenticationbroker;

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

public class GetTokenResponseStaxUtil implements XMLStreamConstants {

	public static GetTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _temptoken = null;
		XMLEvent e;
		String name;
		// Reads until the gettoken end tag or the end of input; elements that are absent leave
		// status at 0 and token at null.
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					// Only the next event is read as content, so an empty status or token element
					// keeps its default. Status text that is not numeric makes Integer.parseInt
					// throw NumberFormatException.
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("token".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
							_temptoken = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				name = e.asEndElement().getName().getLocalPart();
				if ("gettoken".equals(name))
					break;
			}
		}
		return new GetTokenResponse(_tempstatus, _temptoken);
	}

	public static void writeToXMLStream(GetTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("gettoken");
		// Status is written even when it is 0, while token is left out when null, which matches
		// the defaults the reader falls back to.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(GetTokenResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("gettoken"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getToken() != null)
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		xmlew.add(StaxUtils.createEndElement("gettoken"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class GetTokenResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run on this instance.
		 */
		GetTokenResponse rsp;

		public GetTokenResponseStaxResponse() {
		}

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetTokenResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetTokenResponse getResponse() {
			return rsp;
		}
	}

	public static class GetTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private GetTokenResponse model;

		public GetTokenResponseStaxModel(GetTokenResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetTokenResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
