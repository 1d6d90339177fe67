/*
 * Converts Merchandise to and from a merchandise XML element with nine possible children.
 * ListMerchandiseResponseStaxUtil calls readFromXMLEvent for each merchandise item, so the reader
 * must stop exactly at the closing merchandise tag. Text children are stored as read, value is
 * parsed as a long, and merchandisestatus and duration are parsed as ints. Both writers follow one
 * rule: string fields and value are written only when non-null, while merchandisestatus and
 * duration are always written. Neither writer starts or ends a document, so the output can be
 * repeated inside an open listmerchandise element.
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

public class MerchandiseStaxUtil implements XMLStreamConstants {
	/**
	 * Returns at the first merchandise end tag or at end of input, whichever comes first. Elements
	 * that are missing leave null, or 0 for the two ints. Only the event right after each start
	 * tag is read as that element's text.
	 */
	public static Merchandise readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent xmle;
		StartElement xmlse; 
		EndElement xmlee;
		           String _temptype = null;
            Long _tempvalue = null;
            String _tempunit = null;
            String _tempname = null;
            String _tempdisplayname = null;
            int _tempmerchandisestatus = 0;
            int _tempduration = 0;
            String _tempbegintime = null;
            String _tempendtime = null;
            
		XMLEvent next;
		while(xmler.hasNext()) {
			xmle = xmler.nextEvent();
			if(xmle.getEventType() == START_ELEMENT) {
				xmlse = xmle.asStartElement();
				String name = xmlse.getName().getLocalPart();
				if("type".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_temptype = next.asCharacters().getData();
						}
					}
				} else if("value".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							// Text "1500" gives 1500L. Text such as "12.5", " 12", or a number
							// above Long.MAX_VALUE makes Long.parseLong throw
							// NumberFormatException, which ends the read with no Merchandise
							// returned.
							_tempvalue = Long.parseLong(next.asCharacters().getData());
						}
					}
				} else if("unit".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempunit = next.asCharacters().getData();
						}
					}
				} else if("name".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempname = next.asCharacters().getData();
						}
					}
				} else if("displayname".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempdisplayname = next.asCharacters().getData();
						}
					}
				} else if("merchandisestatus".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							// Text "3" gives 3. Text "3000000000" is beyond int range and throws
							// NumberFormatException, as does any non-digit text. The same holds
							// for duration below.
							_tempmerchandisestatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if("duration".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempduration = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if("begintime".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempbegintime = next.asCharacters().getData();
						}
					}
				} else if("endtime".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						if(next.isCharacters()) {
							_tempendtime = next.asCharacters().getData();
						}
					}
				}
				
			} else if(xmle.getEventType() == END_ELEMENT) {
				xmlee = xmle.asEndElement();
				// Stopping here leaves the reader right after the merchandise end tag, which lets
				// the list reader go on to the next item.
				if("merchandise".equals(xmlee.getName().getLocalPart())) {
					break;
				}
			}
		}
		
		// Argument order must match the Merchandise constructor. Six of the parameters are
		// Strings, so swapping two of them would still compile.
		return new Merchandise(_temptype, _tempvalue, _tempunit, _tempname, _tempdisplayname, _tempmerchandisestatus, _tempduration, _tempbegintime, _tempendtime);
	}
	
	
	/**
	 * Cursor-API writer for one item. It writes no document start, so it can be called once per
	 * list element.
	 */
	public static void writeToXMLStream(Merchandise model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("merchandise");
		if(model.getType() != null) {
			xmlsw.writeStartElement("type");
        	xmlsw.writeCharacters(APIUtils.toString(model.getType()));
        	xmlsw.writeEndElement();
		}
        
		// value is a boxed Long, so the same null check as for the strings applies.
		if(model.getValue() != null) {
			xmlsw.writeStartElement("value");
        	xmlsw.writeCharacters(APIUtils.toString(model.getValue()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getUnit() != null) {
			xmlsw.writeStartElement("unit");
        	xmlsw.writeCharacters(APIUtils.toString(model.getUnit()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getName() != null) {
			xmlsw.writeStartElement("name");
        	xmlsw.writeCharacters(APIUtils.toString(model.getName()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getDisplayname() != null) {
			xmlsw.writeStartElement("displayname");
        	xmlsw.writeCharacters(APIUtils.toString(model.getDisplayname()));
        	xmlsw.writeEndElement();
		}
        
		// Written unconditionally because the field is a primitive int, so an unset status appears
		// as 0.
		xmlsw.writeStartElement("merchandisestatus");
        xmlsw.writeCharacters(APIUtils.toString(model.getMerchandisestatus()));
        xmlsw.writeEndElement();
        
		// Also unconditional: duration 0 is written as "0", and the reader turns it back into 0.
		xmlsw.writeStartElement("duration");
        xmlsw.writeCharacters(APIUtils.toString(model.getDuration()));
        xmlsw.writeEndElement();
        
		if(model.getBegintime() != null) {
			xmlsw.writeStartElement("begintime");
        	xmlsw.writeCharacters(APIUtils.toString(model.getBegintime()));
        	xmlsw.writeEndElement();
		}
        
		if(model.getEndtime() != null) {
			xmlsw.writeStartElement("endtime");
        	xmlsw.writeCharacters(APIUtils.toString(model.getEndtime()));
        	xmlsw.writeEndElement();
		}
        
		// Closes merchandise. The reader's loop stops on this end tag.
		xmlsw.writeEndElement();
    }
	
	
	/**
	 * Event-writer counterpart of writeToXMLStream. It keeps the same order, the same null checks
	 * and the same unconditional int elements.
	 */
	public static void writeToXMLEvent(Merchandise model, XMLEventWriter xmlew) throws XMLStreamException {
		
		xmlew.add(StaxUtils.createStartElement("merchandise"));
		if(model.getType() != null) {
			StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
		}
        
		if(model.getValue() != null) {
			StaxUtils.writeElementAndContent(xmlew, "value", model.getValue());
		}
        
		if(model.getUnit() != null) {
			StaxUtils.writeElementAndContent(xmlew, "unit", model.getUnit());
		}
        
		if(model.getName() != null) {
			StaxUtils.writeElementAndContent(xmlew, "name", model.getName());
		}
        
		if(model.getDisplayname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "displayname", model.getDisplayname());
		}
        
		// No null check here, just as in the cursor writer, because both ints always have a value.
		StaxUtils.writeElementAndContent(xmlew, "merchandisestatus", model.getMerchandisestatus());
        
		StaxUtils.writeElementAndContent(xmlew, "duration", model.getDuration());
        
		if(model.getBegintime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "begintime", model.getBegintime());
		}
        
		if(model.getEndtime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "endtime", model.getEndtime());
		}
        
		// Closes the element by name, which must match the start written above.
		xmlew.add(StaxUtils.createEndElement("merchandise"));
    }
	
	
	
}
