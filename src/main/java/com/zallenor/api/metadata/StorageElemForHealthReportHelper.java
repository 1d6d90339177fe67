/*
 * Loads and saves the health report storage model as XML through StAX event readers and writers.
 * Input comes from a stream in UTF-8 or a given encoding, or from a servlet request; output goes
 * to a stream or a servlet response. Each entry point builds a reader or writer and passes it to
 * one of two core methods. These hand each drive to DriveElemForHealthReportHelper on the same
 * reader or writer, so drive parsing continues from the storage loop's position.
 */
package com.zallenor.api.metadata;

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

public class StorageElemForHealthReportHelper {
	public static StorageElemForHealthReport loadFromInputStreamWithXML(
			InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

		return loadFromXMLEventReader(xmler);
	}

	public static StorageElemForHealthReport loadFromInputStreamWithXML(
			InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

		return loadFromXMLEventReader(xmler);
	}

	public static StorageElemForHealthReport loadFromHttpServletRequest(
			HttpServletRequest req) throws XMLStreamException, IOException {
		// The request's character reader decodes with the request's character encoding, not a
		// fixed charset.
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out,
			StorageElemForHealthReport model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,
			String encoding, StorageElemForHealthReport model)
			throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,
			HttpServletResponse rsp, StorageElemForHealthReport model)
			throws XMLStreamException, IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Returns a non-null, possibly empty list. Unmatched elements are skipped while their children
	 * are still scanned, so a drive is found by local name at any depth before the closing storage
	 * tag.
	 */
	public static StorageElemForHealthReport loadFromXMLEventReader(
			XMLEventReader xmler) throws XMLStreamException {
		ArrayList<DriveElemForHealthReport> _tempdrive = new ArrayList();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("drive".equals(name) && xmler.hasNext()) {
					_tempdrive
							.add(DriveElemForHealthReportHelper.loadFromXMLEventReader(xmler));
				} else {
					continue;
				} 
			} else {
				if (e.isEndElement() && "storage".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new StorageElemForHealthReport(_tempdrive);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew,
			StorageElemForHealthReport model) throws XMLStreamException {
		// Writes only a fragment, with no document start or end. A null list yields an empty
		// storage element, and the flush sends out buffered events.
		xmlew.add(StaxUtils.createStartElement("storage"));

		if (model.getDrive() != null) {
			for (DriveElemForHealthReport refmodel : model.getDrive()) {
				DriveElemForHealthReportHelper.saveToXMLEventWriter(xmlew,
						refmodel);
			}
		}

		xmlew.add(StaxUtils.createEndElement("storage"));

		xmlew.flush();
	}
}
