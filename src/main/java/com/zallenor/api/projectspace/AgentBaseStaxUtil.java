/*
 * Reads and writes AgentBase as an agent element meant to sit inside a larger document. Unlike the
 * request and response utilities, neither writer opens or closes a document. The reader only needs
 * to be positioned at or inside agent, since it scans forward to the closing agent tag.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AgentBaseStaxUtil implements XMLStreamConstants
{

	/**
	 * The id is taken verbatim, with no trimming, from the first event after the id start tag. If
	 * that event is not character data, the id stays null.
	 */
	public static AgentBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		String _tempid = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
					{
						_tempid = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT)
			{
				if ("agent".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new AgentBase(_tempid);
	}

	public static void writeToXMLStream(AgentBase model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartElement("agent");
		if (model.getId() != null)
		{
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(AgentBase model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("agent"));
		if (model.getId() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		xmlew.add(StaxUtils.createEndElement("agent"));
	}

}
