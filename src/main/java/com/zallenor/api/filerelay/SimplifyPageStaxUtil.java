/*
 * Converts SimplifyPage to and from a `<page>` element with children pageno, pagesize, totalcount
 * and hasnextpage. Reading stops at `</page>`, and writing emits no document start or end, so the
 * element can be nested. Because every field is a primitive int, both writers always emit all four
 * children.
 */
package com.zallenor.api.filerelay;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SimplifyPageStaxUtil implements javax.xml.stream.XMLStreamConstants {
	public static SimplifyPage readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These defaults mirror SimplifyPage's field initialisers, so a missing child gives the
		// same value as the no-arg constructor.
		int _temppageno = 1;
		int _temppagesize = 0;
		int _temptotalcount = 0;
		int _temphasnextpage = 0;
		while (xmler.hasNext()) {
	    	XMLEvent e = xmler.nextEvent();
	        if (e.getEventType() == START_ELEMENT) {
	            String name = e.asStartElement().getName().getLocalPart();
	            if ("pageno".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			// Integer.parseInt turns "3" into 3. Empty text, non-digits or a value
	            			// above 2147483647 throw NumberFormatException and abort the read.
	            			_temppageno = Integer.parseInt(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("pagesize".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_temppagesize = Integer.parseInt(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("totalcount".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_temptotalcount = Integer.parseInt(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("hasnextpage".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_temphasnextpage = Integer.parseInt(next.asCharacters().getData());
	            		}
	            	}
	            }
	        } else if (e.getEventType() == END_ELEMENT) {
	        	String name = e.asEndElement().getName().getLocalPart();
	        	// Stops only at `</page>`. The end tags of the four children pass through the loop
	        	// without effect.
	        	if ("page".equals(name)) {
	        		break;
	 			}
	 		}
		}
		return new SimplifyPage(_temppageno,_temppagesize,_temptotalcount,_temphasnextpage);
	}
	/**
	 * Writes no null checks, since ints cannot be null. A default page writes pageno 1 and 0 for
	 * each of the other three children.
	 */
	public static void writeToXMLStream(SimplifyPage model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("page");
		xmlsw.writeStartElement("pageno");
		xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getPageno()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("pagesize");
		xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getPagesize()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("totalcount");
		xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getTotalcount()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("hasnextpage");
		xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getHasnextpage()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
	}
	/**
	 * Event-writer counterpart of writeToXMLStream, emitting the same four children in the same
	 * order.
	 */
	public static void writeToXMLEvent(SimplifyPage model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("page"));
		com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"pageno",model.getPageno());
		com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"pagesize",model.getPagesize());
		com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"totalcount",model.getTotalcount());
		com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"hasnextpage",model.getHasnextpage());
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("page"));
	}
}
