/*
 * Converts a GetMySyncFolderResponse to and from XML under a "getmysyncfolder" root element with a
 * "status" child and an optional "id" child. The reader walks StAX events to the root's end tag
 * and parses both numbers from text. The two writers, stream and event, emit the same structure.
 * The nested response class keeps what was parsed for the HTTP client, and the nested model class
 * serialises a given response.
 */
package com.zallenor.api.filerelay;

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

public class GetMySyncFolderResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * Status defaults to 0 and id to null when their elements are missing or empty. A non-numeric
	 * value in either throws NumberFormatException and ends the parse.
	 */
	public static GetMySyncFolderResponse readFromXMLEvent (XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		Long _tempid = null;
		while(xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name)){
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempstatus = Integer.parseInt(next.asCharacters().getData()) ;
						}
					}
				} else if("id".equals(name)){
					if(xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()) {
							// parseLong accepts a leading sign but no spaces; for example, "42"
							// gives 42 and " 42" throws.
							_tempid = Long.parseLong(next.asCharacters().getData()) ;
						}
					}
				}
			} else if(e.getEventType() == END_ELEMENT) {
				if("getmysyncfolder".equals(e.asEndElement().getName().getLocalPart())){
					// Stops right after the root end tag and reads nothing past it.
					break;
				}
			}
		}
		return new GetMySyncFolderResponse(_tempstatus, _tempid);
	}
	public static void writeToXMLStream (GetMySyncFolderResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getmysyncfolder");
		// Status is always written; id only when it is present.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// A null id is left out, and reading the output back restores it as null.
		if(model.getId()!=null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(GetMySyncFolderResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("getmysyncfolder"));
			 	StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			 	if(model.getId()!=null) {
					StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
				}
			xmlew.add(StaxUtils.createEndElement("getmysyncfolder"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class GetMySyncFolderResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent fills it.
		 */
		GetMySyncFolderResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = GetMySyncFolderResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public GetMySyncFolderResponse getResponse() { return this.rsp; }
	}
	public static class GetMySyncFolderResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private GetMySyncFolderResponse model;

		public GetMySyncFolderResponseStaxModel(GetMySyncFolderResponse model)
		{
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			GetMySyncFolderResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			GetMySyncFolderResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
