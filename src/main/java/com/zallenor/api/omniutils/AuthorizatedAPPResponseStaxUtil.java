/*
 * Serializes an AuthorizatedAPPResponse as a full XML document rooted at "authorizatedapp", the
 * same root name the request uses, and parses it back. Status is always written, followed by each
 * SIDInfo entry through SIDInfoStaxUtil. The nested response holder is filled by the HTTP client
 * on the calling side. The nested model wraps a response so the receiving side can write it out.
 */
package com.zallenor.api.omniutils;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AuthorizatedAPPResponseStaxUtil implements XMLStreamConstants {
	/**
	 * When no status element is present, status stays 0, so a missing status cannot be told apart
	 * from a status of 0.
	 */
	public static AuthorizatedAPPResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		ArrayList<SIDInfo> _tempsidinfo = new ArrayList<SIDInfo>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on any non-numeric text;
						// for example, " 1" with a leading space fails.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("sidinfo".equals(name) && xmler.hasNext()) {
					_tempsidinfo.add(SIDInfoStaxUtil.readFromXMLEvent(xmler));
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("authorizatedapp".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AuthorizatedAPPResponse(_tempstatus, _tempsidinfo);
	}

	public static void writeToXMLStream(AuthorizatedAPPResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("authorizatedapp");
		// Unlike the optional fields, status is written unconditionally because it is a primitive.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getSidinfo() != null) {
			for (SIDInfo refmodel : model.getSidinfo()) {
				SIDInfoStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AuthorizatedAPPResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("authorizatedapp"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getSidinfo() != null) {
			for (SIDInfo refmodel : model.getSidinfo()) {
				SIDInfoStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		xmlew.add(StaxUtils.createEndElement("authorizatedapp"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * getResponse returns null until the client has called readFromXMLEvent.
	 */
	public static class AuthorizatedAPPResponseStaxResponse extends HttpClienletStaxResponse {
		AuthorizatedAPPResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = AuthorizatedAPPResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AuthorizatedAPPResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Wraps an existing response so the receiving side can write it through either StAX API.
	 */
	public static class AuthorizatedAPPResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private AuthorizatedAPPResponse model;

		public AuthorizatedAPPResponseStaxModel(AuthorizatedAPPResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AuthorizatedAPPResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AuthorizatedAPPResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
