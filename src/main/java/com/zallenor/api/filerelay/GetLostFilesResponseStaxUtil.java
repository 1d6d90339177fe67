/*
 * Converts a GetLostFilesResponse to and from XML under a "getlostfiles" root element. The root
 * holds a "status" integer and one entry for each FileIds. Entry parsing and writing are handed to
 * FileIdsStaxUtil, which shares the same reader or writer. That keeps this class's loop and the
 * entry code in step on one event stream. The nested response class stores what the reader parsed,
 * and the nested model class writes a given response through either writer.
 */
package com.zallenor.api.filerelay;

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

public class GetLostFilesResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * The file list starts empty, so the result never holds a null list, even when the input has
	 * no entries. Each "file" start tag passes control to FileIdsStaxUtil for that one entry.
	 */
	public static GetLostFilesResponse readFromXMLEvent (XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		ArrayList<FileIds> _tempfiles = new ArrayList<FileIds>();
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
							// parseInt throws NumberFormatException on non-numeric or space-padded
							// text. An empty status element leaves the value at 0.
							_tempstatus = Integer.parseInt(next.asCharacters().getData()) ;
						}
					}
				} else if("file".equals(name) && xmler.hasNext()){
					_tempfiles.add(FileIdsStaxUtil.readFromXMLEvent(xmler));
				}
			} else if(e.getEventType() == END_ELEMENT) {
				if("getlostfiles".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		return new GetLostFilesResponse(_tempstatus, _tempfiles);
	}
	public static void writeToXMLStream (GetLostFilesResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getlostfiles");
		// Status is always written, even when it is 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// A null list writes no entries, and reading that output back gives an empty list instead
		// of null.
		if(model.getFiles()!=null) {
			for (FileIds refmodel : model.getFiles()) {
				FileIdsStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(GetLostFilesResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("getlostfiles"));
			 	StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			 	// The extra isEmpty check changes nothing in the output, since looping over an
			 	// empty list writes nothing either.
			 	if((model.getFiles()!=null&&!model.getFiles().isEmpty())) {
					for (FileIds refmodel : model.getFiles()) {
						FileIdsStaxUtil.writeToXMLEvent(refmodel, xmlew);
					}
				}
			xmlew.add(StaxUtils.createEndElement("getlostfiles"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	public static class GetLostFilesResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent has run.
		 */
		GetLostFilesResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			this.rsp = GetLostFilesResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public GetLostFilesResponse getResponse() { return this.rsp; }
	}
	public static class GetLostFilesResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private GetLostFilesResponse model;

		public GetLostFilesResponseStaxModel(GetLostFilesResponse model)
		{
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			GetLostFilesResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			GetLostFilesResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
