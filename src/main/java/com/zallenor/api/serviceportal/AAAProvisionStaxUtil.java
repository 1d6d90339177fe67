/*
 * Converts AAAProvision to and from a "provision" XML element with StAX. Unlike the document-level
 * utilities, both writers emit only the element and none of the document start or end, so the
 * caller must already have a document open. The reader gathers the text of known child elements
 * and builds the object at the closing "provision" tag, or when the events run out. Null strings
 * are left out on writing, while clienttype is always written.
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

public class AAAProvisionStaxUtil implements XMLStreamConstants {

	//read & write from text
	public static AAAProvision readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		String _tempmanufacturer = null; 
		String _tempprovisionkey = null; 
		String _tempproductname = null; 
		int _tempclienttype = 0; 
		String _tempclientversion = null; 

		XMLEvent e = null;
		// Start tags with unknown names, including "provision", are ignored, so the reader may be
		// placed either before or just after the opening tag.
		while (xmler.hasNext()) {   
			e = xmler.nextEvent();   
			switch (e.getEventType()) {   
				case START_ELEMENT:   
				//取标签的名字
					String name = e.asStartElement().getName().getLocalPart();   
					// Reads exactly one following event; an empty element yields a non-character
					// event, so the field stays null.
					if ("manufacturer".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempmanufacturer = e.asCharacters().getData();
					}else					 if ("provisionkey".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempprovisionkey = e.asCharacters().getData();
					}else					 if ("productname".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempproductname = e.asCharacters().getData();
					}else					 if ("clienttype".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						// A non-numeric clienttype makes Integer.parseInt throw
						// NumberFormatException, which ends the whole read.
						if(e.isCharacters())_tempclienttype = Integer.parseInt(e.asCharacters().getData());
					}else					 if ("clientversion".equals(name)&&xmler.hasNext()) {
						e=xmler.nextEvent();
						if(e.isCharacters())_tempclientversion = e.asCharacters().getData();
					}
					break;   
				case END_ELEMENT:   
					// Closing tags of the child elements have already been consumed or are ignored
					// here; only "provision" ends the loop.
					String endName = e.asEndElement().getName().getLocalPart();   
					//如果是结束标签   
					if("provision".equals(endName)) {return new AAAProvision(
						_tempmanufacturer
						, _tempprovisionkey
						, _tempproductname
						, _tempclienttype
						, _tempclientversion
					);
}break;   
			}   
		} 
		// Fallback for a stream that ends without a closing "provision" tag; fields not seen keep
		// null or 0.
		return  new AAAProvision(
			_tempmanufacturer
			, _tempprovisionkey
			, _tempproductname
			, _tempclienttype
			, _tempclientversion
		);
	}
	public static void writeToXMLStream(AAAProvision model, XMLStreamWriter xmlsw) throws XMLStreamException{//writeStartDocument/writeStartElement/writeCharacters/writeEndElement/writeEndDocument/
		// No writeStartDocument here, because the element is written into a document the caller
		// has already started.
		xmlsw.writeStartElement("provision");
		if(model.getManufacturer() != null ){
			xmlsw.writeStartElement("manufacturer");
			xmlsw.writeCharacters(APIUtils.toString(model.getManufacturer()));
			xmlsw.writeEndElement();
		}
		if(model.getProvisionkey() != null ){
			xmlsw.writeStartElement("provisionkey");
			xmlsw.writeCharacters(APIUtils.toString(model.getProvisionkey()));
			xmlsw.writeEndElement();
		}
		if(model.getProductname() != null ){
			xmlsw.writeStartElement("productname");
			xmlsw.writeCharacters(APIUtils.toString(model.getProductname()));
			xmlsw.writeEndElement();
		}
		// Written even when it is 0, so the reader always finds a clienttype in output from these
		// writers.
		xmlsw.writeStartElement("clienttype");
		xmlsw.writeCharacters(APIUtils.toString(model.getClienttype()));
		xmlsw.writeEndElement();
		if(model.getClientversion() != null ){
			xmlsw.writeStartElement("clientversion");
			xmlsw.writeCharacters(APIUtils.toString(model.getClientversion()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}
	/**
	 * Same element names, order and null checks as writeToXMLStream; change both together so
	 * either form reads back alike.
	 */
	public static void writeToXMLEvent(AAAProvision model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException{
		xmlew.add(StaxUtils.createStartElement("provision"));
		if(model.getManufacturer() != null ){
			StaxUtils.writeElementAndContent(xmlew, "manufacturer", model.getManufacturer());
		}
		if(model.getProvisionkey() != null ){
			StaxUtils.writeElementAndContent(xmlew, "provisionkey", model.getProvisionkey());
		}
		if(model.getProductname() != null ){
			StaxUtils.writeElementAndContent(xmlew, "productname", model.getProductname());
		}
		StaxUtils.writeElementAndContent(xmlew, "clienttype", model.getClienttype());
		if(model.getClientversion() != null ){
			StaxUtils.writeElementAndContent(xmlew, "clientversion", model.getClientversion());
		}
		xmlew.add(StaxUtils.createEndElement("provision"));
	}
}
