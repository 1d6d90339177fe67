/*
 * Converts Self to and from XML with StAX. The reader pulls events until the closing selffolder
 * tag and takes the event right after each known start tag as that field's text. The two writers
 * emit a selffolder element with one child per non-null field in the same fixed order: one writes
 * through an XMLStreamWriter and the other through an XMLEventWriter. Element names match on local
 * part only, so namespaces are ignored when reading.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SelfStaxUtil implements XMLStreamConstants {
	
	/**
	 * Consumes events up to and including the selffolder end tag, leaving the reader just past it,
	 * or reads to the end of the stream if that tag never comes. Unknown elements are skipped. A
	 * field stays null if its tag is missing or is not followed directly by character data, as in
	 * an empty <display/>.
	 */
	@SuppressWarnings("unchecked")
	public static Self readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		// Values are gathered into locals so the Self is built once at the end. If a tag repeats,
		// the last occurrence wins.
		Integer _tempsystemrootid = null;
		String _tempdisplay = null;
		Long _temptreesize = null;
		Boolean _tempisbackup = null;
		Boolean _tempispublic = null;
		String _tempcreatedtime = null;
		
		
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if(e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The event after the start tag is consumed here even when it is not text, such as
				// the end tag of an empty element. Integer.parseInt throws NumberFormatException
				// on text like " 7" or "abc", and that exception escapes this method.
				if("systemrootid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters())
						_tempsystemrootid = Integer.parseInt(next.asCharacters().getData());

				}
				if("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters())
						_tempdisplay = next.asCharacters().getData();

				}
				// The same pattern as systemrootid, parsed as a long, so "4096" becomes 4096L and
				// values beyond the int range are kept.
				if("treesize".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters())
						_temptreesize = Long.parseLong(next.asCharacters().getData());

				}
				if("isbackup".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters())
						_tempisbackup = StringUtils.toBoolean(next.asCharacters().getData());
	
				}
				if("ispublic".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters())
						_tempispublic = StringUtils.toBoolean(next.asCharacters().getData());
	
				}
				if("createdtime".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters())
						_tempcreatedtime = next.asCharacters().getData();

				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the wrapper's end tag ends the loop; the end tags of the child elements are
				// passed over.
				if("selffolder".equals(name)) {
					break;
				}
			}
		}

		return new Self(_tempsystemrootid, _tempdisplay, _temptreesize, 
			_tempisbackup, _tempispublic, _tempcreatedtime);

	}
	
	/**
	 * Writes one complete selffolder element at the writer's current position. Flushing is left to
	 * the caller, and model must not be null. A Self whose fields are all null still produces an
	 * empty selffolder element.
	 */
	public static void writeToXMLStream(Self model, XMLStreamWriter xmlsw)
	throws XMLStreamException {
		
		// Every child written below is nested inside this start tag until the closing
		// writeEndElement call at the bottom.
		xmlsw.writeStartElement("selffolder");
	
		if(model.getSystemrootid() != null) {
			xmlsw.writeStartElement("systemrootid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSystemrootid()));
			xmlsw.writeEndElement();
		}
		
		if(model.getDisplay() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
			xmlsw.writeEndElement();
		}
		
		if(model.getTreesize() != null) {
			xmlsw.writeStartElement("treesize");
			xmlsw.writeCharacters(APIUtils.toString(model.getTreesize()));
			xmlsw.writeEndElement();
		}
		
		if(model.getIsbackup() != null) {
			xmlsw.writeStartElement("isbackup");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
			xmlsw.writeEndElement();
		}
		
		if(model.getIspublic() != null) {
			xmlsw.writeStartElement("ispublic");
			xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
			xmlsw.writeEndElement();
		}
		
		if(model.getCreatedtime() != null) {
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
			xmlsw.writeEndElement();
		}
		

		xmlsw.writeEndElement();
	}
	
	/**
	 * Event-writer counterpart of writeToXMLStream, with the same element names, order and null
	 * skipping. Text conversion is delegated to StaxUtils.writeElementAndContent rather than
	 * APIUtils.toString.
	 */
	public static void writeToXMLEvent(Self model, XMLEventWriter xmlew) 
	throws XMLStreamException {
	
		xmlew.add(StaxUtils.createStartElement("selffolder"));
		
		if(model.getSystemrootid() != null)
			StaxUtils.writeElementAndContent(xmlew,"systemrootid", model.getSystemrootid());
		if(model.getDisplay() != null)
			StaxUtils.writeElementAndContent(xmlew,"display", model.getDisplay());
		if(model.getTreesize() != null)
			StaxUtils.writeElementAndContent(xmlew,"treesize", model.getTreesize());
		if(model.getIsbackup() != null)
			StaxUtils.writeElementAndContent(xmlew,"isbackup", model.getIsbackup());
		if(model.getIspublic() != null)
			StaxUtils.writeElementAndContent(xmlew,"ispublic", model.getIspublic());
		if(model.getCreatedtime() != null)
			StaxUtils.writeElementAndContent(xmlew,"createdtime", model.getCreatedtime());

		xmlew.add(StaxUtils.createEndElement("selffolder"));
	}
}
