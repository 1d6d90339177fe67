/*
 * Forwards every event and namespace call to a StAX event writer built over the given Writer. It
 * also keeps that Writer, so raw text can be placed between events without passing through the
 * delegate. Raw text skips the delegate's escaping and element tracking, which leaves the output's
 * well-formedness to the caller. The main method prints a demonstration of such a splice to
 * standard output.
 */
package com.zallenor.http.api;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.namespace.NamespaceContext;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class HackedXMLEventWriter implements XMLEventWriter {
	/**
	 * The same Writer the delegate writes to, so events and raw text land in one character stream.
	 */
	Writer			out;
	XMLEventWriter	xmlew;

	public HackedXMLEventWriter(Writer out) throws XMLStreamException {
		this.out = out;
		xmlew = StaxUtils.createXMLEventWriter(out);
	}

	/**
	 * You should write element and element end start tag to form a valid xml
	 * document
	 */
	public void __writeHackingString(String string) throws IOException {
		out.write(string);
	}

	@Override
	public void close() throws XMLStreamException {
		// Per the StAX contract, closing the event writer does not close the underlying Writer,
		// which stays with its owner.
		xmlew.close();
	}

	@Override
	public void flush() throws XMLStreamException {
		// IOException from the raw Writer is wrapped in XMLStreamException to match the interface
		// signature. The raw Writer is flushed first, then the delegate.
		try {
			out.flush();
		} catch (IOException e) {
			throw new XMLStreamException(e);
		}
		xmlew.flush();
	}

	@Override
	public void add(XMLEvent event) throws XMLStreamException {
		xmlew.add(event);
	}

	@Override
	public void add(XMLEventReader reader) throws XMLStreamException {
		xmlew.add(reader);
	}

	@Override
	public String getPrefix(String uri) throws XMLStreamException {
		return xmlew.getPrefix(uri);
	}

	@Override
	public void setPrefix(String prefix, String uri) throws XMLStreamException {
		xmlew.setPrefix(prefix, uri);
	}

	@Override
	public void setDefaultNamespace(String uri) throws XMLStreamException {
		xmlew.setDefaultNamespace(uri);
	}

	@Override
	public void setNamespaceContext(NamespaceContext context)
			throws XMLStreamException {
		xmlew.setNamespaceContext(context);
	}

	@Override
	public NamespaceContext getNamespaceContext() {
		return xmlew.getNamespaceContext();
	}

	/**
	 * Demo: opens root, a and nonxml, writes text, splices an unescaped <hack> fragment, writes
	 * more text and ends the document. The output is framed by INIT and FINI lines.
	 */
	public static void main(String... args) throws XMLStreamException,
			IOException {
		System.out.println("INIT");
		HackedXMLEventWriter xmlew = new HackedXMLEventWriter(
				new OutputStreamWriter(System.out, "utf-8"));
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("root"));
		xmlew.add(StaxUtils.createStartElement("a"));
		xmlew.add(StaxUtils.createStartElement("nonxml"));
		xmlew.add(StaxUtils.createCharacters("hacking start!"));
		xmlew.add(StaxUtils.createCharacters(""));
		xmlew.__writeHackingString("<hack>xml fragment</hack>");
		xmlew.add(StaxUtils.createCharacters("hacking end!"));
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
		xmlew.close();
		System.out.println("FINI");
	}
}
