/*
 * Converts a GetMimeTypeResponse to and from XML: a root element getmimetype with an optional
 * mimetype child. All load variants lead to loadFromXMLEventReader and all save variants to
 * saveToXMLEventWriter. The stream overloads without an encoding default to UTF-8, and the servlet
 * variants use the request reader or the response writer.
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

public class GetMimeTypeResponseHelper
{
	public static GetMimeTypeResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static GetMimeTypeResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static GetMimeTypeResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, GetMimeTypeResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, GetMimeTypeResponse model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, GetMimeTypeResponse model) throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Consumes events until the getmimetype end tag or the end of input. Any mimetype element in
	 * that span is accepted, matched by local name, and a later one overwrites an earlier one.
	 * With no mimetype element, or only an empty one, the result holds null.
	 */
	public static GetMimeTypeResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
	{
		String _tempmimetype = null;
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				if ("mimetype".equals(name) && xmler.hasNext())
				{
					// Only the next event is checked. An empty element yields its end tag here,
					// which is consumed without setting a value.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempmimetype = next.asCharacters().getData();
				}
			}
			else if (e.isEndElement())
			{
				if ("getmimetype".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new GetMimeTypeResponse(_tempmimetype);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, GetMimeTypeResponse model) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("getmimetype"));
		// A null type writes an empty getmimetype element, which loads back as null, so null
		// survives a round trip.
		if (model.getMimetype() != null)
		{
			StaxUtils.writeElementAndContent(xmlew, "mimetype", model.getMimetype());
		}
		xmlew.add(StaxUtils.createEndElement("getmimetype"));
		// The flush pushes the events out but does not close the output.
		xmlew.flush();
	}
}
