/*
 * Maps a ResetForgottenPasswordRequest to and from resetforgottenpassword XML with optional txid
 * and hashpwd children. readFromXMLEvent scans events until the wrapper closes and takes the text
 * of each child. writeToXMLStream and writeToXMLEvent write the same shape through the cursor or
 * event API, skipping null fields. The StaxRequest class wraps a request so the HTTP client can
 * send it with either writer. The StaxModel class fills model from an incoming event stream.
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

public
class ResetForgottenPasswordRequestStaxUtil
implements XMLStreamConstants {

	public static
	ResetForgottenPasswordRequest readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException
	{
		// Each field stays null if its element is absent or its start tag is not followed directly
		// by text, e.g. an empty txid element written as a self-closing tag.
		String _temptxid = null;
		String _temphashpwd = null;
		while (xmler.hasNext()) {
			XMLEvent e = (XMLEvent) xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("txid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// A repeated txid element overwrites the earlier value, so the last
							// one wins.
							_temptxid = next.asCharacters().getData();
						}
					}
				} else
				if ("hashpwd".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temphashpwd = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				// Ends at the wrapper's end tag; before that, child elements are matched by local
				// name at any nesting depth.
				if ("resetforgottenpassword".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new ResetForgottenPasswordRequest(_temptxid,_temphashpwd);
	}

	public static
	void writeToXMLStream(ResetForgottenPasswordRequest model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("resetforgottenpassword");
		// Null fields are left out rather than written as empty elements, so reading the output
		// back gives null again.
		if (model.getTxid() != null) {
			xmlsw.writeStartElement("txid");
			xmlsw.writeCharacters(APIUtils.toString(model.getTxid()));
			xmlsw.writeEndElement();
		}
		if (model.getHashpwd() != null) {
			xmlsw.writeStartElement("hashpwd");
			xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static
	void writeToXMLEvent(ResetForgottenPasswordRequest model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("resetforgottenpassword"));
		if (model.getTxid() != null) {
			StaxUtils.writeElementAndContent(xmlew,"txid",model.getTxid());
		}
		if (model.getHashpwd() != null) {
			StaxUtils.writeElementAndContent(xmlew,"hashpwd",model.getHashpwd());
		}
		xmlew.add(StaxUtils.createEndElement("resetforgottenpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static
	class ResetForgottenPasswordRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		ResetForgottenPasswordRequest req;
		/**
		 * Keeps a reference to req, so changes made to it later show up when the request is
		 * written.
		 */
		public ResetForgottenPasswordRequestStaxRequest(ResetForgottenPasswordRequest req) { this.req = req; }
		public void sendToXMLStream(XMLStreamWriter xmlsw)
			throws XMLStreamException
		{
			ResetForgottenPasswordRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			ResetForgottenPasswordRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}

	public static
	class ResetForgottenPasswordRequestStaxModel implements StaxRequestModel {
		private ResetForgottenPasswordRequest model;
		/**
		 * Replaces model on each call; getModel returns null before the first read.
		 */
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
		{
			model = ResetForgottenPasswordRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public ResetForgottenPasswordRequest getModel() { return model; }
	}

}
