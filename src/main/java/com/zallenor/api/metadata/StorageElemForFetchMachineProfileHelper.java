/*
 * Loads and saves the storage model as XML through StAX event readers and writers. Input comes
 * from a stream in UTF-8 or a given encoding, or from a servlet request; output goes to a stream
 * or a servlet response. Each entry point builds a reader or writer and hands it to one of two
 * core methods. These delegate each drive to DriveElemForFetchMachineProfileHelper on the same
 * reader or writer, so drive parsing carries on from the storage loop's position.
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

public class StorageElemForFetchMachineProfileHelper {
	public static StorageElemForFetchMachineProfile loadFromInputStreamWithXML(
			InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

		return loadFromXMLEventReader(xmler);
	}

	public static StorageElemForFetchMachineProfile loadFromInputStreamWithXML(
			InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

		return loadFromXMLEventReader(xmler);
	}

	public static StorageElemForFetchMachineProfile loadFromHttpServletRequest(
			HttpServletRequest req) throws XMLStreamException, IOException {
		// Reads through the request's character reader, so decoding follows the request's
		// character encoding instead of a fixed charset.
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out,
			StorageElemForFetchMachineProfile model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,
			String encoding, StorageElemForFetchMachineProfile model)
			throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,
			HttpServletResponse rsp, StorageElemForFetchMachineProfile model)
			throws XMLStreamException, IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Returns a non-null list even when no drive appears, unlike the no-argument constructor.
	 * Elements other than drive are skipped, but their children are still scanned. The loop ends
	 * at the closing storage tag or at the end of input.
	 */
	public static StorageElemForFetchMachineProfile loadFromXMLEventReader(
			XMLEventReader xmler) throws XMLStreamException {
		ArrayList<DriveElemForFetchMachineProfile> _tempdrive = new ArrayList();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("drive".equals(name) && xmler.hasNext()) {
					_tempdrive
							.add(DriveElemForFetchMachineProfileHelper.loadFromXMLEventReader(xmler));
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

		return new StorageElemForFetchMachineProfile(_tempdrive);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew,
			StorageElemForFetchMachineProfile model) throws XMLStreamException {
		// Writes a fragment with no document start or end, so it can sit inside a larger document.
		// A null drive list still produces an empty storage element, and the final flush pushes
		// out buffered events.
		xmlew.add(StaxUtils.createStartElement("storage"));

		if (model.getDrive() != null) {
			for (DriveElemForFetchMachineProfile refmodel : model.getDrive()) {
				DriveElemForFetchMachineProfileHelper.saveToXMLEventWriter(
						xmlew, refmodel);
			}
		}

		xmlew.add(StaxUtils.createEndElement("storage"));

		xmlew.flush();
	}
}
