/*
 * Reads and writes a FetchMachineProfileResponse as an XML document whose root element is
 * "checklist", using StAX event readers and writers. The stream, servlet-request and
 * servlet-response entry points only build a reader or writer through StaxUtils and pass it to
 * loadFromXMLEventReader or saveToXMLEventWriter, where the element mapping is done. The nested
 * storage element is read and written by StorageElemForFetchMachineProfileHelper on the same
 * shared reader or writer.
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

public class FetchMachineProfileResponseHelper{
	/**
	 * Uses UTF-8 when the caller gives no encoding.
	 */
	public static FetchMachineProfileResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static FetchMachineProfileResponse loadFromInputStreamWithXML(InputStream in,String encoding) throws XMLStreamException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
		return loadFromXMLEventReader(xmler);
	}

	/**
	 * Reads through the request's character reader, so the request decides the character decoding.
	 */
	public static FetchMachineProfileResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException,IOException{
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out,FetchMachineProfileResponse model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
		saveToXMLEventWriter(xmlew,model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,String encoding,FetchMachineProfileResponse model) throws XMLStreamException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		saveToXMLEventWriter(xmlew,model);
	}

	/**
	 * Output goes through the response's character writer, so the response's character encoding
	 * applies.
	 */
	public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,FetchMachineProfileResponse model) throws XMLStreamException,IOException{
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew,model);
	}

	/**
	 * Scans events until the closing "checklist" tag or the end of input. Elements it does not
	 * know are skipped. For status, machineid and address it reads only the one event right after
	 * the start tag. If that event is text, it becomes the value. An empty element such as
	 * <address/> is followed by its end event, so the field keeps its default.
	 */
	public static FetchMachineProfileResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
		int status = 0;
		String machineid = null;
		String address = null;
		StorageElemForFetchMachineProfile storage = null;
		
		while ( xmler.hasNext() ){
			XMLEvent e = xmler.nextEvent();
			if (e.isStartElement()){
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext() ){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){
						// Integer.parseInt accepts only a plain integer such as "200". Text with
						// surrounding spaces, such as " 200", or a non-number throws
						// NumberFormatException.
						status = Integer.parseInt(next.asCharacters().getData());
					}
				}else if ("machineid".equals(name) && xmler.hasNext() ){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){
						machineid = next.asCharacters().getData();
					}
				}else if ("address".equals(name) && xmler.hasNext() ){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        address = next.asCharacters().getData();
                    }
                }else if ("storage".equals(name) && xmler.hasNext() ){
					// The storage helper reads the nested events from this same reader, so the
					// loop carries on after the point where that helper stopped.
					storage = StorageElemForFetchMachineProfileHelper.loadFromXMLEventReader(xmler);
				}
			}else if (e.isEndElement() && "checklist".equals(e.asEndElement().getName().getLocalPart())){
				break;
			}
		}
		// Elements that were missing keep their defaults: status 0, and null for the other fields.
		return new FetchMachineProfileResponse(status,machineid,address,storage);
	}

	/**
	 * Writes a complete document. Status is always written, while null machineid, address and
	 * storage are left out, so reading the document back gives null again for those fields. The
	 * flush at the end pushes the buffered events to the underlying output.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew,FetchMachineProfileResponse model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());

		xmlew.add(StaxUtils.createStartElement("checklist"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if (model.getMachineid() != null ){
			StaxUtils.writeElementAndContent(xmlew,"machineid",model.getMachineid());
		}		
		if (model.getAddress() != null ){
            StaxUtils.writeElementAndContent(xmlew,"address",model.getAddress());
        }
		if (model.getStorage() != null ){
			StorageElemForFetchMachineProfileHelper.saveToXMLEventWriter(xmlew,model.getStorage());
		}
		xmlew.add(StaxUtils.createEndElement("checklist"));
		
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}
}
