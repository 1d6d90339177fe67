/*
 * Converts an upload allocation reply between XML and FileAllocateResponse; the reply is an
 * <upload> element with status, scrip, trunksize, transid and message children. readFromXMLEvent
 * pulls events until </upload> and picks values by element name in any order. The two writers emit
 * the same children in one fixed order, and each wraps them in document start and end events. The
 * nested model class lets a response go to either writer, and the nested response class parses a
 * reply and keeps the result for getResponse.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * 文件上传分配空间返回结果元素
 * <upload>
 *   <status>200</status>
 *   <scrip>6a8401b4d83603d28a5c998bc8be610bd38d5b2b</scrip>
 *   <trunksize>33554432</trunksize>
 *   <transid />
 *   <message />
 * </upload>
 */
public class FileAllocateResponseStaxUtil implements XMLStreamConstants {

	/**
	 * The reader may start before or at <upload>, and elements with other names are passed over.
	 * For each known child only the event right after its start tag is used, and only if it is
	 * text, so an empty element such as <transid /> leaves its value unset. No nesting depth is
	 * tracked, so a repeated child overwrites the earlier value.
	 */
	public static FileAllocateResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		// The int values stay 0 when their element is missing or empty, and the string values stay
		// null.
		int _tempstatus = 0;
		String _tempscrip = null;
		int _temptrunksize = 0;
		String _temptransid = null;
		String _tempmessage = null;

		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							// Non-numeric text makes Integer.parseInt throw NumberFormatException
							// out of this method; "200" becomes 200.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
				else if("scrip".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempscrip = next.asCharacters().getData();
						}
					}
				}
				else if("trunksize".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							// Parsed like status, so "33554432" gives 33554432, and a number above
							// Integer.MAX_VALUE throws NumberFormatException.
							_temptrunksize = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
				else if("transid".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_temptransid = next.asCharacters().getData();
						}
					}
				}
				else if("message".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempmessage = next.asCharacters().getData();
						}
					}
				}
			}else if(e.getEventType() == END_ELEMENT){
				// Only the closing upload tag ends the loop; the end tags of the children reach
				// this branch and are ignored.
				if("upload".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}

		return new FileAllocateResponse(_tempstatus, _tempscrip, _temptrunksize, _temptransid, _tempmessage);
	}

	public static void writeToXMLStream(FileAllocateResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
		// Unlike FileBaseStaxUtil's writers, this one writes the document start and end itself, so
		// it produces a whole document rather than a fragment to embed.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("upload");
		// status and trunksize are written every time because an int has no absent value; a
		// missing one was read as 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// A null string leaves its element out, and the reader turns the absent element back into
		// null.
		if(model.getScrip() != null){
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("trunksize");
		xmlsw.writeCharacters(APIUtils.toString(model.getTrunksize()));
		xmlsw.writeEndElement();
		if(model.getTransid() != null){
			xmlsw.writeStartElement("transid");
			xmlsw.writeCharacters(APIUtils.toString(model.getTransid()));
			xmlsw.writeEndElement();
		}
		if(model.getMessage() != null){
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(FileAllocateResponse model, XMLEventWriter xmlew) throws XMLStreamException{
		// Produces the same elements, order and null rules as writeToXMLStream, using events built
		// by StaxUtils.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("upload"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if(model.getScrip() != null){
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		StaxUtils.writeElementAndContent(xmlew, "trunksize", model.getTrunksize());
		if(model.getTransid() != null){
			StaxUtils.writeElementAndContent(xmlew, "transid", model.getTransid());
		}
		if(model.getMessage() != null){
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		xmlew.add(StaxUtils.createEndElement("upload"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	/**
	 * Lets one response be written through either the stream or the event interface; it only holds
	 * the model reference.
	 */
	public static class FileAllocateResponseStaxModel implements StaxResponseModel, StaxEventResponseModel{
		private FileAllocateResponse model;
		
		public FileAllocateResponseStaxModel(FileAllocateResponse model){
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			writeToXMLStream(model,xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
		
	}
	
	/**
	 * Fills rsp through readFromXMLEvent, so getResponse returns null until that method has run.
	 */
	public static class FileAllocateResponseStaxResponse extends HttpClienletStaxResponse{

		FileAllocateResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = FileAllocateResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public FileAllocateResponse getResponse(){
			return rsp;
		}
		
	}
}
