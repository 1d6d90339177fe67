/*
 * Converts a FileMoveRequest to and from XML: a root element filemove holding repeated srcurl and
 * dsturl children. Every load entry point wraps its source in a StAX event reader and passes it to
 * loadFromXMLEventReader. Every save entry point wraps its target in an event writer and passes it
 * to saveToXMLEventWriter, so the element layout is defined only in those two methods. The stream
 * overloads without an encoding argument use UTF-8.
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

public class FileMoveRequestHelper
{
	public static FileMoveRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static FileMoveRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	/**
	 * The servlet reader decodes with the request's own character encoding, so this variant takes
	 * no encoding argument.
	 */
	public static FileMoveRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException
	{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, FileMoveRequest model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, FileMoveRequest model) throws XMLStreamException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, FileMoveRequest model) throws XMLStreamException, IOException
	{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Reads events from wherever the reader stands until the filemove end tag or the end of input.
	 * Each srcurl and each dsturl is appended to its own list in document order, so two srcurl and
	 * one dsturl give lists of sizes 2 and 1; nothing checks that the lists pair up. Names are
	 * matched by local part only, and with no match both lists are empty.
	 */
	public static FileMoveRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException
	{
		ArrayList<String> _tempsrcurl = new ArrayList<String>();
		ArrayList<String> _tempdsturl = new ArrayList<String>();
		while (xmler.hasNext())
		{
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement())
			{
				String name = e.asStartElement().getName().getLocalPart();
				// Only the single event right after the start tag is checked. For an empty element
				// that event is its end tag, which is consumed and adds nothing. The hasNext guard
				// keeps nextEvent off an exhausted reader.
				if ("srcurl".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempsrcurl.add(next.asCharacters().getData());
				}
				if ("dsturl".equals(name) && xmler.hasNext())
				{
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) _tempdsturl.add(next.asCharacters().getData());
				}
			}
			else if (e.isEndElement())
			{
				if ("filemove".equals(e.asEndElement().getName().getLocalPart()))
				{
					break;
				}
			}
		}
		return new FileMoveRequest(_tempsrcurl, _tempdsturl);
	}

	/**
	 * Writes all srcurl children before all dsturl children, so any interleaving in a loaded
	 * document is not kept. A null list writes no children of that kind, and the flush pushes
	 * buffered events out without closing the output.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, FileMoveRequest model) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartElement("filemove"));
		if (model.getSrcurl() != null)
		{
			for (String value : model.getSrcurl())
			{
				StaxUtils.writeElementAndContent(xmlew, "srcurl", value);
			}
		}
		if (model.getDsturl() != null)
		{
			for (String value : model.getDsturl())
			{
				StaxUtils.writeElementAndContent(xmlew, "dsturl", value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("filemove"));
		xmlew.flush();
	}
}
