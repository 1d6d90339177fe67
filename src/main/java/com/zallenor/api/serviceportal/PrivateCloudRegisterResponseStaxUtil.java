/*
 * Converts a PrivateCloudRegisterResponse to and from XML whose root element,
 * privatecloudregister, holds one status element. readFromXMLEvent pulls events from a StAX reader
 * into a new response. writeToXMLStream and writeToXMLEvent each emit a complete document, one
 * through the cursor writer API and one through the event writer API. The nested model class wraps
 * a response so the server side can write it, and the nested response class is the client-side
 * holder that the reader fills.
 */
package com.zallenor.api.serviceportal;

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

public class PrivateCloudRegisterResponseStaxUtil implements XMLStreamConstants {
    /**
     * Scans events until the closing privatecloudregister tag or the end of the stream. After a
     * status start tag it reads exactly the next event and parses it only if it is text, so an
     * empty status element leaves 0. Non-numeric text makes Integer.parseInt throw
     * NumberFormatException. Other elements are skipped, and if status appears twice the last
     * value wins.
     */
    public static PrivateCloudRegisterResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int status = 0;
		
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
				
					if (next.isCharacters()) {
						status = Integer.parseInt(next.asCharacters().getData());
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				if ("privatecloudregister".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		
		return new PrivateCloudRegisterResponse(status);
	}
	
	public static void writeToXMLStream(PrivateCloudRegisterResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the XML declaration first, so the output is a whole document rather than a
		// fragment that could be nested in another element.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("privatecloudregister");
		
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(PrivateCloudRegisterResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("privatecloudregister"));
		
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		
		xmlew.add(StaxUtils.createEndElement("privatecloudregister"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class PrivateCloudRegisterResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private PrivateCloudRegisterResponse model;
		
		public PrivateCloudRegisterResponseStaxModel(PrivateCloudRegisterResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
	}
	
	public static class PrivateCloudRegisterResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Stays null until readFromXMLEvent has run.
		 */
		PrivateCloudRegisterResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = PrivateCloudRegisterResponseStaxUtil.readFromXMLEvent(xmler);
		}
		
		public PrivateCloudRegisterResponse getResponse() {
			return rsp;
		}
	}
}
