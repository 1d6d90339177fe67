/*
 * Converts an AlterEmailRequest to and from an XML document rooted at alteremail, with optional
 * userid, oldemail, email and language children. The two static writers, one for XMLStreamWriter
 * and one for XMLEventWriter, emit only the fields that are non-null. The static reader maps each
 * child it meets back onto the matching field and leaves absent ones null. The request class wraps
 * one request so its two write callbacks can serialize it. The model class fills itself from a
 * reader through readXMLEvent and exposes the result through getModel.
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

public class AlterEmailRequestStaxUtil implements XMLStreamConstants
{
	public static class AlterEmailRequestStaxModel implements StaxRequestModel
	{
		/**
		 * Null until readXMLEvent stores a parsed request, so readXMLEvent must be called before
		 * getModel gives anything useful.
		 */
		private AlterEmailRequest model;

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException 
		{
			model = readFromXMLEvent(xmler);
		}
		
		public AlterEmailRequest getModel() 
		{
			return model;
		}
	}

	public static class AlterEmailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		/**
		 * Both write callbacks serialize this same object each time they are called, so changes
		 * made to it before sending show up in the output.
		 */
		AlterEmailRequest req;
		
		public AlterEmailRequestStaxRequest(AlterEmailRequest req)
		{
			this.req = req;
		}
		
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException 
		{
			writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException 
		{
			AlterEmailRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}

	/**
	 * Reads events until the alteremail end tag or the end of the stream, matching children by
	 * local name at any depth. A name seen twice keeps its last value. For example, alteremail
	 * containing userid u1 and email x yields userid u1 and email x, with oldemail and language
	 * left null.
	 */
	public static AlterEmailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException 
	{
		String _tempuserid = null;
		String _tempoldemail = null;
		String _tempemail = null;
		String _templanguage = null;

        XMLEvent e;

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart(); 
                if ("userid".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        // Consumes the event right after the start tag. For an empty element that
                        // event is its end tag, which the loop would ignore anyway, so the field
                        // stays null.
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _tempuserid = next.asCharacters().getData();
                        }
                    }
                }
                else 
                if ("oldemail".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _tempoldemail = next.asCharacters().getData();
                        }
                    }
                }
                else
                if ("email".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _tempemail = next.asCharacters().getData();
                        }
                    }
                }
                else
                if ("language".equals(name))
                {
                    if(xmler.hasNext())
                    {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters())
                        {
                            _templanguage = next.asCharacters().getData();
                        }
                    }
                }
            }
            else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
            {
                String name = e.asEndElement().getName().getLocalPart(); 
                if("alteremail".equals(name))
                {
                    // Stopping here leaves any events after the root end tag unread in the reader
                    // for the caller.
                    break;
                }
            }
        }
			
		return new AlterEmailRequest(
				_tempuserid, 
				_tempoldemail, 
				_tempemail, 
				_templanguage				);
	}

	/**
	 * Null fields are skipped, so reading this output back reproduces them as null. The document
	 * start, the alteremail root and the document end are written even when all four fields are
	 * null.
	 */
	public static void writeToXMLStream(AlterEmailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException 
	{
        xmlsw.writeStartDocument("utf-8","1.0");

        xmlsw.writeStartElement("alteremail");

        if (model.getUserid() != null)
        {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getOldemail() != null)
        {
            xmlsw.writeStartElement("oldemail");
            xmlsw.writeCharacters(APIUtils.toString(model.getOldemail()));
            xmlsw.writeEndElement();
        }
        if (model.getEmail() != null)
        {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        if (model.getLanguage() != null)
        {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }
        
        
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
	}

	/**
	 * Emits the same element names in the same order, with the same null skipping, as
	 * writeToXMLStream, but as events built by StaxUtils.
	 */
	public static void writeToXMLEvent(AlterEmailRequest model, XMLEventWriter xmlew) throws XMLStreamException 
	{
        xmlew.add(StaxUtils.createStartDocument());
        
        xmlew.add(StaxUtils.createStartElement("alteremail"));
        
        if (model.getUserid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "userid", model.getUserid());            
        }
        if (model.getOldemail() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "oldemail", model.getOldemail());            
        }
        if (model.getEmail() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "email", model.getEmail());            
        }
        if (model.getLanguage() != null)
        {
            StaxUtils.writeElementAndContent(xmlew , "language", model.getLanguage());            
        }
        
        
        xmlew.add(StaxUtils.createEndElement("alteremail"));                    
        xmlew.add(StaxUtils.createEndDocument());
	}
}
