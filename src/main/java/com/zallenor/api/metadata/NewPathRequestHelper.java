/*
 * Converts NewPathRequest to and from XML whose root is newpath. It wraps byte streams and servlet
 * readers and writers in StAX event objects from StaxUtils, then delegates to one loader and one
 * saver. Loading and saving use the same two element names, relayid and storagetype, so a saved
 * request reads back with equal fields. An absent field is null on both sides.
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

public class NewPathRequestHelper {

	public static NewPathRequest loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static NewPathRequest loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static NewPathRequest loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException,IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out,NewPathRequest model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
		saveToXMLEventWriter(xmlew,model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,String encoding,NewPathRequest model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		saveToXMLEventWriter(xmlew,model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,NewPathRequest model) throws XMLStreamException,IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew,model);
	}

	/**
	 * Reads events until the closing newpath tag or the end of input, matching by local name only.
	 * After a known start tag it takes the next event as the value only if it is text, so
	 * <relayid/> leaves null. A later duplicate element overwrites an earlier one.
	 */
	public static NewPathRequest loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
		String _temprelayid = null;
		Integer _tempstoragetype = null;
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.isStartElement()){
				String name = e.asStartElement().getName().getLocalPart();
				if("relayid".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_temprelayid = next.asCharacters().getData();
					}
					continue;
				}
				if("storagetype".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						// Non-numeric text throws NumberFormatException from here, while text such
						// as 3 is boxed to Integer 3.
						_tempstoragetype = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
			}else if(e.isEndElement()){
				if("newpath".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		return new NewPathRequest(_temprelayid,_tempstoragetype);
	}

	/**
	 * Omits each null field, so a request with neither field set produces just an empty newpath
	 * root. The flush at the end makes the bytes reach the stream before returning.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew,NewPathRequest model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newpath"));
		if(model.getRelayid() != null){
			StaxUtils.writeElementAndContent(xmlew,"relayid",model.getRelayid());
		}
		if(model.getStoragetype() != null){
			StaxUtils.writeElementAndContent(xmlew,"storagetype",model.getStoragetype());
		}
		xmlew.add(StaxUtils.createEndElement("newpath"));
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}

}
