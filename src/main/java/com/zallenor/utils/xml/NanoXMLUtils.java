/*
 * Static helpers around NanoXML for building, parsing and serialising element trees. Every parse
 * overload ends in the IXMLReader one, which creates a fresh parser per call and wraps its checked
 * failures in NanoXMLException. File writers open and close their own writer; stream and Writer
 * variants leave closing to the caller.
 */
package com.zallenor.utils.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLException;
import net.n3.nanoxml.XMLParserFactory;
import net.n3.nanoxml.XMLWriter;

public class NanoXMLUtils {
	public static XMLElement composeElement(String name, String value) {
		XMLElement rtn = new XMLElement();
		
		rtn.setName(name);
		if (value != null) {
			rtn.setContent(value);
		}
		return rtn;
	}

	/**
	 * The result is cast to XMLElement. Parser-creation failures from the factory and parse errors
	 * both become NanoXMLException.
	 */
	public static XMLElement parseXML(IXMLReader reader) throws NanoXMLException {
		try {
			IXMLParser parser = XMLParserFactory.createDefaultXMLParser();
			parser.setReader(reader);
			return (XMLElement) parser.parse();
		}
		catch (XMLException e) {
			throw new NanoXMLException(e);
		}
		catch (ClassNotFoundException e) {
			throw new NanoXMLException(e);
		}
		catch (InstantiationException e) {
			throw new NanoXMLException(e);
		}
		catch (IllegalAccessException e) {
			throw new NanoXMLException(e);
		}
	}

	/**
	 * The string is a file path, read by FileReader with the platform default charset.
	 */
	public static XMLElement parseXML(String file) throws NanoXMLException {
		try {
			return parseXML(new FileReader(file));
		}
		catch (FileNotFoundException e) {
			throw new NanoXMLException(e);
		}
	}

	public static XMLElement parseXML(File file) throws NanoXMLException {
		try {
			return parseXML(new FileReader(file));
		}
		catch (FileNotFoundException e) {
			throw new NanoXMLException(e);
		}
	}

	public static XMLElement parseXML(Reader in) throws NanoXMLException {
		return parseXML(new StdXMLReader(in));
	}

	/**
	 * Creating a StdXMLReader from a stream can throw IOException, which passes through unwrapped.
	 */
	public static XMLElement parseXML(InputStream in) throws NanoXMLException, IOException {
		return parseXML(new StdXMLReader(in));
	}

	public static void xmlToSystemOut(IXMLElement xml) {
		XMLWriter writer = new XMLWriter(System.out);
		try {
			writer.write(xml, true);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * On IOException the stack trace is printed and null is returned.
	 */
	public static String xmlToString(IXMLElement xml, boolean prettyPrint) {
		StringWriter out = new StringWriter();
		try {
			writeXML(xml, out, prettyPrint);
			return out.toString();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String xmlToString(IXMLElement xml) {
		return xmlToString(xml, false);
	}

	/**
	 * FileWriter overwrites the file using the platform default charset, and the writer is closed
	 * even if writing fails.
	 */
	public static void writeXML(IXMLElement xml, String file, boolean prettyPrint) throws IOException {
		Writer out = new FileWriter(file);
		try {
			writeXML(xml, out, prettyPrint);
		}
		finally {
			out.close();
		}
	}

	public static void writeXML(IXMLElement xml, File file, boolean prettyPrint) throws IOException {
		Writer out = new FileWriter(file);
		try {
			writeXML(xml, out, prettyPrint);
		}
		finally {
			out.close();
		}
	}

	public static void writeXML(IXMLElement xml, OutputStream out, boolean prettyPrint) throws IOException {
		XMLWriter writer = new XMLWriter(out);
		writer.write(xml, prettyPrint);
	}

	public static void writeXML(IXMLElement xml, Writer out, boolean prettyPrint) throws IOException {
		XMLWriter writer = new XMLWriter(out);
		writer.write(xml, prettyPrint);
	}
}
