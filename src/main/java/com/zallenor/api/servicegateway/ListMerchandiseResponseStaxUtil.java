/*
 * Converts a ListMerchandiseResponse to and from XML with StAX. The XML has a listmerchandise root
 * that holds one status element and any number of merchandise elements, and each merchandise
 * element is handed to MerchandiseStaxUtil. Reading walks an event reader until the closing
 * listmerchandise tag. Writing has a cursor form (XMLStreamWriter) and an event form
 * (XMLEventWriter), and both emit root, status, then the items in list order. Both writers open
 * and close a whole document, so they produce top-level output. The two nested classes adapt these
 * static methods to the HTTP client response type and to the response-model interfaces.
 */
package com.zallenor.api.servicegateway;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class ListMerchandiseResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until the listmerchandise end tag or the end of input, so it may start before or after
	 * the root start tag. Start tags with other names are ignored. The status is 0 if it is
	 * absent, and the list is never null in the result, only empty.
	 */
	public static ListMerchandiseResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent xmle;
		StartElement xmlse; 
		EndElement xmlee;
		int _tempstatus = 0;
        java.util.ArrayList<com.zallenor.api.servicegateway.Merchandise> _tempmerchandise = new java.util.ArrayList<com.zallenor.api.servicegateway.Merchandise>();
		XMLEvent next;
		while(xmler.hasNext()) {
			xmle = xmler.nextEvent();
			if(xmle.getEventType() == START_ELEMENT) {
				xmlse = xmle.asStartElement();
				String name = xmlse.getName().getLocalPart();
				if("status".equals(name)) {
					if(xmler.hasNext()) {
						next = xmler.nextEvent();
						// Only the one event right after the status start tag is used. If the
						// parser splits the text, only the first piece is parsed, and text such as
						// " 5" or "5x" makes Integer.parseInt throw NumberFormatException.
						if(next.isCharacters()) {
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if("merchandise".equals(name)) {
					if(xmler.hasNext()) {
                    	// The merchandise reader consumes events up to and including its own end
                    	// tag, so this loop resumes after that item and items land in document
                    	// order.
                    	_tempmerchandise.add(MerchandiseStaxUtil.readFromXMLEvent(xmler));
                	}
				}
				
			} else if(xmle.getEventType() == END_ELEMENT) {
				xmlee = xmle.asEndElement();
				// Other end tags, such as the end of status, fall through and are skipped, so only
				// the root end tag stops the loop.
				if("listmerchandise".equals(xmlee.getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new ListMerchandiseResponse(_tempstatus, _tempmerchandise);
	}
	
	
	/**
	 * Writes the whole document: declaration, root, status, then one merchandise element per item.
	 * A null list and an empty list give the same output. The writer is neither flushed nor closed
	 * here.
	 */
	public static void writeToXMLStream(ListMerchandiseResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("listmerchandise");
		xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        
        if(model.getMerchandise() != null) {
        	for(com.zallenor.api.servicegateway.Merchandise refmodel : model.getMerchandise()) {
        		MerchandiseStaxUtil.writeToXMLStream(refmodel, xmlsw);
        	}
        }
        
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Event-writer twin of writeToXMLStream with the same structure and order. Change both
	 * together to keep their output identical.
	 */
	public static void writeToXMLEvent(ListMerchandiseResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("listmerchandise"));
		// Status is written unconditionally, before any merchandise, matching the cursor writer.
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		
		if(model.getMerchandise() != null) {
        	for(com.zallenor.api.servicegateway.Merchandise refmodel : model.getMerchandise()) {
        		MerchandiseStaxUtil.writeToXMLEvent(refmodel, xmlew);
        	}
        }
        
		xmlew.add(StaxUtils.createEndElement("listmerchandise"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	
	/**
	 * Adapts the reader for the HTTP client. rsp stays null until readFromXMLEvent has run.
	 */
	public static class ListMerchandiseResponseStaxResponse extends HttpClienletStaxResponse {
		ListMerchandiseResponse rsp;
		
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = ListMerchandiseResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public ListMerchandiseResponse getResponse() {
			return rsp;
		}
	}
	
	/**
	 * Holds the response by reference, so changes made to it before writing show up in the output.
	 * With a null model, either write method throws NullPointerException at its first getter call.
	 */
	public static class ListMerchandiseResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private ListMerchandiseResponse model;
		
		public ListMerchandiseResponseStaxModel(ListMerchandiseResponse model) {
			this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			ListMerchandiseResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}
		
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			ListMerchandiseResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
		}
	}
}
