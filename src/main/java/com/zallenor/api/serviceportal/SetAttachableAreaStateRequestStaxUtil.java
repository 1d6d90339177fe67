/*
 * Converts SetAttachableAreaStateRequest objects to and from XML with a setattachableareastate
 * root and optional userid, password, attachableareaid and state children. The reader pulls StAX
 * events until that root closes. The two writers emit the same document, one through a stream
 * writer and one through an event writer, and both leave out any null field. The nested request
 * class hands a request to those writers for an HTTP client call. The nested model class runs the
 * reader and keeps the parsed result.
 */
package com.zallenor.api.serviceportal;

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

public class SetAttachableAreaStateRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Only the event right after a known start tag is taken, so text there yields a value, while
	 * an empty element consumes its own end tag and leaves the field null. Names match by local
	 * part alone, so namespaces are ignored. A repeated element overwrites the earlier value, and
	 * unknown elements are skipped. Text that is not a plain number makes attachableareaid or
	 * state throw NumberFormatException: "12" gives 12, but " 12" fails.
	 */
	public static SetAttachableAreaStateRequest readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		String _tempuserid = null;
		String _temppassword = null;
		java.lang.Long _tempattachableareaid = null;
		java.lang.Integer _tempstate = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("password".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
					}
				} else if ("attachableareaid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempattachableareaid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("state".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstate = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Stopping at the root end tag leaves any later events unread for the caller;
				// without this check the loop would consume the reader to its end.
				if ("setattachableareastate".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		// Any field absent from the XML reaches the constructor as null.
		return new SetAttachableAreaStateRequest(_tempuserid,_temppassword,_tempattachableareaid,_tempstate);
	}

	public static void writeToXMLStream(
			SetAttachableAreaStateRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// Emits the XML declaration as well as the root, so each call produces a whole document
		// rather than a fragment.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("setattachableareastate");
		// Null fields are skipped instead of being written as empty elements, which is what lets
		// readFromXMLEvent return them as null again.
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getPassword() != null) {
			xmlsw.writeStartElement("password");
			xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
			xmlsw.writeEndElement();
		}
		if (model.getAttachableareaid() != null) {
			xmlsw.writeStartElement("attachableareaid");
			xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaid()));
			xmlsw.writeEndElement();
		}
		if (model.getState() != null) {
			xmlsw.writeStartElement("state");
			xmlsw.writeCharacters(APIUtils.toString(model.getState()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(
			SetAttachableAreaStateRequest model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setattachableareastate"));
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getAttachableareaid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "attachableareaid", model.getAttachableareaid());
		}
		if (model.getState() != null) {
			StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
		}
		xmlew.add(StaxUtils.createEndElement("setattachableareastate"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class SetAttachableAreaStateRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
	
		/**
		 * Package-private and set only by the constructor; both send methods serialize this same
		 * request.
		 */
		SetAttachableAreaStateRequest req;
	
		public SetAttachableAreaStateRequestStaxRequest(SetAttachableAreaStateRequest req) {
			this.req = req;
		}
	
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SetAttachableAreaStateRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
	
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SetAttachableAreaStateRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	public static class SetAttachableAreaStateRequestStaxModel implements StaxRequestModel{
	
		private SetAttachableAreaStateRequest model;
	
		public SetAttachableAreaStateRequestStaxModel() {
		}
	
		/**
		 * Replaces any earlier model; until this runs, getModel returns null.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = SetAttachableAreaStateRequestStaxUtil.readFromXMLEvent(xmler);		
		}
	
		public SetAttachableAreaStateRequest getModel() {
			return model;
		}
	}
}
