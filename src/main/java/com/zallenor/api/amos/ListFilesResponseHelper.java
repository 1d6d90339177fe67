/*
 * Converts a ListFilesResponse to and from XML: a root element listfiles whose nested entry list
 * is handled by EntryListElemForListFilesHelper on the same reader or writer. Load entry points
 * lead to loadFromXMLEventReader and save entry points to saveToXMLEventWriter. The stream
 * overloads without an encoding use UTF-8.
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

public class ListFilesResponseHelper
{
	public static ListFilesResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static ListFilesResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static ListFilesResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, ListFilesResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, ListFilesResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, ListFilesResponse model) throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Scans until the listfiles end tag or the end of input. Without an entrylist element the
	 * result's list stays null, and a second entrylist replaces the first.
	 */
	public static ListFilesResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
	{
		EntryListElemForListFiles _tempentrylist = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				// On the entrylist start tag the shared reader goes to the nested helper, which
				// consumes events from it. This loop then resumes from wherever that helper leaves
				// the reader. The hasNext guard avoids handing over an exhausted reader.
				if ("entrylist".equals(name) && xmler.hasNext())
				{
					_tempentrylist = EntryListElemForListFilesHelper.loadFromXMLEventReader(xmler);
				}
			}
			else if (e.isEndElement())
			{
				if ("listfiles".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new ListFilesResponse(_tempentrylist);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, ListFilesResponse model) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("listfiles"));
		// A null entry list writes an empty listfiles element, which loads back with a null list.
		if (model.getEntrylist() != null)
		{
			EntryListElemForListFilesHelper.saveToXMLEventWriter(xmlew, model.getEntrylist());
		}
		xmlew.add(StaxUtils.createEndElement("listfiles"));
		// Flushes the root end tag together with whatever the nested helper wrote, and leaves the
		// output open.
		xmlew.flush();
	}
}
