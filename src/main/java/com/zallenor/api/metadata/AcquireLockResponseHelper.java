/*
 * Converts an AcquireLockResponse to and from XML whose root is acquirelock, the same root name
 * the request uses, holding status and an optional sessionid. Load entry points wrap a stream or
 * servlet reader in a StAX event reader and pass it to loadFromXMLEventReader. Save entry points
 * wrap a stream or servlet writer and pass it to saveToXMLEventWriter. Status is always written,
 * so a 0 status round-trips as 0, while a null session id is left out and read back as null.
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

public class AcquireLockResponseHelper {
	public static AcquireLockResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static AcquireLockResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
		return loadFromXMLEventReader(xmler);
	}

	public static AcquireLockResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out, AcquireLockResponse model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToOutputStreamInXML(OutputStream out, String encoding, AcquireLockResponse model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
		saveToXMLEventWriter(xmlew, model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, AcquireLockResponse model) throws XMLStreamException, IOException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew, model);
	}

	/**
	 * Reads until the acquirelock end tag or the end of input, matching status and sessionid by
	 * local name at any depth. The event right after each start tag is taken as its text. Missing
	 * or empty elements keep the defaults 0 and null, and a repeated element overwrites the
	 * earlier value.
	 */
	public static AcquireLockResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException{
		int     _tempstatus    = 0;
		String  _tempsessionid = null;
		while(xmler.hasNext()){
			XMLEvent e = (XMLEvent)xmler.nextEvent();
			if(e.isStartElement()){
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						// Text such as "3" gives 3. Text with spaces or letters, or a value
						// outside the int range, makes parseInt throw NumberFormatException, which
						// escapes this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if("sessionid".equals(name) && xmler.hasNext()){
					XMLEvent next = (XMLEvent)xmler.nextEvent();
					if(next.isCharacters()){
						_tempsessionid = next.asCharacters().getData();
					}
					continue;
				}
				continue;
			}
			if(e.isEndElement() && "acquirelock".equals(e.asEndElement().getName().getLocalPart())){
			break;
			}
		}
		return new AcquireLockResponse(_tempstatus,_tempsessionid);
	}

	public static void saveToXMLEventWriter(XMLEventWriter xmlew, AcquireLockResponse model) throws XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("acquirelock"));
		// Status is written even when it is 0, unlike sessionid below.
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if(model.getSessionid() != null){
		StaxUtils.writeElementAndContent(xmlew,"sessionid",model.getSessionid());
		}
		xmlew.add(StaxUtils.createEndElement("acquirelock"));
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}
}
