/*
 * Converts an AttachableUserCapacityRequest to and from a `listattachablemember` XML document
 * using StAX. `readFromXMLEvent` pulls the userid, accesscode and time child elements from an
 * event reader. The two writers emit the same element sequence, one through a stream writer and
 * one through an event writer. The nested StaxRequest class wraps a request for a client that
 * sends it. The nested StaxModel class lets a receiver fill a request from an incoming body.
 */
package com.zallenor.api.servicegateway;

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

public class AttachableUserCapacityRequestStaxUtil implements XMLStreamConstants { // NOPMD

	/**
	 * Reads the from xml event.
	 *
	 * @param xmler the xmler
	 * @return the attachable user capacity request
	 * @throws XMLStreamException the xML stream exception
	 */
	public static AttachableUserCapacityRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		// All three values start null, so a field whose element is absent or empty stays null in
		// the result; this matches the writers, which omit null fields.
		String _tempuserid = null;
		String _tempaccesscode = null;
		String _temptime = null;
		// Reading stops at the root's closing tag or when the reader runs out, so a truncated
		// document still yields a request holding whatever fields were seen.
		while(xmler.hasNext())
		{
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				// The hasNext guard keeps nextEvent from throwing NoSuchElementException when a
				// start tag is the last event.
				if("userid".equals(name) && xmler.hasNext())
				{
					// This takes the event right after the start tag. For `<userid/>` that event
					// is the child's own end tag, which is not characters, so the value stays
					// null. Children may come in any order, and if one repeats, the last one read
					// wins.
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempuserid = next.asCharacters().getData();
				}
				else if("accesscode".equals(name) && xmler.hasNext())
				{
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempaccesscode = next.asCharacters().getData();
				}
				else if("time".equals(name) && xmler.hasNext())
				{
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_temptime = next.asCharacters().getData();
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				// Only the root's end tag ends the loop; end tags of the children fall through and
				// are ignored.
				if("listattachablemember".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new AttachableUserCapacityRequest(_tempuserid, _tempaccesscode, _temptime);
	}
		
	/**
	 * Write to xml stream.
	 *
	 * @param model the model
	 * @param xmlsw the xmlsw
	 * @throws XMLStreamException the xML stream exception
	 */
	public static void writeToXMLStream(AttachableUserCapacityRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// This writes an XML declaration, so the output is a whole document and cannot be embedded
		// in another element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listattachablemember");
		// Null fields produce no element. For example, userid "u1", accesscode null and time "t"
		// give `<listattachablemember><userid>u1</userid><time>t</time></listattachablemember>`,
		// which reads back with accesscode null.
		if(model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if(model.getAccesscode() != null)
		{
			xmlsw.writeStartElement("accesscode");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccesscode()));
			xmlsw.writeEndElement();
		}
		if(model.getTime() != null)
		{
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Write to xml event.
	 *
	 * @param model the model
	 * @param xmlew the xmlew
	 * @throws XMLStreamException the xML stream exception
	 */
	public static void writeToXMLEvent(AttachableUserCapacityRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listattachablemember"));
		if(model.getUserid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if(model.getAccesscode() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "accesscode", model.getAccesscode());
		}
		if(model.getTime() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		// The end element's name must match the start element added above, or the event stream is
		// unbalanced.
		xmlew.add(StaxUtils.createEndElement("listattachablemember"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * The Class AttachableUserCapacityRequestStaxRequest.
	 */
	public static class AttachableUserCapacityRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		
		/** The req. */
		AttachableUserCapacityRequest req;
		
		/**
		 * Instantiates a new attachable user capacity request stax request.
		 *
		 * @param req the req
		 */
		public AttachableUserCapacityRequestStaxRequest(AttachableUserCapacityRequest req)
		{
			// Only the reference is kept, so each send serializes whatever the request's fields
			// hold at that moment.
			this.req = req;
		}
		
		/* (non-Javadoc)
		 * @see com.zallenor.http.api.client.HttpClienletStaxRequest#sendToXMLStream(javax.xml.stream.XMLStreamWriter)
		 */
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AttachableUserCapacityRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
		
		/* (non-Javadoc)
		 * @see com.zallenor.http.api.client.HttpClienletStaxEventRequest#writeToXMLEvent(javax.xml.stream.XMLEventWriter)
		 */
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
		{
			AttachableUserCapacityRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
	
	/**
	 * The Class AttachableUserCapacityRequestStaxModel.
	 */
	public static class AttachableUserCapacityRequestStaxModel implements StaxRequestModel
    {
        
        /** The model. */
        private AttachableUserCapacityRequest model;
        
        /* (non-Javadoc)
         * @see com.zallenor.http.api.StaxRequestModel#readXMLEvent(javax.xml.stream.XMLEventReader)
         */
        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            // getModel returns null until this has run on an incoming body.
            model = AttachableUserCapacityRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        /**
         * Gets the model.
         *
         * @return the model
         */
        public AttachableUserCapacityRequest getModel()
        {
            return model;
        }
    }
}
