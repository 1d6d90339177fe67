/*
 * Implements XMLStreamWriter by forwarding each call to a writer from StaxUtils that is built over
 * the given Writer. It keeps that Writer so raw markup can be spliced in between calls. The
 * delegate tracks open elements and namespaces and escapes text. Text sent through
 * __writeHackingString skips all of that, so the caller alone keeps the output well formed. flush
 * pushes the raw Writer and then the delegate, while close closes only the delegate. The main
 * method shows the splice on standard output.
 */
package com.zallenor.http.api;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class HackedXMLStreamWriter implements XMLStreamWriter {
	Writer			out;
	XMLStreamWriter	xmlsw;

	/**
	 * The delegate is created over the same Writer stored in out, so both paths feed one stream.
	 */
	public HackedXMLStreamWriter(Writer out) throws XMLStreamException {
		this.out = out;
		xmlsw = StaxUtils.createXMLStreamWriter(out);
	}

	/**
	 * You should write element and element end start tag to form a valid xml
	 * document
	 */
	public void __writeHackingString(String string) throws IOException {
		// The delegate never sees this text, so its count of open elements is unchanged. Any tags
		// inside the string must therefore be balanced within the string itself.
		out.write(string);
	}

	@Override
	public void close() throws XMLStreamException {
		// Per the StAX contract, this does not close the underlying Writer; the Writer passed to
		// the constructor must be closed by its owner.
		xmlsw.close();
	}

	@Override
	public void flush() throws XMLStreamException {
		// IOException from the raw Writer is wrapped in XMLStreamException to fit the interface
		// signature.
		try {
			out.flush();
		} catch (IOException e) {
			throw new XMLStreamException(e);
		}
		xmlsw.flush();
	}

	@Override
	public NamespaceContext getNamespaceContext() {
		return xmlsw.getNamespaceContext();
	}

	@Override
	public String getPrefix(String uri) throws XMLStreamException {
		return xmlsw.getPrefix(uri);
	}

	@Override
	public Object getProperty(String name) throws IllegalArgumentException {
		// Per the StAX contract, a property name the delegate does not support raises
		// IllegalArgumentException.
		return xmlsw.getProperty(name);
	}

	@Override
	public void setDefaultNamespace(String uri) throws XMLStreamException {
		xmlsw.setDefaultNamespace(uri);
	}

	@Override
	public void setNamespaceContext(NamespaceContext context)
			throws XMLStreamException {
		xmlsw.setNamespaceContext(context);
	}

	@Override
	public void setPrefix(String prefix, String uri) throws XMLStreamException {
		xmlsw.setPrefix(prefix, uri);
	}

	@Override
	public void writeAttribute(String prefix, String namespaceURI,
			String localName, String value) throws XMLStreamException {
		// Per StAX, attributes are accepted only while a start tag is still open, that is, right
		// after writeStartElement or writeEmptyElement.
		xmlsw.writeAttribute(prefix, namespaceURI, localName, value);
	}

	@Override
	public void writeAttribute(String namespaceURI, String localName,
			String value) throws XMLStreamException {
		xmlsw.writeAttribute(namespaceURI, localName, value);
	}

	@Override
	public void writeAttribute(String localName, String value)
			throws XMLStreamException {
		xmlsw.writeAttribute(localName, value);
	}

	@Override
	public void writeCData(String data) throws XMLStreamException {
		// The data goes inside a CDATA section as given, without entity escaping.
		xmlsw.writeCData(data);
	}

	@Override
	public void writeCharacters(char[] text, int start, int len)
			throws XMLStreamException {
		// Writes len characters of text beginning at index start, escaped by the delegate.
		xmlsw.writeCharacters(text, start, len);
	}

	@Override
	public void writeCharacters(String text) throws XMLStreamException {
		xmlsw.writeCharacters(text);
	}

	@Override
	public void writeComment(String data) throws XMLStreamException {
		xmlsw.writeComment(data);
	}

	@Override
	public void writeDTD(String dtd) throws XMLStreamException {
		xmlsw.writeDTD(dtd);
	}

	@Override
	public void writeDefaultNamespace(String namespaceURI)
			throws XMLStreamException {
		xmlsw.writeDefaultNamespace(namespaceURI);
	}

	@Override
	public void writeEmptyElement(String prefix, String localName,
			String namespaceURI) throws XMLStreamException {
		xmlsw.writeEmptyElement(prefix, localName, namespaceURI);
	}

	@Override
	public void writeEmptyElement(String namespaceURI, String localName)
			throws XMLStreamException {
		xmlsw.writeEmptyElement(namespaceURI, localName);
	}

	@Override
	public void writeEmptyElement(String localName) throws XMLStreamException {
		xmlsw.writeEmptyElement(localName);
	}

	@Override
	public void writeEndDocument() throws XMLStreamException {
		// Per StAX, this closes every element still open in the delegate; elements opened through
		// raw text are not among them.
		xmlsw.writeEndDocument();
	}

	@Override
	public void writeEndElement() throws XMLStreamException {
		// Closes the element most recently opened through this writer; a raw fragment never counts
		// as an open element.
		xmlsw.writeEndElement();
	}

	@Override
	public void writeEntityRef(String name) throws XMLStreamException {
		xmlsw.writeEntityRef(name);
	}

	@Override
	public void writeNamespace(String prefix, String namespaceURI)
			throws XMLStreamException {
		xmlsw.writeNamespace(prefix, namespaceURI);
	}

	@Override
	public void writeProcessingInstruction(String target, String data)
			throws XMLStreamException {
		xmlsw.writeProcessingInstruction(target, data);
	}

	@Override
	public void writeProcessingInstruction(String target)
			throws XMLStreamException {
		xmlsw.writeProcessingInstruction(target);
	}

	@Override
	public void writeStartDocument() throws XMLStreamException {
		// Per StAX, the no-argument form declares version 1.0 and encoding utf-8.
		xmlsw.writeStartDocument();
	}

	@Override
	public void writeStartDocument(String encoding, String version)
			throws XMLStreamException {
		// The encoding named here is only declared; the Writer's own charset decides the actual
		// bytes, which is UTF-8 in main.
		xmlsw.writeStartDocument(encoding, version);
	}

	@Override
	public void writeStartDocument(String version) throws XMLStreamException {
		xmlsw.writeStartDocument(version);
	}

	@Override
	public void writeStartElement(String prefix, String localName,
			String namespaceURI) throws XMLStreamException {
		xmlsw.writeStartElement(prefix, localName, namespaceURI);
	}

	@Override
	public void writeStartElement(String namespaceURI, String localName)
			throws XMLStreamException {
		xmlsw.writeStartElement(namespaceURI, localName);
	}

	@Override
	public void writeStartElement(String localName) throws XMLStreamException {
		xmlsw.writeStartElement(localName);
	}

	/**
	 * Demo: opens root, a and nonxml, writes text, splices <hack>xml fragment</hack>, writes more
	 * text and closes the three elements. The output is framed by INIT and FINI lines.
	 */
	public static void main(String... args) throws XMLStreamException,
			IOException {
		System.out.println("INIT");
		HackedXMLStreamWriter xmlsw = new HackedXMLStreamWriter(
				new OutputStreamWriter(System.out, "utf-8"));
		xmlsw.writeStartElement("root");
		xmlsw.writeStartElement("a");
		xmlsw.writeStartElement("nonxml");
		xmlsw.writeCharacters("hacking start!");
		xmlsw.writeCharacters("");
		// The fragment's angle brackets reach the output as markup; the same string passed to
		// writeCharacters would be escaped as &lt; and &gt;.
		xmlsw.__writeHackingString("<hack>xml fragment</hack>");
		xmlsw.writeCharacters("hacking end!");
		// Only the three elements opened through the delegate are closed; the spliced <hack>
		// element already carries its own end tag.
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.flush();
		xmlsw.close();
		System.out.println("FINI");
	}

}
