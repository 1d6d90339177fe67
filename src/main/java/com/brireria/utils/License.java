package com.brireria.utils;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * The licence read back from the licence store: the values of the decrypted licence XML's
 * elements (such as company, expiredtime, maxuser, capacity, machinetraits).
 */
public class License {

	/**
	 * Kept in document order; a repeated element name keeps only its last value.
	 */
	private final Map<String, String> values = new LinkedHashMap<String, String>();

	/**
	 * Takes the text of every element that holds no further elements, by its name; the root
	 * element's own name does not matter.
	 * @throws IllegalArgumentException when the text is no well-formed XML
	 */
	public License(String licenseXml) {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		// With DTDs off, the licence text cannot declare entities or pull in outside files.
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		try {
			XMLStreamReader reader = factory.createXMLStreamReader(new StringReader(licenseXml));
			String name = null;
			StringBuilder text = new StringBuilder();
			while (reader.hasNext()) {
				switch (reader.next()) {
				case XMLStreamReader.START_ELEMENT:
					// Only the innermost open element is remembered, so text goes to leaf elements
					// alone.
					name = reader.getLocalName();
					// Text before a child element is dropped, since each start tag clears the
					// buffer.
					text.setLength(0);
					break;
				case XMLStreamReader.CHARACTERS:
				case XMLStreamReader.CDATA:
					text.append(reader.getText());
					break;
				case XMLStreamReader.END_ELEMENT:
					// A parent's end tag finds name already null from its last child's end tag and
					// stores nothing.
					if (name != null) {
						// Surrounding whitespace is trimmed; an empty element is stored as an
						// empty string.
						values.put(name, text.toString().trim());
					}
					name = null;
					break;
				default:
					break;
				}
			}
			reader.close();
		} catch (XMLStreamException e) {
			throw new IllegalArgumentException("license is not well-formed XML", e);
		}
	}

	/**
	 * The text of the named element, or null when the licence has no such element.
	 */
	public String getValue(String name) {
		return values.get(name);
	}
}
