/*
 * Gives a second StAX binding for NewFileResponse, reading through an event reader and writing
 * through either a stream writer or an event writer. Two nested classes plug it into the HTTP
 * client and response-model interfaces. readFromXMLEvent follows the same rules as the helper's
 * loader. Both writers emit a newfile root with the same child order: status, fileid, pairid,
 * folder1, folder2, then every ip and every location. Neither writer here flushes, so flushing and
 * closing the underlying writer are left to the caller.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT below be written unqualified.
 */
public class NewFileResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Stops at the closing newfile tag or the end of input. It consumes the event after each known
	 * start tag and keeps it only when it is text, so empty elements leave the defaults: status 0,
	 * strings null and lists empty. Matching is by local name only, and a repeated scalar element
	 * overwrites the earlier one.
	 */
	public static NewFileResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _tempfileid = null;
		String _temppairid = null;
		String _tempfolder1 = null;
		String _tempfolder2 = null;
		ArrayList<String> _tempip = new ArrayList<String>();
		ArrayList<String> _templocation = new ArrayList<String>();
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType()==START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						// A non-numeric status raises NumberFormatException out of this method,
						// abandoning the whole read.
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
			}else if(e.getEventType() == END_ELEMENT){
				if("newfile".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		return new NewFileResponse(_tempstatus,_tempfileid,_temppairid,_tempfolder1,_tempfolder2,_tempip,_templocation);
	}

	/**
	 * Declares the document as utf-8 version 1.0, whatever encoding the supplied writer actually
	 * uses. Each value goes through APIUtils.toString before writeCharacters, which escapes markup
	 * characters such as < and & in the text.
	 */
	public static void writeToXMLStream(NewFileResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("newfile");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if(model.getFileid() != null){
			xmlsw.writeStartElement("fileid");
			xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));
			xmlsw.writeEndElement();
		}
		if(model.getPairid() != null){
			xmlsw.writeStartElement("pairid");
			xmlsw.writeCharacters(APIUtils.toString(model.getPairid()));
			xmlsw.writeEndElement();
		}
		if(model.getFolder1() != null){
			xmlsw.writeStartElement("folder1");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolder1()));
			xmlsw.writeEndElement();
		}
		if(model.getFolder2() != null){
			xmlsw.writeStartElement("folder2");
			xmlsw.writeCharacters(APIUtils.toString(model.getFolder2()));
			xmlsw.writeEndElement();
		}
		if(model.getIp()!= null ){
			for(String value : model.getIp()){
				xmlsw.writeStartElement("ip");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if(model.getLocation()!= null ){
			for(String value : model.getLocation()){
				xmlsw.writeStartElement("location");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		// Closes newfile; writeEndDocument then closes any start tags still open.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Produces the same event sequence as the helper's saveToXMLEventWriter, but without the final
	 * flush.
	 */
	public static void writeToXMLEvent(NewFileResponse model,XMLEventWriter xmlew) throws XMLStreamException {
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
	}

	/**
	 * Once readFromXMLEvent has run, getResponse returns the parsed model; before that it returns
	 * null.
	 */
	public static class NewFileResponseStaxResponse extends HttpClienletStaxResponse{
		NewFileResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = NewFileResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public NewFileResponse getResponse(){
			return rsp;
		}

	}

	/**
	 * Wraps one model so that either a stream writer or an event writer can output it. The model
	 * is stored by reference, so changes made to it before writing appear in the output.
	 */
	public static class NewFileResponseStaxModel implements StaxResponseModel,StaxEventResponseModel{
		private NewFileResponse model;
		public NewFileResponseStaxModel( NewFileResponse model){
		this.model = model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			NewFileResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			NewFileResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

}
