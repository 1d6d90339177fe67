/*
 * Maps LoginHistory to and from a loginhistory XML element whose children are the five string
 * fields. Reading consumes events until the closing loginhistory tag and takes each child's first
 * text event as its value. Writing emits only the children whose values are non-null, in the fixed
 * order clientip, proxyip, sid, logintime, productname. Neither writer starts or ends a document,
 * so the output is a fragment that goes inside an element the caller has opened.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class LoginHistoryStaxUtil implements XMLStreamConstants {
	/**
	 * Works whether the reader sits before or just after the loginhistory start tag, because
	 * unknown start tags are ignored. Values are kept as raw text with no trimming. A missing or
	 * empty child, such as <sid/>, leaves its field null, because the event after its start tag is
	 * an end tag, not text.
	 */
	public static LoginHistory readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent xmle;
		StartElement xmlse; 
		EndElement xmlee;
		           String _tempclientip = null;
            String _tempproxyip = null;
            String _tempsid = null;
            String _templogintime = null;
            String _tempproductname = null;
            
		XMLEvent next;
		while(xmler.hasNext()) {
			xmle = xmler.nextEvent();
			if(xmle.getEventType() == START_ELEMENT) {
				xmlse = xmle.asStartElement();
				String name = xmlse.getName().getLocalPart();
				if("clientip".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						// Only the very next event counts. If a comment sits before the text, the
						// value stays null; if the parser splits the text, only the first piece is
						// kept.
						if(next.isCharacters()) {
							_tempclientip = next.asCharacters().getData();
						}
					}
				} else if("proxyip".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempproxyip = next.asCharacters().getData();
						}
					}
				} else if("sid".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempsid = next.asCharacters().getData();
						}
					}
				} else if("logintime".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_templogintime = next.asCharacters().getData();
						}
					}
				} else if("productname".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempproductname = next.asCharacters().getData();
						}
					}
				}
				
			} else if(xmle.getEventType() == END_ELEMENT) {
				xmlee = xmle.asEndElement();
				// Breaking here leaves the reader just after the loginhistory end tag, so a caller
				// can go on to sibling elements.
				if("loginhistory".equals(xmlee.getName().getLocalPart())) {
					break;
				}
			}
		}
		
		// Argument order must match the constructor. All five are Strings, so a swap would still
		// compile.
		return new LoginHistory(_tempclientip, _tempproxyip, _tempsid, _templogintime, _tempproductname);
	}
	
	
	/**
	 * A null field omits its element instead of writing an empty one, and the reader turns that
	 * absence back into null, so nulls round-trip.
	 */
	public static void writeToXMLStream(LoginHistory model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("loginhistory");
		if(model.getClientip() != null) {
			xmlsw.writeStartElement("clientip");
        	xmlsw.writeCharacters(APIUtils.toString(model.getClientip()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getProxyip() != null) {
			xmlsw.writeStartElement("proxyip");
        	xmlsw.writeCharacters(APIUtils.toString(model.getProxyip()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getSid() != null) {
			xmlsw.writeStartElement("sid");
        	xmlsw.writeCharacters(APIUtils.toString(model.getSid()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getLogintime() != null) {
			xmlsw.writeStartElement("logintime");
        	xmlsw.writeCharacters(APIUtils.toString(model.getLogintime()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getProductname() != null) {
			xmlsw.writeStartElement("productname");
        	xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
        	xmlsw.writeEndElement();
		}
        
		// Each child was closed inside its branch, so this end tag always matches the loginhistory
		// start written above.
		xmlsw.writeEndElement();
    }
	
	
	/**
	 * Event-writer counterpart with the same null skipping and element order as writeToXMLStream.
	 */
	public static void writeToXMLEvent(LoginHistory model, XMLEventWriter xmlew) throws XMLStreamException {
		
		xmlew.add(StaxUtils.createStartElement("loginhistory"));
		if(model.getClientip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "clientip", model.getClientip());
		}
        
		if(model.getProxyip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "proxyip", model.getProxyip());
		}
        
		if(model.getSid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sid", model.getSid());
		}
        
		if(model.getLogintime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "logintime", model.getLogintime());
		}
        
		if(model.getProductname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "productname", model.getProductname());
		}
        
		xmlew.add(StaxUtils.createEndElement("loginhistory"));
    }
	
	
	
}
