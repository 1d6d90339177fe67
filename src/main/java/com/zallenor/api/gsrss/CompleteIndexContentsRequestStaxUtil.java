/*
 * Converts CompleteIndexContentsRequest to and from XML rooted at a completeindexcontents element,
 * using StAX. The reader consumes events until that root closes and sets each field from the
 * element with the matching local name, in any order. The writers emit subcategoryid, locale,
 * region, pagesize and currpageno in that order, through either a stream writer or an event
 * writer. Locale and region are skipped when null, while the three numbers are always written. The
 * nested classes expose these methods through StaxRequestModel and HttpClienletStaxRequest.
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

public class CompleteIndexContentsRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Returns whatever fields were seen even if the stream ends before the root closes; missing
	 * numbers stay 0 and missing strings stay null. Example:
	 * <completeindexcontents><pagesize>20</pagesize><currpageno>3</currpageno></completeindexcontents>
	 * gives subcategoryid 0, pagesize 20, currpageno 3.
	 */
	public static CompleteIndexContentsRequest readFromXMLEvent(XMLEventReader xmler ) throws XMLStreamException
	{
		long	_tempsubcategoryid	= 0L;
		String	_templocale	= null;
		String	_tempregion	= null;
		int	_temppagesize	= 0;
		int	_tempcurrpageno	= 0;
		// A repeated element overwrites the earlier value, so the last occurrence wins.
		while( xmler.hasNext() ){
			XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT)
			{
				String	name = e.asStartElement().getName().getLocalPart();
				if( "subcategoryid".equals(name) ){
					if( xmler.hasNext() )
					{
						// Consumes one event after the start tag and reads it only if it is text;
						// an empty element leaves the default in place.
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							_tempsubcategoryid = Long.parseLong(next.asCharacters().getData());
						}
					}
				}else
				if( "locale".equals(name) ){
					if( xmler.hasNext() )
					{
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
				if( "pagesize".equals(name) ){
					if( xmler.hasNext() )
					{
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							// Integer.parseInt rejects whitespace, non-digits and anything outside
							// the int range, such as 3000000000, with NumberFormatException, which
							// escapes this method uncaught.
							_temppagesize = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}else
				if( "currpageno".equals(name) ){
					if( xmler.hasNext() )
					{
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							_tempcurrpageno = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
			}else
			if( e.getEventType() == END_ELEMENT )
			{
				String	ename = e.asEndElement().getName().getLocalPart();
				// Stopping here leaves the reader just past the root end tag, so later events
				// belong to the caller.
				if( "completeindexcontents".equals(ename) )
				{
					break;
				}
			}
		}
		return new CompleteIndexContentsRequest(_tempsubcategoryid,_templocale,_tempregion,_temppagesize,_tempcurrpageno);
	}


	public static void writeToXMLStream(CompleteIndexContentsRequest model, XMLStreamWriter xmlsw ) throws XMLStreamException
	{
		// writeStartDocument only declares utf-8 in the XML prolog; the actual byte encoding is
		// set when the writer is created.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("completeindexcontents");
			xmlsw.writeStartElement("subcategoryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSubcategoryid()));
			xmlsw.writeEndElement();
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
			// Written even at 0, so the reader cannot tell an unset page size from an explicit 0.
			xmlsw.writeStartElement("pagesize");
			xmlsw.writeCharacters(APIUtils.toString(model.getPagesize()));
			xmlsw.writeEndElement();
			xmlsw.writeStartElement("currpageno");
			xmlsw.writeCharacters(APIUtils.toString(model.getCurrpageno()));
			xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}


	public static void writeToXMLEvent(CompleteIndexContentsRequest model, XMLEventWriter xmlew ) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("completeindexcontents"));
		StaxUtils.writeElementAndContent(xmlew,"subcategoryid", model.getSubcategoryid());
		if( model.getLocale() != null )
		{
			StaxUtils.writeElementAndContent(xmlew,"locale", model.getLocale());
		}
		if( model.getRegion() != null )
		{
			StaxUtils.writeElementAndContent(xmlew,"region", model.getRegion());
		}
		StaxUtils.writeElementAndContent(xmlew,"pagesize", model.getPagesize());
		StaxUtils.writeElementAndContent(xmlew,"currpageno", model.getCurrpageno());
		xmlew.add(StaxUtils.createEndElement("completeindexcontents"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	static public class CompleteIndexContentsRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has run.
		 */
		private CompleteIndexContentsRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = CompleteIndexContentsRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public CompleteIndexContentsRequest getModel()
		{
			return model;
		}
	}

	static public class CompleteIndexContentsRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		/**
		 * Read by both write methods, so it must be set to a non-null request before sending.
		 */
		CompleteIndexContentsRequest	req;
		public CompleteIndexContentsRequestStaxRequest(CompleteIndexContentsRequest req)
		{
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			CompleteIndexContentsRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			CompleteIndexContentsRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

}
