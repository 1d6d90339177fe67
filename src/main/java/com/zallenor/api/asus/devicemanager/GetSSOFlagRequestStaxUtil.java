/*
 * Converts a GetSSOFlagRequest to and from XML rooted at getssoflag with optional cusid and
 * userticket children. The model class parses incoming events into a request and exposes it
 * through getModel. The request class wraps an outgoing request and passes it to the stream or
 * event writer. Null fields are left out on writing and come back as null on reading.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

public class GetSSOFlagRequestStaxUtil implements javax.xml.stream.XMLStreamConstants {

	public static class GetSSOFlagRequestStaxModel implements com.zallenor.http.api.StaxRequestModel{
			/**
			 * Stays null until readXMLEvent runs.
			 */
			private GetSSOFlagRequest model = null;

			public void readXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			    model = GetSSOFlagRequestStaxUtil.readFromXMLEvent(xmler);
			}

			public GetSSOFlagRequest getModel(){
				return model;
			}
	}

	public static class GetSSOFlagRequestStaxRequest extends com.zallenor.http.api.client.HttpClienletStaxRequest implements com.zallenor.http.api.client.HttpClienletStaxEventRequest{
			/**
			 * Must be non-null when either writer runs, since both call its getters.
			 */
			GetSSOFlagRequest req;
			public GetSSOFlagRequestStaxRequest(GetSSOFlagRequest req){
				this.req = req;
			}
			public void sendToXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
				GetSSOFlagRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
			}

			public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
				GetSSOFlagRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
			}
	}

	/**
	 * Reads until the closing getssoflag tag or the end of the stream, passing over unknown
	 * elements. Only the first character event after a known start tag is taken. As a result,
	 * <cusid/> leaves cusid null, and a second cusid element replaces the first.
	 */
	public static GetSSOFlagRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		String _tempcusid = null;
		String _tempuserticket = null;
		while(xmler.hasNext()){
		    javax.xml.stream.events.XMLEvent e = xmler.nextEvent();

			if(e.getEventType() == START_ELEMENT) {
			    String name = e.asStartElement().getName().getLocalPart();

			    if("cusid".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempcusid = next.asCharacters().getData();
					}
			    } else if("userticket".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempuserticket = next.asCharacters().getData();
					}
			    }
			} else if(e.getEventType() == END_ELEMENT){
			   if("getssoflag".equals(e.asEndElement().getName().getLocalPart())){
			      break;
			   }
			}
		  }
		return new GetSSOFlagRequest(_tempcusid,_tempuserticket);

	}

	public static void writeToXMLStream(GetSSOFlagRequest model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		// Starts a full document with utf-8 encoding and version 1.0, so this output stands as a
		// whole document.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("getssoflag");
		if(model.getCusid() != null){
		  xmlsw.writeStartElement("cusid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
		  xmlsw.writeEndElement();
		}
		if(model.getUserticket() != null){
		  xmlsw.writeStartElement("userticket");
		  xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
		  xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Uses the same names and order as writeToXMLStream, built as events through StaxUtils.
	 */
	public static void writeToXMLEvent(GetSSOFlagRequest model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getssoflag"));
		if(model.getCusid() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if(model.getUserticket() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "userticket", model.getUserticket());
		}
		xmlew.add(StaxUtils.createEndElement("getssoflag"));
		xmlew.add(StaxUtils.createEndDocument());
	}



}
