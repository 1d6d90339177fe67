/*
 * Converts a FileClearRecycleBinResponse to and from XML with a clearrecyclebin root holding a
 * status element and an optional scrip element. readFromXMLEvent reads events up to the root's end
 * tag. writeToXMLStream and writeToXMLEvent produce the same layout through a cursor writer and
 * through an event writer. FileClearRecycleBinResponseStaxResponse lets the HTTP client parse a
 * reply into a response object. FileClearRecycleBinResponseStaxModel wraps an existing response so
 * it can be written through either writer.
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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class FileClearRecycleBinResponseStaxUtil implements XMLStreamConstants 
{
	
	/**
	 * Uses the same one-event lookahead as the request reader: only the character event right
	 * after a status or scrip start tag is used, matched by local name. A missing or empty status
	 * stays 0, and a missing scrip stays null.
	 */
	public static FileClearRecycleBinResponse readFromXMLEvent (XMLEventReader xmler) 
		throws XMLStreamException
	{
		XMLEvent e;
		XMLEvent next;
		String name = null;
		int _tempstatus = 0;
		String _tempscrip = null;
		while ( xmler.hasNext() ) 
		{
			e = xmler.nextEvent();
			if ( e.getEventType() == START_ELEMENT )
			{
				name = e.asStartElement().getName().getLocalPart();
				if ( "status".equals(name) )
				{
					if ( xmler.hasNext() )
					{
						next = xmler.nextEvent();
						if ( next.isCharacters() )	
						{
							// Integer.parseInt throws NumberFormatException on text that is not a
							// plain integer, such as " 5" with a leading space, and nothing here
							// catches it.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());;
						}
					}
				}
				else if ( "scrip".equals(name) )
				{
					if ( xmler.hasNext() )
					{
						next = xmler.nextEvent();
						if ( next.isCharacters() )	
						{
							_tempscrip = next.asCharacters().getData();
						}
					}
				}
			}
			else if ( e.getEventType() == END_ELEMENT )
			{
				EndElement endelement = e.asEndElement();
				name = endelement.getName().getLocalPart();
				if ( "clearrecyclebin".equals(name) )
				{
					break;
				}
			}
		}
		
		return new FileClearRecycleBinResponse(
						_tempstatus,
						_tempscrip );
	}
	
	/**
	 * Status is a primitive int, so a status element is always written. Scrip is written only when
	 * it is not null, so a response with a null scrip writes just the status element inside the
	 * root.
	 */
	public static void writeToXMLStream (FileClearRecycleBinResponse model, XMLStreamWriter xmlsw) 
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("clearrecyclebin");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if ( model.getScrip() != null )
		{
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
    public static void writeToXMLEvent(FileClearRecycleBinResponse model, XMLEventWriter xmlew) throws
                    XMLStreamException
    {
        xmlew.add(StaxUtils.createStartDocument());
    	xmlew.add(StaxUtils.createStartElement("clearrecyclebin"));
    	StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    	if ( model.getScrip() != null )
    	{
    		StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    	}
		xmlew.add(StaxUtils.createEndElement("clearrecyclebin"));                  
        xmlew.add(StaxUtils.createEndDocument());
    }

	/**
	 * rsp stays null until readFromXMLEvent has run.
	 */
	public static class FileClearRecycleBinResponseStaxResponse extends HttpClienletStaxResponse
	{
		FileClearRecycleBinResponse rsp;
		
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
		{
			rsp = FileClearRecycleBinResponseStaxUtil.readFromXMLEvent(xmler);
		}
	
		public FileClearRecycleBinResponse getResponse() {	return rsp;	}
	}
    /**
     * Keeps the response given to the constructor and writes it through whichever writer kind the
     * caller supplies.
     */
    public static class FileClearRecycleBinResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        private FileClearRecycleBinResponse model;
        public FileClearRecycleBinResponseStaxModel(FileClearRecycleBinResponse model)
        {
            this.model = model;
        }
    	public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException 
    	{
            FileClearRecycleBinResponseStaxUtil.writeToXMLStream(model, xmlsw);
    	}
    	public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
    	{
            FileClearRecycleBinResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
    }
}
