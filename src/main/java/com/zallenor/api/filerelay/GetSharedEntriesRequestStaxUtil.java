/*
 * Converts a GetSharedEntriesRequest to and from XML rooted at a getsharedfiles element, using
 * StAX. readFromXMLEvent pulls events until that root closes and builds the request from the child
 * elements it met. writeToXMLStream and writeToXMLEvent emit the same children in the same order,
 * one through a stream writer and one through an event writer. The nested model class parses an
 * incoming request and keeps it, while the nested request class holds one request and serialises
 * it on demand.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedEntriesRequestStaxUtil implements XMLStreamConstants{
	public static GetSharedEntriesRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		// Defaults used when a child element is absent or empty: null token and userid, kind 0,
		// page size 10, sortby 0, first entry bound "0" and sort direction 1.
		String _temptoken =(String)null; 
		String _tempuserid =(String)null; 
		int _tempkind = 0; 
		int _temppagesize = 10; 
		int _tempsortby = 0; 
		String _tempfirstentrybound = "0"; 
		int _tempsortdirection = 1; 
		// Child elements are matched by local name in any order, unknown ones are skipped, and a
		// repeated element overwrites the earlier value; if the events run out before the root
		// closes, the values gathered so far are returned.
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLEvent.START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("token".equals(name) && xmler.hasNext()){
					// The event right after a start tag is taken as the value only if it is
					// character data; for an empty element such as <token/> the end tag is
					// consumed instead and the default stays.
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_temptoken = next.asCharacters().getData();
					}
				}else if("userid".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempuserid = next.asCharacters().getData();
					}
				}else if("kind".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						// Integer.parseInt throws NumberFormatException for text such as "abc" or
						// " 5", and that runtime exception leaves this method as it is.
						_tempkind = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("pagesize".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_temppagesize = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("sortby".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempsortby = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("firstentrybound".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempfirstentrybound = next.asCharacters().getData();
					}
				}else if("sortdirection".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempsortdirection = Integer.parseInt(next.asCharacters().getData());
					}
				}
			}else if(e.getEventType() == XMLEvent.END_ELEMENT){
				if("getsharedfiles".equals(e.asEndElement().getName().getLocalPart())) break;
			}			
		}
		return new GetSharedEntriesRequest(_temptoken, _tempuserid, _tempkind, _temppagesize, _tempsortby, _tempfirstentrybound, _tempsortdirection);
	}
	public static void writeToXMLStream(GetSharedEntriesRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{
		// Writes an XML declaration with utf-8 and 1.0, then the four int fields always and the
		// three strings only when non-null; a null firstentrybound therefore reads back as "0".
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getsharedfiles");
		if(model.getToken() != null){
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if(model.getUserid() != null){
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("kind");
		xmlsw.writeCharacters(APIUtils.toString(model.getKind()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("pagesize");
		xmlsw.writeCharacters(APIUtils.toString(model.getPagesize()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("sortby");
		xmlsw.writeCharacters(APIUtils.toString(model.getSortby()));
		xmlsw.writeEndElement();
		if(model.getFirstentrybound() != null){
			xmlsw.writeStartElement("firstentrybound");
			xmlsw.writeCharacters(APIUtils.toString(model.getFirstentrybound()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("sortdirection");
		xmlsw.writeCharacters(APIUtils.toString(model.getSortdirection()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(GetSharedEntriesRequest model, XMLEventWriter xmlew) throws XMLStreamException{
		// Mirrors writeToXMLStream element for element through the StaxUtils helpers, for callers
		// that work with an event writer.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getsharedfiles"));
		if(model.getToken() != null){
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if(model.getUserid() != null){
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		StaxUtils.writeElementAndContent(xmlew, "kind", model.getKind());
		StaxUtils.writeElementAndContent(xmlew, "pagesize", model.getPagesize());
		StaxUtils.writeElementAndContent(xmlew, "sortby", model.getSortby());
		if(model.getFirstentrybound() != null){
			StaxUtils.writeElementAndContent(xmlew, "firstentrybound", model.getFirstentrybound());
		}
		StaxUtils.writeElementAndContent(xmlew, "sortdirection", model.getSortdirection());
		xmlew.add(StaxUtils.createEndElement("getsharedfiles"));
		xmlew.add(StaxUtils.createEndDocument());		
	}
	/**
	 * getModel returns null until readXMLEvent has run, and each later call replaces the stored
	 * request.
	 */
	public static class GetSharedEntriesRequestStaxModel implements StaxRequestModel{
		private GetSharedEntriesRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}
		public GetSharedEntriesRequest getModel(){
			return model;
		}
	}
	/**
	 * Holds one request and serialises it through either writer interface whenever asked.
	 */
	public static class GetSharedEntriesRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		GetSharedEntriesRequest req;
		public GetSharedEntriesRequestStaxRequest(GetSharedEntriesRequest req){
			this.req = req;
		}	
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			writeToXMLStream(req, xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)throws XMLStreamException {
			// The outer class name is needed here because this method's own name hides the static
			// two-argument writeToXMLEvent from an unqualified call.
			GetSharedEntriesRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
