/*
 * Converts ValidateTokenResponse to and from XML whose root element is "validate", using StAX. The
 * reader walks the events and keeps the text of known child elements in locals. It hands the
 * "package" element to PackageInfoStaxUtil and builds the object at the closing "validate" tag, or
 * when the events run out. Two writers produce the same layout, one through XMLStreamWriter and
 * one through XMLEventWriter; each skips a null userid, sid or package but always writes status,
 * account and usedquota. The nested classes connect these methods to the model and response types
 * of the HTTP layer.
 */
package com.zallenor.api.servicegateway;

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

public class ValidateTokenResponseStaxUtil implements XMLStreamConstants {

	//read & write from text
	public static ValidateTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		int _tempstatus = 0; 
		long _tempaccount = 0; 
		String _tempuserid = null; 
		String _tempsid = null; 
		PackageInfo _temppackageinfo = null; 
		long _tempusedquota = 0; 

		XMLEvent e = null;
		// Unknown elements, including the opening "validate" itself, fall through without effect.
		// The reader therefore works whether it is placed before or after the root start tag.
		while (xmler.hasNext()) {   
			e = xmler.nextEvent();   
			switch (e.getEventType()) {   
				case START_ELEMENT:   
				//取标签的名字
					String name = e.asStartElement().getName().getLocalPart();   
					// Only the single event right after the start tag is used. For an empty
					// element such as <status/> that event is an END_ELEMENT, so the value keeps
					// its default and that end event is consumed here.
					if ("status".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						// Integer.parseInt rejects surrounding whitespace and non-digits with
						// NumberFormatException. For example, "200" gives 200, but " 200" throws.
						if(e.isCharacters())_tempstatus = Integer.parseInt(e.asCharacters().getData());
					}else					 if ("account".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempaccount = Long.parseLong(e.asCharacters().getData());
					}else					 if ("userid".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempuserid = e.asCharacters().getData();
					}else					 if ("sid".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempsid = e.asCharacters().getData();
					}else					 if ("package".equals(name)&&xmler.hasNext()) {
						// The nested reader starts from the event after <package>. This loop
						// resumes at whatever event that reader stopped on.
						_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
					}else					 if ("usedquota".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempusedquota = Long.parseLong(e.asCharacters().getData());
					}
					break;   
				case END_ELEMENT:   
					// Only the local name is compared, so a namespace prefix on the closing tag
					// does not stop it from ending the read.
					String endName = e.asEndElement().getName().getLocalPart();   
					//如果是结束标签   
					if("validate".equals(endName)) {return new ValidateTokenResponse(
						_tempstatus
						, _tempaccount
						, _tempuserid
						, _tempsid
						, _temppackageinfo
						, _tempusedquota
					);
}break;   
			}   
		} 
		// Reached only when the stream ends before a closing "validate" tag; any field not yet
		// seen keeps its default.
		return  new ValidateTokenResponse(
			_tempstatus
			, _tempaccount
			, _tempuserid
			, _tempsid
			, _temppackageinfo
			, _tempusedquota
		);
	}
	/**
	 * Writes a complete document, including the XML declaration with encoding utf-8 and version
	 * 1.0 and the end-document call, so it is meant to produce the whole output on its own.
	 */
	public static void writeToXMLStream(ValidateTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{//writeStartDocument/writeStartElement/writeCharacters/writeEndElement/writeEndDocument/
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("validate");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();
		if(model.getUserid() != null ){
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if(model.getSid() != null ){
			xmlsw.writeStartElement("sid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSid()));
			xmlsw.writeEndElement();
		}
		// PackageInfoStaxUtil writes its own enclosing element. When the package is null nothing
		// is written, and the reader then leaves packageinfo null.
		if(model.getPackageinfo() != null ){
			PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
		}
		xmlsw.writeStartElement("usedquota");
		xmlsw.writeCharacters(APIUtils.toString(model.getUsedquota()));
		xmlsw.writeEndElement();
		// Closes "validate". The end tag must match the name the reader waits for, or
		// readFromXMLEvent runs to the end of the stream.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	/**
	 * Event-based twin of writeToXMLStream. It must keep the same element names, order and null
	 * checks so that output from either writer reads back the same.
	 */
	public static void writeToXMLEvent(ValidateTokenResponse model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("validate"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
		if(model.getUserid() != null ){
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if(model.getSid() != null ){
			StaxUtils.writeElementAndContent(xmlew, "sid", model.getSid());
		}
		if(model.getPackageinfo() != null ){
			PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
		}
		StaxUtils.writeElementAndContent(xmlew, "usedquota", model.getUsedquota());
		xmlew.add(StaxUtils.createEndElement("validate"));
		xmlew.add(StaxUtils.createEndDocument());
	}
		/**
		 * Wraps one ValidateTokenResponse so it can be written through either the stream or the
		 * event interface.
		 */
		public static class ValidateTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel{
		private ValidateTokenResponse model;
		public ValidateTokenResponseStaxModel(ValidateTokenResponse model) {
			this.model = model;
		}
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			ValidateTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			ValidateTokenResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
	/**
	 * rsp stays null until readFromXMLEvent has been called on this instance.
	 */
	public static class ValidateTokenResponseStaxResponse extends HttpClienletStaxResponse{
		ValidateTokenResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = ValidateTokenResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public ValidateTokenResponse getResponse() {
			return rsp;
		}
	}
}
