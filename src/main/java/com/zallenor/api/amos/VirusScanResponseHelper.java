/*
 * Converts a VirusScanResponse to and from XML: a root element virusscan with an isInfected child.
 * Load entry points lead to loadFromXMLEventReader and save entry points to saveToXMLEventWriter.
 * The stream overloads without an encoding use UTF-8, and the servlet variants use the request
 * reader or the response writer.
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

public class VirusScanResponseHelper
{
	public static VirusScanResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static VirusScanResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static VirusScanResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, VirusScanResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, VirusScanResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, VirusScanResponse model) throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Scans until the virusscan end tag or the end of input, matching names by local part. A
	 * missing or empty isInfected element leaves the flag false, the same as the no-argument
	 * constructor. A repeated element overwrites the earlier value.
	 */
	public static VirusScanResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
	{
		boolean _tempisInfected = false;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("isInfected".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					// Only the single event after the start tag is read, and its text is turned
					// into the flag by StringUtils.toBoolean.
					if (next.isCharacters()) _tempisInfected = StringUtils.toBoolean(next.asCharacters().getData());
				}
			}
			else if (e.isEndElement())
			{
				if ("virusscan".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new VirusScanResponse(_tempisInfected);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, VirusScanResponse model) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("virusscan"));
		// The flag is always written, false included, so the reader receives an explicit value
		// instead of relying on its own default.
		StaxUtils.writeElementAndContent(xmlew, "isInfected", Boolean.valueOf(model.getIsInfected()));
		xmlew.add(StaxUtils.createEndElement("virusscan"));
		// The flush pushes the events out without closing the output.
		xmlew.flush();
	}
}
