/*
 * Converts an AcquireLockRequest to and from an XML document whose root is acquirelock, with an
 * optional entry child. Each load entry point builds a StAX event reader from a stream, an
 * encoding or a servlet reader, then hands it to loadFromXMLEventReader. Each save entry point
 * builds an event writer and hands it to saveToXMLEventWriter. A null entry is left out on save
 * and comes back as null on load.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class AcquireLockRequestHelper {
	/**
	 * Assumes UTF-8 when no encoding is given.
	 */
	public static AcquireLockRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static AcquireLockRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static AcquireLockRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, AcquireLockRequest model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, AcquireLockRequest model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, AcquireLockRequest model) throws XMLStreamException, IOException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Scans events until the acquirelock end tag or the end of input, matching entry by local name
	 * at any depth. The event right after the entry start tag is taken as its text. If entry
	 * appears twice, the last text wins. An empty entry element yields null, because the event
	 * after its start tag is not characters.
	 */
	public static AcquireLockRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException{
		String _tempentry = null;
		while(xmler.hasNext()){
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.isStartElement()){
				String name = e.asStartElement().getName().getLocalPart();
				if("entry".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						_tempentry = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			}
			if(e.isEndElement() && "acquirelock".equals(e.asEndElement().getName().getLocalPart())){
			break;
			}
		}
		return new AcquireLockRequest(_tempentry);
	}

	/**
	 * The model must be non-null. Unlike the writer in AcquireLockRequestStaxUtil, this one
	 * flushes after the document is closed.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, AcquireLockRequest model) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acquirelock"));
		if(model.getEntry() != null){
		StaxUtils.writeElementAndContent(xmlew,"entry",model.getEntry());
		}
		xmlew.add(StaxUtils.createEndElement("acquirelock"));
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}
}
