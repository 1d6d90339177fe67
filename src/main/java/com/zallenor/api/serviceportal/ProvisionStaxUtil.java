/*
 * Maps a Provision to and from a provision XML element that has one child per field.
 * readFromXMLEvent collects child text into local variables and builds a Provision when it reaches
 * the closing provision tag. writeToXMLStream and writeToXMLEvent emit the same children in the
 * same order. Neither writer writes an XML declaration, so the caller must place the element
 * inside a document it has already opened.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ProvisionStaxUtil implements XMLStreamConstants {
    /**
     * Does not look for an opening provision tag; it starts wherever the reader currently is.
     * Children are matched by local name only, so a same-named element nested anywhere before the
     * closing provision tag is also taken. Reading stops at that closing tag or at the end of the
     * stream.
     */
    public static Provision readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These defaults match the Provision field defaults, so an absent element yields the same
		// value as new Provision().
		String manufacturer="Sample Hardware Corp";
		String productname=null;
		String machineid=null;
		String uuid=null;
		String mac=null;
		int clienttype=0;
		String clientversion=null;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if ("manufacturer".equals(name) && xmler.hasNext()) {
					// Only the event right after the start tag is examined. For an empty element
					// that event is the end tag, so the default value stays.
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						manufacturer = next.asCharacters().getData();
					}
				} else if ("productname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						productname = next.asCharacters().getData();
					}
				} else if ("machineid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						machineid = next.asCharacters().getData();
					}
				} else if ("uuid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						uuid = next.asCharacters().getData();
					}
				} else if ("mac".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						mac = next.asCharacters().getData();
					}
				} else if ("clienttype".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						// Text such as abc makes Integer.parseInt throw NumberFormatException,
						// which aborts the whole read.
						clienttype = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("clientversion".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						clientversion = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("provision".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new Provision(manufacturer, productname, machineid, uuid, mac, clienttype, clientversion);
	}
	
	public static void writeToXMLStream(Provision model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("provision");
		
		// Null strings are left out rather than written as empty elements. When read back, an
		// omitted manufacturer becomes the default string, not null, so a null manufacturer does
		// not survive a round trip.
		if (model.getManufacturer() != null) {
			xmlsw.writeStartElement("manufacturer");
			xmlsw.writeCharacters(APIUtils.toString(model.getManufacturer()));
			xmlsw.writeEndElement();
		}
		
		if (model.getProductname() != null) {
			xmlsw.writeStartElement("productname");
			xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
			xmlsw.writeEndElement();
		}
		
		if (model.getMachineid() != null) {
			xmlsw.writeStartElement("machineid");
			xmlsw.writeCharacters(APIUtils.toString(model.getMachineid()));
			xmlsw.writeEndElement();
		}
		
		if (model.getUuid() != null) {
			xmlsw.writeStartElement("uuid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUuid()));
			xmlsw.writeEndElement();
		}
		
		if (model.getMac() != null) {
			xmlsw.writeStartElement("mac");
			xmlsw.writeCharacters(APIUtils.toString(model.getMac()));
			xmlsw.writeEndElement();
		}
		
		// clienttype is an int, so it is always written; a fresh Provision writes 0.
		xmlsw.writeStartElement("clienttype");
		xmlsw.writeCharacters(APIUtils.toString(model.getClienttype()));
		xmlsw.writeEndElement();
		
		if (model.getClientversion() != null) {
			xmlsw.writeStartElement("clientversion");
			xmlsw.writeCharacters(APIUtils.toString(model.getClientversion()));
			xmlsw.writeEndElement();
		}
		
		xmlsw.writeEndElement();
	}
	
	/**
	 * Uses the same element order and the same null rule as writeToXMLStream, building the
	 * elements through StaxUtils helpers for an event writer.
	 */
	public static void writeToXMLEvent(Provision model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("provision"));
		
		if (model.getManufacturer() != null) {
			StaxUtils.writeElementAndContent(xmlew, "manufacturer", model.getManufacturer());
		}
		
		if (model.getProductname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "productname", model.getProductname());
		}
		
		if (model.getMachineid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "machineid", model.getMachineid());
		}
		
		if (model.getUuid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "uuid", model.getUuid());
		}
		
		if (model.getMac() != null) {
			StaxUtils.writeElementAndContent(xmlew, "mac", model.getMac());
		}
		
		StaxUtils.writeElementAndContent(xmlew, "clienttype", model.getClienttype());
		
		if (model.getClientversion() != null) {
			StaxUtils.writeElementAndContent(xmlew, "clientversion", model.getClientversion());
		}
		
		xmlew.add(StaxUtils.createEndElement("provision"));
	}
}
