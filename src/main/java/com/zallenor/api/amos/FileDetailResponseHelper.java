/*
 * Converts FileDetailResponse to and from a filedetail XML element using StAX events. Each entry
 * point only builds an event reader or writer through StaxUtils and hands it to
 * loadFromXMLEventReader or saveToXMLEventWriter, which hold all the element logic. The entry
 * points take an InputStream decoded as UTF-8 or a given encoding, a servlet request's reader, an
 * OutputStream, or a servlet response's writer. The writer emits the same child element names that
 * the reader looks for.
 */
package com.zallenor.api.amos;

import com.zallenor.utils.StringUtils;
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

public class FileDetailResponseHelper {

	public static FileDetailResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}
	 
	public static FileDetailResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}	
	 
	/**
	 * Uses the request's character reader, so the text is decoded with the request's own character
	 * encoding rather than a fixed UTF-8.
	 */
	public static FileDetailResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, FileDetailResponse model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out, String encoding, FileDetailResponse model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}
	
    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, FileDetailResponse model) throws XMLStreamException, IOException {
    	XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
    	saveToXMLEventWriter(xmlew, model);
    }

	
	/**
	 * Scans events until the closing filedetail tag or the end of the stream. For each start
	 * element whose local name is a known field, it consumes the very next event and converts it
	 * if it is text; for example, <size>1024</size> sets size to 1024. An empty element such as
	 * <size/> yields an end event instead, so the default stays. Unknown elements are skipped, a
	 * repeated element overwrites the earlier value, and names are matched by local part at any
	 * depth, ignoring namespaces.
	 */
	public static FileDetailResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
		
		//Default Values
		boolean _tempexists = false;
		long _tempsize = 0;
		boolean _tempdirectory = false;
		long _tempcreationtime = 0;
		long _templastaccesstime = 0;
		long _templastmodifiedtime = 0;
		String _tempchecksum = null;
		
		// Breaking on the filedetail end tag consumes it and leaves the reader just past it, so a
		// caller can keep reading any following content from the same reader.
		while (xmler.hasNext()) {
		        XMLEvent e = xmler.nextEvent();
				if (e.isStartElement()) {
						String name = e.asStartElement().getName().getLocalPart();
						if ("exists".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempexists = StringUtils.toBoolean(next.asCharacters().getData());
								continue;
						}
						if ("size".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempsize = Long.parseLong(next.asCharacters().getData());
								continue;
						}
						if ("directory".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempdirectory = StringUtils.toBoolean(next.asCharacters().getData());
								continue;
						}
						if ("creationtime".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempcreationtime = Long.parseLong(next.asCharacters().getData());
								continue;
						}
						if ("lastaccesstime".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_templastaccesstime = Long.parseLong(next.asCharacters().getData());
								continue;
						}
						if ("lastmodifiedtime".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_templastmodifiedtime = Long.parseLong(next.asCharacters().getData());
								continue;
						}
						if ("checksum".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempchecksum = next.asCharacters().getData();
								continue;
						}
						
				} else if (e.isEndElement()) {
						if("filedetail".equals(e.asEndElement().getName().getLocalPart()))
						break;
				}
		}	
				
		return new FileDetailResponse(_tempexists, _tempsize, _tempdirectory, _tempcreationtime, _templastaccesstime, _templastmodifiedtime, _tempchecksum);
	}
	
	/**
	 * Writes the six scalar fields every time, so zeros and false appear in the output. The
	 * checksum is left out when it is null, and the reader then keeps its null default, so a null
	 * checksum survives a round trip. The final flush pushes cached output to the underlying
	 * stream or servlet writer before returning.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew, FileDetailResponse model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("filedetail"));
		
		StaxUtils.writeElementAndContent(xmlew, "exists", model.getExists());
		StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
		StaxUtils.writeElementAndContent(xmlew, "directory", model.getDirectory());
		StaxUtils.writeElementAndContent(xmlew, "creationtime", model.getCreationtime());
		StaxUtils.writeElementAndContent(xmlew, "lastaccesstime", model.getLastaccesstime());
		StaxUtils.writeElementAndContent(xmlew, "lastmodifiedtime", model.getLastmodifiedtime());
		
		if(model.getChecksum() != null)
			StaxUtils.writeElementAndContent(xmlew, "checksum", model.getChecksum());
		
		xmlew.add(StaxUtils.createEndElement("filedetail"));
		xmlew.flush();
	}
	
	
}
