/*
 * Maps an OeolaComparepasswordResponse to and from a comparepassword XML element with one status
 * child, through StAX. The reader fills a response from events up to the root end tag. The two
 * writers emit the same declaration, root and status, one through a cursor writer and one through
 * an event writer. The nested adapters expose this as the framework's response type, which stores
 * what it reads, and as a response model, which writes the instance it was built with.
 */
package com.zallenor.api.filerelay;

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
import javax.xml.stream.events.XMLEvent;

public class OeolaComparepasswordResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Status stays 0 when its element is missing or empty, because only a character event directly
	 * after the status start tag is parsed. Text such as "ok" makes Integer.parseInt throw
	 * NumberFormatException. Other elements are ignored, and a later status overwrites an earlier
	 * one.
	 */
	public static OeolaComparepasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
        
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				// The root has the same name as in the request, so only the set of child elements
				// tells the two documents apart.
				if ("comparepassword".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new OeolaComparepasswordResponse(_tempstatus);
	}

	public static void writeToXMLStream(OeolaComparepasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Status is always written because it is a primitive int, so a default response serializes
		// as <status>0</status> inside the root.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("comparepassword");
		//status is required
		xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(OeolaComparepasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		// Produces the same declaration, root and single status child as writeToXMLStream, here as
		// separate events.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("comparepassword"));
		//status is required
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		xmlew.add(StaxUtils.createEndElement("comparepassword"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * getResponse returns null until readFromXMLEvent has been called on this instance.
	 */
	public static class OeolaComparepasswordResponseStaxResponse extends HttpClienletStaxResponse {
        
		OeolaComparepasswordResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	        rsp = OeolaComparepasswordResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public OeolaComparepasswordResponse getResponse(){
        	return this.rsp;
        }
    }

	/**
	 * Each write method emits a complete document, declaration included, for the response passed
	 * to the constructor.
	 */
	public static class OeolaComparepasswordResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private OeolaComparepasswordResponse model;
		
		public OeolaComparepasswordResponseStaxModel(OeolaComparepasswordResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			OeolaComparepasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			OeolaComparepasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
			
		}
        
    }

}
