/*
 * Converts an AlterPackageRequest to and from an XML document rooted at alterpackage. The document
 * has a mandatory account child and optional manufacturer, productname, refilltype and expire
 * children. Both static writers always emit account and emit each string field only when it is
 * non-null. The static reader walks an XMLEventReader and maps every child it finds back onto the
 * matching field. The request class holds one request and passes it to either writer when its
 * callbacks run. The model class parses a request through readXMLEvent and then exposes it through
 * getModel.
 */
package com.zallenor.api.serviceportal;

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

public class AlterPackageRequestStaxUtil implements XMLStreamConstants
{
	public static class AlterPackageRequestStaxModel implements StaxRequestModel
	{
		/**
		 * Null until readXMLEvent stores a parsed request.
		 */
		private AlterPackageRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException 
		{
			model = readFromXMLEvent(xmler);
		}
		
		public AlterPackageRequest getModel() 
		{
			return model;
		}
	}

	public static class AlterPackageRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		/**
		 * Both write callbacks read from this one object, so the request is serialized as it
		 * stands at the time of the call.
		 */
		AlterPackageRequest req;
		
		public AlterPackageRequestStaxRequest(AlterPackageRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException 
		{
			writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException 
		{
			AlterPackageRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * Reads until the alterpackage end tag or the end of the stream, matching children by local
	 * name at any depth. A repeated child keeps its last value. For example, account 42 with
	 * productname p1 yields account 42 and productname p1, with the other three strings left null.
	 */
	public static AlterPackageRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
	{
		// Stays 0 when no account element is read, so a missing account and an explicit 0 produce
		// the same request.
		long _tempaccount = 0;
		String _tempmanufacturer = null;
		String _tempproductname = null;
		String _temprefilltype = null;
		String _tempexpire = null;

        XMLEvent e;

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart(); 
                if ("account".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        // Consumes the single event after the start tag. An empty element yields
                        // its end tag here, which is dropped, and the field keeps its default.
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            // The text must parse as a long. Anything else, including surrounding
                            // whitespace or a value beyond the long range, throws
                            // NumberFormatException and aborts the whole read.
                            _tempaccount = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                }
                else 
                if ("manufacturer".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _tempmanufacturer = next.asCharacters().getData();
                        }
                    }
                }
                else
                if ("productname".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _tempproductname = next.asCharacters().getData();
                        }
                    }
                }
                else
                if ("refilltype".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _temprefilltype = next.asCharacters().getData();
                        }
                    }
                }
                else
                if ("expire".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _tempexpire = next.asCharacters().getData();
                        }
                    }
                }
            }
            else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
            {
                String name = e.asEndElement().getName().getLocalPart(); 
                if("alterpackage".equals(name))
                {
                    // Breaking here leaves any events after the root end tag in the reader for the
                    // caller.
                    break;
                }
            }
        }
			
		return new AlterPackageRequest(
				_tempaccount, 
				_tempmanufacturer, 
				_tempproductname, 
				_temprefilltype, 
				_tempexpire				);
	}

	public static void writeToXMLStream(AlterPackageRequest model, XMLStreamWriter xmlsw) throws XMLStreamException 
	{
        xmlsw.writeStartDocument("utf-8","1.0");

        xmlsw.writeStartElement("alterpackage");

        // Account is a primitive, so it is written on every call. An unset account appears as 0.
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
        
        // Each string field is written only when non-null, so reading the output back reproduces
        // nulls as nulls.
        if (model.getManufacturer() != null)
        {
            xmlsw.writeStartElement("manufacturer");
            xmlsw.writeCharacters(APIUtils.toString(model.getManufacturer()));
            xmlsw.writeEndElement();
        }
        if (model.getProductname() != null)
        {
            xmlsw.writeStartElement("productname");
            xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
            xmlsw.writeEndElement();
        }
        if (model.getRefilltype() != null)
        {
            xmlsw.writeStartElement("refilltype");
            xmlsw.writeCharacters(APIUtils.toString(model.getRefilltype()));
            xmlsw.writeEndElement();
        }
        if (model.getExpire() != null)
        {
            xmlsw.writeStartElement("expire");
            xmlsw.writeCharacters(APIUtils.toString(model.getExpire()));
            xmlsw.writeEndElement();
        }
        
        
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AlterPackageRequest model, XMLEventWriter xmlew) throws XMLStreamException 
	{
        // Emits the same element names in the same order, with the same null skipping, as
        // writeToXMLStream, but as events created by StaxUtils.
        xmlew.add(StaxUtils.createStartDocument());
        
        xmlew.add(StaxUtils.createStartElement("alterpackage"));
        
        StaxUtils.writeElementAndContent(xmlew , "account", model.getAccount());            
        
        if (model.getManufacturer() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "manufacturer", model.getManufacturer());            
        }
        if (model.getProductname() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "productname", model.getProductname());            
        }
        if (model.getRefilltype() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "refilltype", model.getRefilltype());            
        }
        if (model.getExpire() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "expire", model.getExpire());            
        }
        
        
        // The root is closed after the optional children even when all four strings are null,
        // which leaves a root that holds only account.
        xmlew.add(StaxUtils.createEndElement("alterpackage"));                    
        xmlew.add(StaxUtils.createEndDocument());
	}
}
