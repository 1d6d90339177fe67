/*
 * Converts an AttachableUserCapacityResponse to and from a `listattachablemember` document using
 * StAX. Each `member` element is handed to AttachableMemberCapacityStaxUtil. Each repeated
 * `notconfirmyetinvitee` element adds one string to a list. The stream writer and the event writer
 * emit the same sequence: status, members, invitees, then isexpired. For example, status 3, two
 * members and the invitee "x" give one status element, two member elements, one
 * notconfirmyetinvitee element and one isexpired element, and these read back into two lists of
 * sizes 2 and 1.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AttachableUserCapacityResponseStaxUtil implements XMLStreamConstants { // NOPMD

	/**
	 * Reads the from xml event.
	 *
	 * @param xmler the xmler
	 * @return the attachable user capacity response
	 * @throws XMLStreamException the xML stream exception
	 */
	public static AttachableUserCapacityResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		// Status defaults to 0 and isexpired to false when their elements are missing. Both lists
		// start empty rather than null, so a parsed response always has non-null lists, even with
		// no items.
		int _tempstatus = 0;
		ArrayList<AttachableMemberCapacity> _tempmember = new ArrayList<AttachableMemberCapacity>();
		ArrayList<String> _tempnotconfirmyetinvitee = new ArrayList<String>();
		boolean _tempisexpired = false;
		while(xmler.hasNext())
		{
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext())
				{
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					// Text that is not a plain decimal int, such as one with surrounding spaces,
					// makes Integer.parseInt throw NumberFormatException. An empty `<status/>`
					// leaves 0.
					if(next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				}
				else if("member".equals(name) && xmler.hasNext())
				{	
					// The delegate consumes events up to and including `</member>`. Its userid and
					// usedspace tags therefore never reach this loop, and each member element adds
					// one entry in document order.
					_tempmember.add(AttachableMemberCapacityStaxUtil.readFromXMLEvent(xmler));
				}
				else if("notconfirmyetinvitee".equals(name) && xmler.hasNext())
				{
					// Each element appends one value, so
					// `<notconfirmyetinvitee>a</notconfirmyetinvitee><notconfirmyetinvitee>b</notconfirmyetinvitee>`
					// gives [a, b]; an empty element adds nothing.
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempnotconfirmyetinvitee.add(next.asCharacters().getData());
				}
				else if("isexpired".equals(name) && xmler.hasNext())
				{
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempisexpired = StringUtils.toBoolean(next.asCharacters().getData());
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				// The root name is the same one the request uses; only its end tag stops the loop.
				if("listattachablemember".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new AttachableUserCapacityResponse(_tempstatus, _tempmember, _tempnotconfirmyetinvitee, _tempisexpired);
	}
		
	/**
	 * Write to xml stream.
	 *
	 * @param model the model
	 * @param xmlsw the xmlsw
	 * @throws XMLStreamException the xML stream exception
	 */
	public static void writeToXMLStream(AttachableUserCapacityResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Status and isexpired are primitives, so they are always written. The two lists are
		// written only when non-null, and an empty list writes nothing, which reads back as an
		// empty list.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listattachablemember");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if(model.getMember() != null)
		{
			// Each member is written as its own `member` element, in list order, with no wrapper
			// around the group.
			for(AttachableMemberCapacity refmodel : model.getMember())
			{
				AttachableMemberCapacityStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		if(model.getNotconfirmyetinvitee() != null)
		{
			for(String value : model.getNotconfirmyetinvitee())
			{
				// Each invitee gets its own element with no enclosing list element; the reader
				// depends on this repetition.
				xmlsw.writeStartElement("notconfirmyetinvitee");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeStartElement("isexpired");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsexpired()));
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
	public static void writeToXMLEvent(AttachableUserCapacityResponse model, XMLEventWriter xmlew) throws XMLStreamException
	{
		// This follows the same order as writeToXMLStream, so either writer produces a document
		// the reader above accepts.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listattachablemember"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if(model.getMember() != null)
		{
			for(AttachableMemberCapacity refmodel : model.getMember())
			{
				AttachableMemberCapacityStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		if(model.getNotconfirmyetinvitee() != null)
		{
			for(String value : model.getNotconfirmyetinvitee())
			{
				StaxUtils.writeElementAndContent(xmlew, "notconfirmyetinvitee", value);
			}
		}
		StaxUtils.writeElementAndContent(xmlew, "isexpired", model.getIsexpired());
		xmlew.add(StaxUtils.createEndElement("listattachablemember"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * The Class AttachableUserCapacityResponseStaxResponse.
	 */
	public static class AttachableUserCapacityResponseStaxResponse extends HttpClienletStaxResponse
	{
		
		/** The rsp. */
		AttachableUserCapacityResponse rsp;
		
		/* (non-Javadoc)
		 * @see com.zallenor.http.api.client.HttpClienletStaxResponse#readFromXMLEvent(javax.xml.stream.XMLEventReader)
		 */
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// rsp stays null until the client hands the response body to this method.
			rsp = AttachableUserCapacityResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		/**
		 * Gets the response.
		 *
		 * @return the response
		 */
		public AttachableUserCapacityResponse getResponse()
		{
			return rsp;
		}
	}
	
	/**
	 * The Class AttachableUserCapacityResponseStaxModel.
	 */
	public static class AttachableUserCapacityResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
    {
        
        /** The model. */
        private AttachableUserCapacityResponse model;
        
        /**
         * Instantiates a new attachable user capacity response stax model.
         *
         * @param model the model
         */
        public AttachableUserCapacityResponseStaxModel(AttachableUserCapacityResponse model)
        {
            super();
            // The model is held by reference, so serialization reflects its state at the time
            // writeXMLStream or writeXMLEvent runs.
            this.model = model;
        }
        
        /* (non-Javadoc)
         * @see com.zallenor.http.api.StaxResponseModel#writeXMLStream(javax.xml.stream.XMLStreamWriter)
         */
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
        	AttachableUserCapacityResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
        
        /* (non-Javadoc)
         * @see com.zallenor.http.api.StaxEventResponseModel#writeXMLEvent(javax.xml.stream.XMLEventWriter)
         */
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
        {
        	AttachableUserCapacityResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
