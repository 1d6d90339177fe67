/*
 * Converts AdvertisementRequest to and from XML rooted at an advertisement element, using StAX.
 * Reading pulls events until that root closes and fills locale, region and contentid by local
 * name. The two writers emit the same shape, one through a cursor writer and one through an event
 * writer. Null strings are left out on write and come back null on read, while contentid is always
 * written. The nested classes plug these methods into the StaxRequestModel and
 * HttpClienletStaxRequest contracts.
 */
package com.zallenor.api.gsrss;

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

public class AdvertisementRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Matches elements by local name at any depth, ignoring namespaces, and stops at the first
	 * advertisement end tag or when events run out; absent fields keep their defaults. Example:
	 * <advertisement><contentid>42</contentid></advertisement> gives locale null, region null,
	 * contentid 42.
	 */
	public static AdvertisementRequest readFromXMLEvent(XMLEventReader xmler ) throws XMLStreamException
	{
		String	_templocale	= null;
		String	_tempregion	= null;
		long	_tempcontentid	= 0L;
		while( xmler.hasNext() ){
			XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT)
			{
				String	name = e.asStartElement().getName().getLocalPart();
				if( "locale".equals(name) ){
					if( xmler.hasNext() )
					{
						// Takes text only from the event right after the start tag; for an empty
						// element that event is the end tag, so the default stays.
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							_templocale = next.asCharacters().getData();
						}
					}
				}else
				if( "region".equals(name) ){
					if( xmler.hasNext() )
					{
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							_tempregion = next.asCharacters().getData();
						}
					}
				}else
				if( "contentid".equals(name) ){
					if( xmler.hasNext() )
					{
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							// Long.parseLong throws NumberFormatException on non-digits,
							// surrounding whitespace or values beyond the long range, and it
							// escapes this method.
							_tempcontentid = Long.parseLong(next.asCharacters().getData());
						}
					}
				}
			}else
			if( e.getEventType() == END_ELEMENT )
			{
				String	ename = e.asEndElement().getName().getLocalPart();
				if( "advertisement".equals(ename) )
				{
					break;
				}
			}
		}
		return new AdvertisementRequest(_templocale,_tempregion,_tempcontentid);
	}


	public static void writeToXMLStream(AdvertisementRequest model, XMLStreamWriter xmlsw ) throws XMLStreamException
	{
		// The utf-8 here only goes into the XML declaration; the actual bytes are encoded however
		// the writer was created.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("advertisement");
		if( model.getLocale() != null )
		{
			xmlsw.writeStartElement("locale");
			xmlsw.writeCharacters(APIUtils.toString(model.getLocale()));
			xmlsw.writeEndElement();
		}
		if( model.getRegion() != null )
		{
			xmlsw.writeStartElement("region");
			xmlsw.writeCharacters(APIUtils.toString(model.getRegion()));
			xmlsw.writeEndElement();
		}
			xmlsw.writeStartElement("contentid");
			xmlsw.writeCharacters(APIUtils.toString(model.getContentid()));
			xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}


	public static void writeToXMLEvent(AdvertisementRequest model, XMLEventWriter xmlew ) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("advertisement"));
		if( model.getLocale() != null )
		{
			StaxUtils.writeElementAndContent(xmlew,"locale", model.getLocale());
		}
		if( model.getRegion() != null )
		{
			StaxUtils.writeElementAndContent(xmlew,"region", model.getRegion());
		}
		StaxUtils.writeElementAndContent(xmlew,"contentid", model.getContentid());
		xmlew.add(StaxUtils.createEndElement("advertisement"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	static public class AdvertisementRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent runs, so getModel must be called after it.
		 */
		private AdvertisementRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = AdvertisementRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public AdvertisementRequest getModel()
		{
			return model;
		}
	}

	static public class AdvertisementRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		/**
		 * Must be non-null before either write method runs, since both read its getters.
		 */
		AdvertisementRequest	req;
		public AdvertisementRequestStaxRequest(AdvertisementRequest req)
		{
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AdvertisementRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AdvertisementRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

}
