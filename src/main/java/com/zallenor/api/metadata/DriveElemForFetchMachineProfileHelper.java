/*
 * Converts a DriveElemForFetchMachineProfile to and from a drive XML element with optional id and
 * prefix children. Load entry points wrap a stream or servlet reader in a StAX event reader for
 * loadFromXMLEventReader. Save entry points wrap a stream or servlet writer for
 * saveToXMLEventWriter. Unlike the acquirelock helpers, saving writes no document start or end,
 * only the drive element, and loading stops at the drive end tag.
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

public class DriveElemForFetchMachineProfileHelper {
	public static DriveElemForFetchMachineProfile loadFromInputStreamWithXML(InputStream in) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static DriveElemForFetchMachineProfile loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static DriveElemForFetchMachineProfile loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, DriveElemForFetchMachineProfile model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, DriveElemForFetchMachineProfile model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, DriveElemForFetchMachineProfile model) throws XMLStreamException, IOException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Reads until the drive end tag or the end of input, matching id and prefix by local name at
	 * any depth. The event right after each start tag is taken as the value. An absent or empty
	 * child leaves its field null, and a repeated child overwrites the earlier value.
	 */
	public static DriveElemForFetchMachineProfile loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException{
		String  _tempid     = null;
		String  _tempprefix = null;
		while(xmler.hasNext()){
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.isStartElement()){
				String name = e.asStartElement().getName().getLocalPart();
				if("id".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						_tempid = next.asCharacters().getData();
					}
					continue;
				}
				if("prefix".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						_tempprefix = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			}
			if(e.isEndElement() && "drive".equals(e.asEndElement().getName().getLocalPart())){
			break;
			}
		}
		return new DriveElemForFetchMachineProfile(_tempid,_tempprefix);
	}

	/**
	 * The model must be non-null. Null fields are skipped, so a model with both fields null
	 * becomes an empty drive element. The writer is flushed after the element closes.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, DriveElemForFetchMachineProfile model) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartElement("drive"));
		if(model.getId() != null){
		StaxUtils.writeElementAndContent(xmlew,"id",model.getId());
		}
		if(model.getPrefix() != null){
		StaxUtils.writeElementAndContent(xmlew,"prefix",model.getPrefix());
		}
		xmlew.add(StaxUtils.createEndElement("drive"));
		xmlew.flush();
	}
}
