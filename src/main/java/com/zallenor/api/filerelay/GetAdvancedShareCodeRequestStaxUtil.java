/*
 * Converts a share-code request between its object form and XML whose root element is
 * getadvancedsharecode, in both directions. readFromXMLEvent pulls events from a reader and
 * rebuilds the request from the child elements it recognizes. writeToXMLStream and writeToXMLEvent
 * emit the same child elements, in a fixed order, through a stream writer or an event writer. The
 * two nested classes adapt these static methods to the HTTP layer: one stores the request read
 * from an event reader, and the other wraps a request and writes it when asked.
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

public class GetAdvancedShareCodeRequestStaxUtil implements XMLStreamConstants {
	public static GetAdvancedShareCodeRequest readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// Fields absent from the XML keep these starting values, so a missing scrip element gives
		// "system.new" and every other missing field gives null.
		String _temptoken = null;
		String _tempscrip = "system.new";
		String _tempuserid = null;
		String _tempisfolder = null;
		String _tempentryid = null;
		String _tempclientset = null;

		String name = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			// Elements are matched by local name only, so namespace prefixes are ignored;
			// unrecognized elements and their text are skipped without effect.
			if( e.getEventType() == XMLStreamConstants.START_ELEMENT ) {
				name = e.asStartElement().getName().getLocalPart();
				
				if( "token".equals(name) && xmler.hasNext() ) {
					// Only the single event right after the start tag is taken as the value; for
					// an empty element such as <token/> that event is the end tag, so the field
					// keeps its default.
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_temptoken = (String)next.asCharacters().getData();
					}
				} else
				if( "scrip".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempscrip = (String)next.asCharacters().getData();
					}
				} else
				if( "userid".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempuserid = (String)next.asCharacters().getData();
					}
				} else
				if( "isfolder".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempisfolder = (String)next.asCharacters().getData();
					}
				} else
				if( "entryid".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempentryid = (String)next.asCharacters().getData();
					}
				} else
				if( "clientset".equals(name) && xmler.hasNext() ) {
					XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ) {
						_tempclientset = (String)next.asCharacters().getData();
					}
				}
			} else
			if( e.getEventType() == XMLStreamConstants.END_ELEMENT ) {
				name = e.asEndElement().getName().getLocalPart();
				// Reading stops at the closing root tag, leaving the reader just past it; if the
				// root never closes, the loop runs until the reader is exhausted and returns
				// whatever was collected.
				if ("getadvancedsharecode".equals(name)) {
					break;
				}
			}
		}
		
		return new GetAdvancedShareCodeRequest(_temptoken, _tempscrip, _tempuserid, _tempisfolder, _tempentryid, _tempclientset);
	}
	public static void writeToXMLStream(GetAdvancedShareCodeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		
		// Emits a complete document with its own XML declaration, so this call produces the whole
		// body rather than a fragment inside another element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("getadvancedsharecode");
		
		// Null fields are left out rather than written empty, so a request with a null scrip reads
		// back with scrip "system.new", not null.
		if( model.getToken() != null ) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if( model.getScrip() != null ) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}
		if( model.getUserid() != null ) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if( model.getIsfolder() != null ) {
			xmlsw.writeStartElement("isfolder");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
			xmlsw.writeEndElement();
		}
		if( model.getEntryid() != null ) {
			xmlsw.writeStartElement("entryid");
			xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
			xmlsw.writeEndElement();
		}
		if( model.getClientset() != null ) {
			xmlsw.writeStartElement("clientset");
			xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(GetAdvancedShareCodeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Mirrors writeToXMLStream element for element and in the same order, using event objects
		// from StaxUtils instead of direct writer calls.
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement("getadvancedsharecode") );
			
		if( model.getToken() != null )
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		if( model.getScrip() != null )
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		if( model.getUserid() != null )
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		if( model.getIsfolder() != null )
			StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
		if( model.getEntryid() != null )
			StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
		if( model.getClientset() != null )
			StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
		
		xmlew.add( StaxUtils.createEndElement("getadvancedsharecode") );
		xmlew.add( StaxUtils.createEndDocument() );
	}
	
	/**
	 * Holds the request produced by readXMLEvent; getModel returns null until readXMLEvent has
	 * been called, and each call replaces the previous model.
	 */
	public static class GetAdvancedShareCodeRequestStaxModel implements StaxRequestModel {
		private GetAdvancedShareCodeRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.model = GetAdvancedShareCodeRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public GetAdvancedShareCodeRequest getModel() {
			return this.model;
		}
	}
	
	/**
	 * Wraps one request so the HTTP client can serialize it through either writer style; both
	 * overrides delegate to the static methods of the enclosing class.
	 */
	public static class GetAdvancedShareCodeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		GetAdvancedShareCodeRequest req;
		public GetAdvancedShareCodeRequestStaxRequest(GetAdvancedShareCodeRequest req) {
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			GetAdvancedShareCodeRequestStaxUtil.writeToXMLStream(req , xmlsw);
		}
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			GetAdvancedShareCodeRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}

	}
}
