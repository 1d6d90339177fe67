package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Converts AttachableMemberCapacity to and from a "member" element, without any document start or
 * end, so it can be nested inside another document.
 */
public class AttachableMemberCapacityStaxUtil implements XMLStreamConstants { // NOPMD

	/**
	 * Reads the from xml event.
	 *
	 * @param xmler the xmler
	 * @return the attachable member capacity
	 * @throws XMLStreamException the xML stream exception
	 */
	public static AttachableMemberCapacity readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		// Any field whose element is absent or empty stays null.
		String _tempuserid = null;
		Long _tempusedspace = null;
		while(xmler.hasNext())
		{
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if("userid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempuserid = next.asCharacters().getData();
				}
				else if("usedspace".equals(name) && xmler.hasNext())
				{
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters())
						_tempusedspace = Long.parseLong(next.asCharacters().getData());
				}
			}
			else if(e.getEventType() == XMLStreamConstants.END_ELEMENT)
			{
				// Ends at the first closing "member" tag. The caller has already consumed the
				// opening tag, so the reader is left just past this member.
				if("member".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}
		return new AttachableMemberCapacity(_tempuserid, _tempusedspace);
	}
		
	/**
	 * Write to xml stream.
	 *
	 * @param model the model
	 * @param xmlsw the xmlsw
	 * @throws XMLStreamException the xML stream exception
	 */
	public static void writeToXMLStream(AttachableMemberCapacity model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Null fields are left out entirely rather than written as empty elements, and the reader
		// maps an absent element back to null.
		xmlsw.writeStartElement("member");
		if(model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if(model.getUsedspace() != null)
		{
			xmlsw.writeStartElement("usedspace");
			xmlsw.writeCharacters(APIUtils.toString(model.getUsedspace()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Write to xml event.
	 *
	 * @param model the model
	 * @param xmlew the xmlew
	 * @throws XMLStreamException the xML stream exception
	 */
	public static void writeToXMLEvent(AttachableMemberCapacity model, XMLEventWriter xmlew) throws XMLStreamException
	{
		// Mirrors writeToXMLStream; both writers have to produce the same elements in the same
		// order.
		xmlew.add(StaxUtils.createStartElement("member"));
		if(model.getUserid() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if(model.getUsedspace() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "usedspace", model.getUsedspace());
		}
		xmlew.add(StaxUtils.createEndElement("member"));
	}
}
