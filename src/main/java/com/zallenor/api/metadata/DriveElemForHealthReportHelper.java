/*
 * Reads and writes a DriveElemForHealthReport as a "drive" XML element to and from byte streams,
 * servlet requests and servlet responses. Each entry point only builds a StAX reader or writer
 * through StaxUtils and hands it to loadFromXMLEventReader or saveToXMLEventWriter, so the element
 * format lives in those two methods. The stream overloads without an encoding argument use UTF-8,
 * while the servlet forms use the request's reader and the response's writer.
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

public class DriveElemForHealthReportHelper {

	public static DriveElemForHealthReport loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);

	}

	public static DriveElemForHealthReport loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	/**
	 * Reads through req.getReader(), which the servlet API refuses with IllegalStateException if
	 * the request's input stream has already been taken.
	 */
	public static DriveElemForHealthReport loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, DriveElemForHealthReport model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, DriveElemForHealthReport model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * The response writer's charset is fixed when getWriter is first called, so any content type
	 * with a charset has to be set on rsp before this method runs.
	 */
	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, DriveElemForHealthReport model) throws XMLStreamException, IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);

	}

	/**
	 * Scans forward and stops at the first closing "drive" tag; each known tag keeps only the
	 * character event directly after it. For example, <drive><space>12G</space></drive> gives id
	 * null, space "12G" and status null.
	 */
	public static DriveElemForHealthReport loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
		String _tempid = null;
		String _tempspace = null;
		String _tempstatus = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("id".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempid = next.asCharacters().getData();
						}
					}
				} else if ("space".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempspace = next.asCharacters().getData();
						}
					}
				} else if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempstatus = next.asCharacters().getData();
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
		return new DriveElemForHealthReport(_tempid, _tempspace, _tempstatus);

	}

	/**
	 * Null fields are left out, and the writer is flushed but not closed, so the underlying stream
	 * or response writer stays open for the caller.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, DriveElemForHealthReport model) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("drive"));
		if (model.getId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if (model.getSpace() != null) {
			StaxUtils.writeElementAndContent(xmlew, "space", model.getSpace());
		}
		if (model.getStatus() != null) {
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		}

		xmlew.add(StaxUtils.createEndElement("drive"));
		xmlew.flush();
	}

}
