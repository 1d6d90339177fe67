/*
 * Converts a GetSharedEntriesResponse to and from XML rooted at getsharedentries. Reading collects
 * status, lastentrybound and one Entry per entry element, handing each entry's inner events to
 * EntryStaxUtil. Writing emits the same elements and also delegates each Entry to EntryStaxUtil.
 * The nested model class serialises a response it was given, and the nested response class parses
 * one and keeps it.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedEntriesResponseStaxUtil implements XMLStreamConstants{
	public static GetSharedEntriesResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		int _tempstatus = 0; 
		String _templastentrybound =(String)null; 
		// The list starts empty rather than null, so a reply with no entry elements yields an
		// empty list, and entries keep the order they appear in.
		ArrayList<Entry> _tempentry = (ArrayList)new ArrayList<Entry>(); 
		
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLEvent.START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("status".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}else if("lastentrybound".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
						_templastentrybound = next.asCharacters().getData();
					}
				}else if("entry".equals(name) && xmler.hasNext()){
					// EntryStaxUtil takes over the reader right after the entry start tag, and
					// this loop resumes with whatever event that call leaves next.
					_tempentry.add(EntryStaxUtil.readFromXMLEvent(xmler));
				}
			}else if(e.getEventType() == XMLEvent.END_ELEMENT){
				if("getsharedentries".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}
		return (GetSharedEntriesResponse)new GetSharedEntriesResponse(_tempstatus, _templastentrybound, _tempentry);
	}
	public static void writeToXMLStream(GetSharedEntriesResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getsharedentries");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// Status is always written, lastentrybound only when non-null, so a null bound reads back
		// as null.
		if(model.getLastentrybound() != null){
			xmlsw.writeStartElement("lastentrybound");
			xmlsw.writeCharacters(APIUtils.toString(model.getLastentrybound()));
			xmlsw.writeEndElement();
		}
		// each entry is written as its own element
		Entry refmodel;
		// A null list writes no entries and reads back as an empty list.
		if(model.getEntry() != null){
			Iterator iterator = model.getEntry().iterator();
			while(iterator.hasNext()){
				refmodel= (Entry)iterator.next();
				EntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static class GetSharedEntriesResponseStaxModel implements StaxResponseModel{
		private GetSharedEntriesResponse model;
		public GetSharedEntriesResponseStaxModel(GetSharedEntriesResponse model){
			this.model = model;
		}
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}		
	}
	public static class GetSharedEntriesResponseStaxResponse extends HttpClienletStaxResponse{
		GetSharedEntriesResponse rsp;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = GetSharedEntriesResponseStaxUtil.readFromXMLEvent(xmler);
		}
		/**
		 * Returns null until readFromXMLEvent has run.
		 */
		public GetSharedEntriesResponse getResponse(){
			return rsp;
		}
	}
}
