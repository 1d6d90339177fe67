/*
 * Converts the check-password response to and from a checkpassword document carrying a required
 * integer status and an optional integer ifpassword. It uses the same root element name as the
 * request utility. The nested StaxResponse fills itself from a reader, and the nested StaxModel
 * wraps a built response for writing through either writer style.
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

public class OeolaCheckPasswordResponseStaxUtil implements XMLStreamConstants {

	/**
	 * rsp stays null until readFromXMLEvent runs, so getResponse is meaningful only after that
	 * call.
	 */
	public static class OeolaCheckPasswordResponseStaxResponse extends HttpClienletStaxResponse {
		OeolaCheckPasswordResponse	rsp;
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = OeolaCheckPasswordResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public OeolaCheckPasswordResponse getResponse() {
			return rsp;
		}
	}
	
	public static class OeolaCheckPasswordResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private OeolaCheckPasswordResponse	model;
		
		public OeolaCheckPasswordResponseStaxModel(OeolaCheckPasswordResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaCheckPasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaCheckPasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
		
	}

	/**
	 * Stops at </checkpassword> or the end of the stream. For
	 * <status>3</status><ifpassword>1</ifpassword> it returns status 3 and ifpassword 1. With no
	 * ifpassword element, ifpassword stays null, and a missing status falls back to 0.
	 */
	public static OeolaCheckPasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		Integer	_tempifpassword  = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name =  e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Non-numeric text makes parseInt throw NumberFormatException, so the
						// method returns no result.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("ifpassword".equals(name) && xmler.hasNext()) {
					// An empty <ifpassword/> yields an end event here, so ifpassword stays null
					// rather than becoming 0.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempifpassword = Integer.parseInt(next.asCharacters().getData());
					}
				} else {
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("checkpassword".equals(
						e.asEndElement().getName().getLocalPart())) {
					break;
				} else {
					continue;
				}
			}
		}
		
		return new OeolaCheckPasswordResponse(_tempstatus ,_tempifpassword );
	}
	
	public static void writeToXMLStream(OeolaCheckPasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("checkpassword");
		// status is a primitive int, so it is always written, even when it holds the default 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		if (model.getIfpassword()!=null) {
			xmlsw.writeStartElement("ifpassword");
			xmlsw.writeCharacters(APIUtils.toString(model.getIfpassword()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(OeolaCheckPasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("checkpassword"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		
		if (model.getIfpassword()!= null) {
			StaxUtils.writeElementAndContent(xmlew, "ifpassword", model.getIfpassword());
		}
		
		xmlew.add(StaxUtils.createEndElement("checkpassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

}
