/*
 * Reads and writes a DriveInfo as a "drive" XML element to and from byte streams, servlet requests
 * and servlet responses. Every entry point builds a StAX reader or writer through StaxUtils and
 * delegates to loadFromXMLEventReader or saveToXMLEventWriter, which hold the element format. The
 * stream overloads without an encoding argument use UTF-8.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class DriveInfoHelper {

	public static DriveInfo loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);

	}

	public static DriveInfo loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	/**
	 * The request body is read through getReader, which the servlet API refuses if the input
	 * stream was already obtained.
	 */
	public static DriveInfo loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, DriveInfo model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, DriveInfo model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, DriveInfo model) throws XMLStreamException, IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);

	}

	/**
	 * "free" and "total" go through Long.parseLong, so text that is not a plain integer, including
	 * padding whitespace, throws NumberFormatException instead of XMLStreamException. A missing
	 * element leaves 0. For example, <drive><free>1024</free><total>4096</total></drive> gives
	 * path null, free 1024 and total 4096.
	 */
	public static DriveInfo loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
		String _temppath = null;
		long _tempfree = 0L;
		long _temptotal = 0L;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("path".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temppath = next.asCharacters().getData();
						}
					}
				} else if ("free".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempfree = Long.parseLong(next.asCharacters().getData());
						}
					}
				} else if ("total".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_temptotal = Long.parseLong(next.asCharacters().getData());
						}
					}
				}

			} else if (e.isEndElement()) {
				EndElement ee = e.asEndElement();
				if ("drive".equals(ee.getName().getLocalPart())) {
					break;
				}
			}
		}
		return new DriveInfo(_temppath, _tempfree, _temptotal);

	}

	/**
	 * Path is left out when null, but free and total are always written because primitives have no
	 * null, so a zero value still produces an element. The writer is flushed, not closed.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, DriveInfo model) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("drive"));
		if (model.getPath() != null) {
			StaxUtils.writeElementAndContent(xmlew, "path", model.getPath());
		}

		StaxUtils.writeElementAndContent(xmlew, "free", Long.valueOf(model.getFree()));
		StaxUtils.writeElementAndContent(xmlew, "total", Long.valueOf(model.getTotal()));

		xmlew.add(StaxUtils.createEndElement("drive"));
		xmlew.flush();
	}

}
