/*
 * Converts a GetMySyncFolderRequest to and from XML under a "getmysyncfolder" root element with
 * optional "token" and "userid" children. Reading consumes StAX events up to the root's end tag.
 * Writing uses either a cursor-style XMLStreamWriter or an XMLEventWriter through StaxUtils, and
 * both give the same layout. The nested request class sends a stored model by calling the writers,
 * and the nested model class builds its model by calling the reader.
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

public class GetMySyncFolderRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * For token and userid, only the one event after the start tag is treated as content. A
	 * self-closing or empty element yields null. Other elements are ignored, and any nested markup
	 * is scanned past by the same loop.
	 */
	public static GetMySyncFolderRequest readFromXMLEvent (XMLEventReader xmler) throws XMLStreamException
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
							// If the text arrives as several characters events, only the first one
							// is stored.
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
				// Ending here leaves the rest of the stream unread. Without a matching end tag,
				// reading stops when the reader runs out of events.
				if("getmysyncfolder".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		return new GetMySyncFolderRequest(_temptoken, _tempuserid);
	}
	public static void writeToXMLStream (GetMySyncFolderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Emits the XML declaration and closes the document, so the output must be a standalone
		// body.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getmysyncfolder");
		// Null values are omitted, so the reader sees no element and keeps the field null.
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
	public static void writeToXMLEvent(GetMySyncFolderRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("getmysyncfolder"));
			 	if(model.getToken()!=null) {
					StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
				}
			 	if(model.getUserid()!=null) {
					StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
				}
			xmlew.add(StaxUtils.createEndElement("getmysyncfolder"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class GetMySyncFolderRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		/**
		 * Given only through the constructor and serialised again on every send.
		 */
		GetMySyncFolderRequest req;
		public GetMySyncFolderRequestStaxRequest(GetMySyncFolderRequest req) { this.req = req; }
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { GetMySyncFolderRequestStaxUtil.writeToXMLStream(req, xmlsw); }
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { GetMySyncFolderRequestStaxUtil.writeToXMLEvent(req, xmlew); }
	}
	public static class GetMySyncFolderRequestStaxModel implements StaxRequestModel
	{
		private GetMySyncFolderRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { model = GetMySyncFolderRequestStaxUtil.readFromXMLEvent(xmler); }
		public GetMySyncFolderRequest getModel() { return model; }
	}
}
