/*
 * Converts an IsChildrenExistRequest to and from XML under a root element named ischildexist with
 * optional children token, userid and folderids. readFromXMLEvent builds the request from a StAX
 * event reader, and the two write methods emit the same layout through the cursor and event writer
 * APIs, skipping null fields. IsChildrenExistRequestStaxRequest wraps a request for sending and
 * delegates to either writer, while IsChildrenExistRequestStaxModel parses an incoming request and
 * keeps it.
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

public class IsChildrenExistRequestStaxUtil implements XMLStreamConstants {
	public static IsChildrenExistRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		String _tempuserid = null;
		String _tempfolderids = null;
		// Each field stays null unless its element is found; only the event directly after the
		// start tag is read, so an empty element such as <token/> leaves the field null, and
		// elements with other names are ignored.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
					}
				} else if ("folderids".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfolderids = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// The loop ends at the closing ischildexist tag or when the reader has no more
				// events, leaving the reader just past the root.
				if ("ischildexist".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new IsChildrenExistRequest (_temptoken,_tempuserid,_tempfolderids);
	}
	public static void writeToXMLStream(IsChildrenExistRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("ischildexist");
		// Null fields produce no element, so after a write and a read a null field is null again.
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
		if (model.getFolderids() != null) {
			xmlsw.writeStartElement("folderids");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolderids()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(IsChildrenExistRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("ischildexist"));
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token",model.getToken());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid",model.getUserid());
		}
		if (model.getFolderids() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folderids",model.getFolderids());
		}
		xmlew.add(StaxUtils.createEndElement("ischildexist"));
		xmlew.add(StaxUtils.createEndDocument());
	}	
	public static class IsChildrenExistRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Set once by the constructor; both write methods serialize it at call time, so changes
		 * made to it afterwards appear in the output.
		 */
		IsChildrenExistRequest req;
		public IsChildrenExistRequestStaxRequest (IsChildrenExistRequest req) {
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			IsChildrenExistRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			IsChildrenExistRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}
	public static class IsChildrenExistRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has run; each call replaces it with a newly parsed request.
		 */
		private IsChildrenExistRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model=IsChildrenExistRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public IsChildrenExistRequest getModel () {
			return model;
		}
	}
	
}
