/*
 * Converts a FileClearRecycleBinRequest to and from XML with a clearrecyclebin root holding token,
 * scrip and userid elements and repeated fileid elements. readFromXMLEvent pulls events until the
 * root's end tag. writeToXMLStream and writeToXMLEvent emit the same layout, one through a cursor
 * writer and one through an event writer. The two nested classes hand these static methods to the
 * HTTP client's request interface and to the StaxRequestModel reading interface.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class FileClearRecycleBinRequestStaxUtil implements XMLStreamConstants 
{
	
	public FileClearRecycleBinRequestStaxUtil() {	}
	/**
	 * Matches elements by local name only, so namespaces play no part. For each known start tag
	 * only the single next event is taken as its text, and only when that event is characters. If
	 * it is not, as with an empty <token/>, the value keeps its default. If text arrives as
	 * several character events, only the first is kept. Unknown elements are skipped, but a nested
	 * element with a matching local name is read as well.
	 */
	public static FileClearRecycleBinRequest readFromXMLEvent (XMLEventReader xmler) 
		throws XMLStreamException
	{
		XMLEvent e;
		String name = null;
		XMLEvent next;
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		// Starts as an empty list rather than null, so a request read from XML with no fileid
		// elements carries an empty list.
		ArrayList<String> _tempfileid = new ArrayList<String>();
		while ( xmler.hasNext() ) 
		{
			e = xmler.nextEvent();
			if ( e.getEventType() == START_ELEMENT )
			{
				name = e.asStartElement().getName().getLocalPart();
				if ( "token".equals(name) )
				{
					if ( xmler.hasNext() )
					{
						next = xmler.nextEvent();
						if ( next.isCharacters() )	
						{
							_temptoken = next.asCharacters().getData();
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
				else if ( "userid".equals(name) )
				{
					if ( xmler.hasNext() )
					{
						next = xmler.nextEvent();
						if ( next.isCharacters() )	
						{
							_tempuserid = next.asCharacters().getData();
						}
					}
				}
				else if ( "fileid".equals(name) )
				{
					if ( xmler.hasNext() )
					{
						next = xmler.nextEvent();
						if ( next.isCharacters() )	
						{
							 // Each fileid element appends one entry in document order, and
							 // duplicates are kept:
							 // <fileid>a</fileid><fileid>b</fileid><fileid>a</fileid> gives [a, b,
							 // a].
							 _tempfileid.add(next.asCharacters().getData());
						}
					}
				}
			}
			else if ( e.getEventType() == END_ELEMENT )
			{
				EndElement endelement = e.asEndElement();
				name = endelement.getName().getLocalPart();
				// Stopping at the root's end tag leaves any later events in the reader. If that
				// tag never comes, the loop runs until the events run out and still returns
				// whatever it collected.
				if ( "clearrecyclebin".equals(name) )
				{
					break;
				}
			}
		}
		
		return new FileClearRecycleBinRequest(
						_temptoken,
						_tempscrip,
						_tempuserid,
						_tempfileid);
	}
	/**
	 * Writes a whole document, start and end included, so the writer must be at the beginning of
	 * its output. Null token, scrip or userid values are left out rather than written as empty
	 * elements, and a null file list writes no fileid elements. Reading such output back gives
	 * null token and userid but "system.new" for scrip.
	 */
	public static void writeToXMLStream (FileClearRecycleBinRequest model, XMLStreamWriter xmlsw) 
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("clearrecyclebin");
		if ( model.getToken() != null )
		{
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if ( model.getScrip() != null )
		{
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if ( model.getUserid() != null )
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getFileid() != null)
		{
			for ( String value : model.getFileid() )
			{
				xmlsw.writeStartElement("fileid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
    /**
     * Produces the same element layout as writeToXMLStream through an XMLEventWriter, building
     * each child element with StaxUtils helpers.
     */
    public static void writeToXMLEvent(FileClearRecycleBinRequest model, XMLEventWriter xmlew) throws
                    XMLStreamException
    {
		xmlew.add(StaxUtils.createStartDocument());
    	xmlew.add(StaxUtils.createStartElement("clearrecyclebin"));
    	if ( model.getToken() != null )
    	{
    		StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
    	}
    	if ( model.getScrip() != null )
    	{
    		StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    	}
    	if ( model.getUserid() != null )
    	{
    		StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    	}
    	if (model.getFileid() != null)
    	{
    		for ( String value : model.getFileid() )
    		{
    			StaxUtils.writeElementAndContent(xmlew, "fileid", value);
    		}
    	}
		xmlew.add(StaxUtils.createEndElement("clearrecyclebin"));                  
        xmlew.add(StaxUtils.createEndDocument());
    }
	/**
	 * Wraps one request so the HTTP client can have it serialize itself through either writer
	 * kind; both methods call the static writers above.
	 */
	public static class FileClearRecycleBinRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		FileClearRecycleBinRequest req; 
		
		public FileClearRecycleBinRequestStaxRequest(FileClearRecycleBinRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FileClearRecycleBinRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException 
		{
			FileClearRecycleBinRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}		
	}
	/**
	 * Filled by readXMLEvent; getModel returns null until readXMLEvent has been called.
	 */
	public static class FileClearRecycleBinRequestStaxModel implements StaxRequestModel
	{
		private FileClearRecycleBinRequest model = null;
		
		public FileClearRecycleBinRequestStaxModel() { }
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model =  FileClearRecycleBinRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public FileClearRecycleBinRequest getModel() { return model; }
	}	
}
