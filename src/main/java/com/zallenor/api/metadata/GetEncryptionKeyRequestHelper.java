/*
 * Reads and writes a GetEncryptionKeyRequest as an XML document rooted at "getencryptionkey",
 * using StAX events. The stream and servlet entry points only create a reader or writer through
 * StaxUtils and delegate to loadFromXMLEventReader or saveToXMLEventWriter, where the one-field
 * mapping lives.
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

public class GetEncryptionKeyRequestHelper {
	/**
	 * Uses UTF-8 when the caller gives no encoding.
	 */
	public static GetEncryptionKeyRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static GetEncryptionKeyRequest loadFromInputStreamWithXML(InputStream in,String encoding) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
		return loadFromXMLEventReader(xmler);
	}

	/**
	 * Decoding follows the request's character reader, not an explicit encoding.
	 */
	public static GetEncryptionKeyRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException,IOException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}
	
	public static void saveToOutputStreamInXML(OutputStream out,GetEncryptionKeyRequest model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
		saveToXMLEventWriter(xmlew,model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,String encoding,GetEncryptionKeyRequest model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		saveToXMLEventWriter(xmlew,model);
	}

	/**
	 * Writes through the response's character writer, so the response's encoding applies.
	 */
	public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,GetEncryptionKeyRequest model) throws XMLStreamException,IOException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew,model);
	}
	
	/**
	 * Reads until the closing "getencryptionkey" tag or the end of input, and ignores any element
	 * other than filename.
	 */
	public static GetEncryptionKeyRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        String filename = null;
        
		while ( xmler.hasNext() ){
		    XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()){
			    String name = e.asStartElement().getName().getLocalPart();
			    if ("filename".equals(name) && xmler.hasNext() ){
		            // Only the single event after <filename> is examined. For an empty <filename/>
		            // that event is the end tag, so filename stays null.
		            XMLEvent next = xmler.nextEvent();
		            if (next.isCharacters()){
		                filename = next.asCharacters().getData();
		            }
			    }
			}else if (e.isEndElement() && "getencryptionkey".equals(e.asEndElement().getName().getLocalPart())){
				break;
			}
		}
		// Missing or empty filename gives a request with a null filename.
		return new GetEncryptionKeyRequest(filename);
	}

	/**
	 * Writes a full document and flushes it. A null filename gives just an empty root element.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew,GetEncryptionKeyRequest model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getencryptionkey"));
		
		if ( model.getFilename() != null ){
			StaxUtils.writeElementAndContent(xmlew,"filename",model.getFilename());
		}
		
		xmlew.add(StaxUtils.createEndElement("getencryptionkey"));
		
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}
}
