package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.XMLEvent;

public class FolderssStaxUtil implements XMLStreamConstants {
	/**
	 * Reads a <code>Folderss</code> value object through the passed-in
	 * <code>XMLEventReader</code> object.
	 *
	 * @param xmler the XMLEventReader object for reading data from
	 * @return an instance of Folderss
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static Folderss readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		ArrayList<String> _tempid = new ArrayList<String>();

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("id".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempid.add(next.asCharacters().getData());
						}
					}
				}
			}
			else if (e.getEventType() == END_ELEMENT) {
				EndElement endElement = e.asEndElement();
				String name = endElement.getName().getLocalPart();
				if ("folders".equals(name)) {
					break;
				}
			}
		}

		return new Folderss(_tempid);
	}

	/**
	 * Output the<code>Folderss</code> value object through the given
	 * <code>XMLStreamWriter</code> object.
	 *
	 * @param model the Folderss object to write output from
	 * @param xmlsw the XMLStreamWriter object to write to
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static void writeToXMLStream(Folderss model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartElement("folders");

		if (model.getId() != null) {
			for (String value : model.getId()) {
				xmlsw.writeStartElement("id");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}

		xmlsw.writeEndElement();
	}

	/**
	 * Output the<code>Folderss</code> value object through the given
	 * <code>XMLEventWriter</code> object.
	 *
	 * @param model the Folderss value object to write output from
	 * @param xmlew the XMLEventWriter object to write to
	 * @throws XMLStreamException if there is an error with the underlying XML
	 */
	public static void writeToXMLEvent(Folderss model, XMLEventWriter xmlew)
			throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("folders"));

		if (model.getId() != null) {
			for (String value : model.getId()) {
				StaxUtils.writeElementAndContent(xmlew, "id", value);
			}
		}

		xmlew.add(StaxUtils.createEndElement("folders"));
	}

} // End Class FolderssStaxUtil
