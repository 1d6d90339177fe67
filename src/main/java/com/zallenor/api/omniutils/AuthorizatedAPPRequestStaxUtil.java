/*
 * Serializes an AuthorizatedAPPRequest as a complete XML document rooted at "authorizatedapp" and
 * parses it back. Each SIDInfo child is read and written through SIDInfoStaxUtil, and the optional
 * time follows them. Two nested adapters connect these routines to the HTTP layer: one is handed
 * to the client to write the outgoing body, and the other holds a request parsed on the receiving
 * side.
 */
package com.zallenor.api.omniutils;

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

public class AuthorizatedAPPRequestStaxUtil implements XMLStreamConstants {
	/**
	 * The returned list is never null; it is empty when no sidinfo element appears. Parsing ends
	 * at the closing authorizatedapp tag or at the end of the stream.
	 */
	public static AuthorizatedAPPRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		ArrayList<SIDInfo> _tempsidinfo = new ArrayList<SIDInfo>();
		String _temptime = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("sidinfo".equals(name) && xmler.hasNext()) {
					// The sidinfo start tag has already been consumed, so SIDInfoStaxUtil reads on
					// from inside that element.
					_tempsidinfo.add(SIDInfoStaxUtil.readFromXMLEvent(xmler));
				} else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("authorizatedapp".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new AuthorizatedAPPRequest(_tempsidinfo, _temptime);
	}

	public static void writeToXMLStream(AuthorizatedAPPRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Both writers emit a full document including the XML declaration, so they must start on a
		// fresh writer and cannot be nested inside another element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("authorizatedapp");
		// A null list and an empty list both produce no sidinfo elements and read back as an empty
		// list.
		if (model.getSidinfo() != null) {
			for (SIDInfo refmodel : model.getSidinfo()) {
				SIDInfoStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AuthorizatedAPPRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("authorizatedapp"));
		if (model.getSidinfo() != null) {
			for (SIDInfo refmodel : model.getSidinfo()) {
				SIDInfoStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew,"time", model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("authorizatedapp"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Handed to HttpClienlet.process by OmniUtilAPI; both write paths delegate to the static
	 * writers above.
	 */
	public static class AuthorizatedAPPRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		AuthorizatedAPPRequest req;

		public AuthorizatedAPPRequestStaxRequest(AuthorizatedAPPRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AuthorizatedAPPRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AuthorizatedAPPRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * getModel returns null until readXMLEvent has run.
	 */
	public static class AuthorizatedAPPRequestStaxModel implements StaxRequestModel {
		private AuthorizatedAPPRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AuthorizatedAPPRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public AuthorizatedAPPRequest getModel() {
			return model;
		}
	}
}
