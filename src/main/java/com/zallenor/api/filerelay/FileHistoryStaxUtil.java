package com.zallenor.api.filerelay;

import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FileHistoryStaxUtil implements XMLStreamConstants {

	public static FileHistory readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		LinkedList<HistoryFileBase> _tempfiles = new LinkedList<HistoryFileBase>();
	
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if ("file".equals(name) && xmler.hasNext()) {
					_tempfiles.add(HistoryFileBaseStaxUtil.readFromXMLEvent(xmler));
				}
				
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				if ("filehistory".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new FileHistory(_tempfiles);
	}

	public static void writeToXMLStream(FileHistory model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("filehistory");
		
		// A null list still writes an empty <filehistory> element, and the same holds in the event
		// variant below.
		if( model.getFiles() != null ) {
			for (HistoryFileBase refmodel : model.getFiles()) {
				HistoryFileBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(FileHistory model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("filehistory"));
		
		if( model.getFiles() != null ) {
			for (HistoryFileBase refmodel : model.getFiles()) {
				HistoryFileBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		
		xmlew.add(StaxUtils.createEndElement("filehistory"));
	}
}
