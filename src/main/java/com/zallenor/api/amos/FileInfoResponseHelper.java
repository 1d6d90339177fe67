/*
 * Converts FileInfoResponse to and from a "fileinfo" XML element with "exists", "size" and
 * "lastmodified" children, using StAX. The stream, encoding and servlet overloads only build a
 * reader or writer and call loadFromXMLEventReader or saveToXMLEventWriter. Byte streams use UTF-8
 * unless given an encoding.
 */
package com.zallenor.api.amos;

import com.zallenor.utils.StringUtils;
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
 * @file   FileInfoResponseHelper.java
 * @brief  Implementation of the api FileInfoResponseHelper
 * 
 */
public class FileInfoResponseHelper
{
	
	public static FileInfoResponse loadFromInputStreamWithXML(InputStream in)
			throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}
	
	public static FileInfoResponse loadFromInputStreamWithXML(InputStream in,
			String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static FileInfoResponse loadFromHttpServletRequest(HttpServletRequest req)
			throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, FileInfoResponse model)
			throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, 
			FileInfoResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,
			HttpServletResponse rsp, FileInfoResponse model)
			throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}
	
	/**
	 * Missing elements keep false, 0 and 0, so a missing element cannot be told apart from a real
	 * zero or false.
	 */
	public static FileInfoResponse loadFromXMLEventReader(XMLEventReader xmler)
	        throws XMLStreamException
    {
		boolean _tempexists = false;
		long _tempsize = 0;
		long _templastmodified = 0;
		
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				// Text is taken only from the event right after the start tag, so an empty element
				// leaves the default.
				if ("exists".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempexists = StringUtils.toBoolean(
								next.asCharacters().getData());
				}
				else if ("size".equals(name) && xmler.hasNext())
				{
					// Long.parseLong throws NumberFormatException for text that is not a plain
					// integer, such as "12 " with a trailing space, and the exception leaves this
					// method.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempsize = Long.parseLong(
								next.asCharacters().getData());
				}
				else if ("lastmodified".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_templastmodified = Long.parseLong(
								next.asCharacters().getData());
				}
			}
			else if (e.isEndElement())
			{
				String name = e.asEndElement().getName().getLocalPart();
				// Reading ends at the closing "fileinfo" tag or at the end of the stream.
				if ("fileinfo".equals(name))
				{
					break;
				}
			}
		}

		return new FileInfoResponse(
				_tempexists, 
				_tempsize, 
				_templastmodified);
	}

	/**
	 * All three children are always written, unlike the entry helper, because primitive fields
	 * cannot be null.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, FileInfoResponse model)
			throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("fileinfo"));
		StaxUtils.writeElementAndContent(xmlew, "exists", model.getExists());
		StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
		StaxUtils.writeElementAndContent(xmlew, "lastmodified", model.getLastmodified());
		xmlew.add(StaxUtils.createEndElement("fileinfo"));

		xmlew.flush();
	}

}//FileInfoResponseHelper
