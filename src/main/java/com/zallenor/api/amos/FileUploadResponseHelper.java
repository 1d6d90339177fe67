/*
 * Converts a FileUploadResponse to and from XML: a root element fileupload with length, checksum
 * and encryptChecksum children. The stream, servlet and event-reader or event-writer entry points
 * all lead to loadFromXMLEventReader or saveToXMLEventWriter, which alone define the layout. The
 * stream overloads without an encoding use UTF-8, and the servlet variants use the request reader
 * or the response writer as given.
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

public class FileUploadResponseHelper
{
	public static FileUploadResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static FileUploadResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static FileUploadResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, FileUploadResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, FileUploadResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, FileUploadResponse model) throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Scans until the fileupload end tag or the end of input, matching names by local part. A
	 * repeated child overwrites the earlier value, so the last one wins. Absent children leave
	 * length at 0 and the checksums null.
	 */
	public static FileUploadResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
	{
		long _templength = 0L;
		String _tempchecksum = null;
		String _tempencryptChecksum = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				// Only the event right after the start tag is read. Long.parseLong throws
				// NumberFormatException for text that is not a plain decimal long, so "12kb" or "
				// 12" aborts the whole load, while "12" gives 12.
				if ("length".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _templength = Long.parseLong(next.asCharacters().getData());
				}
				else if ("checksum".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempchecksum = next.asCharacters().getData();
				}
				else if ("encryptChecksum".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempencryptChecksum = next.asCharacters().getData();
				}
			}
			else if (e.isEndElement())
			{
				if ("fileupload".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new FileUploadResponse(_templength, _tempchecksum, _tempencryptChecksum);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, FileUploadResponse model) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("fileupload"));
		// The length is always written, 0 included. The checksums are omitted when null and then
		// load back as null, so the round trip returns the same values.
		StaxUtils.writeElementAndContent(xmlew, "length", Long.valueOf(model.getLength()));
		if (model.getChecksum() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "checksum", model.getChecksum());
		}
		if (model.getEncryptChecksum() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "encryptChecksum", model.getEncryptChecksum());
		}
		xmlew.add(StaxUtils.createEndElement("fileupload"));
		// The flush hands buffered events to the output and leaves it open.
		xmlew.flush();
	}
}
