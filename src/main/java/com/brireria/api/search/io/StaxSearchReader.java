/*
 * Rebuilds a Search from XML with a StAX pull parser. parseXML scans events for "condition" and
 * "paging" start tags at any depth and hands the reader to a helper. Each helper pulls events up
 * to the end tag of its own element and returns, leaving the caller's loop just past it. Leaf
 * values are read with getElementText, which moves the reader onto the child's end tag, so helpers
 * never see those tags. read wraps XMLStreamException in IOException to fit SearchReader.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Comparator;
import com.brireria.api.search.Condition;
import com.brireria.api.search.Direction;
import com.brireria.api.search.Operator;
import com.brireria.api.search.Paging;
import com.brireria.api.search.Range;
import com.brireria.api.search.Search;
import com.brireria.api.search.Term;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class StaxSearchReader implements XMLStreamConstants, SearchReader {

	private XMLStreamReader in;
	private boolean autoClose;
	/**
	 * Byte streams default to UTF-8, the stream reader comes from StaxUtils, and constructors
	 * without the flag close it after read.
	 */
	public StaxSearchReader(InputStream in) throws XMLStreamException {
		this(StaxUtils.createXMLStreamReader(in, "utf-8"), true);
	}
	
	public StaxSearchReader(InputStream in, boolean autoClose) throws XMLStreamException {
		this(StaxUtils.createXMLStreamReader(in, "utf-8"), autoClose);
	}
	
	public StaxSearchReader(InputStream in, String encoding) throws XMLStreamException {
		this(StaxUtils.createXMLStreamReader(in, encoding), true);
	}
	
	public StaxSearchReader(InputStream in, String encoding, boolean autoClose) throws XMLStreamException {
		this(StaxUtils.createXMLStreamReader(in, encoding), autoClose);
	}
	
	public StaxSearchReader(Reader in) throws XMLStreamException {
		this(StaxUtils.createXMLStreamReader(in), true);
	}
	
	public StaxSearchReader(Reader in, boolean autoClose) throws XMLStreamException {
		this(StaxUtils.createXMLStreamReader(in), autoClose);
	}
	
	public StaxSearchReader(XMLStreamReader in) {
		this(in, true);
	}
	
	public StaxSearchReader(XMLStreamReader in, boolean autoClose) {
		this.in = in;
		this.autoClose = autoClose;
	}
	
	@Override
	public Search read() throws IOException {
		    try {
				Search s = parseXML(in);
				if(autoClose) {
					in.close();
				}
				return s;
			} catch (XMLStreamException e) {
				throw new IOException(e);
			}
	}

	@Override
	public void close() throws IOException {
		try {
			in.close();
		} catch (XMLStreamException e) {
			throw new IOException(e);
		}
	}

	private static Search parseXML(XMLStreamReader xmlsr) throws XMLStreamException {
		
		// Every condition and paging element adds into these same two objects, so with two paging
		// elements the later offset and length win while their sortings accumulate.
		Condition c = new Condition();
		Paging p = new Paging();
		
		while (xmlsr.hasNext()) {
			int type = xmlsr.next();
			switch (type) {
			case START_ELEMENT:
				String localName = xmlsr.getLocalName();
				if ("condition".equals(localName)) {
					parseXML(c, xmlsr);
				} else if ("paging".equals(localName)) {
					parsePaging(p, xmlsr);
				}
				break;
			}
		}
		return new Search(c, p);
	}
	
	private static void parsePaging(Paging p, XMLStreamReader xmlsr) throws XMLStreamException {
		while (xmlsr.hasNext()) {
			int type = xmlsr.next();
			// getLocalName is only valid on element events; it is read before the switch only for
			// those, and other event types leave it null.
			String localName = xmlsr.isStartElement() || xmlsr.isEndElement() ? xmlsr.getLocalName() : null;
			switch (type) {
			case START_ELEMENT:
				if ("offset".equals(localName)) {
					// The text must be a plain integer, or Integer.parseInt throws
					// NumberFormatException; " 5" with a space fails.
					p.setOffset(Integer.parseInt(xmlsr.getElementText()));
				} else if ("length".equals(localName)) {
					p.setLength(Integer.parseInt(xmlsr.getElementText()));
				} else if ("sorting".equals(localName)) {
					parseSorting(p, xmlsr);
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				// Only the closing paging tag ends the loop. The end tags of offset and length
				// never arrive here, because getElementText has already consumed them.
				if ("paging".equals(localName)) {
					return;
				}
				break;
			}
		}
	}
	
	/**
	 * Each sorting element gives one entry, added when its end tag arrives.
	 * <sorting><field>a</field><direction>desc</direction></sorting> adds (a, DESC), and with no
	 * direction child it adds (a, null).
	 */
	private static void parseSorting(Paging p, XMLStreamReader xmlsr) throws XMLStreamException {
		String field = null;
		Direction dir = null;
		while(xmlsr.hasNext()) {
			int type = xmlsr.next();
			String localName = xmlsr.isStartElement() || xmlsr.isEndElement() ? xmlsr.getLocalName() : null;
			switch(type) {
			case START_ELEMENT:
				if("field".equals(localName)) {
					field = xmlsr.getElementText();
				} else if("direction".equals(localName)) {
					dir = Direction.valueOf(xmlsr.getElementText().toUpperCase());
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if("sorting".equals(localName)) {
					p.addSorting(field, dir);
					return;
				}
				break;
			}
		}
	}
	
	/**
	 * Children are added in document order, so a term, <operator>and</operator> and a term yield
	 * term, AND, term. A nested condition is read by a recursive call that returns on its own end
	 * tag, so the closing condition tag met here ends this element.
	 */
	private static void parseXML(Condition c, XMLStreamReader xmlsr) throws XMLStreamException {
		while (xmlsr.hasNext()) {
			int type = xmlsr.next();
			String localName = xmlsr.isStartElement() || xmlsr.isEndElement() ? xmlsr.getLocalName() : null;
			switch (type) {
			case START_ELEMENT:
				if ("condition".equals(localName)) {
					Condition condition = new Condition();
					parseXML(condition, xmlsr);
					c.addClause(condition);
				} else if ("operator".equals(localName)) {
					// Upper-cased before lookup, so "and" and "AND" resolve alike.
					c.addClause(Operator.valueOf(xmlsr.getElementText()
							.toUpperCase()));
				} else if ("term".equals(localName)) {
					parseTerm(c, xmlsr);
				} else if("range".equals(localName)) {
					parseRange(c, xmlsr);
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if ("condition".equals(localName)) {
					return;
				}
				break;
			}
		}
	}

	/**
	 * Children may come in any order, and a missing child leaves its part null. The Term is added
	 * only once the closing term tag is read.
	 */
	private static void parseTerm(Condition cond, XMLStreamReader xmlsr) throws XMLStreamException {
		String field = null;
		Comparator comp = null;
		String value = null;
		while (xmlsr.hasNext()) {
			int type = xmlsr.next();
			String localName = xmlsr.isStartElement() || xmlsr.isEndElement() ? xmlsr.getLocalName() : null;
			switch (type) {
			case START_ELEMENT:
				if("field".equals(localName)) {
					field = xmlsr.getElementText();
				} else if("comparator".equals(localName)) {
					comp = Comparator.get(xmlsr.getElementText());
				} else if("value".equals(localName)) {
					value = xmlsr.getElementText();
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if("term".equals(localName)) {
					cond.addClause(new Term(field, comp, value));
					return;
				}
				break;
			}
		}
	}
	
	/**
	 * Same pattern as parseTerm for the five parts. If input ends before the closing range tag, no
	 * Range is added.
	 */
	private static void parseRange(Condition cond, XMLStreamReader xmlsr) throws XMLStreamException {
		String lowerbound = null;
		Comparator lowercomp = null;
		String field = null;
		Comparator uppercomp = null;
		String upperbound = null;
		while(xmlsr.hasNext()) {
			int type = xmlsr.next();
			String localName = xmlsr.isStartElement() || xmlsr.isEndElement() ? xmlsr.getLocalName() : null;
			switch(type) {
			case START_ELEMENT:
				if("lowerbound".equals(localName)) {
					lowerbound = xmlsr.getElementText();
				} else if("lowercomparator".equals(localName)) {
					lowercomp = Comparator.get(xmlsr.getElementText());
				} else if("field".equals(localName)) {
					field = xmlsr.getElementText();
				} else if("uppercomparator".equals(localName)){
					uppercomp = Comparator.get(xmlsr.getElementText());
				} else if("upperbound".equals(localName)) {
					upperbound = xmlsr.getElementText();
				}
				break;
			case XMLStreamConstants.END_ELEMENT:
				if("range".equals(localName)) {
					cond.addClause(new Range(lowerbound, lowercomp, field, uppercomp, upperbound));
					return;
				}
				break;
			}
		}
	}
}
