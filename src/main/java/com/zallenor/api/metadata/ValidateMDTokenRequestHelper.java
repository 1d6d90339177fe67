/*
 * Converts a token validation request to and from XML with a validatemdtoken root and one optional
 * token child. The load entry points build an event reader from a stream or a servlet request and
 * pass it to loadFromXMLEventReader. The save entry points build an event writer and pass it to
 * saveToXMLEventWriter, which writes a complete document and flushes.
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
import javax.xml.stream.events.XMLEvent;

public class ValidateMDTokenRequestHelper {
	public static ValidateMDTokenRequest loadFromInputStreamWithXML(
			InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

		return loadFromXMLEventReader(xmler);
	}

	public static ValidateMDTokenRequest loadFromInputStreamWithXML(
			InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

		return loadFromXMLEventReader(xmler);
	}

	public static ValidateMDTokenRequest loadFromHttpServletRequest(
			HttpServletRequest req) throws XMLStreamException, IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out,
			ValidateMDTokenRequest model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,
			String encoding, ValidateMDTokenRequest model)
			throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,
			HttpServletResponse rsp, ValidateMDTokenRequest model)
			throws XMLStreamException, IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Keeps the single event after each token start tag when it is text, so a later token element
	 * overwrites an earlier one, and an absent or empty token gives null. For example,
	 * <validatemdtoken><token>xyz</token></validatemdtoken> yields token xyz.
	 */
	public static ValidateMDTokenRequest loadFromXMLEventReader(
			XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.isStartElement()) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();

					if (next.isCharacters()) {
						_temptoken = next.asCharacters().getData();
					}
				} else {
					continue;
				} 
			} else {
				if (e.isEndElement() && "validatemdtoken".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		return new ValidateMDTokenRequest(_temptoken);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew,
			ValidateMDTokenRequest model) throws XMLStreamException {
		// Unlike the storage helpers, this writes the document start and end, so its output cannot
		// be nested inside another document written to the same writer.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validatemdtoken"));

		// A null token leaves an empty root element, which loads back as a null token.
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}

		xmlew.add(StaxUtils.createEndElement("validatemdtoken"));
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}
}
