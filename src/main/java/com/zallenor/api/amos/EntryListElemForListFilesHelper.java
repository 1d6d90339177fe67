/*
 * Converts EntryListElemForListFiles to and from an "entrylist" XML element whose "entry" children
 * are handled one by one by EntryElemForListFilesHelper. The stream, encoding and servlet
 * overloads only make a StAX reader or writer and defer to the two event methods, with UTF-8 as
 * the default byte encoding.
 */
package com.zallenor.api.amos;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

/**
 * @file   EntryListElemForListFilesHelper.java
 * @brief  Implementation of the api EntryListElemForListFilesHelper
 * 
 */
public class EntryListElemForListFilesHelper
{
	
	public static EntryListElemForListFiles loadFromInputStreamWithXML(InputStream in)
			throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}
	
	public static EntryListElemForListFiles loadFromInputStreamWithXML(InputStream in,
			String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static EntryListElemForListFiles loadFromHttpServletRequest(HttpServletRequest req)
			throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, EntryListElemForListFiles model)
			throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, 
			EntryListElemForListFiles model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,
			HttpServletResponse rsp, EntryListElemForListFiles model)
			throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}
	
	public static EntryListElemForListFiles loadFromXMLEventReader(XMLEventReader xmler)
	        throws XMLStreamException
    {
		// Starts empty, so load returns an empty list, never null, when no entries are found.
		ArrayList<EntryElemForListFiles> _tempentry = new ArrayList<EntryElemForListFiles>();
		
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("entry".equals(name) && xmler.hasNext())
				{
					// The nested call reads up to and including this entry's closing tag, so this
					// loop resumes at the next sibling.
					_tempentry.add(EntryElemForListFilesHelper.loadFromXMLEventReader(xmler));
				}
			}
			else if (e.isEndElement())
			{
				String name = e.asEndElement().getName().getLocalPart();
				// Ends at the closing "entrylist" tag; without one, reading goes on to the end of
				// the stream.
				if ("entrylist".equals(name))
				{
					break;
				}
			}
		}

		return new EntryListElemForListFiles(
				_tempentry);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, EntryListElemForListFiles model)
			throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("entrylist"));
		// A null list writes an empty "entrylist", which loads back as an empty list rather than
		// null.
		if (model.getEntry() != null)
			for (EntryElemForListFiles refmodel : model.getEntry())
				EntryElemForListFilesHelper.saveToXMLEventWriter(xmlew, refmodel);
		xmlew.add(StaxUtils.createEndElement("entrylist"));

		xmlew.flush();
	}

}//EntryListElemForListFilesHelper
