package com.zallenor.api.servicegateway;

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

/**
 * Converts ApplyMerchandiseResponse to and from the "applymerchandise" XML element, which holds a
 * single "status" child.
 */
public class ApplyMerchandiseResponseStaxUtil implements XMLStreamConstants { // NOPMD

	/**
	 * Reads the from xml event.
	 *
	 * @param xmler the xmler
	 * @return the apply merchandise response
	 * @throws XMLStreamException the xML stream exception
	 */
	public static ApplyMerchandiseResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		// Status stays 0 when the input has no "status" element or that element has no text.
		int _tempstatus = 0;
		while(xmler.hasNext())
		{
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				// Only the event right after the start tag is read, so the text must directly
				// follow it; a comment or a nested element there leaves the status unchanged.
				if("status".equals(name) && xmler.hasNext())
				{
					// Integer.parseInt throws NumberFormatException on non-numeric or
					// surrounding-whitespace text, and that exception is not caught here.
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				// The loop stops at the closing "applymerchandise" tag and leaves the reader just
				// after it; if the tag never arrives, the reader is read to its end.
				if("applymerchandise".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new ApplyMerchandiseResponse(_tempstatus);
	}
		
	/**
	 * Write to xml stream.
	 *
	 * @param model the model
	 * @param xmlsw the xmlsw
	 * @throws XMLStreamException the xML stream exception
	 */
	public static void writeToXMLStream(ApplyMerchandiseResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Writes a whole document, so the writer must not already have begun one.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("applymerchandise");
		xmlsw.writeStartElement("status");
		// Status is a primitive int, so this element is always written, even when the value is 0.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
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
	public static void writeToXMLEvent(ApplyMerchandiseResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("applymerchandise"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("applymerchandise"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * The Class ApplyMerchandiseResponseStaxResponse.
	 */
	public static class ApplyMerchandiseResponseStaxResponse extends HttpClienletStaxResponse
	{
		
		/** The rsp. */
		ApplyMerchandiseResponse rsp;
		
		/* (non-Javadoc)
		 * @see com.zallenor.http.api.client.HttpClienletStaxResponse#readFromXMLEvent(javax.xml.stream.XMLEventReader)
		 */
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// Replaces any response that was read before.
			rsp = ApplyMerchandiseResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		/**
		 * Gets the response.
		 *
		 * @return the response
		 */
		public ApplyMerchandiseResponse getResponse()
		{
			// Null until readFromXMLEvent has run.
			return rsp;
		}
	}
	
	/**
	 * The Class ApplyMerchandiseResponseStaxModel.
	 */
	public static class ApplyMerchandiseResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        
        /** The model. */
        private ApplyMerchandiseResponse model;
        
        /**
         * Instantiates a new apply merchandise response stax model.
         *
         * @param model the model
         */
        public ApplyMerchandiseResponseStaxModel(ApplyMerchandiseResponse model)
        {
            super();
            this.model = model;
        }
        
        /* (non-Javadoc)
         * @see com.zallenor.http.api.StaxResponseModel#writeXMLStream(javax.xml.stream.XMLStreamWriter)
         */
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
        	ApplyMerchandiseResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        /* (non-Javadoc)
         * @see com.zallenor.http.api.StaxEventResponseModel#writeXMLEvent(javax.xml.stream.XMLEventWriter)
         */
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
        	ApplyMerchandiseResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
