/*
 * Converts EntryElemForListFiles to and from an XML "entry" element with optional "name" and
 * "location" children, through StAX. The stream, encoding and servlet overloads only build a
 * reader or writer and defer to loadFromXMLEventReader or saveToXMLEventWriter; byte streams use
 * UTF-8 unless given an encoding. Loading leaves the reader just past the closing "entry" tag, so
 * the list helper can call it in a loop.
 */
package com.zallenor.api.amos;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * @file   EntryElemForListFilesHelper.java
 * @brief  Implementation of the api EntryElemForListFilesHelper
 * 
 */
public class EntryElemForListFilesHelper
{
	
	public static EntryElemForListFiles loadFromInputStreamWithXML(InputStream in)
			throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}
	
	public static EntryElemForListFiles loadFromInputStreamWithXML(InputStream in,
			String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static EntryElemForListFiles loadFromHttpServletRequest(HttpServletRequest req)
			throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, EntryElemForListFiles model)
			throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, 
			EntryElemForListFiles model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,
			HttpServletResponse rsp, EntryElemForListFiles model)
			throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}
	
	/**
	 * Unknown elements are skipped, and without a closing "entry" tag the whole stream is read.
	 * Fields that are not found stay null.
	 */
	public static EntryElemForListFiles loadFromXMLEventReader(XMLEventReader xmler)
	        throws XMLStreamException
    {
		String _tempname = null;
		String _templocation = null;
		
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("name".equals(name) && xmler.hasNext())
				{
					// Only the event right after the start tag is used. An empty element leaves
					// the field null, and text split into several character events keeps just its
					// first part.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempname = next.asCharacters().getData();
				}
				else if ("location".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_templocation = next.asCharacters().getData();
				}
			}
			else if (e.isEndElement())
			{
				// Stops at the first closing "entry" tag, at whatever depth it appears.
				String name = e.asEndElement().getName().getLocalPart();
				if ("entry".equals(name))
				{
					break;
				}
			}
		}

		return new EntryElemForListFiles(
				_tempname, 
				_templocation);
	}

	/**
	 * Null fields are left out, and load turns them back into null, so a round trip keeps them.
	 * Each call flushes, including once per entry when the list helper calls it.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, EntryElemForListFiles model)
			throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("entry"));
		if (model.getName() != null)
			StaxUtils.writeElementAndContent(xmlew, "name", model.getName());
		if (model.getLocation() != null)
			StaxUtils.writeElementAndContent(xmlew, "location", model.getLocation());
		xmlew.add(StaxUtils.createEndElement("entry"));

		xmlew.flush();
	}

}//EntryElemForListFilesHelper
