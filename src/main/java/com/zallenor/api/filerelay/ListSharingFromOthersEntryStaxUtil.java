/*
 * Reads and writes one shared entry as an entry element with userid, entryid, isfolder,
 * ispasswordaccess and rawentryname children. Unlike the request and response helpers, neither
 * writer starts or ends a document, so callers place these elements inside an enclosing document
 * they manage. The reader consumes events up to the entry end tag and leaves the rest of the
 * stream to its caller.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ListSharingFromOthersEntryStaxUtil implements XMLStreamConstants
{
	/**
	 * Children are matched by local name and take the next event only when it is character data,
	 * and the flags go through StringUtils.toBoolean. Missing elements leave userid, entryid and
	 * rawentryname null and both flags false. Text such as abc in entryid makes Long.parseLong
	 * throw NumberFormatException.
	 */
	public static ListSharingFromOthersEntry readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		java.lang.String _tempuserid = null;
		java.lang.Long _tempentryid = null;
		boolean _tempisfolder = false;
		boolean _tempispasswordaccess = false;
		java.lang.String _temprawentryname = null;

		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT)
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempuserid = next.asCharacters().getData();
				}
				else if ("entryid".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempentryid = Long.parseLong(next.asCharacters().getData());
				}
				else if ("isfolder".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
				}
				else if ("ispasswordaccess".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempispasswordaccess = StringUtils.toBoolean(next.asCharacters().getData());
				}
				else if ("rawentryname".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temprawentryname = next.asCharacters().getData();
				}
			}
			else if (e.getEventType() == END_ELEMENT)
			{
				// Stopping at this entry's end tag lets a caller that loops over several entries
				// read the next one from the same reader.
				if ("entry".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new ListSharingFromOthersEntry(_tempuserid, _tempentryid,
			_tempisfolder, _tempispasswordaccess, _temprawentryname);
	}

	//
	// for the XMLStreamWriter to use
	//
	public static void writeToXMLStream(ListSharingFromOthersEntry model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		xmlsw.writeStartElement("entry");
		// write userid { string }
		if (model.getUserid() != null)
		{
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		// write entryid { int64 }
		if (model.getEntryid() != null)
		{
			xmlsw.writeStartElement("entryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
			xmlsw.writeEndElement();
		}
		// write isfolder { bool }
		xmlsw.writeStartElement("isfolder");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
		xmlsw.writeEndElement();
		// write ispasswordaccess { bool }
		xmlsw.writeStartElement("ispasswordaccess");
		xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordaccess()));
		xmlsw.writeEndElement();
		// write rawentryname { string }
		if (model.getRawentryname() != null)
		{
			xmlsw.writeStartElement("rawentryname");
			xmlsw.writeCharacters(APIUtils.toString(model.getRawentryname()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(ListSharingFromOthersEntry model, XMLEventWriter xmlew) throws XMLStreamException
	{
		// Emits the same child order as writeToXMLStream and adds no document start, so it can go
		// between an enclosing document's start and end events.
		xmlew.add(StaxUtils.createStartElement("entry"));

		// write userid { string }
		if (model.getUserid() != null)
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());

		// write entryid { int64 }
		if (model.getEntryid() != null)
			StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());

		// write isfolder { bool }
		StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());

		// write ispasswordaccess { bool }
		StaxUtils.writeElementAndContent(xmlew, "ispasswordaccess",
			model.getIspasswordaccess());

		// write rawentryname { string }
		if (model.getRawentryname() != null)
			StaxUtils.writeElementAndContent(xmlew, "rawentryname",
				model.getRawentryname());

		xmlew.add(StaxUtils.createEndElement("entry"));
	}

}
