/*
 * Converts an AlterEmailResponse, which carries one int status, to and from XML rooted at
 * alteremail. The request document uses the same root name, and only the children differ. The
 * static writers produce the root and its status child through either an XMLStreamWriter or an
 * XMLEventWriter. The static reader rebuilds the status from an XMLEventReader. The model class
 * wraps a response for its two write callbacks, and the response class stores what the static
 * reader returns for later retrieval through getResponse.
 */
package com.zallenor.api.serviceportal;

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

public class AlterEmailResponseStaxUtil implements XMLStreamConstants
{
	public static class AlterEmailResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
	{
		private AlterEmailResponse model;
			
		public AlterEmailResponseStaxModel(AlterEmailResponse model)
		{
			this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
		{
			writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException 
		{
			writeToXMLEvent(model, xmlew);
		}
	}

	public static class AlterEmailResponseStaxResponse extends HttpClienletStaxResponse
	{
		/**
		 * Null until readFromXMLEvent has filled it, so getResponse must be called after parsing.
		 */
		AlterEmailResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
		{
			rsp = AlterEmailResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public AlterEmailResponse getResponse ()
		{
			return rsp;
		}
	}

	public static AlterEmailResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
	{
		// Stays 0 when no status element arrives before the alteremail end tag or the end of the
		// stream.
		int _tempstatus = 0;
		XMLEvent e;

		while(xmler.hasNext())
		{
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart(); 
				if ("status".equals(name))
				{
					if(xmler.hasNext())
					{
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters())
						{
							// Only the event right after the status start tag is parsed. Text 3
							// gives 3, while non-numeric or space-padded text throws
							// NumberFormatException.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				String name = e.asEndElement().getName().getLocalPart(); 
				if("alteremail".equals(name))
				{
					// Any alteremail end tag stops the loop, so events after it remain in the
					// reader.
					break;
				}
			}
		}
			
		return new AlterEmailResponse(
				_tempstatus				);
	}

	public static void writeToXMLStream(AlterEmailResponse model, XMLStreamWriter xmlsw) throws XMLStreamException 
	{
		xmlsw.writeStartDocument("utf-8","1.0");

		xmlsw.writeStartElement("alteremail");

		// Status is a primitive, so this element is always written, with 0 included.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
			
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AlterEmailResponse model, XMLEventWriter xmlew) throws XMLStreamException 
	{
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("alteremail"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
			
		xmlew.add(StaxUtils.createEndElement("alteremail"));					
		xmlew.add(StaxUtils.createEndDocument());
	}
}
