/*
 * Converts a GetLostFilesRequest to and from XML under a "getlostfiles" root element, with
 * optional "token" and "userid" children. Reading pulls events from a StAX event reader until it
 * reaches the root's closing tag. Writing has two paths that produce the same element layout: one
 * uses a cursor-style XMLStreamWriter, the other an XMLEventWriter through StaxUtils. The nested
 * request class adapts a model for sending by calling the writers, and the nested model class
 * fills itself by calling the reader.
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

public class GetLostFilesRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * Only the event right after a token or userid start tag is read as that field's text. If that
	 * event is not characters, as with an empty <token/>, the field stays null. Unrecognised
	 * elements are skipped.
	 */
	public static GetLostFilesRequest readFromXMLEvent (XMLEventReader xmler) throws XMLStreamException
	{
		String _temptoken = null;
		String _tempuserid = null;
		while(xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if("token".equals(name)){
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							// When the parser splits the text into more than one characters event,
							// only the first piece is kept; the loop skips the rest.
							_temptoken = next.asCharacters().getData() ;
						}
					}
				} else if("userid".equals(name)){
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempuserid = next.asCharacters().getData() ;
						}
					}
				}
			} else if(e.getEventType() == END_ELEMENT) {
				if("getlostfiles".equals(e.asEndElement().getName().getLocalPart())){
					// Stopping here leaves the reader just past the root end tag. If that tag
					// never comes, the loop runs until the stream ends.
					break;
				}
			}
		}
		return new GetLostFilesRequest(_temptoken, _tempuserid);
	}
	public static void writeToXMLStream (GetLostFilesRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Each call writes a complete document with its own XML declaration, so the request cannot
		// be nested inside other output.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getlostfiles");
		// A null field is left out rather than written empty, and the reader then restores it as
		// null.
		if(model.getToken()!=null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if(model.getUserid()!=null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(GetLostFilesRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("getlostfiles"));
			 	if(model.getToken()!=null) {
					StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
				}
			 	if(model.getUserid()!=null) {
					StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
				}
			xmlew.add(StaxUtils.createEndElement("getlostfiles"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class GetLostFilesRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		/**
		 * Package-private and set only by the constructor; it is serialised again on every send.
		 */
		GetLostFilesRequest req;
		public GetLostFilesRequestStaxRequest(GetLostFilesRequest req) { this.req = req; }
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { GetLostFilesRequestStaxUtil.writeToXMLStream(req, xmlsw); }
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { GetLostFilesRequestStaxUtil.writeToXMLEvent(req, xmlew); }
	}
	public static class GetLostFilesRequestStaxModel implements StaxRequestModel
	{
		private GetLostFilesRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { model = GetLostFilesRequestStaxUtil.readFromXMLEvent(xmler); }
		public GetLostFilesRequest getModel() { return model; }
	}
}
