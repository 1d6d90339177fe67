/*
 * Reads and writes a page result of four integers as children of a page element: page number, page
 * size, total count and a next-page flag. The reader walks StAX events until the closing page tag
 * and builds a PageRsp from whatever it found. Both writers emit all four children in the same
 * order, whether through a stream writer or an event writer. Neither writer adds a document start
 * or end, so each writes a fragment inside whatever element the caller has open.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class PageRspStaxUtil implements XMLStreamConstants {
	/**
	 * Any child that is absent or empty keeps its default: pageno 1 and the rest 0. For page with
	 * only totalcount 42, the result is PageRsp(1, 0, 42, 0). A repeated child keeps its last
	 * value, and text that is not an integer makes Integer.parseInt throw NumberFormatException.
	 */
	public static PageRsp readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _temppageno = 1;
		int _temppagesize = 0;
		int _temptotalcount = 0;
		int _temphasnextpage = 0;

		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if("pageno".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temppageno = Integer.parseInt(next.asCharacters().getData());
					}
				} else if("pagesize".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temppagesize = Integer.parseInt(next.asCharacters().getData());
					}
				} else if("totalcount".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temptotalcount = Integer.parseInt(next.asCharacters().getData());
					}
				} else if("hasnextpage".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()) {
						_temphasnextpage = Integer.parseInt(next.asCharacters().getData());
					}
				}
				//to next loop
			} else if(e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Only the closing page tag ends the scan, so unknown children are skipped. Events
				// after the page element stay unread for the caller.
				if("page".equals(e.asEndElement().getName().getLocalPart())) break; //over loop
			}
		}

		return new PageRsp(_temppageno,_temppagesize,_temptotalcount,_temphasnextpage);
	}
	public static void writeToXMLStream(PageRsp model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("page");
		xmlsw.writeStartElement("pageno");
		xmlsw.writeCharacters(APIUtils.toString(model.getPageno()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("pagesize");
		xmlsw.writeCharacters(APIUtils.toString(model.getPagesize()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("totalcount");
		xmlsw.writeCharacters(APIUtils.toString(model.getTotalcount()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("hasnextpage");
		xmlsw.writeCharacters(APIUtils.toString(model.getHasnextpage()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
	}
	public static void writeToXMLEvent(PageRsp model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("page"));
		StaxUtils.writeElementAndContent(xmlew,"pageno",model.getPageno());
		StaxUtils.writeElementAndContent(xmlew,"pagesize",model.getPagesize());
		StaxUtils.writeElementAndContent(xmlew,"totalcount",model.getTotalcount());
		StaxUtils.writeElementAndContent(xmlew,"hasnextpage",model.getHasnextpage());
		xmlew.add(StaxUtils.createEndElement("page"));
	}
}
