/*
 * Converts a password change response between its object form and an updatepassword XML document
 * holding a single status child. The stream and event writers always write status. The reader
 * parses status back into an int. The nested response class runs the reader and keeps the result,
 * and the nested model class wraps a response for either writer. The root name is the same as the
 * one used for the request document.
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

public class UpdatePasswordResponseStaxUtil implements XMLStreamConstants
{
	/**
	 * Reads until the closing updatepassword tag or the end of input. It takes the event right
	 * after a status start tag as the number and ignores every other element. A missing or empty
	 * status leaves 0.
	 */
	public static UpdatePasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		int _tempstatus = 0;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name))
				{
					if (xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						// Integer.parseInt throws NumberFormatException for text such as " 3" or
						// "ok", which stops the read with no response returned.
						if (next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				String name = e.asEndElement().getName().getLocalPart();
				if ("updatepassword".equals(name)) break;
			}
		}
		return new UpdatePasswordResponse(_tempstatus);
	}
	
	public static void writeToXMLStream(UpdatePasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("updatepassword");
		// Status is always written, including 0, because an int has no null state to skip.
		xmlsw.writeStartElement("status"); xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(UpdatePasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		// Writes the same single-child layout as writeToXMLStream through the event API.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatepassword"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("updatepassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class UpdatePasswordResponseStaxResponse extends  HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has been called; each call replaces it.
		 */
		UpdatePasswordResponse rsp;
		
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = UpdatePasswordResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public UpdatePasswordResponse getResponse()
		{
			return rsp;
		}
	}
	
	public static class UpdatePasswordResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private UpdatePasswordResponse model;
		
		public UpdatePasswordResponseStaxModel(UpdatePasswordResponse model)
		{
			this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			UpdatePasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			UpdatePasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
