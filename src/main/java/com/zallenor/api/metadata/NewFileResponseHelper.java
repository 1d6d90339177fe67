/*
 * Converts NewFileResponse to and from XML with a newfile root element, using StAX event readers
 * and writers obtained from StaxUtils. Each load entry point builds a reader over a byte stream
 * (UTF-8 unless an encoding is given) or over the servlet request's character reader, then hands
 * it to loadFromXMLEventReader. Each save entry point builds a writer the same way and calls
 * saveToXMLEventWriter. The two core methods agree on element names, so a saved model loads back
 * with the same values, except that null lists come back as empty ones.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class NewFileResponseHelper {

	public static NewFileResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,"UTF-8");
		return loadFromXMLEventReader(xmler);
	}

	public static NewFileResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(in,encoding);
		return loadFromXMLEventReader(xmler);
	}

	/**
	 * Uses the request's character reader, so decoding follows the request's charset rather than
	 * an explicit encoding argument.
	 */
	public static NewFileResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException,IOException {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
		return loadFromXMLEventReader(xmler);
	}

	public static void saveToOutputStreamInXML(OutputStream out,NewFileResponse model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,"UTF-8");
		saveToXMLEventWriter(xmlew,model);
	}

	public static void saveToOutputStreamInXML(OutputStream out,String encoding,NewFileResponse model) throws XMLStreamException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out,encoding);
		saveToXMLEventWriter(xmlew,model);
	}

	public static void saveToHttpServletResponse(HttpServletRequest req,HttpServletResponse rsp,NewFileResponse model) throws XMLStreamException,IOException {
		XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
		saveToXMLEventWriter(xmlew,model);
	}

	/**
	 * Scans events until the closing newfile tag or the end of input, matching children by local
	 * name only, so namespaces and nesting depth are ignored. After a known start tag it consumes
	 * exactly one more event and keeps it only if it is text. An empty element such as <fileid/>
	 * yields an end tag there, which leaves the default. Repeated scalar elements overwrite
	 * earlier ones, while repeated ip and location elements append in document order.
	 */
	public static NewFileResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempfileid = null;
		String _temppairid = null;
		String _tempfolder1 = null;
		String _tempfolder2 = null;
		// Lists start empty, so the result never holds null lists, even when no ip or location
		// appears.
		ArrayList<String> _tempip = new ArrayList<String>();
		ArrayList<String> _templocation = new ArrayList<String>();
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.isStartElement()){
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						// Integer.parseInt throws NumberFormatException for text such as " 7" or
						// "abc", and it propagates out of this method; a missing status leaves 0.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}
				if("fileid".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempfileid = next.asCharacters().getData();
					}
					continue;
				}
				if("pairid".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_temppairid = next.asCharacters().getData();
					}
					continue;
				}
				if("folder1".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempfolder1 = next.asCharacters().getData();
					}
					continue;
				}
				if("folder2".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempfolder2 = next.asCharacters().getData();
					}
					continue;
				}
				if("ip".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempip.add(next.asCharacters().getData());
					}
					continue;
				}
				if("location".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_templocation.add(next.asCharacters().getData());
					}
					continue;
				}
			}else if(e.isEndElement()){
				if("newfile".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		return new NewFileResponse(_tempstatus,_tempfileid,_temppairid,_tempfolder1,_tempfolder2,_tempip,_templocation);
	}

	/**
	 * Writes status unconditionally but skips null strings and null lists. Each list entry becomes
	 * its own element, so ip [a, b] becomes two ip elements. The final flush pushes buffered
	 * events to the underlying stream before returning.
	 */
	public static void saveToXMLEventWriter(XMLEventWriter xmlew,NewFileResponse model) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("newfile"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if(model.getFileid() != null){
			StaxUtils.writeElementAndContent(xmlew,"fileid",model.getFileid());
		}
		if(model.getPairid() != null){
			StaxUtils.writeElementAndContent(xmlew,"pairid",model.getPairid());
		}
		if(model.getFolder1() != null){
			StaxUtils.writeElementAndContent(xmlew,"folder1",model.getFolder1());
		}
		if(model.getFolder2() != null){
			StaxUtils.writeElementAndContent(xmlew,"folder2",model.getFolder2());
		}
		if(model.getIp()!= null ){
			for(String value : model.getIp()){
				StaxUtils.writeElementAndContent(xmlew,"ip",value);
			}
		}
		if(model.getLocation()!= null ){
			for(String value : model.getLocation()){
				StaxUtils.writeElementAndContent(xmlew,"location",value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("newfile"));
		xmlew.add(StaxUtils.createEndDocument());
		xmlew.flush();
	}

}
