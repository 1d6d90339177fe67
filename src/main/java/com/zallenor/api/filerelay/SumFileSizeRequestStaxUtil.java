/*
 * Serialises SumFileSizeRequest as a complete XML document rooted at `<sumfilesize>` and parses it
 * back. It also supplies two nested adapters. One lets an HTTP client send the request through
 * either writer. The other lets a receiving side read the request and then fetch the parsed model.
 */
package com.zallenor.api.filerelay;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SumFileSizeRequestStaxUtil implements javax.xml.stream.XMLStreamConstants {
	public static SumFileSizeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		String _temptoken = null;
		// Falls back to "system.new" when no scrip element is present. This keeps a parsed request
		// consistent with a newly constructed one.
		String _tempscrip = "system.new";
		String _tempuserid = null;
		Long _tempfolderid = null;
		while (xmler.hasNext()) {
	    	XMLEvent e = xmler.nextEvent();
	        if (e.getEventType() == START_ELEMENT) {
	            String name = e.asStartElement().getName().getLocalPart();
	            if ("token".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_temptoken = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("scrip".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempscrip = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("userid".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempuserid = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("folderid".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			// Long.parseLong throws NumberFormatException on non-numeric text. For
	            			// example, "42" becomes 42L.
	            			_tempfolderid = Long.parseLong(next.asCharacters().getData());
	            		}
	            	}
	            }
	        } else if (e.getEventType() == END_ELEMENT) {
	        	String name = e.asEndElement().getName().getLocalPart();
	        	// The loop ends at the root's closing tag, because this request's elements are all
	        	// direct children of `<sumfilesize>`.
	        	if ("sumfilesize".equals(name)) {
	        		break;
	 			}
	 		}
		}
		return new SumFileSizeRequest(_temptoken,_tempscrip,_tempuserid,_tempfolderid);
	}
	public static void writeToXMLStream(SumFileSizeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Unlike the folder and page writers, this writer starts a whole document with an XML
		// declaration (encoding utf-8, version 1.0). It therefore cannot be embedded inside
		// another element.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("sumfilesize");
		if (model.getToken()!=null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}   
		// A null scrip is omitted, and reading that output back yields "system.new" rather than
		// null.
		if (model.getScrip()!=null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}   
		if (model.getUserid()!=null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}   
		if (model.getFolderid()!=null) {
			xmlsw.writeStartElement("folderid");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getFolderid()));
			xmlsw.writeEndElement();
		}   
		xmlsw.writeEndElement();
		// Ends the document opened at the start, after the root element has been closed.
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(SumFileSizeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("sumfilesize"));
		if (model.getToken()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"token",model.getToken());
		}   
		if (model.getScrip()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"scrip",model.getScrip());
		}   
		if (model.getUserid()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
		}   
		if (model.getFolderid()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"folderid",model.getFolderid());
		}   
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("sumfilesize"));
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
	}
	/**
	 * Wraps a request so the HTTP client can serialise it. Both send paths delegate to the static
	 * writers, so they produce the same document.
	 */
	public static class SumFileSizeRequestStaxRequest extends com.zallenor.http.api.client.HttpClienletStaxRequest implements com.zallenor.http.api.client.HttpClienletStaxEventRequest {
		/**
		 * Holds the caller's request object itself. Changes made to it before sending appear in
		 * the output.
		 */
		SumFileSizeRequest req;
		public SumFileSizeRequestStaxRequest(SumFileSizeRequest req) {
			this.req = req;
		}
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SumFileSizeRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SumFileSizeRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}
	/**
	 * Receiving-side holder: readXMLEvent parses the incoming request, and getModel returns null
	 * until readXMLEvent has been called.
	 */
	public static class SumFileSizeRequestStaxModel implements com.zallenor.http.api.StaxRequestModel {
		private SumFileSizeRequest model;
		public SumFileSizeRequestStaxModel() {
        }
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = SumFileSizeRequestStaxUtil.readFromXMLEvent(xmler);
		}
		public SumFileSizeRequest getModel() { return model; }
	}
}
