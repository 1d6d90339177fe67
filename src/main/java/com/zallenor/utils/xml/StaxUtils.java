package com.zallenor.utils.xml;

import com.zallenor.http.api.APIUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndDocument;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.Namespace;
import javax.xml.stream.events.StartDocument;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * StAX helpers shared by every XxxStaxUtil, the API servlets and the clients.
 * <p>
 * Readers coalesce adjacent text, so the models that take only the first Characters event after a
 * start tag get the whole text even when it holds entity references. Writers neither flush nor
 * close: their owners do.
 */
public class StaxUtils {
	private static final XMLEventFactory	eventFactory	= XMLEventFactory.newInstance();
	private static final XMLInputFactory	inputFactory;
	/**
	 * Built once. Only the input factory is configured, in the static block below.
	 */
	private static final XMLOutputFactory	outputFactory	= XMLOutputFactory.newInstance();
	private static final String				DEFAULT_ENCODING	= "utf-8";

	static {
		inputFactory = XMLInputFactory.newInstance();
		// Merges adjacent text and entity references into one Characters event. The models that
		// read only the first text event after a start tag depend on this.
		inputFactory.setProperty(XMLInputFactory.IS_COALESCING, Boolean.TRUE);
		// External entities and DTD processing are turned off, so the parser does not read
		// resources that a document names.
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
	}

	// ---------------------------------------------------------------- events

	public static StartDocument createStartDocument() {
		return eventFactory.createStartDocument();
	}

	public static StartDocument createStartDocument(String encoding) {
		return eventFactory.createStartDocument(encoding);
	}

	public static EndDocument createEndDocument() {
		return eventFactory.createEndDocument();
	}

	public static StartElement createStartElement(String localName) {
		// Empty prefix and namespace URI, so elements are written in no namespace.
		return eventFactory.createStartElement("", "", localName);
	}

	public static EndElement createEndElement(String localName) {
		return eventFactory.createEndElement("", "", localName);
	}

	public static Characters createCharacters(String content) {
		return eventFactory.createCharacters(content);
	}

	/**
	 * Writes &lt;name&gt;value&lt;/name&gt;. The value is turned into text by APIUtils.toString
	 * (Boolean as "1"/"0", Date formatted, else String.valueOf); a null value gives an empty element.
	 */
	public static void writeElementAndContent(XMLEventWriter xmlew, String name, Object value)
			throws XMLStreamException {
		xmlew.add(createStartElement(name));
		if (value != null) {
			// A null value adds no Characters event, so the element is written empty rather than
			// containing "null".
			xmlew.add(createCharacters(APIUtils.toString(value)));
		}
		xmlew.add(createEndElement(name));
	}

	public static void writeElementAndContent(XMLStreamWriter xmlsw, String name, Object value)
			throws XMLStreamException {
		xmlsw.writeStartElement(name);
		if (value != null) {
			xmlsw.writeCharacters(APIUtils.toString(value));
		}
		xmlsw.writeEndElement();
	}

	// ---------------------------------------------------------------- readers

	public static XMLEventReader createXMLEventReader(InputStream in) throws XMLStreamException {
		// With no encoding given, the parser takes it from the XML declaration or the byte order
		// mark.
		return inputFactory.createXMLEventReader(in);
	}

	public static XMLEventReader createXMLEventReader(InputStream in, String encoding) throws XMLStreamException {
		return inputFactory.createXMLEventReader(in, encoding);
	}

	public static XMLEventReader createXMLEventReader(Reader in) throws XMLStreamException {
		return inputFactory.createXMLEventReader(in);
	}

	public static XMLStreamReader createXMLStreamReader(InputStream in, String encoding) throws XMLStreamException {
		return inputFactory.createXMLStreamReader(in, encoding);
	}

	public static XMLStreamReader createXMLStreamReader(Reader in) throws XMLStreamException {
		return inputFactory.createXMLStreamReader(in);
	}

	// ---------------------------------------------------------------- writers

	public static XMLEventWriter createXMLEventWriter(OutputStream out, String encoding) throws XMLStreamException {
		return outputFactory.createXMLEventWriter(out, encoding);
	}

	public static XMLEventWriter createXMLEventWriter(Writer out) throws XMLStreamException {
		return outputFactory.createXMLEventWriter(out);
	}

	public static XMLStreamWriter createXMLStreamWriter(OutputStream out) throws XMLStreamException {
		// Always writes UTF-8 bytes, so a start document written to it should declare the same
		// encoding.
		return outputFactory.createXMLStreamWriter(out, DEFAULT_ENCODING);
	}

	public static XMLStreamWriter createXMLStreamWriter(Writer out) throws XMLStreamException {
		// With a Writer the byte encoding is the Writer's own; this writer only produces
		// characters.
		return outputFactory.createXMLStreamWriter(out);
	}

	// ---------------------------------------------------------------- copying

	/**
	 * Reads the element whose START_ELEMENT (startEvent) the caller has just consumed, up to and
	 * including its matching end tag, and returns it as an XML string (its own tags included).
	 * The string can be spliced back into a document with copyXMLEvent.
	 */
	public static String readToString(XMLEventReader xmler, XMLEvent startEvent) throws XMLStreamException {
		StringWriter sw = new StringWriter();
		XMLEventWriter xmlew = outputFactory.createXMLEventWriter(sw);
		xmlew.add(startEvent);
		// depth counts the startEvent that is already written. The loop stops just after the
		// matching end tag is added.
		int depth = 1;
		// hasNext guards a truncated input; the string then ends without the closing tag.
		while (depth > 0 && xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()) {
				depth++;
			} else if (e.isEndElement()) {
				depth--;
			} else if (e.isStartDocument() || e.isEndDocument()) {
				// Document events are left out, so the result stays a fragment even if the reader
				// reaches the end.
				continue;
			}
			xmlew.add(e);
		}
		// This writer belongs to this method, so unlike the others it is flushed and closed here.
		// The reader is left open after the end tag.
		xmlew.flush();
		xmlew.close();
		return sw.toString();
	}

	/**
	 * Copies every remaining event of xmler into xmlew; with skipDocumentEvents the
	 * StartDocument and EndDocument events are dropped, so a fragment can be spliced into an open
	 * document.
	 */
	public static void copyXMLEvent(XMLEventReader xmler, XMLEventWriter xmlew, boolean skipDocumentEvents)
			throws XMLStreamException {
		// Reads to the end of xmler, not just to the end of the current element.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (skipDocumentEvents && (e.isStartDocument() || e.isEndDocument())) {
				continue;
			}
			xmlew.add(e);
		}
	}

	/**
	 * Copies every remaining element, attribute, namespace declaration and text event of xmler
	 * into xmlsw; document events and others are dropped.
	 */
	public static void copyXMLEvent(XMLEventReader xmler, XMLStreamWriter xmlsw) throws XMLStreamException {
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()) {
				StartElement se = e.asStartElement();
				QName qn = se.getName();
				// Passing the source prefix and namespace URI keeps the qualified names of the
				// original.
				xmlsw.writeStartElement(qn.getPrefix(), qn.getLocalPart(), qn.getNamespaceURI());
				// Namespaces and then attributes must follow writeStartElement before any content,
				// and this order keeps that.
				for (Iterator<?> it = se.getNamespaces(); it.hasNext();) {
					Namespace ns = (Namespace) it.next();
					if (ns.isDefaultNamespaceDeclaration()) {
						xmlsw.writeDefaultNamespace(ns.getNamespaceURI());
					} else {
						xmlsw.writeNamespace(ns.getPrefix(), ns.getNamespaceURI());
					}
				}
				for (Iterator<?> it = se.getAttributes(); it.hasNext();) {
					Attribute a = (Attribute) it.next();
					QName an = a.getName();
					// writeAttribute takes prefix, namespace URI, then local name, an order
					// different from writeStartElement.
					xmlsw.writeAttribute(an.getPrefix(), an.getNamespaceURI(), an.getLocalPart(), a.getValue());
				}
			} else if (e.isEndElement()) {
				// Closes the most recently opened element, so the event's name is not needed.
				xmlsw.writeEndElement();
			} else if (e.isCharacters()) {
				// CDATA and white space are Characters too, so they are written back as plain text
				// that the writer escapes. Comments and processing instructions are dropped.
				xmlsw.writeCharacters(e.asCharacters().getData());
			}
		}
	}
}
