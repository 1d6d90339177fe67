/*
 * Converts FeatureListRequest to and from XML rooted at a featurelist element, using StAX. The
 * reader scans events and takes subcategoryid, locale and region from elements matched by local
 * name until the featurelist end tag. The stream writer and the event writer emit subcategoryid
 * first, then locale and region only when non-null. The nested model class stores a parsed request
 * for the StaxRequestModel contract, and the request class sends a wrapped request through either
 * writer.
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

public class FeatureListRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Field order in the input does not matter, and a repeated element's last value wins. Example:
	 * <featurelist><region>eu</region><subcategoryid>5</subcategoryid></featurelist> gives
	 * subcategoryid 5, locale null, region eu.
	 */
	public static FeatureListRequest readFromXMLEvent(XMLEventReader xmler ) throws XMLStreamException
	{
		long	_tempsubcategoryid	= 0L;
		String	_templocale	= null;
		String	_tempregion	= null;
		while( xmler.hasNext() ){
			XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT)
			{
				String	name = e.asStartElement().getName().getLocalPart();
				if( "subcategoryid".equals(name) ){
					if( xmler.hasNext() )
					{
						// Reads only the one event after the start tag, and only if it is text;
						// otherwise the default is kept.
						XMLEvent next = xmler.nextEvent();
						if( next.isCharacters() )
						{
							// Long.parseLong throws NumberFormatException for blank, padded or
							// out-of-range text, and it propagates to the caller.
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
				}
			}else
			if( e.getEventType() == END_ELEMENT )
			{
				String	ename = e.asEndElement().getName().getLocalPart();
				// Breaking here leaves the reader positioned just after the root end tag.
				if( "featurelist".equals(ename) )
				{
					break;
				}
			}
		}
		return new FeatureListRequest(_tempsubcategoryid,_templocale,_tempregion);
	}


	public static void writeToXMLStream(FeatureListRequest model, XMLStreamWriter xmlsw ) throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("featurelist");
			// Always written, even when the id is still the default 0.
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
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}


	public static void writeToXMLEvent(FeatureListRequest model, XMLEventWriter xmlew ) throws XMLStreamException
	{
		// Mirrors writeToXMLStream element for element, but builds the events through StaxUtils
		// helpers.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("featurelist"));
		StaxUtils.writeElementAndContent(xmlew,"subcategoryid", model.getSubcategoryid());
		if( model.getLocale() != null )
		{
			StaxUtils.writeElementAndContent(xmlew,"locale", model.getLocale());
		}
		if( model.getRegion() != null )
		{
			StaxUtils.writeElementAndContent(xmlew,"region", model.getRegion());
		}
		xmlew.add(StaxUtils.createEndElement("featurelist"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	static public class FeatureListRequestStaxModel implements StaxRequestModel {
		/**
		 * Holds null until readXMLEvent is called.
		 */
		private FeatureListRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = FeatureListRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public FeatureListRequest getModel()
		{
			return model;
		}
	}

	static public class FeatureListRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		/**
		 * Must be non-null by the time either write method runs.
		 */
		FeatureListRequest	req;
		public FeatureListRequestStaxRequest(FeatureListRequest req)
		{
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			FeatureListRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			FeatureListRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

}
